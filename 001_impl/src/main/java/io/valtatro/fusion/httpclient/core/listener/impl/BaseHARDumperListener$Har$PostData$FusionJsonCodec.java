package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;
import io.valtatro.fusion.json.serialization.JsonCodec;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

/**
 * Code auto-generated: DO NOT EDIT
 */
@Generation(version = 1)
public class BaseHARDumperListener$Har$PostData$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.PostData> {

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - INFO
    // --------------------------------------------------------------------
    private static final char[][] KEYS__ = {
        "text".toCharArray(),
        "params".toCharArray(),
        "comment".toCharArray(),
        "mimeType".toCharArray(),
    };

    private static final IntUnaryOperator KEYS_OFFSETS__ = (int length) -> {
        switch (length)
        {

        // [text]

        case 4:  return 0;
        // [params]

        case 6:  return 1;
        // [mimeType]

        case 8:  return 3;
        // [comment]

        case 7:  return 2;
        }
        return -1;
    };


    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.PostData>  [] FIELDS__ = new BaseJsonCodec.FieldMeta[]{
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.PostData>(
        "text".toCharArray(), 2,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.text(),
        Integer.MIN_VALUE,
        "\"text\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.PostData>(
        "params".toCharArray(), 1,
        BaseJsonCodec.ContainerKind.LIST, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Param.class,
        m -> m.params(),
        Integer.MIN_VALUE,
        "\"params\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.PostData>(
        "comment".toCharArray(), 3,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.comment(),
        Integer.MIN_VALUE,
        "\"comment\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.PostData>(
        "mimeType".toCharArray(), 0,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.mimeType(),
        Integer.MIN_VALUE,
        "\"mimeType\":".toCharArray()
    ),
    };

    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.PostData>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{
        FIELDS__[2],
        FIELDS__[3],
        FIELDS__[1],
        FIELDS__[0],
    };

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - FACTORY
    // --------------------------------------------------------------------
    private static BaseHARDumperListener.Har.PostData createFromSlots(Object[] args) {
        return new BaseHARDumperListener.Har.PostData(
        (java.lang.String)  args [0],
        (java.util.Collection)  args [1],
        (java.lang.String)  args [2],
        (java.lang.String)  args [3]
        );
    }

    private static final Function<Object[], BaseHARDumperListener.Har.PostData> FACTORY__ = BaseHARDumperListener$Har$PostData$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$PostData$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.PostData.class);
    }

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO- READER
    // --------------------------------------------------------------------
    @Override
    public BaseHARDumperListener.Har.PostData read(final JsonCodec.DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }


// --------------------------------------------------------------------
        // -------------------------------------------------------- POJO - WRITER
        // --------------------------------------------------------------------
        @Override
        public void write(final BaseHARDumperListener.Har.PostData instance, final JsonCodec.SerializationContext context) throws IOException {

            writeObject(instance, context, FIELDS_WRITE__);
        }

}
