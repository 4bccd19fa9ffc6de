/*
 * Maps each monitoring path to a function that takes the request URI and returns a stage of
 * status, content type and body. /health passes the URI's type parameter to HealthRegistry.check
 * and turns the results into a JSON array. /metrics returns the registry's Prometheus text at
 * once. ObservabilityServer installs each entry as an HTTP context.
 */
package io.valtatro.fusion.observability.http;

import io.valtatro.fusion.json.internal.JsonStrings;
import io.valtatro.fusion.observability.health.HealthCheck;
import io.valtatro.fusion.observability.health.HealthRegistry;
import io.valtatro.fusion.observability.metrics.MetricsRegistry;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The monitoring endpoints by path: {@code /health} (optional {@code type} query parameter) and
 * {@code /metrics}.
 */
public class MonitoringEndpointRegistry {
    /**
     * Built once in the constructor, and the map cannot be changed.
     */
    private final Map<String, Function<URI, CompletionStage<Response>>> endpoints;

    public MonitoringEndpointRegistry(final HealthRegistry health, final MetricsRegistry metrics) {
        // /health answers 200 only when every result is OK, so an empty result list also gives
        // 200, and any KO gives 503. Each result is written by hand as a JSON object: the status
        // enum name goes in quotes, and a null message becomes the literal null.
        this.endpoints = Map.of(
                "/health", uri -> health.check(query(uri, "type")).thenApply(results -> new Response(
                        results.stream().allMatch(it -> it.status() == HealthCheck.Status.OK) ? 200 : 503,
                        "application/json",
                        results.stream()
                                .map(it -> "{\"name\":" + JsonStrings.escapeChars(it.name())
                                        + ",\"type\":" + JsonStrings.escapeChars(it.type())
                                        + ",\"status\":\"" + it.status()
                                        + "\",\"message\":" + (it.message() == null ? "null" : JsonStrings.escapeChars(it.message())) + "}")
                                .collect(Collectors.joining(",", "[", "]")))),
                "/metrics", uri -> CompletableFuture.completedFuture(
                        new Response(200, "text/plain; version=0.0.4; charset=utf-8", metrics.render())));
    }

    /**
     * ObservabilityServer iterates over this map to create one context per path.
     */
    public Map<String, Function<URI, CompletionStage<Response>>> endpoints() {
        return endpoints;
    }

    /**
     * Returns the text after "name=" in the first matching pair of the decoded query, or null if
     * there is none. For "type=live&x=1" it gives "live". "type" with no "=" does not match, and
     * "types=x" does not match either.
     */
    private static String query(final URI uri, final String name) {
        return uri.getQuery() == null ? null : Stream.of(uri.getQuery().split("&"))
                .filter(it -> it.startsWith(name + "="))
                .map(it -> it.substring(name.length() + 1))
                .findFirst()
                .orElse(null);
    }

    public record Response(int status, String contentType, String body) {
    }
}
