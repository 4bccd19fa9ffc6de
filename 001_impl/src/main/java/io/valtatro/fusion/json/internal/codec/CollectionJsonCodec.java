package io.valtatro.fusion.json.internal.codec;

import io.valtatro.fusion.json.serialization.JsonCodec;
import io.valtatro.fusion.json.spi.Parser;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Supplier;

/**
 * Reads and writes a JSON array of elements, null elements included.
 */
public class CollectionJsonCodec<T> implements JsonCodec<Collection<T>> {
    private final JsonCodec<T> elementCodec;
    private final Class<?> collectionType;
    private final Supplier<? extends Collection<T>> factory;

    public CollectionJsonCodec(final JsonCodec<T> elementCodec, final Class<?> collectionType,
                               final Supplier<? extends Collection<T>> factory) {
        this.elementCodec = elementCodec;
        this.collectionType = collectionType;
        this.factory = factory;
    }

    @Override
    public Collection<T> read(final DeserializationContext context) throws IOException {
        final var parser = context.parser();
        parser.enforceNext(Parser.Event.START_ARRAY);
        final var collection = factory.get();
        while (parser.hasNext()) {
            final var event = parser.next();
            if (event == Parser.Event.END_ARRAY) {
                return collection;
            }
            if (event == Parser.Event.VALUE_NULL) {
                collection.add(null);
            } else {
                parser.rewind(event);
                collection.add(elementCodec.read(context));
            }
        }
        throw new IllegalArgumentException("Array of " + collectionType.getName() + " didn't end.");
    }

    @Override
    public void write(final Collection<T> value, final SerializationContext context) throws IOException {
        final var writer = context.writer();
        writer.write('[');
        final Iterator<T> it = value.iterator();
        while (it.hasNext()) {
            final var next = it.next();
            if (next == null) {
                writer.write(BaseJsonCodec.NULL);
            } else {
                elementCodec.write(next, context);
            }
            if (it.hasNext()) {
                writer.write(',');
            }
        }
        writer.write(']');
    }
}
