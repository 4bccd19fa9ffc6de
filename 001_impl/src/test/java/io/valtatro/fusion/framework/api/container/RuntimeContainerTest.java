package io.valtatro.fusion.framework.api.container;

import io.valtatro.fusion.framework.api.configuration.Configuration;
import org.junit.jupiter.api.Test;

import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RuntimeContainerTest {
    @Test
    void configurationReadsSystemPropertyThenEnvironment() {
        System.setProperty("fusion.test.key", "from-property");
        try (final var container = new RuntimeContainer()) {
            final var configuration = container.lookup(Configuration.class);
            assertEquals(Optional.of("from-property"), configuration.get("fusion.test.key"));
            assertEquals(Optional.ofNullable(System.getenv("PATH")), configuration.get("path"));
        } finally {
            System.clearProperty("fusion.test.key");
        }
    }
}
