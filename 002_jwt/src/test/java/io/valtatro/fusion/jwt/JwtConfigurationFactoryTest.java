/*
 * Tests the generated configuration factories for JwtSignerConfiguration and
 * JwtValidatorConfiguration. A factory takes a Configuration, a function from key to optional
 * value, and get() builds the record from its prefixed keys. The first test feeds the values
 * through system properties and the RuntimeContainer's own Configuration. The others use a map
 * wrapped by configuration(). Together they check defaults, boolean parsing, required keys with
 * their error messages, and indexed lists of keys.
 */
package io.valtatro.fusion.jwt;

import io.valtatro.fusion.framework.api.configuration.Configuration;
import io.valtatro.fusion.framework.api.configuration.MissingRequiredParameterException;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JwtConfigurationFactoryTest {
    /**
     * Any key that is absent from the map reads as an empty Optional.
     */
    private static Configuration configuration(final Map<String, String> entries) {
        return key -> Optional.ofNullable(entries.get(key));
    }

    @Test
    void signerReadsTheContainersEntriesAndDefaults() {
        final var entries = Map.of("jwt-signer.key", "secret", "jwt-signer.issuer", "me", "jwt-signer.expValidity", "600",
                "jwt-signer.iatRequired", "TRUE", "jwt-signer.expRequired", "yes");
        // Sets the entries as system properties, which the container's Configuration is expected
        // to read. They are cleared in the finally block so they do not leak into other tests.
        entries.forEach(System::setProperty);
        try (final var container = new RuntimeContainer()) {
            final var factory = new JwtSignerConfiguration$FusionConfigurationFactory(container.lookup(Configuration.class));
            // The algorithm RS256 and the kid "k001" are defaults. "TRUE" parses as true but "yes"
            // gives false, and the unset nbfRequired stays false.
            assertEquals(new JwtSignerConfiguration("secret", "RS256", "me", "k001", false, 600, true, false), factory.get());
        } finally {
            entries.keySet().forEach(System::clearProperty);
        }
    }

    @Test
    void signerNeedsKeyAndIssuer() {
        final var noKey = new JwtSignerConfiguration$FusionConfigurationFactory(configuration(Map.of("jwt-signer.issuer", "me")));
        // key and issuer are each required, and the exception names the missing key.
        assertEquals("No value for 'jwt-signer.key'", assertThrows(MissingRequiredParameterException.class, noKey::get).getMessage());
        final var noIssuer = new JwtSignerConfiguration$FusionConfigurationFactory(configuration(Map.of("jwt-signer.key", "k")));
        assertEquals("No value for 'jwt-signer.issuer'", assertThrows(MissingRequiredParameterException.class, noIssuer::get).getMessage());
    }

    @Test
    void validatorReadsKeysInOrder() {
        // jwt.keys.length gives the count, and each key is read under jwt.keys.<i>. An x5c list is
        // split on commas, trimmed, and stripped of empty items. A leading "sep=|" switches the
        // separator to "|", which keeps "c,4" whole.
        final var factory = new JwtValidatorConfiguration$FusionConfigurationFactory(configuration(Map.of(
                "jwt.key", "public", "jwt.tolerance", "5", "jwt.keys.length", "2",
                "jwt.keys.0.kid", "a", "jwt.keys.0.x5c", "c1, c2,,",
                "jwt.keys.1.kid", "b", "jwt.keys.1.kty", "RSA", "jwt.keys.1.x5c", "sep=|c3|c,4")));
        // Defaults for unset keys: algo RS256, issuer null, jtiRequired and expRequired true,
        // iatRequired and nbfRequired false. Unset JWK fields are null.
        assertEquals(new JwtValidatorConfiguration("public", "RS256", null, 5, true, true, false, false, List.of(
                        new JwtValidatorConfiguration.JwkKey("a", null, null, null, null, null, List.of("c1", "c2"), null, null, null),
                        new JwtValidatorConfiguration.JwkKey("b", "RSA", null, null, null, null, List.of("c3", "c,4"), null, null, null))),
                factory.get());
    }

    @Test
    void validatorNeedsKey() {
        final var factory = new JwtValidatorConfiguration$FusionConfigurationFactory(configuration(Map.of()));
        assertEquals("No value for 'jwt.key'", assertThrows(MissingRequiredParameterException.class, factory::get).getMessage());
    }
}
