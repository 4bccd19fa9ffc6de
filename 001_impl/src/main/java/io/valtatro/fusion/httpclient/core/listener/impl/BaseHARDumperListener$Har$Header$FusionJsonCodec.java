/*
 * Converts Har.Header records to and from JSON objects by passing fixed static tables to the
 * inherited readObject and writeObject. On read, KEYS__ and KEYS_OFFSETS__ identify incoming key
 * names, and FIELDS__ routes each value into a numbered slot. FACTORY__ then builds the record
 * from those slots. On write, FIELDS_WRITE__ gives the key order and each entry's accessor lambda
 * supplies the value.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1) // Fusion codec for Header
public class BaseHARDumperListener$Har$Header$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Header> { 
    private static final char[][] KEYS__ = { "name".toCharArray(), "value".toCharArray(), "comment".toCharArray() };
    /**
     * Maps a key's length to the index in KEYS__ of the key with that length: "name" (4) gives 0,
     * "value" (5) gives 1, "comment" (7) gives 2. Any length no key has gives -1.
     */
    private static final IntUnaryOperator KEYS_OFFSETS__ = length -> { return switch (length) {
                    case 4 -> 0;
                    case 5 -> 1;
                    case 7 -> 2;
            default ->
                -1;
            };
            };
    /**
     * Entry i describes KEYS__[i]. The second argument is the slot that createFromSlots reads,
     * here equal to the index. The last argument is the quoted key followed by a colon, prepared
     * once.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Header>[] FIELDS__ = new FieldMeta[]{
            new FieldMeta<>("name".toCharArray(), 0,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Header) m).name(),  Integer.MIN_VALUE, "\"name\":".toCharArray()), new FieldMeta<>("value".toCharArray(), 1,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Header) m).value(),  Integer.MIN_VALUE, "\"value\":".toCharArray()), new FieldMeta<>("comment".toCharArray(), 2,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Header) m).comment(),  Integer.MIN_VALUE, "\"comment\":".toCharArray())
    };
    /**
     * Holds the same FieldMeta objects as FIELDS__, reordered alphabetically by key: comment,
     * name, value.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Header>[] FIELDS_WRITE__ = new FieldMeta[]{
            FIELDS__[2],
            FIELDS__[0],
            FIELDS__[1]
    };

    /**
     * Slot i goes to the constructor's i-th parameter. A slot holding a non-String value throws
     * ClassCastException here.
     */
    private static BaseHARDumperListener.Har.Header createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.Header((String)args[0], (String)args[1], (String)args[2]);
    }
    private static final Function<Object[], BaseHARDumperListener.Har.Header> FACTORY__ = BaseHARDumperListener$Har$Header$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Header$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Header.class);
    }

    @Override
    public BaseHARDumperListener.Har.Header read(final DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Header instance, final SerializationContext context) throws IOException {
        writeObject(instance, context, FIELDS_WRITE__);
    }


}
