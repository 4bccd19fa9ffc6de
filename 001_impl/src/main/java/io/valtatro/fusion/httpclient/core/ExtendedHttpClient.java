package io.valtatro.fusion.httpclient.core;

import io.valtatro.fusion.httpclient.core.listener.RequestListener;

import java.io.IOException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * An {@link HttpClient} whose listeners are called before and after each send.
 */
public class ExtendedHttpClient implements AutoCloseable {
    private final HttpClient delegate;
    private final List<RequestListener<?>> listeners;

    public ExtendedHttpClient(final HttpClient delegate, final List<RequestListener<?>> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @SuppressWarnings("unchecked")
    public <T> HttpResponse<T> send(final HttpRequest request, final HttpResponse.BodyHandler<T> bodyHandler)
            throws IOException, InterruptedException {
        final var states = new ArrayList<>(listeners.size());
        for (final var listener : listeners) {
            states.add(listener.before(request));
        }
        HttpResponse<T> response = null;
        Throwable error = null;
        try {
            response = delegate.send(request, bodyHandler);
            return response;
        } catch (final IOException | InterruptedException | RuntimeException e) {
            error = e;
            throw e;
        } finally {
            for (int i = 0; i < listeners.size(); i++) {
                ((RequestListener<Object>) listeners.get(i)).after(states.get(i), request, error, response);
            }
        }
    }

    /**
     * Closes the listeners that are {@link AutoCloseable}.
     */
    @Override
    public void close() throws Exception {
        for (final var listener : listeners) {
            if (listener instanceof AutoCloseable closeable) {
                closeable.close();
            }
        }
    }
}
