/*
 * Tests that ExtendedHttpClient passes every exchange to a BaseHARDumperListener, which writes a
 * HAR file that is read back with JsonMapper. One test runs a local HttpServer that echoes the
 * method and request body, sends a GET and then a POST, and checks the two entries in the order
 * they were sent. The other sends to a port where nothing listens, and checks that the caller
 * still gets the IOException while the dump records an entry with no response. In both tests the
 * file is read only after the try block has closed the client.
 */
package io.valtatro.fusion.httpclient.core;

import com.sun.net.httpserver.HttpServer;
import io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener;
import io.valtatro.fusion.httpclient.core.listener.impl.BaseHARDumperListener.Har;
import io.valtatro.fusion.json.JsonMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExtendedHttpClientTest {
    @TempDir
    Path dir;

    /**
     * Parses the whole dump file as a Har and returns its log, so each test asserts on the entries
     * that were written.
     */
    private Har.Log dump(final Path file) throws IOException {
        return new JsonMapper().fromString(Har.class, Files.readString(file)).log();
    }

    @Test
    void dumpsEachExchangeAsHarEntry() throws Exception {
        // Port 0 makes the system pick a free port, which is then read back through getAddress to
        // build the base URL.
        final var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The response body is the method, one space, then the request body, so a GET with no
            // body answers "GET " (4 bytes) and the POST of "data" answers "POST data".
            final var body = (exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.getResponseHeaders().add("X-Server", "test");
            // POST gets 201 so the test can tell the two recorded statuses apart.
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 201 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final var file = dir.resolve("dump.har");
        final var base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (final var client = new ExtendedHttpClient(HttpClient.newHttpClient(), List.of(new BaseHARDumperListener(file)))) {
            client.send(HttpRequest.newBuilder(URI.create(base + "/get?q=1&name=a%20b")).header("X-Test", "yes").build(),
                    HttpResponse.BodyHandlers.ofString());
            client.send(HttpRequest.newBuilder(URI.create(base + "/post")).POST(HttpRequest.BodyPublishers.ofString("data")).build(),
                    HttpResponse.BodyHandlers.ofString());
        } finally {
            server.stop(0);
        }

        // The entries are copied into a List to get indexed access.
        final var entries = List.copyOf(dump(file).entries());
        assertEquals(2, entries.size());
        final var get = entries.get(0);
        assertEquals("GET", get.request().method());
        assertEquals(base + "/get?q=1&name=a%20b", get.request().url());
        // The query is split into name and value pairs, and the value is percent-decoded: "a%20b"
        // becomes "a b".
        assertEquals(List.of(new Har.Query("q", "1", null), new Har.Query("name", "a b", null)), get.request().queryString());
        assertEquals(List.of(new Har.Header("X-Test", "yes", null)), get.request().headers());
        assertEquals(200, get.response().status());
        // The expected header name is lower case even though the server added "X-Server".
        assertTrue(get.response().headers().contains(new Har.Header("x-server", "test", null)), get.response().headers().toString());
        // The size is 4 because the GET echo is "GET " with an empty body.
        assertEquals(new Har.Content(4L, null, "text/plain", "GET ", null, null), get.response().content());
        assertNotNull(get.startedDateTime());
        // All of the entry's time is expected to be booked as waiting.
        assertEquals(get.time(), get.timings().waitValue());
        final var post = entries.get(1);
        assertEquals("POST", post.request().method());
        assertEquals(201, post.response().status());
        assertEquals("POST data", post.response().content().text());
    }

    @Test
    void aFailedSendReachesTheListenerAndTheCaller() throws Exception {
        final int port;
        // Binding to port 0 and closing the socket at once gives a loopback port that nothing
        // listens on, so the send fails to connect.
        try (final var socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        final var file = dir.resolve("failed.har");
        try (final var client = new ExtendedHttpClient(HttpClient.newHttpClient(), List.of(new BaseHARDumperListener(file)))) {
            assertThrows(IOException.class, () -> client.send(
                    HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/")).build(), HttpResponse.BodyHandlers.ofString()));
        }
        final var entry = dump(file).entries().iterator().next();
        assertNull(entry.response());
        // The comment of the failed entry starts with the exception's class name.
        assertTrue(entry.comment().startsWith("java.net.ConnectException"), entry.comment());
    }
}
