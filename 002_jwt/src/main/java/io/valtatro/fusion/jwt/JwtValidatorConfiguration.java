package io.valtatro.fusion.jwt;

import java.util.List;

/**
 * How JWTs are validated; built from "jwt.*" entries by its generated factory.
 */
public record JwtValidatorConfiguration(String key, String algo, String issuer, long tolerance, boolean jtiRequired,
                                        boolean expRequired, boolean iatRequired, boolean nbfRequired,
                                        List<JwkKey> keys) {
    public record JwkKey(String kid, String kty, String alg, String use, String n, String e, List<String> x5c,
                         String crv, String x, String y) {
    }
}
