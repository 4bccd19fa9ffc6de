/*
 * Bean definition that gives the container the MetricsRegistry type and builds a new, empty
 * registry.
 */
package io.valtatro.fusion.observability.metrics;

import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;

@Generation(version = 1)
public class MetricsRegistry$FusionBean implements FusionBean<MetricsRegistry> {
    @Override
    public Class<MetricsRegistry> type() {
        return MetricsRegistry.class;
    }

    @Override
    public MetricsRegistry create(final RuntimeContainer container) {
        // Needs nothing from the container.
        return new MetricsRegistry();
    }
}
