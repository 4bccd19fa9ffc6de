/*
 * Converts one HAR entry to and from JSON. An entry holds a start time, a duration, several text
 * fields and four nested objects: request, response, cache and timings. Reading narrows each key
 * by length through KEYS_OFFSETS__, matches it in KEYS__, and stores the value in the slot named
 * by its FIELDS__ entry. createFromSlots then builds the Entry. Writing emits fields in the
 * alphabetical order of FIELDS_WRITE__. The nested objects are marked MODEL in their metadata and
 * carry their own class, so their content is handled apart from this table.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;
import io.valtatro.fusion.json.serialization.JsonCodec;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1)
public class BaseHARDumperListener$Har$Entry$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Entry> {
    /**
     * Grouped by length: time (4), cache (5), pageref, request, timings and comment (7), response
     * (8), connection (10), startedDateTime and serverIPAddress (15); within a group the order is
     * not alphabetical.
     */
    private static final char[][] KEYS__ = new char[][]{ "time".toCharArray(), "cache".toCharArray(), "pageref".toCharArray(), "request".toCharArray(), "timings".toCharArray(), "comment".toCharArray(), "response".toCharArray(), "connection".toCharArray(), "startedDateTime".toCharArray(), "serverIPAddress".toCharArray() };
    // maps a key length to the index of the first key of that length in KEYS__
    private static final IntUnaryOperator KEYS_OFFSETS__ = (length) -> {
        int i;
        switch (length) {
            // Worked example: the key comment has length 7, giving 2. The 7-character keys from
            // there are pageref, request, timings and comment, and comment is found at index 5;
            // its FIELDS__ entry names slot 9, the last constructor argument.
            case 4 -> i = 0;
            case 5 -> i = 1;
            case 7 -> i = 2;
            case 8 -> i = 6;
            case 10 -> i = 7;
            case 15 -> i = 8;
            default -> i = -1;
        }
        return i;
    };

    /**
     * Matches KEYS__ index for index. cache, request, timings and response are MODEL values and
     * carry their nested class. startedDateTime is ZONED_DATE_TIME with ZonedDateTime.class. time
     * is LONG. The other fields are STRING and pass a null class.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>[] FIELDS__ = new BaseJsonCodec.FieldMeta[]{ new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("time".toCharArray(), 2, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.LONG, true, false, null, (m) -> m.time(), Integer.MIN_VALUE, "\"time\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("cache".toCharArray(), 5, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Cache.class, (m) -> m.cache(), Integer.MIN_VALUE, "\"cache\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("pageref".toCharArray(), 1, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.pageref(), Integer.MIN_VALUE, "\"pageref\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("request".toCharArray(), 3, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Request.class, (m) -> m.request(), Integer.MIN_VALUE, "\"request\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("timings".toCharArray(), 6, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Timings.class, (m) -> m.timings(), Integer.MIN_VALUE, "\"timings\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("comment".toCharArray(), 9, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.comment(), Integer.MIN_VALUE, "\"comment\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("response".toCharArray(), 4, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Response.class, (m) -> m.response(), Integer.MIN_VALUE, "\"response\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("connection".toCharArray(), 8, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.connection(), Integer.MIN_VALUE, "\"connection\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("startedDateTime".toCharArray(), 0, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.ZONED_DATE_TIME, false, false, ZonedDateTime.class, (m) -> m.startedDateTime(), Integer.MIN_VALUE, "\"startedDateTime\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>("serverIPAddress".toCharArray(), 7, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.serverIPAddress(), Integer.MIN_VALUE, "\"serverIPAddress\":".toCharArray()) };
    /**
     * Alphabetical order: cache, comment, connection, pageref, request, response, serverIPAddress,
     * startedDateTime, time, timings; serverIPAddress comes before startedDateTime because e sorts
     * before t.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Entry>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{ FIELDS__[1], FIELDS__[5], FIELDS__[7], FIELDS__[2], FIELDS__[3], FIELDS__[6], FIELDS__[9], FIELDS__[8], FIELDS__[0], FIELDS__[4] };

    private static BaseHARDumperListener.Har.Entry createFromSlots(final Object[] args) {
        // Constructor order is startedDateTime, pageref, time, request, response, cache, timings,
        // serverIPAddress, connection, comment; any slot number in FIELDS__ that drifts from this
        // order breaks a cast or swaps two strings.
        return new BaseHARDumperListener.Har.Entry(  ((ZonedDateTime) args[0]),  ((String) args[1]),  ((Long) args[2]),  ((BaseHARDumperListener.Har.Request) args[3]),  ((BaseHARDumperListener.Har.Response) args[4]),  ((BaseHARDumperListener.Har.Cache) args[5]),  ((BaseHARDumperListener.Har.Timings) args[6]),  ((String) args[7]),  ((String) args[8]),  ((String) args[9]));
    }

    private static final Function<Object[], BaseHARDumperListener.Har.Entry> FACTORY__ = BaseHARDumperListener$Har$Entry$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Entry$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Entry.class);
    }

    @Override
    public BaseHARDumperListener.Har.Entry read(final JsonCodec.DeserializationContext context) throws IOException {
        // Passes the read tables to the shared object reader.
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Entry instance, final JsonCodec.SerializationContext context) throws IOException {
        // Writes the entry's fields in alphabetical order through the shared writer.
        writeObject(instance, context, FIELDS_WRITE__);
    }
}
