/*
 * Declares a named asynchronous health check that reports an OK or KO status with a message.
 */
package io.valtatro.fusion.observability.health;

import java.util.concurrent.CompletionStage;

public interface HealthCheck {
    String name();

    default String type() {
        return "live";
    }

    CompletionStage<Result> check();

    enum Status {
        OK, KO
    }

    record Result(Status status, String message) {
    }
}
