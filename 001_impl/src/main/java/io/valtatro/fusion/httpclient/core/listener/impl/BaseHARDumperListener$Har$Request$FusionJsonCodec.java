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
public class BaseHARDumperListener$Har$Request$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Request> {

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - INFO
    // --------------------------------------------------------------------
    private static final char[][] KEYS__ = {
        "url".toCharArray(),
        "method".toCharArray(),
        "cookies".toCharArray(),
        "headers".toCharArray(),
        "comment".toCharArray(),
        "postData".toCharArray(),
        "bodySize".toCharArray(),
        "headersSize".toCharArray(),
        "httpVersion".toCharArray(),
        "queryString".toCharArray(),
    };

    private static final IntUnaryOperator KEYS_OFFSETS__ = (int length) -> {
        switch (length)
        {

        // [url]

        case 3:  return 0;
        // [method]

        case 6:  return 1;
        // [cookies, headers, comment]

        case 7:  return 2;
        // [postData, bodySize]

        case 8:  return 5;
        // [headersSize, httpVersion, queryString]

        case 11:  return 7;
        }
        return -1;
    };


    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>  [] FIELDS__ = new BaseJsonCodec.FieldMeta[]{
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "url".toCharArray(), 1,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.url(),
        Integer.MIN_VALUE,
        "\"url\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "method".toCharArray(), 0,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.method(),
        Integer.MIN_VALUE,
        "\"method\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "cookies".toCharArray(), 3,
        BaseJsonCodec.ContainerKind.LIST, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Cookie.class,
        m -> m.cookies(),
        Integer.MIN_VALUE,
        "\"cookies\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "headers".toCharArray(), 4,
        BaseJsonCodec.ContainerKind.LIST, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Header.class,
        m -> m.headers(),
        Integer.MIN_VALUE,
        "\"headers\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "comment".toCharArray(), 9,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.comment(),
        Integer.MIN_VALUE,
        "\"comment\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "postData".toCharArray(), 6,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.PostData.class,
        m -> m.postData(),
        Integer.MIN_VALUE,
        "\"postData\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "bodySize".toCharArray(), 8,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.LONG, false, false, null,
        m -> m.bodySize(),
        Integer.MIN_VALUE,
        "\"bodySize\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "headersSize".toCharArray(), 7,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.LONG, false, false, null,
        m -> m.headersSize(),
        Integer.MIN_VALUE,
        "\"headersSize\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "httpVersion".toCharArray(), 2,
        BaseJsonCodec.ContainerKind.VALUE, BaseJsonCodec.ValueKind.STRING, true, false, null,
        m -> m.httpVersion(),
        Integer.MIN_VALUE,
        "\"httpVersion\":".toCharArray()
    ),
    new BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>(
        "queryString".toCharArray(), 5,
        BaseJsonCodec.ContainerKind.LIST, BaseJsonCodec.ValueKind.MODEL, false, false, BaseHARDumperListener.Har.Query.class,
        m -> m.queryString(),
        Integer.MIN_VALUE,
        "\"queryString\":".toCharArray()
    ),
    };

    private static final BaseJsonCodec.FieldMeta<BaseHARDumperListener.Har.Request>[] FIELDS_WRITE__ = new BaseJsonCodec.FieldMeta[]{
        FIELDS__[6],
        FIELDS__[4],
        FIELDS__[2],
        FIELDS__[3],
        FIELDS__[7],
        FIELDS__[8],
        FIELDS__[1],
        FIELDS__[5],
        FIELDS__[9],
        FIELDS__[0],
    };

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO - FACTORY
    // --------------------------------------------------------------------
    private static BaseHARDumperListener.Har.Request createFromSlots(Object[] args) {
        return new BaseHARDumperListener.Har.Request(
        (java.lang.String)  args [0],
        (java.lang.String)  args [1],
        (java.lang.String)  args [2],
        (java.util.Collection)  args [3],
        (java.util.Collection)  args [4],
        (java.util.Collection)  args [5],
        (BaseHARDumperListener.Har.PostData)  args [6],
        (java.lang.Long)  args [7],
        (java.lang.Long)  args [8],
        (java.lang.String)  args [9]
        );
    }

    private static final Function<Object[], BaseHARDumperListener.Har.Request> FACTORY__ = BaseHARDumperListener$Har$Request$FusionJsonCodec::createFromSlots;

    public BaseHARDumperListener$Har$Request$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Request.class);
    }

    // --------------------------------------------------------------------
    // -------------------------------------------------------- POJO- READER
    // --------------------------------------------------------------------
    @Override
    public BaseHARDumperListener.Har.Request read(final JsonCodec.DeserializationContext context) throws IOException {
        return readObject(context, KEYS__, KEYS_OFFSETS__, FIELDS__, FACTORY__);
    }


// --------------------------------------------------------------------
        // -------------------------------------------------------- POJO - WRITER
        // --------------------------------------------------------------------
        @Override
        public void write(final BaseHARDumperListener.Har.Request instance, final JsonCodec.SerializationContext context) throws IOException {

            writeObject(instance, context, FIELDS_WRITE__);
        }

}
