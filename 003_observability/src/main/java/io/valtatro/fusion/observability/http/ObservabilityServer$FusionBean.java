/*
 * Bean definition that builds the ObservabilityServer from the container's Configuration, which
 * gives the port, and from its MonitoringEndpointRegistry, which gives the paths to serve.
 */
package io.valtatro.fusion.observability.http;

import io.valtatro.fusion.framework.api.configuration.Configuration;
import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;

@Generation(version = 1)
public class ObservabilityServer$FusionBean implements FusionBean<ObservabilityServer> {
    @Override
    public Class<ObservabilityServer> type() {
        return ObservabilityServer.class;
    }

    @Override
    public ObservabilityServer create(final RuntimeContainer container) {
        // The server is only constructed here. It binds and starts when the web server
        // configuration event arrives.
        return new ObservabilityServer(container.lookup(Configuration.class), container.lookup(MonitoringEndpointRegistry.class));
    }
}
