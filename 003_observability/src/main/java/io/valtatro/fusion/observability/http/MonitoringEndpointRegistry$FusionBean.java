/*
 * Bean definition that gives the container the MonitoringEndpointRegistry type and builds the
 * registry from the container's HealthRegistry and MetricsRegistry beans.
 * ObservabilityServer$FusionBean in turn looks this registry up to get the paths it serves.
 */
package io.valtatro.fusion.observability.http;

import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;
import io.valtatro.fusion.observability.health.HealthRegistry;
import io.valtatro.fusion.observability.metrics.MetricsRegistry;

@Generation(version = 1)
public class MonitoringEndpointRegistry$FusionBean implements FusionBean<MonitoringEndpointRegistry> {
    @Override
    public Class<MonitoringEndpointRegistry> type() {
        return MonitoringEndpointRegistry.class;
    }

    @Override
    public MonitoringEndpointRegistry create(final RuntimeContainer container) {
        // Both registries are resolved from the container when this bean is created.
        return new MonitoringEndpointRegistry(container.lookup(HealthRegistry.class), container.lookup(MetricsRegistry.class));
    }
}
