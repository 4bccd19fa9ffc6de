/*
 * A container listener for WebServer.Configuration events. Each event is passed to the
 * ObservabilityServer bean, which then binds to the event's host and starts serving the monitoring
 * endpoints.
 */
package io.valtatro.fusion.observability.http;

import io.valtatro.fusion.framework.api.container.FusionListener;
import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;
import io.valtatro.fusion.http.server.api.WebServer;

/**
 * Hands the web server's Configuration event to ObservabilityServer.onWebServerConfiguration.
 */
@Generation(version = 1)
public class ObservabilityServer$FusionListener$onWebServerConfiguration implements FusionListener<WebServer.Configuration> {
    @Override
    public Class<WebServer.Configuration> eventType() {
        return WebServer.Configuration.class;
    }

    @Override
    public void onEvent(final RuntimeContainer container, final WebServer.Configuration event) {
        // The server bean is looked up each time the event arrives, not held by the listener.
        container.lookup(ObservabilityServer.class).onWebServerConfiguration(event);
    }
}
