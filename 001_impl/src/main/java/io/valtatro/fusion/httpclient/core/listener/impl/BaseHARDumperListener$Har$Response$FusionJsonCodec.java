/*
 * Converts Har.Response values to and from JSON. read pulls events from the context's parser and
 * remembers the last key name. It assigns each scalar value to a local chosen by that key. For the
 * nested content object and the cookies and headers arrays, it pushes back the start event and
 * hands off to codecs fetched from the same context. Unknown keys are dropped, and objects or
 * arrays under them are skipped whole. write emits the fields in alphabetical order, always
 * writing the three numbers but writing null reference fields only when the context asks for
 * nulls.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.JsonStrings;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;
import io.valtatro.fusion.json.internal.codec.CollectionJsonCodec;
import io.valtatro.fusion.json.serialization.JsonCodec;
import io.valtatro.fusion.json.spi.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Generation(version = 1)
public class BaseHARDumperListener$Har$Response$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Response> {
    /**
     * Each key array holds the quoted name plus its colon, so one write call emits the whole key
     * prefix before the value; for example, status 200 comes out as "status":200.
     */
    private static final char[] status__CHAR_ARRAY = "\"status\":".toCharArray();
    private static final char[] statusText__CHAR_ARRAY = "\"statusText\":".toCharArray();
    private static final char[] httpVersion__CHAR_ARRAY = "\"httpVersion\":".toCharArray();
    private static final char[] cookies__CHAR_ARRAY = "\"cookies\":".toCharArray();
    private static final char[] headers__CHAR_ARRAY = "\"headers\":".toCharArray();
    private static final char[] content__CHAR_ARRAY = "\"content\":".toCharArray();
    private static final char[] redirectURL__CHAR_ARRAY = "\"redirectURL\":".toCharArray();
    private static final char[] headersSize__CHAR_ARRAY = "\"headersSize\":".toCharArray();
    private static final char[] bodySize__CHAR_ARRAY = "\"bodySize\":".toCharArray();
    private static final char[] comment__CHAR_ARRAY = "\"comment\":".toCharArray();

    public BaseHARDumperListener$Har$Response$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Response.class);
    }

    /**
     * Requires the next event to be START_OBJECT, which enforceNext checks, and returns on the
     * matching END_OBJECT after consuming it.
     */
    @Override
    public BaseHARDumperListener.Har.Response read(final JsonCodec.DeserializationContext context) throws IOException {
        final var parser = context.parser();
        parser.enforceNext(Parser.Event.START_OBJECT);
        // These defaults stand in for absent keys: a missing status ends as 0, missing sizes as
        // 0L, and any missing string, collection or content as null, because the constructor
        // receives these locals unchanged.
        var status = 0;
        var statusText = (String) null;
        var httpVersion = (String) null;
        var cookies = (Collection<BaseHARDumperListener.Har.Cookie>) null;
        var headers = (Collection<BaseHARDumperListener.Har.Header>) null;
        var content = (BaseHARDumperListener.Har.Content) null;
        var redirectURL = (String) null;
        var headersSize = 0L;
        var bodySize = 0L;
        var comment = (String) null;
        // key holds the most recent KEY_NAME and is cleared after every value, so a value is
        // matched only against the key directly before it.
        var key = (String) null;
        Parser.Event event = null;
        while (parser.hasNext()) {
            event = parser.next();
            switch (event) {
                case KEY_NAME: {
                    key = parser.getString();
                    continue;
                }
                case VALUE_STRING: {
                    // Only these keys take string values; a string under a numeric key such as
                    // status is ignored and that field keeps its default.
                    switch (key) {
                        case "statusText" -> statusText = parser.getString();
                        case "httpVersion" -> httpVersion = parser.getString();
                        case "redirectURL" -> redirectURL = parser.getString();
                        case "comment" -> comment = parser.getString();
                        default -> {}
                    }
                    key = null;
                    continue;
                }
                case VALUE_NUMBER: {
                    switch (key) {
                        // status is read as an int and both sizes as longs, matching the types
                        // handed to the constructor.
                        case "status" -> status = parser.getInt();
                        case "headersSize" -> headersSize = parser.getLong();
                        case "bodySize" -> bodySize = parser.getLong();
                        default -> {}
                    }
                    key = null;
                    continue;
                }
                case START_OBJECT: {
                    switch (key) {
                        case "content" -> {
                            // The START_OBJECT just consumed is pushed back so that the Content
                            // codec sees the nested object from its opening event.
                            parser.rewind(event);
                            content = context.codec(BaseHARDumperListener.Har.Content.class).read(context);
                        }
                        // An object under any other key is skipped whole, so its inner keys cannot
                        // be mistaken for this object's keys.
                        default -> parser.skipObject();
                    }
                    key = null;
                    continue;
                }
                case START_ARRAY: {
                    switch (key) {
                        case "cookies" -> {
                            parser.rewind(event);
                            // Each array is read into a new ArrayList by a CollectionJsonCodec
                            // wrapped around the element codec, after the same rewind so that it
                            // starts at the array's opening event.
                            cookies = new CollectionJsonCodec<>(context.codec(BaseHARDumperListener.Har.Cookie.class), List.class, ArrayList::new).read(context);
                        }
                        case "headers" -> {
                            parser.rewind(event);
                            headers = new CollectionJsonCodec<>(context.codec(BaseHARDumperListener.Har.Header.class), List.class, ArrayList::new).read(context);
                        }
                        default -> parser.skipArray();
                    }
                    key = null;
                    continue;
                }
                // Null and boolean values fill no field here, so only the key is cleared; an
                // explicit "comment":null therefore reads the same as an absent comment.
                case VALUE_NULL:
                case VALUE_TRUE:
                case VALUE_FALSE: {
                    key = null;
                    continue;
                }
                case END_OBJECT: {
                    // Reached only on this object's own END_OBJECT, because nested objects and
                    // arrays are consumed entirely by delegate codecs or skips.
                    return new BaseHARDumperListener.Har.Response(
                        status,
                        statusText,
                        httpVersion,
                        cookies,
                        headers,
                        content,
                        redirectURL,
                        headersSize,
                        bodySize,
                        comment
                    );
                }
                // Any other event at this level, such as END_ARRAY, is rejected.
                default: {
                    throw new IllegalArgumentException("Unsupported event: " + event);
                }
            }
        }
        // The input ran out before END_OBJECT, as with truncated JSON.
        throw new IllegalArgumentException("Object didn't end.");
    }

    /**
     * Writes one JSON object with no whitespace, in key-name order.
     */
    @Override
    public void write(final BaseHARDumperListener.Har.Response instance, final JsonCodec.SerializationContext context) throws IOException {
        final var writer = context.writer();
        var firstAttribute = true;
        writer.write('{');
        // bodySize is always written first, so the flag is cleared at once and every later field
        // that is written is preceded by a comma.
        firstAttribute = false;
        { // bodySize
            writer.write(bodySize__CHAR_ARRAY);
            writer.write(String.valueOf(instance.bodySize()));
        }
        // A null reference field is left out unless context.needsNull() is set, in which case its
        // key is written with a literal null.
        if (instance.comment() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(comment__CHAR_ARRAY);
            writer.write(JsonStrings.escapeChars(instance.comment()));
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(comment__CHAR_ARRAY);
            writer.write("null");
        }
        if (instance.content() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            // The Content codec is looked up only when content is present, and it writes the
            // nested object directly after the key.
            final var codec = context.codec(BaseHARDumperListener.Har.Content.class);
            writer.write(content__CHAR_ARRAY);
            codec.write(instance.content(), context);
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(content__CHAR_ARRAY);
            writer.write("null");
        }
        if (instance.cookies() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(cookies__CHAR_ARRAY);
            // An empty collection still gives "cookies":[], distinct from the null case. Null
            // elements become the codec's NULL constant, and a comma follows an element only while
            // the iterator has more, so two cookies give [a,b].
            writer.write('[');
            final var it = instance.cookies().iterator();
            final var codec = context.codec(BaseHARDumperListener.Har.Cookie.class);
            while (it.hasNext()) {
                final var next = it.next();
                if (next == null) {
                    writer.write(NULL);
                } else {
                    codec.write(next, context);
                }

                if (it.hasNext()) {
                    writer.write(',');
                }
            }
            writer.write(']');
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(cookies__CHAR_ARRAY);
            writer.write("null");
        }
        // headers follows the same pattern as cookies, using the Header codec.
        if (instance.headers() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(headers__CHAR_ARRAY);
            writer.write('[');
            final var it = instance.headers().iterator();
            final var codec = context.codec(BaseHARDumperListener.Har.Header.class);
            while (it.hasNext()) {
                final var next = it.next();
                if (next == null) {
                    writer.write(NULL);
                } else {
                    codec.write(next, context);
                }

                if (it.hasNext()) {
                    writer.write(',');
                }
            }
            writer.write(']');
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(headers__CHAR_ARRAY);
            writer.write("null");
        }
        { // headersSize
            // headersSize is a primitive, so it is written on every call, including 0 when the
            // value was never set.
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(headersSize__CHAR_ARRAY);
            writer.write(String.valueOf(instance.headersSize()));
        }
        if (instance.httpVersion() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(httpVersion__CHAR_ARRAY);
            writer.write(JsonStrings.escapeChars(instance.httpVersion()));
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(httpVersion__CHAR_ARRAY);
            writer.write("null");
        }
        if (instance.redirectURL() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(redirectURL__CHAR_ARRAY);
            writer.write(JsonStrings.escapeChars(instance.redirectURL()));
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(redirectURL__CHAR_ARRAY);
            writer.write("null");
        }
        { // status
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(status__CHAR_ARRAY);
            writer.write(String.valueOf(instance.status()));
        }
        if (instance.statusText() != null) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(statusText__CHAR_ARRAY);
            writer.write(JsonStrings.escapeChars(instance.statusText()));
        } else if (context.needsNull()) {
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(statusText__CHAR_ARRAY);
            writer.write("null");
        }
        // Example: status 200, both sizes 0, empty cookie and header lists, other references null
        // and needsNull off give
        // {"bodySize":0,"cookies":[],"headers":[],"headersSize":0,"status":200}.
        writer.write('}');
    }
}
