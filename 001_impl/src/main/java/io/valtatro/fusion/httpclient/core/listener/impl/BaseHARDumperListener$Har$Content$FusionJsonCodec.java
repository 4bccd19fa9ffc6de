/*
 * Converts the Content part of a HAR record to and from JSON by giving fixed tables to the object
 * reader and writer inherited from BaseJsonCodec. When reading, each incoming key is narrowed by
 * its length through KEYS_OFFSETS__ and matched against KEYS__. The decoded value goes into the
 * constructor slot that its FIELDS__ entry names, and FACTORY__ then builds the record from those
 * slots. When writing, the codec walks FIELDS_WRITE__. Every table is static and is not written
 * after class setup, so all instances share it.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;
import io.valtatro.fusion.json.serialization.JsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1)
public class BaseHARDumperListener$Har$Content$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Content> {
    /**
     * Keys are grouped by length, shortest first, so the offset lookup can jump straight to a
     * group: size and text (4), comment (7), mimeType and encoding (8), compression (11).
     */
    private static final char[][] KEYS__ = new char[][]{ "size".toCharArray(), "text".toCharArray(), "comment".toCharArray(), "mimeType".toCharArray(), "encoding".toCharArray(), "compression".toCharArray() };
    // maps a key length to the index of the first key of that length in KEYS__
    private static final IntUnaryOperator KEYS_OFFSETS__ = (length) -> {
        int i;
        // Lengths with no key, such as 5 or 12, return -1 because no key of that length exists.
        switch (length) {
            case 4 -> i = 0;
            case 7 -> i = 2;
            case 8 -> i = 3;
            case 11 -> i = 5;
            default -> i = -1;
        }
        return i;
    };

    /**
     * Entries follow KEYS__ position for position. The second argument is the constructor slot:
     * compression sits at index 5 but fills slot 1, the second constructor argument. Each entry
     * also holds its value kind, an accessor that reads the value from a record, and the key text
     * already quoted with its trailing colon.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>[] FIELDS__ = new BaseJsonCodec.FieldMeta[]{ new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>("size".toCharArray(), 0, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.LONG, false, false, null, (m) -> m.size(), Integer.MIN_VALUE, "\"size\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>("text".toCharArray(), 3, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.text(), Integer.MIN_VALUE, "\"text\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>("comment".toCharArray(), 5, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.comment(), Integer.MIN_VALUE, "\"comment\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>("mimeType".toCharArray(), 2, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.mimeType(), Integer.MIN_VALUE, "\"mimeType\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>("encoding".toCharArray(), 4, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null, (m) -> m.encoding(), Integer.MIN_VALUE, "\"encoding\":".toCharArray()), new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>("compression".toCharArray(), 1, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.INTEGER, false, false, null, (m) -> m.compression(), Integer.MIN_VALUE, "\"compression\":".toCharArray()) };
    /**
     * Holds the same metadata objects in alphabetical key order: comment, compression, encoding,
     * mimeType, size, text.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Content>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{ FIELDS__[2], FIELDS__[5], FIELDS__[4], FIELDS__[3], FIELDS__[0], FIELDS__[1] };

    /**
     * Casts each slot to the type of its constructor parameter, in the order size, compression,
     * mimeType, text, encoding, comment; the slot numbers in FIELDS__ must match this order or a
     * value lands in the wrong parameter or fails its cast.
     */
    private static BaseHARDumperListener.Har.Content createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.Content(  ((Long) args[0]),  ((Integer) args[1]),  ((String) args[2]),  ((String) args[3]),  ((String) args[4]),  ((String) args[5]));
    }

    private static final Function<Object[], BaseHARDumperListener.Har.Content> FACTORY__ = BaseHARDumperListener$Har$Content$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Content$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Content.class);
    }

    @Override
    public BaseHARDumperListener.Har.Content read(final JsonCodec.DeserializationContext context) throws IOException {
        // Hands all four read tables to the shared reader, which returns the finished record.
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Content instance, final JsonCodec.SerializationContext context) throws IOException {
        // Only the alphabetical list is passed, so output order follows FIELDS_WRITE__ rather than
        // the slot order.
        writeObject(instance, context, FIELDS_WRITE__);
    }
}
