/*
 * Converts Har.PageTiming records to and from JSON. A PageTiming holds two numeric timings and a
 * comment. Reading matches keys by length through KEYS_OFFSETS__ and places the two LONG values
 * and the string into constructor slots, and createFromSlots unpacks those slots. Writing emits
 * the fields in FIELDS_WRITE__ order, reading each through its accessor lambda.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1) // Fusion codec for PageTiming
public class BaseHARDumperListener$Har$PageTiming$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.PageTiming> {

    private static final char[][] KEYS__ = { "onLoad".toCharArray(), "comment".toCharArray(), "onContentLoad".toCharArray() };
    /**
     * Each key has its own length: "onLoad" (6) gives 0, "comment" (7) gives 1, "onContentLoad"
     * (13) gives 2. Any other length gives -1.
     */
    private static final IntUnaryOperator KEYS_OFFSETS__ = length -> { return switch (length) {
                    case 6 -> 0;
                    case 7 -> 1;
                    case 13 -> 2;
            default ->
                -1;
            };
            };
    /**
     * onContentLoad is last in the array but fills slot 0, and onLoad fills slot 1. The
     * constructor takes onContentLoad before onLoad, matching createFromSlots' casts. Both timings
     * use kind LONG with no nested class.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.PageTiming>[] FIELDS__ = new FieldMeta[]{
            new FieldMeta<>("onLoad".toCharArray(), 1,  ContainerKind.VALUE, ValueKind.LONG, false, false, null, m->((BaseHARDumperListener.Har.PageTiming) m).onLoad(),  Integer.MIN_VALUE, "\"onLoad\":".toCharArray()), new FieldMeta<>("comment".toCharArray(), 2,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.PageTiming) m).comment(),  Integer.MIN_VALUE, "\"comment\":".toCharArray()), new FieldMeta<>("onContentLoad".toCharArray(), 0,  ContainerKind.VALUE, ValueKind.LONG, false, false, null, m->((BaseHARDumperListener.Har.PageTiming) m).onContentLoad(),  Integer.MIN_VALUE, "\"onContentLoad\":".toCharArray())
    };
    /**
     * Alphabetical key order: comment, onContentLoad, onLoad, which is FIELDS__ indices 1, 2, 0.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.PageTiming>[] FIELDS_WRITE__ = new FieldMeta[]{
            FIELDS__[1],
            FIELDS__[2],
            FIELDS__[0]
    };

    /**
     * The slots are cast to boxed Long, so an empty slot passes through as null. A value of
     * another type throws ClassCastException.
     */
    private static BaseHARDumperListener.Har.PageTiming createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.PageTiming((java.lang.Long)args[0], (java.lang.Long)args[1], (java.lang.String)args[2]);
    }
    private static final Function<Object[], BaseHARDumperListener.Har.PageTiming> FACTORY__ = BaseHARDumperListener$Har$PageTiming$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$PageTiming$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.PageTiming.class);
    }

    @Override
    public BaseHARDumperListener.Har.PageTiming read(final DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.PageTiming instance, final SerializationContext context) throws IOException {
        writeObject(instance, context, FIELDS_WRITE__);
    }


}
