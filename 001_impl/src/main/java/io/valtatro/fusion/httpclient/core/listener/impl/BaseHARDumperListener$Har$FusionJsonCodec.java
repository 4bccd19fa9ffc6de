/*
 * Converts the outermost HAR object, which has a single key, log, holding a Log model. It passes
 * one-entry tables to the object reader and writer of BaseJsonCodec and builds the result through
 * createFromSlots. The static tables are shared by every instance.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;
import io.valtatro.fusion.json.serialization.JsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1)
public class BaseHARDumperListener$Har$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har> {
    private static final char[][] KEYS__ = new char[][]{ "log".toCharArray() };
    // maps a key length to the index of the first key of that length in KEYS__
    private static final IntUnaryOperator KEYS_OFFSETS__ = (length) -> {
        int i;
        // Only a 3-character key can match, since log is the only key; any other length gives -1.
        switch (length) {
            case 3 -> i = 0;
            default -> i = -1;
        }
        return i;
    };

    /**
     * The single field fills slot 0 and is a MODEL of type Log, so its content is handled through
     * that nested class.
     */
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har>[] FIELDS__ = new BaseJsonCodec.FieldMeta[]{ new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har>("log".toCharArray(), 0, BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Log.class, (m) -> m.log(), Integer.MIN_VALUE, "\"log\":".toCharArray()) };
    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{ FIELDS__[0] };

    private static BaseHARDumperListener.Har createFromSlots(final Object[] args) {
        // Wraps the Log taken from slot 0.
        return new BaseHARDumperListener.Har(  ((BaseHARDumperListener.Har.Log) args[0]));
    }

    private static final Function<Object[], BaseHARDumperListener.Har> FACTORY__ = BaseHARDumperListener$Har$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.class);
    }

    @Override
    public BaseHARDumperListener.Har read(final JsonCodec.DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har instance, final JsonCodec.SerializationContext context) throws IOException {
        // With one field, write order and read order are the same.
        writeObject(instance, context, FIELDS_WRITE__);
    }
}
