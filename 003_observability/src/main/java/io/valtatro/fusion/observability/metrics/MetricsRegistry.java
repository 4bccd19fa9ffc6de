package io.valtatro.fusion.observability.metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.LongAdder;
import java.util.function.DoubleSupplier;

/**
 * Named counters and gauges, rendered in the Prometheus text format.
 */
public class MetricsRegistry {
    private final Map<String, LongAdder> counters = new ConcurrentSkipListMap<>();
    private final Map<String, DoubleSupplier> gauges = new ConcurrentSkipListMap<>();

    /**
     * @return the counter of this name, created at zero the first time.
     */
    public LongAdder counter(final String name) {
        return counters.computeIfAbsent(name, key -> new LongAdder());
    }

    /**
     * Registers a gauge whose value is read each time the metrics are rendered.
     */
    public void gauge(final String name, final DoubleSupplier value) {
        gauges.put(name, value);
    }

    public String render() {
        final var out = new StringBuilder();
        counters.forEach((name, counter) -> out.append("# TYPE ").append(name).append(" counter\n")
                .append(name).append(' ').append(counter.sum()).append('\n'));
        gauges.forEach((name, gauge) -> out.append("# TYPE ").append(name).append(" gauge\n")
                .append(name).append(' ').append(gauge.getAsDouble()).append('\n'));
        return out.toString();
    }
}
