package io.valtatro.fusion.json.serialization;

import io.valtatro.fusion.json.spi.Parser;

import java.io.IOException;
import java.io.Writer;

/**
 * Reads and writes one type as JSON.
 */
public interface JsonCodec<A> {
    A read(DeserializationContext context) throws IOException;

    void write(A value, SerializationContext context) throws IOException;

    interface DeserializationContext {
        Parser parser();

        <T> JsonCodec<T> codec(Class<T> type);
    }

    interface SerializationContext {
        Writer writer();

        /**
         * @return true when null fields are written as {@code null} rather than left out.
         */
        boolean needsNull();

        <T> JsonCodec<T> codec(Class<T> type);
    }
}
