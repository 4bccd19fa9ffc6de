package io.valtatro.fusion.httpclient.core.listener.impl;

import io.valtatro.fusion.httpclient.core.listener.RequestListener;
import io.valtatro.fusion.json.JsonMapper;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpHeaders;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Records each exchange of the client as a HAR entry, and writes the whole HAR to the output path
 * when it is closed.
 */
public class BaseHARDumperListener implements RequestListener<ZonedDateTime>, AutoCloseable {
    private final Path output;
    private final List<Har.Entry> entries = new ArrayList<>();

    public BaseHARDumperListener(final Path output) {
        this.output = output;
    }

    @Override
    public ZonedDateTime before(final HttpRequest request) {
        return ZonedDateTime.now();
    }

    @Override
    public void after(final ZonedDateTime start, final HttpRequest request, final Throwable error, final HttpResponse<?> response) {
        final long time = Duration.between(start, ZonedDateTime.now()).toMillis();
        final var query = request.uri().getRawQuery();
        final var httpVersion = (response == null ? request.version() : Optional.of(response.version()))
                .map(BaseHARDumperListener::version).orElse(null);
        final var entry = new Har.Entry(start, null, time,
                new Har.Request(request.method(), request.uri().toString(), httpVersion,
                        null, headers(request.headers()),
                        query == null ? null : Stream.of(query.split("&")).map(it -> it.split("=", 2))
                                .map(it -> new Har.Query(decode(it[0]), it.length > 1 ? decode(it[1]) : "", null))
                                .toList(),
                        null, -1L, -1L, null),
                response == null ? null : response(response, httpVersion),
                new Har.Cache(null), new Har.Timings(-1, -1, -1, 0, time, 0, -1, null),
                null, null, error == null ? null : error.toString());
        synchronized (entries) {
            entries.add(entry);
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (entries) {
            Files.writeString(output, new JsonMapper().toString(new Har(new Har.Log(
                    "1.2", new Har.Identity("fusion", "1.0", null), null, null, List.copyOf(entries), null))));
        }
    }

    private static Har.Response response(final HttpResponse<?> response, final String httpVersion) {
        final var body = response.body();
        final long size = body instanceof String text ? text.getBytes(StandardCharsets.UTF_8).length
                : body instanceof byte[] bytes ? bytes.length : -1;
        return new Har.Response(response.statusCode(), null, httpVersion, null,
                headers(response.headers()),
                new Har.Content(size, null, response.headers().firstValue("content-type").orElse(null),
                        body instanceof String text ? text : null, null, null),
                null, -1, size, null);
    }

    private static List<Har.Header> headers(final HttpHeaders headers) {
        return headers.map().entrySet().stream()
                .flatMap(header -> header.getValue().stream().map(value -> new Har.Header(header.getKey(), value, null)))
                .toList();
    }

    private static String version(final HttpClient.Version version) {
        return version == HttpClient.Version.HTTP_2 ? "HTTP/2" : "HTTP/1.1";
    }

    private static String decode(final String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /**
     * The HTTP Archive model; each record has a generated JSON codec beside this class.
     */
    public record Har(Log log) {
        public record Log(String version, Identity creator, Identity browser, Collection<Page> pages,
                          Collection<Entry> entries, String comment) {
        }

        public record Identity(String name, String version, String comment) {
        }

        public record Page(ZonedDateTime startedDateTime, String id, String title, PageTiming pageTimings, String comment) {
        }

        public record PageTiming(Long onContentLoad, Long onLoad, String comment) {
        }

        public record Entry(ZonedDateTime startedDateTime, String pageref, Long time, Request request, Response response,
                            Cache cache, Timings timings, String serverIPAddress, String connection, String comment) {
        }

        public record Request(String method, String url, String httpVersion, Collection<Cookie> cookies,
                              Collection<Header> headers, Collection<Query> queryString, PostData postData,
                              Long headersSize, Long bodySize, String comment) {
        }

        public record Response(int status, String statusText, String httpVersion, Collection<Cookie> cookies,
                               Collection<Header> headers, Content content, String redirectURL, long headersSize,
                               long bodySize, String comment) {
        }

        public record Cookie(ZonedDateTime expires, String name, String value, String path, String domain,
                             Boolean httpOnly, Boolean secure, String comment) {
        }

        public record Header(String name, String value, String comment) {
        }

        public record Query(String name, String value, String comment) {
        }

        public record PostData(String mimeType, Collection<Param> params, String text, String comment) {
        }

        public record Param(String name, String value, String fileName, String contentType, String comment) {
        }

        public record Content(Long size, Integer compression, String mimeType, String text, String encoding, String comment) {
        }

        public record Timings(long blocked, long dns, long connect, long send, long waitValue, long receive, long ssl,
                              String comment) {
        }

        public record Cache(String comment) {
        }
    }
}
