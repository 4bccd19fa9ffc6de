package io.valtatro.fusion.jwt;

/**
 * How JWTs are signed; built from "jwt-signer.*" entries by its generated factory.
 */
public record JwtSignerConfiguration(String key, String algorithm, String issuer, String kid, boolean expRequired,
                                     long expValidity, boolean iatRequired, boolean nbfRequired) {
}
