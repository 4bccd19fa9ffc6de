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
public class BaseHARDumperListener$Har$Query$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Query> {

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - INFO
    // --------------------------------------------------------------------
    private static final char[][] KEYS__ = {
        "name".toCharArray(),
        "value".toCharArray(),
        "comment".toCharArray(),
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
        }
        return -1;
    };


    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Query>  [] FIELDS__ = new BaseJsonCodec.FieldMeta[]{
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Query>(
        "name".toCharArray(), 0,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.name(),
        Integer.MIN_VALUE,
        "\"name\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Query>(
        "value".toCharArray(), 1,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.value(),
        Integer.MIN_VALUE,
        "\"value\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Query>(
        "comment".toCharArray(), 2,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.comment(),
        Integer.MIN_VALUE,
        "\"comment\":".toCharArray()
    ),
    };

    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Query>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{
        FIELDS__[2],
        FIELDS__[0],
        FIELDS__[1],
    };

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - FACTORY
    // --------------------------------------------------------------------
    private static BaseHARDumperListener.Har.Query createFromSlots(Object[] args) {
        return new BaseHARDumperListener.Har.Query(
        (java.lang.String)  args [0],
        (java.lang.String)  args [1],
        (java.lang.String)  args [2]
        );
    }

    private static final Function<Object[], BaseHARDumperListener.Har.Query> FACTORY__ = BaseHARDumperListener$Har$Query$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Query$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Query.class);
    }

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO- READER
    // --------------------------------------------------------------------
    @Override
    public BaseHARDumperListener.Har.Query read(final JsonCodec.DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }


// --------------------------------------------------------------------
        // -------------------------------------------------------- POJO - WRITER
        // --------------------------------------------------------------------
        @Override
        public void write(final BaseHARDumperListener.Har.Query instance, final JsonCodec.SerializationContext context) throws IOException {

            writeObject(instance, context, FIELDS_WRITE__);
        }

}
