/*
 * Gives the container one HealthCheck bean that reports whether the working directory's file store
 * has usable space.
 */
package io.valtatro.fusion.example;

import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.FusionModule;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;
import io.valtatro.fusion.observability.health.HealthCheck;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.stream.Stream;

/**
 * Hands the container one health check: whether the working directory's disk has free space.
 */
public class ExampleModule implements FusionModule {
    @Override
    public Stream<FusionBean<?>> beans() {
        // Each create builds a new DiskSpaceCheck.
        return Stream.of(new FusionBean<HealthCheck>() {
            @Override
            public Class<HealthCheck> type() {
                return HealthCheck.class;
            }

            @Override
            public HealthCheck create(final RuntimeContainer container) {
                return new DiskSpaceCheck();
            }
        });
    }

    /**
     * Its result is computed at once and returned as a completed stage, so it never fails.
     */
    static class DiskSpaceCheck implements HealthCheck {
        @Override
        public String name() {
            return "disk-space";
        }

        @Override
        public CompletionStage<Result> check() {
            // getUsableSpace returns 0 when the space cannot be obtained, and that also counts as
            // KO.
            final long free = new File(".").getUsableSpace();
            // The message always gives the byte count, for example "0 bytes free" when the status
            // is KO.
            return CompletableFuture.completedFuture(new Result(free > 0 ? Status.OK : Status.KO, free + " bytes free"));
        }
    }
}
