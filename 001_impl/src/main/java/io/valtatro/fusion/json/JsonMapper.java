package io.valtatro.fusion.json;

import io.valtatro.fusion.json.internal.StreamingParser;
import io.valtatro.fusion.json.serialization.JsonCodec;
import io.valtatro.fusion.json.spi.Parser;
import jakarta.json.Json;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads and writes JSON through the generated codecs: the codec of a class {@code C} is the class
 * named {@code C}'s binary name followed by {@code $FusionJsonCodec}.
 */
public class JsonMapper {
    private final boolean needsNull;
    private final Map<Class<?>, JsonCodec<?>> codecs = new ConcurrentHashMap<>();

    public JsonMapper() {
        this(false);
    }

    /**
     * @param needsNull true to write null fields as {@code null} rather than leave them out.
     */
    public JsonMapper(final boolean needsNull) {
        this.needsNull = needsNull;
    }

    @SuppressWarnings("unchecked")
    public String toString(final Object value) {
        final var writer = new StringWriter();
        try {
            codec((Class<Object>) value.getClass()).write(value, new Writing(writer, needsNull, this));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return writer.toString();
    }

    public <T> T fromString(final Class<T> type, final String json) {
        try (final var parser = Json.createParser(new StringReader(json))) {
            return codec(type).read(new Reading(new StreamingParser(parser), this));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> JsonCodec<T> codec(final Class<T> type) {
        return (JsonCodec<T>) codecs.computeIfAbsent(type, key -> {
            try {
                return (JsonCodec<?>) Class.forName(key.getName() + "$FusionJsonCodec", true, key.getClassLoader())
                        .getConstructor().newInstance();
            } catch (final ReflectiveOperationException e) {
                throw new IllegalArgumentException("No JSON codec for " + key.getName(), e);
            }
        });
    }

    private record Writing(Writer writer, boolean needsNull, JsonMapper mapper) implements JsonCodec.SerializationContext {
        @Override
        public <T> JsonCodec<T> codec(final Class<T> type) {
            return mapper.codec(type);
        }
    }

    private record Reading(Parser parser, JsonMapper mapper) implements JsonCodec.DeserializationContext {
        @Override
        public <T> JsonCodec<T> codec(final Class<T> type) {
            return mapper.codec(type);
        }
    }
}
