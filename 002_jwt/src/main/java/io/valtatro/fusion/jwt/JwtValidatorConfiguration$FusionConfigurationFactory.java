/*
 * Builds a JwtValidatorConfiguration from a Configuration lookup by reading "jwt.*" entries,
 * applying defaults and parsing numbers and booleans from their string values. The nested
 * JwkKeyFactory reads one JWK's fields under a given prefix. Its static helpers read
 * "<prefix>.length" and then build one key per index from "<prefix>.0", "<prefix>.1" and so on.
 * The Configuration passed in is the only state these classes hold.
 */
package io.valtatro.fusion.jwt;

import io.valtatro.fusion.framework.api.configuration.Configuration;
import io.valtatro.fusion.framework.api.configuration.MissingRequiredParameterException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class JwtValidatorConfiguration$FusionConfigurationFactory implements Supplier<JwtValidatorConfiguration> {
    private final Configuration configuration;

    public JwtValidatorConfiguration$FusionConfigurationFactory(final Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public JwtValidatorConfiguration get() {
        // Only "jwt.key" is mandatory; without it MissingRequiredParameterException is thrown.
        // Absent entries fall back to RS256, no issuer, a tolerance of 30 and jti and exp checks
        // on. A non-numeric tolerance makes Long.parseLong throw NumberFormatException.
        // Boolean.parseBoolean yields true only for "true" in any case, so "yes" turns a
        // default-true check off.
        return new JwtValidatorConfiguration(
                configuration.get("jwt.key").orElseThrow(() -> new MissingRequiredParameterException("No value for 'jwt.key'")),
                configuration.get("jwt.algo").orElse("RS256"),
                configuration.get("jwt.issuer").orElse(null),
                configuration.get("jwt.tolerance").map(Long::parseLong).orElse(30L),
                configuration.get("jwt.jtiRequired").map(Boolean::parseBoolean).orElse(true),
                configuration.get("jwt.expRequired").map(Boolean::parseBoolean).orElse(true),
                configuration.get("jwt.iatRequired").map(Boolean::parseBoolean).orElse(false),
                configuration.get("jwt.nbfRequired").map(Boolean::parseBoolean).orElse(false),
                JwkKeyFactory.list(configuration, "jwt.keys"));
    }

    /**
     * Reads the JWK fields found under one prefix such as "jwt.keys.0"; every field is optional
     * and becomes null when absent.
     */
    private static final class JwkKeyFactory implements Supplier<JwtValidatorConfiguration.JwkKey> {
        private final Configuration configuration;
        private final String prefix;

        private JwkKeyFactory(final Configuration configuration, final String prefix) {
            this.configuration = configuration;
            this.prefix = prefix;
        }

        @Override
        public JwtValidatorConfiguration.JwkKey get() {
            // x5c is comma-separated by default. With a "sep=" prefix, the character at index 4 is
            // the separator and the values start at index 5, e.g. "sep=;a;b" gives ["a", "b"].
            // That separator is taken literally, so "|" or "." split as themselves. Entries are
            // stripped and blank ones dropped.
            return new JwtValidatorConfiguration.JwkKey(
                    configuration.get(prefix + ".kid").orElse(null),
                    configuration.get(prefix + ".kty").orElse(null),
                    configuration.get(prefix + ".alg").orElse(null),
                    configuration.get(prefix + ".use").orElse(null),
                    configuration.get(prefix + ".n").orElse(null),
                    configuration.get(prefix + ".e").orElse(null),
                    configuration.get(prefix + ".x5c")
                            .map(it -> Stream.of((it.startsWith("sep=") ? it.substring(5).split(Pattern.quote(it.substring(4, 5))) : it.split(",")))
                                    .map(String::strip)
                                    .filter(Predicate.not(String::isBlank))
                                    .toList())
                            .orElse(null),
                    configuration.get(prefix + ".crv").orElse(null),
                    configuration.get(prefix + ".x").orElse(null),
                    configuration.get(prefix + ".y").orElse(null));
        }

        /**
         * With "jwt.keys.length" set to 2, this reads "jwt.keys.0.kid", "jwt.keys.1.kid" and so
         * on, giving two keys in index order. A missing length gives an empty list. A negative
         * length makes the ArrayList constructor throw IllegalArgumentException.
         */
        private static List<JwtValidatorConfiguration.JwkKey> list(final Configuration configuration, final String prefix) {
            final var length = configuration.get(prefix + ".length").map(Integer::parseInt).orElse(0);
            final var list = new ArrayList<JwtValidatorConfiguration.JwkKey>(length);
            for (int i = 0; i < length; i++) {
                list.add(new JwkKeyFactory(configuration, prefix + "." + i).get());
            }
            return list;
        }

        /**
         * Each index i pairs the name at "<prefix>.i.key" with the JWK under "<prefix>.i.value". A
         * missing name makes orElseThrow throw NoSuchElementException. A repeated name replaces
         * the earlier key's value but keeps that name's first insertion position.
         */
        private static Map<String, JwtValidatorConfiguration.JwkKey> map(final Configuration configuration, final String prefix) {
            final var length = configuration.get(prefix + ".length").map(Integer::parseInt).orElse(0);
            final var map = new LinkedHashMap<String, JwtValidatorConfiguration.JwkKey>(length);
            for (int i = 0; i < length; i++) {
                map.put(
                        configuration.get(prefix + "." + i + ".key").orElseThrow(),
                        new JwkKeyFactory(configuration, prefix + "." + i + ".value").get());
            }
            return map;
        }
    }
}
