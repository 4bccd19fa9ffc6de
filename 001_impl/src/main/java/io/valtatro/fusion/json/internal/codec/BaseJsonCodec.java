package io.valtatro.fusion.json.internal.codec;

import io.valtatro.fusion.json.internal.JsonStrings;
import io.valtatro.fusion.json.serialization.JsonCodec;
import io.valtatro.fusion.json.spi.Parser;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

/**
 * The shared logic of the generated codecs: each describes its fields with {@link FieldMeta}s and
 * hands them to {@link #readObject} and {@link #writeObject}.
 */
public abstract class BaseJsonCodec<A> implements JsonCodec<A> {
    protected static final char[] NULL = "null".toCharArray();

    private final Class<A> type;

    protected BaseJsonCodec(final Class<A> type) {
        this.type = type;
    }

    /**
     * Reads one object. A key is looked up from {@code offsets}, the index of the first key of its
     * length in {@code keys}, then among the keys of that length that follow; {@code fields} follows
     * {@code keys} index for index. Unknown keys are skipped with their whole value.
     */
    protected A readObject(final DeserializationContext context, final char[][] keys, final IntUnaryOperator offsets,
                           final FieldMeta<A>[] fields, final Function<Object[], A> factory) throws IOException {
        final var parser = context.parser();
        parser.enforceNext(Parser.Event.START_OBJECT);
        final var slots = new Object[fields.length];
        while (parser.hasNext()) {
            if (parser.next() == Parser.Event.END_OBJECT) {
                return factory.apply(slots);
            }
            final var index = indexOf(parser.getString().toCharArray(), keys, offsets);
            final var event = parser.next();
            if (index >= 0) {
                slots[fields[index].slot()] = readValue(fields[index], event, context);
            } else if (event == Parser.Event.START_OBJECT) {
                parser.skipObject();
            } else if (event == Parser.Event.START_ARRAY) {
                parser.skipArray();
            }
        }
        throw new IllegalArgumentException("Object of " + type.getName() + " didn't end.");
    }

    /**
     * Writes the fields in the given order; null values are left out unless the context needs them.
     */
    @SuppressWarnings("unchecked")
    protected void writeObject(final A instance, final SerializationContext context, final FieldMeta<A>[] fields) throws IOException {
        final var writer = context.writer();
        writer.write('{');
        var first = true;
        for (final var field : fields) {
            final var value = field.accessor().apply(instance);
            if (value == null && !context.needsNull()) {
                continue;
            }
            if (!first) {
                writer.write(',');
            }
            first = false;
            writer.write(field.jsonKey());
            if (value == null) {
                writer.write(NULL);
            } else if (field.container() == ContainerKind.LIST) {
                collectionCodec(context.codec(field.modelClass())).write((Collection<Object>) value, context);
            } else {
                switch (field.value()) {
                    case STRING -> writer.write(JsonStrings.escapeChars((String) value));
                    case BOOLEAN, INTEGER, LONG -> writer.write(String.valueOf(value));
                    case ZONED_DATE_TIME -> writer.write(JsonStrings.escapeChars(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format((ZonedDateTime) value)));
                    case MODEL -> ((JsonCodec<Object>) context.codec(field.modelClass())).write(value, context);
                }
            }
        }
        writer.write('}');
    }

    private static int indexOf(final char[] key, final char[][] keys, final IntUnaryOperator offsets) {
        for (int i = offsets.applyAsInt(key.length); i >= 0 && i < keys.length && keys[i].length == key.length; i++) {
            if (Arrays.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    private static Object readValue(final FieldMeta<?> field, final Parser.Event event,
                                    final DeserializationContext context) throws IOException {
        final var parser = context.parser();
        if (event == Parser.Event.VALUE_NULL) {
            return null;
        }
        if (field.container() == ContainerKind.LIST) {
            parser.rewind(event);
            return collectionCodec(context.codec(field.modelClass())).read(context);
        }
        return switch (field.value()) {
            case STRING -> parser.getString();
            case BOOLEAN -> event == Parser.Event.VALUE_TRUE;
            case INTEGER -> parser.getInt();
            case LONG -> parser.getLong();
            case ZONED_DATE_TIME -> ZonedDateTime.parse(parser.getString());
            case MODEL -> {
                parser.rewind(event);
                yield context.codec(field.modelClass()).read(context);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static CollectionJsonCodec<Object> collectionCodec(final JsonCodec<?> elementCodec) {
        return new CollectionJsonCodec<>((JsonCodec<Object>) elementCodec, List.class, ArrayList::new);
    }

    public enum ContainerKind {
        VALUE, LIST
    }

    public enum ValueKind {
        STRING, BOOLEAN, INTEGER, LONG, ZONED_DATE_TIME, MODEL
    }

    /**
     * One field of a generated codec: its key, its slot in the array handed to the codec's factory,
     * its kinds, two flags, its model class (for MODEL values), its accessor, an int, and the
     * pre-rendered {@code "key":} that is written before its value.
     */
    public record FieldMeta<T>(char[] key, int slot, ContainerKind container, ValueKind value,
                               boolean firstFlag, boolean secondFlag, Class<?> modelClass,
                               Function<T, ?> accessor, int extra, char[] jsonKey) {
    }
}
