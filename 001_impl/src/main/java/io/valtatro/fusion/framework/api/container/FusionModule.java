package io.valtatro.fusion.framework.api.container;

import java.util.stream.Stream;

/**
 * A set of beans and listeners, found by the container through {@link java.util.ServiceLoader}.
 */
public interface FusionModule {
    default Stream<FusionBean<?>> beans() {
        return Stream.empty();
    }

    default Stream<FusionListener<?>> listeners() {
        return Stream.empty();
    }
}
