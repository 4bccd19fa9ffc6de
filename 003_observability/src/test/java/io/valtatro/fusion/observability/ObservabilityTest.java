/*
 * Starts a RuntimeContainer with the observability beans and the Checks module, then tests the
 * monitoring server over HTTP. Each test picks a free port, sets it as observability.server.port,
 * and emits a WebServer.Configuration event that starts the server. Closing the container stops
 * it, and the property is cleared afterwards. The tests cover the server's lifecycle, /health with
 * and without a type filter, and /metrics.
 */
package io.valtatro.fusion.observability;

import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.FusionModule;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;
import io.valtatro.fusion.http.server.api.WebServer;
import io.valtatro.fusion.observability.health.HealthCheck;
import io.valtatro.fusion.observability.metrics.MetricsRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ObservabilityTest {
    /**
     * Built fresh for each test by start() and closed by stop().
     */
    private RuntimeContainer container;
    /**
     * A free loopback port found before the container starts, and used for every request.
     */
    private int port;

    /**
     * The module this test hands the container: a live check that is OK, a ready one whose stage fails.
     */
    public static class Checks implements FusionModule {
        @Override
        public Stream<FusionBean<?>> beans() {
            // db completes OK, and queue's stage fails, so /health reports queue as KO with the
            // exception's message.
            return Stream.of(bean("db", "live", CompletableFuture.completedFuture(new HealthCheck.Result(HealthCheck.Status.OK, "up"))),
                    bean("queue", "ready", CompletableFuture.failedFuture(new IllegalStateException("queue down"))));
        }

        /**
         * Wraps a check that always returns the same stage, and the bean hands back that same
         * instance on each create.
         */
        private static FusionBean<HealthCheck> bean(final String name, final String type, final CompletionStage<HealthCheck.Result> result) {
            final var check = new HealthCheck() {
                @Override
                public String name() {
                    return name;
                }

                @Override
                public String type() {
                    return type;
                }

                @Override
                public CompletionStage<HealthCheck.Result> check() {
                    return result;
                }
            };
            return new FusionBean<>() {
                @Override
                public Class<HealthCheck> type() {
                    return HealthCheck.class;
                }

                @Override
                public HealthCheck create(final RuntimeContainer container) {
                    return check;
                }
            };
        }
    }

    @BeforeEach
    void start() throws IOException {
        // Binds to port 0 and releases the socket at once, to get a port that is free.
        try (final var socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // The container's Configuration is expected to read this property, so it must be set
        // before the container is built.
        System.setProperty("observability.server.port", Integer.toString(port));
        container = new RuntimeContainer();
        container.emit(new WebServer.Configuration("127.0.0.1", 8080));
    }

    @AfterEach
    void stop() {
        // Runs even after a test has already closed the container itself.
        container.close();
        System.clearProperty("observability.server.port");
    }

    private HttpResponse<String> get(final String path) throws IOException, InterruptedException {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void serverStartsOnTheWebServerEventAndStopsWithTheContainer() throws Exception {
        assertEquals(200, get("/metrics").statusCode());
        container.close();
        // After the container closes, nothing listens on the port any more, so the connection is
        // refused.
        assertThrows(ConnectException.class, () -> get("/metrics"));
    }

    @Test
    void healthRunsTheChecksOfTheContainer() throws Exception {
        final var all = get("/health");
        // 503 because one check, queue, is KO.
        assertEquals(503, all.statusCode());
        assertEquals("[{\"name\":\"db\",\"type\":\"live\",\"status\":\"OK\",\"message\":\"up\"},"
                + "{\"name\":\"queue\",\"type\":\"ready\",\"status\":\"KO\",\"message\":\"queue down\"}]", all.body());
        // Filtering by type=live leaves only db, so every result is OK and the status is 200.
        final var live = get("/health?type=live");
        assertEquals(200, live.statusCode());
        assertEquals("[{\"name\":\"db\",\"type\":\"live\",\"status\":\"OK\",\"message\":\"up\"}]", live.body());
    }

    @Test
    void metricsRendersCountersAndGauges() throws Exception {
        final var metrics = container.lookup(MetricsRegistry.class);
        // counter() creates the counter at zero, and add(3) brings it to 3.
        metrics.counter("requests_total").add(3);
        metrics.gauge("queue_size", () -> 1.5);
        final var response = get("/metrics");
        assertEquals("text/plain; version=0.0.4; charset=utf-8", response.headers().firstValue("content-type").orElseThrow());
        // Counters render before gauges. The long counter prints as 3 and the double gauge as 1.5.
        assertEquals("# TYPE requests_total counter\nrequests_total 3\n# TYPE queue_size gauge\nqueue_size 1.5\n", response.body());
    }
}
