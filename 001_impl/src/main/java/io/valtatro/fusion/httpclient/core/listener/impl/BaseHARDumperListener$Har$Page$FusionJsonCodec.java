/*
 * Converts Har.Page records to and from JSON. Page combines three strings, a nested PageTiming
 * model and a ZonedDateTime timestamp. Reading matches keys through KEYS__ and KEYS_OFFSETS__ and
 * stores each value in the constructor slot named by its FieldMeta. FACTORY__ then builds the
 * Page. Writing emits the fields in FIELDS_WRITE__ order through their accessor lambdas.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1) // Fusion codec for Page
public class BaseHARDumperListener$Har$Page$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Page> { 
    private static final char[][] KEYS__ = { "id".toCharArray(), "title".toCharArray(), "comment".toCharArray(), "pageTimings".toCharArray(), "startedDateTime".toCharArray() };
    /**
     * Every key has a distinct length, so each case selects exactly one key. For example,
     * "pageTimings" has 11 letters and gives 3, and "startedDateTime" has 15 letters and gives 4.
     * Other lengths give -1.
     */
    private static final IntUnaryOperator KEYS_OFFSETS__ = length -> { return switch (length) {
                    case 2 -> 0;
                    case 5 -> 1;
                    case 7 -> 2;
                    case 11 -> 3;
                    case 15 -> 4;
            default ->
                -1;
            };
            };
    /**
     * Slots follow the constructor, not this array: startedDateTime is slot 0, id 1, title 2,
     * pageTimings 3 and comment 4. pageTimings uses kind MODEL with PageTiming.class.
     * startedDateTime uses kind ZONED_DATE_TIME with ZonedDateTime.class.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Page>[] FIELDS__ = new FieldMeta[]{
            new FieldMeta<>("id".toCharArray(), 1,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Page) m).id(),  Integer.MIN_VALUE, "\"id\":".toCharArray()), new FieldMeta<>("title".toCharArray(), 2,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Page) m).title(),  Integer.MIN_VALUE, "\"title\":".toCharArray()), new FieldMeta<>("comment".toCharArray(), 4,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Page) m).comment(),  Integer.MIN_VALUE, "\"comment\":".toCharArray()), new FieldMeta<>("pageTimings".toCharArray(), 3,  ContainerKind.VALUE, ValueKind.MODEL, false, false, BaseHARDumperListener.Har.PageTiming.class, m->((BaseHARDumperListener.Har.Page) m).pageTimings(),  Integer.MIN_VALUE, "\"pageTimings\":".toCharArray()), new FieldMeta<>("startedDateTime".toCharArray(), 0,  ContainerKind.VALUE, ValueKind.ZONED_DATE_TIME, false, false, java.time.ZonedDateTime.class, m->((BaseHARDumperListener.Har.Page) m).startedDateTime(),  Integer.MIN_VALUE, "\"startedDateTime\":".toCharArray())
    };
    /**
     * Alphabetical key order: comment, id, pageTimings, startedDateTime, title, which is FIELDS__
     * indices 2, 0, 3, 4, 1.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Page>[] FIELDS_WRITE__ = new FieldMeta[]{
            FIELDS__[2],
            FIELDS__[0],
            FIELDS__[3],
            FIELDS__[4],
            FIELDS__[1]
    };

    /**
     * For example, reading "id" puts its string in slot 1, which becomes the constructor's second
     * argument. The timestamp in slot 0 must be a ZonedDateTime, or the cast throws
     * ClassCastException.
     */
    private static BaseHARDumperListener.Har.Page createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.Page((java.time.ZonedDateTime)args[0], (java.lang.String)args[1], (java.lang.String)args[2], (io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har.PageTiming)args[3], (java.lang.String)args[4]);
    }
    private static final Function<Object[], BaseHARDumperListener.Har.Page> FACTORY__ = BaseHARDumperListener$Har$Page$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Page$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Page.class);
    }

    @Override
    public BaseHARDumperListener.Har.Page read(final DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Page instance, final SerializationContext context) throws IOException {
        writeObject(instance, context, FIELDS_WRITE__);
    }


}
