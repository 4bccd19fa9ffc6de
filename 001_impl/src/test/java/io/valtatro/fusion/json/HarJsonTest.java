/*
 * Checks JsonMapper on the HAR records, writing and reading them both. HAR is one full document
 * and JSON is its exact expected text, so the same pair tests writing and also reading back. Other
 * tests cover writing nulls on request, skipping unknown keys, refusing a document that is not an
 * object, dropping values of the wrong type in the hand-written codecs, and refusing a class that
 * has no codec.
 */
package io.valtatro.fusion.json;

import io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har;
import org.junit.jupiter.api.Test;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HarJsonTest {
    /**
     * A fixed start time in UTC, so that every written timestamp is predictable.
     */
    private static final ZonedDateTime START = ZonedDateTime.of(2026, 12, 17, 10, 30, 0, 0, ZoneOffset.UTC);

    /**
     * Exercises pages, request and response cookies, headers, a query, form post data with a
     * quoted value, content, cache and timings, and leaves many optional fields null.
     */
    static final Har HAR = new Har(new Har.Log("1.2", new Har.Identity("fusion", "1.0", null), null,
            List.of(new Har.Page(START, "page_1", "Home", new Har.PageTiming(120L, 250L, null), null)),
            List.of(new Har.Entry(START, "page_1", 42L,
                    new Har.Request("POST", "http://localhost/a?q=1", "HTTP/1.1",
                            List.of(new Har.Cookie(START.plusDays(1), "sid", "abc", "/", null, true, false, null)),
                            List.of(new Har.Header("Content-Type", "application/x-www-form-urlencoded", null)),
                            List.of(new Har.Query("q", "1", null)),
                            new Har.PostData("application/x-www-form-urlencoded",
                                    List.of(new Har.Param("name", "a \"b\"", null, null, null)), "name=a", null),
                            -1L, 6L, null),
                    new Har.Response(200, "OK", "HTTP/1.1",
                            List.of(new Har.Cookie(null, "theme", "dark", null, null, null, null, null)),
                            List.of(new Har.Header("Content-Type", "text/plain", null)),
                            new Har.Content(5L, null, "text/plain", "hello", null, null),
                            "", -1, 5, null),
                    new Har.Cache(null), new Har.Timings(-1, -1, -1, 0, 42, 0, -1, null), null, null, null)),
            null));

    /**
     * Keys are sorted alphabetically at every level, and null components are left out, so
     * Cache(null) is written as {}. The cookie expiry is START plus one day, written in ISO form
     * with Z, and the embedded quotes in the param value are escaped.
     */
    static final String JSON = "{\"log\":{\"creator\":{\"name\":\"fusion\",\"version\":\"1.0\"},"
            + "\"entries\":[{\"cache\":{},\"pageref\":\"page_1\","
            + "\"request\":{\"bodySize\":6,\"cookies\":[{\"expires\":\"2026-12-18T10:30:00Z\",\"httpOnly\":true,"
            + "\"name\":\"sid\",\"path\":\"/\",\"secure\":false,\"value\":\"abc\"}],"
            + "\"headers\":[{\"name\":\"Content-Type\",\"value\":\"application/x-www-form-urlencoded\"}],\"headersSize\":-1,"
            + "\"httpVersion\":\"HTTP/1.1\",\"method\":\"POST\","
            + "\"postData\":{\"mimeType\":\"application/x-www-form-urlencoded\","
            + "\"params\":[{\"name\":\"name\",\"value\":\"a \\\"b\\\"\"}],\"text\":\"name=a\"},"
            + "\"queryString\":[{\"name\":\"q\",\"value\":\"1\"}],\"url\":\"http://localhost/a?q=1\"},"
            + "\"response\":{\"bodySize\":5,\"content\":{\"mimeType\":\"text/plain\",\"size\":5,\"text\":\"hello\"},"
            + "\"cookies\":[{\"name\":\"theme\",\"value\":\"dark\"}],"
            + "\"headers\":[{\"name\":\"Content-Type\",\"value\":\"text/plain\"}],\"headersSize\":-1,"
            + "\"httpVersion\":\"HTTP/1.1\",\"redirectURL\":\"\",\"status\":200,\"statusText\":\"OK\"},"
            + "\"startedDateTime\":\"2026-12-17T10:30:00Z\",\"time\":42,"
            + "\"timings\":{\"blocked\":-1,\"connect\":-1,\"dns\":-1,\"receive\":0,\"send\":0,\"ssl\":-1,\"wait\":42}}],"
            + "\"pages\":[{\"id\":\"page_1\",\"pageTimings\":{\"onContentLoad\":120,\"onLoad\":250},"
            + "\"startedDateTime\":\"2026-12-17T10:30:00Z\",\"title\":\"Home\"}],\"version\":\"1.2\"}}";

    @Test
    void writesHarInWriteOrderWithoutNulls() {
        // The default mapper leaves out nulls.
        assertEquals(JSON, new JsonMapper().toString(HAR));
    }

    @Test
    void writesNullsWhenAsked() {
        // With the flag set to true, each null component is written as null, including the nested
        // creator, entries and pages.
        assertEquals("{\"log\":{\"browser\":null,\"comment\":null,\"creator\":null,\"entries\":null,\"pages\":null,\"version\":\"1.2\"}}",
                new JsonMapper(true).toString(new Har(new Har.Log("1.2", null, null, null, null, null))));
    }

    @Test
    void readsHarBackWhateverTheKeyOrderAndSkipsUnknownKeys() {
        // Moves "version" to the front of log, adds unknown keys that hold nested arrays and
        // objects at the top level, in log, in timings and in response, and repeats "status" ahead
        // of the real one.
        final var json = JSON
                .replace("{\"log\":{\"creator\"", "{\"skip\":{\"a\":[1,{\"b\":null}]},\"log\":{\"version\":\"1.2\",\"odd\":[1,[2],{\"c\":3}],\"n\":true,\"creator\"")
                .replace(",\"version\":\"1.2\"}}", "}}")
                .replace("\"timings\":{", "\"timings\":{\"x\":{\"y\":[1]},\"z\":[2],")
                .replace("\"response\":{", "\"response\":{\"status\":200,\"extra\":[{}],\"more\":{\"a\":{}},");
        // Equality with HAR shows that key order does not matter and that the unknown values are
        // skipped whatever their depth.
        assertEquals(HAR, new JsonMapper().fromString(Har.class, json));
    }

    @Test
    void refusesADocumentThatIsNotAnObject() {
        // A top-level array fails with the token the mapper expected and the one it found.
        final var error = assertThrows(IllegalArgumentException.class, () -> new JsonMapper().fromString(Har.class, "[1]"));
        assertEquals("Expected START_OBJECT but got START_ARRAY", error.getMessage());
    }

    @Test
    void handWrittenCodecsKeepDefaultsAndDropValuesOfTheWrongType() {
        final var mapper = new JsonMapper();
        // Values of the wrong JSON type are dropped: the numeric statusText gives null, the string
        // status gives 0, and a null bodySize gives 0. The string comment is kept.
        assertEquals(new Har.Response(0, null, null, null, null, null, null, 0, 0, "c"),
                mapper.fromString(Har.Response.class, "{\"statusText\":404,\"status\":\"x\",\"bodySize\":null,\"comment\":\"c\"}"));
        // The string dns, the numeric comment and the boolean send are dropped, so they stay 0 or
        // null. Only ssl=7, the seventh component, is kept.
        assertEquals(new Har.Timings(0, 0, 0, 0, 0, 0, 7, null),
                mapper.fromString(Har.Timings.class, "{\"dns\":\"5\",\"comment\":3,\"ssl\":7,\"send\":true}"));
    }

    @Test
    void refusesAClassWithoutCodec() {
        // Writing a type with no registered codec fails, and the message names the class.
        final var error = assertThrows(IllegalArgumentException.class, () -> new JsonMapper().toString(new Object()));
        assertEquals("No JSON codec for java.lang.Object", error.getMessage());
    }
}
