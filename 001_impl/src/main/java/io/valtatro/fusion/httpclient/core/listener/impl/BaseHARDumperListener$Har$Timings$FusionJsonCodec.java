/*
 * Converts Har.Timings values to and from JSON. read takes every timing as a long from number
 * values, keeps only comment from strings, and skips nested objects and arrays whole, since no
 * field is structured. Absent or non-numeric timings stay 0. write emits all seven timings on
 * every call, and emits comment only when present or when the context asks for nulls, ordering
 * fields by accessor name.
 */
package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.json.internal.JsonStrings;
import io.valtatro.fusion.json.internal.codec.BaseJsonCodec;
import io.valtatro.fusion.json.serialization.JsonCodec;
import io.valtatro.fusion.json.spi.Parser;

import java.io.IOException;

@Generation(version = 1)
public class BaseHARDumperListener$Har$Timings$FusionJsonCodec extends BaseJsonCodec<BaseHARDumperListener.Har.Timings> {
    /**
     * Key prefixes that include the quotes and colon, written just before each value.
     */
    private static final char[] blocked__CHAR_ARRAY = "\"blocked\":".toCharArray();
    private static final char[] dns__CHAR_ARRAY = "\"dns\":".toCharArray();
    private static final char[] connect__CHAR_ARRAY = "\"connect\":".toCharArray();
    private static final char[] send__CHAR_ARRAY = "\"send\":".toCharArray();
    /**
     * The JSON key is HAR's "wait", read and written for the waitValue component.
     */
    private static final char[] waitValue__CHAR_ARRAY = "\"wait\":".toCharArray();
    private static final char[] receive__CHAR_ARRAY = "\"receive\":".toCharArray();
    private static final char[] ssl__CHAR_ARRAY = "\"ssl\":".toCharArray();
    private static final char[] comment__CHAR_ARRAY = "\"comment\":".toCharArray();

    public BaseHARDumperListener$Har$Timings$FusionJsonCodec() {
        super(BaseHARDumperListener.Har.Timings.class);
    }

    /**
     * Requires START_OBJECT as the next event and returns on the matching END_OBJECT, throwing if
     * the input ends first.
     */
    @Override
    public BaseHARDumperListener.Har.Timings read(final JsonCodec.DeserializationContext context) throws IOException {
        final var parser = context.parser();
        parser.enforceNext(Parser.Event.START_OBJECT);
        // Every timing defaults to 0, so a missing key and an explicit 0 read the same; a timing
        // sent as null, such as "dns":null, also stays 0 because null values only clear the key.
        var blocked = 0L;
        var dns = 0L;
        var connect = 0L;
        var send = 0L;
        var waitValue = 0L;
        var receive = 0L;
        var ssl = 0L;
        var comment = (String) null;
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
                    // Only comment is taken from strings; a timing sent as a string, such as
                    // "dns":"5", is dropped.
                    switch (key) {
                        case "comment" -> comment = parser.getString();
                        default -> {}
                    }
                    key = null;
                    continue;
                }
                case VALUE_NUMBER: {
                    switch (key) {
                        case "blocked" -> blocked = parser.getLong();
                        case "dns" -> dns = parser.getLong();
                        case "connect" -> connect = parser.getLong();
                        case "send" -> send = parser.getLong();
                        case "wait" -> waitValue = parser.getLong();
                        case "receive" -> receive = parser.getLong();
                        case "ssl" -> ssl = parser.getLong();
                        default -> {}
                    }
                    key = null;
                    continue;
                }
                case VALUE_NULL:
                case VALUE_TRUE:
                case VALUE_FALSE: {
                    key = null;
                    continue;
                }
                // No field holds an object or array, so such values are skipped whole, keeping
                // their inner keys out of the matching.
                case START_OBJECT: {
                    parser.skipObject();
                    key = null;
                    continue;
                }
                case START_ARRAY: {
                    parser.skipArray();
                    key = null;
                    continue;
                }
                // Reached only on this object's own END_OBJECT, since nested structures were
                // skipped entirely.
                case END_OBJECT: {
                    return new BaseHARDumperListener.Har.Timings(
                        blocked,
                        dns,
                        connect,
                        send,
                        waitValue,
                        receive,
                        ssl,
                        comment
                    );
                }
                // Other events at this level, such as END_ARRAY, are rejected.
                default: {
                    throw new IllegalArgumentException("Unsupported event: " + event);
                }
            }
        }
        throw new IllegalArgumentException("Object didn't end.");
    }

    /**
     * Writes one JSON object with no whitespace.
     */
    @Override
    public void write(final BaseHARDumperListener.Har.Timings instance, final JsonCodec.SerializationContext context) throws IOException {
        final var writer = context.writer();
        var firstAttribute = true;
        writer.write('{');
        // blocked is always written first, so the flag clears at once and every later field gets a
        // leading comma.
        firstAttribute = false;
        { // blocked
            writer.write(blocked__CHAR_ARRAY);
            writer.write(String.valueOf(instance.blocked()));
        }
        // With no comment and needsNull set, "comment":null appears directly after blocked; with
        // needsNull off, the key is omitted.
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
        { // connect
            // Timings are primitives written on every call through String.valueOf, so a connect of
            // 12 gives "connect":12.
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(connect__CHAR_ARRAY);
            writer.write(String.valueOf(instance.connect()));
        }
        { // dns
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(dns__CHAR_ARRAY);
            writer.write(String.valueOf(instance.dns()));
        }
        { // receive
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(receive__CHAR_ARRAY);
            writer.write(String.valueOf(instance.receive()));
        }
        { // send
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(send__CHAR_ARRAY);
            writer.write(String.valueOf(instance.send()));
        }
        { // ssl
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(ssl__CHAR_ARRAY);
            writer.write(String.valueOf(instance.ssl()));
        }
        { // waitValue
            // waitValue comes last because fields follow accessor-name order, which puts it after
            // ssl even though its key is "wait".
            if (firstAttribute) {
                firstAttribute = false;
            } else {
                writer.write(',');
            }
            writer.write(waitValue__CHAR_ARRAY);
            writer.write(String.valueOf(instance.waitValue()));
        }
        // Example: with all timings 0, no comment and no explicit nulls, the output is
        // {"blocked":0,"connect":0,"dns":0,"receive":0,"send":0,"ssl":0,"wait":0}.
        writer.write('}');
    }
}
