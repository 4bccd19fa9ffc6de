package io.valtatro.fusion.framework.api.configuration;

import java.util.Optional;

@FunctionalInterface
public interface Configuration {
    Optional<String> get(String key);
}
