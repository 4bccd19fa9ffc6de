package io.valtatro.fusion.httpclient.core.listener;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Observes each exchange of an {@link io.valtatro.fusion.httpclient.core.ExtendedHttpClient}.
 *
 * @param <S> the state that {@link #before} hands to {@link #after}.
 */
public interface RequestListener<S> {
    S before(HttpRequest request);

    /**
     * @param error    the failure of the send, else null.
     * @param response the response, else null.
     */
    void after(S state, HttpRequest request, Throwable error, HttpResponse<?> response);
}
