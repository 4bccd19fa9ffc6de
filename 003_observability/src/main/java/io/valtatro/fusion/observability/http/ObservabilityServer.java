/*
 * Starts an HttpServer for the monitoring endpoints when onWebServerConfiguration is called, and
 * stops it in close. It binds to the host from the event and to the port from configuration, and
 * creates one context for each entry of MonitoringEndpointRegistry. When an endpoint's stage
 * completes, its response is written and the exchange is closed. Both methods are synchronized on
 * the instance because they share the server field.
 */
package io.valtatro.fusion.observability.http;

import com.sun.net.httpserver.HttpServer;
import io.valtatro.fusion.framework.api.configuration.Configuration;
import io.valtatro.fusion.http.server.api.WebServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves the monitoring endpoints on their own port ({@code observability.server.port}, default
 * 8181), bound to the host of the application's web server, once that one is configured.
 */
public class ObservabilityServer implements AutoCloseable {
    private final Configuration configuration;
    private final MonitoringEndpointRegistry endpoints;
    /**
     * Null until the configuration event arrives, and set back to null by close.
     */
    private HttpServer server;

    public ObservabilityServer(final Configuration configuration, final MonitoringEndpointRegistry endpoints) {
        this.configuration = configuration;
        this.endpoints = endpoints;
    }

    public synchronized void onWebServerConfiguration(final WebServer.Configuration event) {
        // A port value that is not an integer makes parseInt throw a NumberFormatException.
        final var port = configuration.get("observability.server.port").map(Integer::parseInt).orElse(8181);
        try {
            // A backlog of 0 lets the system choose its default queue length.
            server = HttpServer.create(new InetSocketAddress(event.host(), port), 0);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        // HttpServer matches contexts by path prefix, so a request to "/health/x" also reaches the
        // "/health" endpoint.
        endpoints.endpoints().forEach((path, endpoint) -> server.createContext(path, exchange -> endpoint
                .apply(exchange.getRequestURI())
                .thenAccept(response -> {
                    // try-with-resources closes the exchange once the response is written, which
                    // ends the HTTP exchange.
                    try (exchange) {
                        final var body = response.body().getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().add("Content-Type", response.contentType());
                        // A length of -1 tells HttpServer there is no body. Sending 0 would mean a
                        // chunked body of unknown length.
                        exchange.sendResponseHeaders(response.status(), body.length == 0 ? -1 : body.length);
                        exchange.getResponseBody().write(body);
                    } catch (final IOException e) {
                        throw new UncheckedIOException(e);
                    }
                })));
        server.start();
    }

    @Override
    public synchronized void close() {
        // Safe to call more than once or before any event, since it only stops a server that
        // exists.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
