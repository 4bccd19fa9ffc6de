package io.valtatro.fusion.httpclient.core.listener.impl;

import java.time.ZonedDateTime;
import java.util.Collection;

public class BaseHARDumperListener {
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
                              Long headerSize, Long bodySize, String comment) {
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
