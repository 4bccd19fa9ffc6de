/*
 * Builds a JwtSignerConfiguration from the "jwt-signer.*" entries of a Configuration, failing when
 * the key or issuer is absent and filling defaults for the other settings.
 */
package io.valtatro.fusion.jwt;

import io.valtatro.fusion.framework.api.configuration.Configuration;
import io.valtatro.fusion.framework.api.configuration.MissingRequiredParameterException;

import java.util.function.Supplier;

public class JwtSignerConfiguration$FusionConfigurationFactory implements Supplier<JwtSignerConfiguration> {
    /**
     * Read on every call to get, so each call builds a new instance from the values present at
     * that moment.
     */
    private final Configuration configuration;

    public JwtSignerConfiguration$FusionConfigurationFactory(final Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public JwtSignerConfiguration get() {
        // Flags parse as true only for "true" in any letter case, so a value like "yes" turns
        // expRequired off. A non-numeric expValidity makes Long.parseLong throw
        // NumberFormatException.
        return new JwtSignerConfiguration(
                configuration.get("jwt-signer.key").orElseThrow(() -> new MissingRequiredParameterException("No value for 'jwt-signer.key'")),
                configuration.get("jwt-signer.algorithm").orElse("RS256"),
                configuration.get("jwt-signer.issuer").orElseThrow(() -> new MissingRequiredParameterException("No value for 'jwt-signer.issuer'")),
                configuration.get("jwt-signer.kid").orElse("k001"),
                configuration.get("jwt-signer.expRequired").map(Boolean::parseBoolean).orElse(true),
                configuration.get("jwt-signer.expValidity").map(Long::parseLong).orElse(0L),
                configuration.get("jwt-signer.iatRequired").map(Boolean::parseBoolean).orElse(false),
                configuration.get("jwt-signer.nbfRequired").map(Boolean::parseBoolean).orElse(false));
    }
}
