/*
 * Converts Har.Log records to and from JSON. Besides two strings, a Log holds nested models:
 * creator and browser are Identity values, while pages and entries are lists of Page and Entry.
 * The FieldMeta for each of these names the nested class instead of null. Reading collects values
 * into six constructor slots that createFromSlots unpacks. Writing walks FIELDS_WRITE__ and reads
 * each value through its accessor.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

@Generation(version = 1) // Fusion codec for Log
public class BaseHARDumperListener$Har$Log$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Log> { 
    private static final char[][] KEYS__ = { "pages".toCharArray(), "version".toCharArray(), "creator".toCharArray(), "browser".toCharArray(), "entries".toCharArray(), "comment".toCharArray() };
    /**
     * Length 5 gives 0 ("pages"). Length 7 gives 1, the first of five seven-letter keys at indices
     * 1 to 5: version, creator, browser, entries, comment. Any other length gives -1.
     */
    private static final IntUnaryOperator KEYS_OFFSETS__ = length -> { return switch (length) {
                    case 5 -> 0;
                    case 7 -> 1;
            default ->
                -1;
            };
            };
    /**
     * The slot number differs from the array index here. pages goes to slot 3, version to 0,
     * creator to 1, browser to 2, entries to 4 and comment to 5. These follow the constructor's
     * parameter order, not the KEYS__ order. Reordering constructor parameters means updating
     * these numbers and createFromSlots together.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Log>[] FIELDS__ = new FieldMeta[]{
            new FieldMeta<>("pages".toCharArray(), 3,  ContainerKind.LIST, ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Page.class, m->((BaseHARDumperListener.Har.Log) m).pages(),  Integer.MIN_VALUE, "\"pages\":".toCharArray()), new FieldMeta<>("version".toCharArray(), 0,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Log) m).version(),  Integer.MIN_VALUE, "\"version\":".toCharArray()), new FieldMeta<>("creator".toCharArray(), 1,  ContainerKind.VALUE, ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Identity.class, m->((BaseHARDumperListener.Har.Log) m).creator(),  Integer.MIN_VALUE, "\"creator\":".toCharArray()), new FieldMeta<>("browser".toCharArray(), 2,  ContainerKind.VALUE, ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Identity.class, m->((BaseHARDumperListener.Har.Log) m).browser(),  Integer.MIN_VALUE, "\"browser\":".toCharArray()), new FieldMeta<>("entries".toCharArray(), 4,  ContainerKind.LIST, ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Entry.class, m->((BaseHARDumperListener.Har.Log) m).entries(),  Integer.MIN_VALUE, "\"entries\":".toCharArray()), new FieldMeta<>("comment".toCharArray(), 5,  ContainerKind.VALUE, ValueKind.STRING, true, false, null, m->((BaseHARDumperListener.Har.Log) m).comment(),  Integer.MIN_VALUE, "\"comment\":".toCharArray())
    };
    /**
     * Alphabetical key order: browser, comment, creator, entries, pages, version, which is
     * FIELDS__ indices 3, 5, 2, 4, 0, 1.
     */
    private static final FieldMeta<BaseHARDumperListener.Har.Log>[] FIELDS_WRITE__ = new FieldMeta[]{
            FIELDS__[3],
            FIELDS__[5],
            FIELDS__[2],
            FIELDS__[4],
            FIELDS__[0],
            FIELDS__[1]
    };

    /**
     * The casts to Collection of Page or Entry are unchecked because of erasure. A list with
     * elements of the wrong type would pass this point and fail only when an element is used.
     */
    private static BaseHARDumperListener.Har.Log createFromSlots(final Object[] args) {
        return new BaseHARDumperListener.Har.Log((java.lang.String)args[0], (io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har.Identity)args[1], (io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har.Identity)args[2], (java.util.Collection<io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har.Page>)args[3], (java.util.Collection<io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har.Entry>)args[4], (java.lang.String)args[5]);
    }
    private static final Function<Object[], BaseHARDumperListener.Har.Log> FACTORY__ = BaseHARDumperListener$Har$Log$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Log$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Log.class);
    }

    @Override
    public BaseHARDumperListener.Har.Log read(final DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }

    @Override
    public void write(final BaseHARDumperListener.Har.Log instance, final SerializationContext context) throws IOException {
        writeObject(instance, context, FIELDS_WRITE__);
    }


}
