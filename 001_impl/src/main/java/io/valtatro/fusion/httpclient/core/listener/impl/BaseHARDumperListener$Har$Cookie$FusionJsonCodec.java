/*
 * Converts a HAR cookie, with its text fields, two boolean flags and a zoned expiry time, to and
 * from JSON by passing fixed tables to the object reader and writer of BaseJsonCodec. During
 * reading, KEYS_OFFSETS__ turns a key's length into a starting index in KEYS__, where the key is
 * matched. The field's slot number then decides where its value is stored, and createFromSlots
 * builds the Cookie from those slots. During writing, fields are emitted from FIELDS_WRITE__. The
 * tables are static and shared by every instance.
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
public class BaseHARDumperListener$Har$Cookie$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Cookie> {
    /**
     * Grouped by length, shortest first: name and path (4), value (5), domain and secure (6),
     * expires and comment (7), httpOnly (8).
     */
    private static final char[][] KEYS__ = new char[][]{ "name".toCharArray(), "path".toCharArray(), "value".toCharArray(), "domain".toCharArray(), "secure".toCharArray(), "expires".toCharArray(), "comment".toCharArray(), "httpOnly".toCharArray() };
    // maps a key length to the index of the first key of that length in KEYS__
    private static final IntUnaryOperator KEYS_OFFSETS__ = (length) -> {
        int i;
        switch (length) {
            // For example, the key secure has length 6, so the lookup gives 3, and the keys from
            // there with that length are domain and then secure at index 4.
            case 4 -> i = 0;
            case 5 -> i = 2;
            case 6 -> i = 3;
            case 7 -> i = 5;
            case 8 -> i = 7;
            default -> i = -1;
        }
        return i;
    };

    /**
     * Kept in the same order as KEYS__. secure and httpOnly are read as BOOLEAN. expires is the
     * only ZONED_DATE_TIME entry and is the only one passing a class, ZonedDateTime. Slot numbers
     * follow the constructor: expires sits at index 5 but fills slot 0.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>[] FIELDS__ = new BaseJsonCodec.FieldMeta[]{ new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("name".toCharArray(), 1, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.name(), Integer.MIN_VALUE, "\"name\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("path".toCharArray(), 3, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.path(), Integer.MIN_VALUE, "\"path\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("value".toCharArray(), 2, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.value(), Integer.MIN_VALUE, "\"value\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("domain".toCharArray(), 4, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.domain(), Integer.MIN_VALUE, "\"domain\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("secure".toCharArray(), 6, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.BOOLEAN, false, false, null, (m) -> m.secure(), Integer.MIN_VALUE, "\"secure\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("expires".toCharArray(), 0, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.ZONED_DATE_TIME, false, false, ZonedDateTime.class, (m) -> m.expires(), Integer.MIN_VALUE, "\"expires\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("comment".toCharArray(), 7, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.comment(), Integer.MIN_VALUE, "\"comment\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>("httpOnly".toCharArray(), 5, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.BOOLEAN, false, false, null, (m) -> m.httpOnly(), Integer.MIN_VALUE, "\"httpOnly\":".toCharArray()) };
    /**
     * Alphabetical key order: comment, domain, expires, httpOnly, name, path, secure, value.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Cookie>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{ FIELDS__[6], FIELDS__[3], FIELDS__[5], FIELDS__[7], FIELDS__[0], FIELDS__[1], FIELDS__[4], FIELDS__[2] };

    private static BaseHARDumperListener.Har.Cookie createFromSlots(final Object[] args) {
        // Constructor order is expires, name, value, path, domain, httpOnly, secure, comment;
        // slots 5 and 6 are cast to Boolean, so the flags arrive boxed.
        return new BaseHARDumperListener.Har.Cookie(  ((ZonedDateTime) args[0]),  ((String) args[1]),  ((String) args[2]),  ((String) args[3]),  ((String) args[4]),  ((Boolean) args[5]),  ((Boolean) args[6]),  ((String) args[7]));
    }

    private static final Function<Object[], BaseHARDumperListener.Har.Cookie> FACTORY__ = BaseHARDumperListener$Har$Cookie$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Cookie$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Cookie.class);
    }

    @Override
    public BaseHARDumperListener.Har.Cookie read(final JsonCodec.DeserializationContext context) throws IOException {
        // Reads through the shared reader using the lookup tables and the slot factory above.
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Cookie instance, final JsonCodec.SerializationContext context) throws IOException {
        // Writes the fields in FIELDS_WRITE__ order.
        writeObject(instance, context, FIELDS_WRITE__);
    }
}
