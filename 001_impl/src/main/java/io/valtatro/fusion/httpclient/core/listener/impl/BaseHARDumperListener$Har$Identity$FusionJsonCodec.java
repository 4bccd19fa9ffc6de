/*
 * Converts Har.Identity records to and from JSON by giving readObject and writeObject a key table,
 * a length lookup, per-field metadata and a slot factory. Reading fills slots 0 to 2 (name,
 * version, comment) and passes them to the constructor through createFromSlots. Writing emits the
 * three string fields in FIELDS_WRITE__ order, fetching each through its accessor lambda.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1) // Fusion codec for Identity
public class BaseHARDumperListener$Har$Identity$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Identity> { 
    private static final char[][] KEYS__ = { "name".toCharArray(), "version".toCharArray(), "comment".toCharArray() };
    /**
     * Length 4 gives 0 ("name") and length 7 gives 1 ("version"). "comment" also has 7 letters and
     * sits at index 2, so 1 is the first of the two keys sharing that length. Every other length
     * gives -1.
     */
    private static final IntUnaryOperator KEYS_OFFSETS__ = length -> { return switch (length) {
                    case 4 -> 0;
                    case 7 -> 1;
            default ->
                -1;
            };
            };
    /**
     * The slot numbers 0, 1 and 2 follow the constructor's parameter order, which here matches the
     * KEYS__ order.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Identity>[] FIELDS__ = new FieldMeta[]{
            new FieldMeta<>("name".toCharArray(), 0,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Identity) m).name(),  Integer.MIN_VALUE, "\"name\":".toCharArray()), new FieldMeta<>("version".toCharArray(), 1,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Identity) m).version(),  Integer.MIN_VALUE, "\"version\":".toCharArray()), new FieldMeta<>("comment".toCharArray(), 2,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Identity) m).comment(),  Integer.MIN_VALUE, "\"comment\":".toCharArray())
    };
    /**
     * Alphabetical key order: comment (2), name (0), version (1).
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Identity>[] FIELDS_WRITE__ = new FieldMeta[]{
            FIELDS__[2],
            FIELDS__[0],
            FIELDS__[1]
    };

    /**
     * Casts each slot to String in constructor order. A value of another type throws
     * ClassCastException.
     */
    private static BaseHARDumperListener.Har.Identity createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.Identity((String)args[0], (String)args[1], (String)args[2]);
    }
    private static final Function<Object[], BaseHARDumperListener.Har.Identity> FACTORY__ = BaseHARDumperListener$Har$Identity$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Identity$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Identity.class);
    }

    @Override
    public BaseHARDumperListener.Har.Identity read(final DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Identity instance, final SerializationContext context) throws IOException {
        writeObject(instance, context, FIELDS_WRITE__);
    }


}
