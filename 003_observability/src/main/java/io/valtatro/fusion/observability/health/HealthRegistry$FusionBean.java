/*
 * Gives the container the HealthRegistry type and builds it from the container's HealthCheck
 * beans.
 */
package io.valtatro.fusion.observability.health;

import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.Generation;
import io.valtatro.fusion.framework.api.container.RuntimeContainer;

/**
 * Creates the HealthRegistry on every HealthCheck bean of the container.
 */
@Generation(version = 1)
public class HealthRegistry$FusionBean implements FusionBean<HealthRegistry> {
    @Override
    public Class<HealthRegistry> type() {
        return HealthRegistry.class;
    }

    @Override
    public HealthRegistry create(final RuntimeContainer container) {
        // Every HealthCheck bean the container resolves goes into the list, and the registry runs
        // all of them or only those of one type.
        return new HealthRegistry(container.lookups(HealthCheck.class));
    }
}
