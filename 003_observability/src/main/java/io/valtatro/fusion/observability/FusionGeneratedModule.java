/*
 * Registers the health registry, monitoring endpoint registry, observability server and metrics
 * registry as container beans, plus the server's web-server-configuration listener, through the
 * FusionModule contract.
 */
package io.valtatro.fusion.observability;

import io.valtatro.fusion.framework.api.container.FusionBean;
import io.valtatro.fusion.framework.api.container.FusionListener;
import io.valtatro.fusion.framework.api.container.FusionModule;
import io.valtatro.fusion.observability.health.HealthRegistry$FusionBean;
import io.valtatro.fusion.observability.http.MonitoringEndpointRegistry$FusionBean;
import io.valtatro.fusion.observability.http.ObservabilityServer$FusionBean;
import io.valtatro.fusion.observability.http.ObservabilityServer$FusionListener$onWebServerConfiguration;
import io.valtatro.fusion.observability.metrics.MetricsRegistry$FusionBean;

import java.util.stream.Stream;

public class FusionGeneratedModule implements FusionModule {
    /**
     * Each call builds a new stream of new descriptor instances, because a stream can be consumed
     * only once.
     */
    @Override public Stream<FusionBean<?>> beans() { return Stream.of(new HealthRegistry$FusionBean(), new MonitoringEndpointRegistry$FusionBean(), new ObservabilityServer$FusionBean(), new MetricsRegistry$FusionBean()); }
    /**
     * The one listener is tied to the observability server's web server configuration.
     */
    @Override public Stream<FusionListener<?>> listeners() { return Stream.of(new ObservabilityServer$FusionListener$onWebServerConfiguration()); }
}
