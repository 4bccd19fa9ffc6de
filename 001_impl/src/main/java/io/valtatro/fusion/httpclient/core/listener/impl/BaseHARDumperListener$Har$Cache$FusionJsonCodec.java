package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1) // Fusion codec for Cache
public class BaseHARDumperListener$Har$Cache$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Cache> {
    /**
     * The only key is comment, of length 7.
     */
    private static final char[][] KEYS__ = { "comment".toCharArray() };
    private static final IntUnaryOperator KEYS_OFFSETS__ = length -> { return switch (length) {
                    case 7 -> 0;
            default ->
                -1;
            };
            };
    private static final FieldMeta<BaseHARDumperListener.Har.Cache>[] FIELDS__ = new FieldMeta[]{
            new FieldMeta<>("comment".toCharArray(), 0,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Cache) m).comment(),  Integer.MIN_VALUE, "\"comment\":".toCharArray())
    };
    private static final FieldMeta<BaseHARDumperListener.Har.Cache>[] FIELDS_WRITE__ = new FieldMeta[]{
            FIELDS__[0]
    };

    private static BaseHARDumperListener.Har.Cache createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.Cache((String)args[0]);
    }
    private static final Function<Object[], BaseHARDumperListener.Har.Cache> FACTORY__ = BaseHARDumperListener$Har$Cache$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Cache$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Cache.class);
    }

    @Override
    public BaseHARDumperListener.Har.Cache read(final DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Cache instance, final SerializationContext context) throws IOException {
        writeObject(instance, context, FIELDS_WRITE__);
    }
}
