package io.valtatro.fusion.json.internal;

import io.valtatro.fusion.json.spi.Parser;

/**
 * The {@link Parser} over Parsson's streaming parser, which does the tokenizing.
 */
public class StreamingParser implements Parser {
    private final jakarta.json.stream.JsonParser delegate;
    private Event rewound;

    public StreamingParser(final jakarta.json.stream.JsonParser delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return rewound != null || delegate.hasNext();
    }

    @Override
    public Event next() {
        if (rewound != null) {
            final var event = rewound;
            rewound = null;
            return event;
        }
        return Event.valueOf(delegate.next().name());
    }

    @Override
    public String getString() {
        return delegate.getString();
    }

    @Override
    public int getInt() {
        return delegate.getInt();
    }

    @Override
    public long getLong() {
        return delegate.getLong();
    }

    @Override
    public void enforceNext(final Event event) {
        final var next = hasNext() ? next() : null;
        if (next != event) {
            throw new IllegalArgumentException("Expected " + event + " but got " + (next == null ? "the end of the input" : next));
        }
    }

    @Override
    public void rewind(final Event event) {
        rewound = event;
    }

    @Override
    public void skipObject() {
        delegate.skipObject();
    }

    @Override
    public void skipArray() {
        delegate.skipArray();
    }
}
