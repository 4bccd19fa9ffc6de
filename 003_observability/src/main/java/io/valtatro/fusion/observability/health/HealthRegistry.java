package io.valtatro.fusion.observability.health;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;

/**
 * Runs the {@link HealthCheck} beans of the container.
 */
public class HealthRegistry {
    private final List<HealthCheck> checks;

    public HealthRegistry(final List<HealthCheck> checks) {
        this.checks = checks;
    }

    /**
     * @param type the only type of checks to run, or null to run them all.
     * @return each check's result; a check whose stage fails is KO with the failure's message.
     */
    public CompletionStage<List<CheckResult>> check(final String type) {
        final var results = checks.stream()
                .filter(check -> type == null || type.equals(check.type()))
                .map(check -> check.check().toCompletableFuture().handle((result, error) -> {
                    final var cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
                    return cause == null
                            ? new CheckResult(check.name(), check.type(), result.status(), result.message())
                            : new CheckResult(check.name(), check.type(), HealthCheck.Status.KO, cause.getMessage());
                }))
                .toList();
        return CompletableFuture.allOf(results.toArray(CompletableFuture[]::new))
                .thenApply(done -> results.stream().map(CompletableFuture::join).toList());
    }

    public record CheckResult(String name, String type, HealthCheck.Status status, String message) {
    }
}
