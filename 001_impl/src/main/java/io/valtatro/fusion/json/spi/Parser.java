package io.valtatro.fusion.json.spi;

/**
 * A streaming JSON parser, one event at a time.
 */
public interface Parser {
    boolean hasNext();

    Event next();

    String getString();

    int getInt();

    long getLong();

    /**
     * Reads the next event, which must be the given one, else it throws.
     */
    void enforceNext(Event event);

    /**
     * Makes the next {@link #next()} return this event again.
     */
    void rewind(Event event);

    /**
     * Skips the rest of the object whose START_OBJECT was just read, its END_OBJECT included.
     */
    void skipObject();

    /**
     * Skips the rest of the array whose START_ARRAY was just read, its END_ARRAY included.
     */
    void skipArray();

    enum Event {
        START_OBJECT, END_OBJECT, START_ARRAY, END_ARRAY, KEY_NAME, VALUE_STRING, VALUE_NUMBER, VALUE_TRUE, VALUE_FALSE, VALUE_NULL
    }
}
