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
public class BaseHARDumperListener$Har$Param$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Param> {

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - INFO
    // --------------------------------------------------------------------
    private static final char[][] KEYS__ = {
        "name".toCharArray(),
        "value".toCharArray(),
        "comment".toCharArray(),
        "fileName".toCharArray(),
        "contentType".toCharArray(),
    };

    private static final IntUnaryOperator KEYS_OFFSETS__ = (int length) -> {
        switch (length)
        {

        // [name]

        case 4:  return 0;
        // [value]

        case 5:  return 1;
        // [comment]

        case 7:  return 2;
        // [contentType]

        case 11:  return 4;
        // [fileName]

        case 8:  return 3;
        }
        return -1;
    };


    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>  [] FIELDS__ = new BaseJsonCodec.FieldMeta[]{
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>(
        "name".toCharArray(), 0,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.name(),
        Integer.MIN_VALUE,
        "\"name\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>(
        "value".toCharArray(), 1,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.value(),
        Integer.MIN_VALUE,
        "\"value\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>(
        "comment".toCharArray(), 4,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.comment(),
        Integer.MIN_VALUE,
        "\"comment\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>(
        "fileName".toCharArray(), 2,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.fileName(),
        Integer.MIN_VALUE,
        "\"fileName\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>(
        "contentType".toCharArray(), 3,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.contentType(),
        Integer.MIN_VALUE,
        "\"contentType\":".toCharArray()
    ),
    };

    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Param>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{
        FIELDS__[2],
        FIELDS__[4],
        FIELDS__[3],
        FIELDS__[0],
        FIELDS__[1],
    };

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - FACTORY
    // --------------------------------------------------------------------
    private static BaseHARDumperListener.Har.Param createFromSlots(Object[] args) {
        return new BaseHARDumperListener.Har.Param(
        (java.lang.String)  args [0],
        (java.lang.String)  args [1],
        (java.lang.String)  args [2],
        (java.lang.String)  args [3],
        (java.lang.String)  args [4]
        );
    }

    private static final Function<Object[], BaseHARDumperListener.Har.Param> FACTORY__ = BaseHARDumperListener$Har$Param$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Param$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Param.class);
    }

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO- READER
    // --------------------------------------------------------------------
    @Override
    public BaseHARDumperListener.Har.Param read(final JsonCodec.DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }


// --------------------------------------------------------------------
        // -------------------------------------------------------- POJO - WRITER
        // --------------------------------------------------------------------
        @Override
        public void write(final BaseHARDumperListener.Har.Param instance, final JsonCodec.SerializationContext context) throws IOException {

            writeObject(instance, context, FIELDS_WRITE__);
        }

}
