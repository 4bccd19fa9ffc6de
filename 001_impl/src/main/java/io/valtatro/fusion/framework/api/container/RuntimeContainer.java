package io.valtatro.fusion.framework.api.container;

import io.valtatro.fusion.framework.api.configuration.Configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.ServiceLoader;

/**
 * Runs the beans and listeners of every {@link FusionModule} that {@link ServiceLoader} finds.
 * A bean is created the first time it is looked up, then kept until {@link #close()}.
 */
public class RuntimeContainer implements AutoCloseable {
    private final List<FusionBean<?>> beans = new ArrayList<>();
    private final List<FusionListener<?>> listeners = new ArrayList<>();
    private final Map<FusionBean<?>, Object> instances = new LinkedHashMap<>();

    public RuntimeContainer() {
        beans.add(new FusionBean<Configuration>() {
            @Override
            public Class<Configuration> type() {
                return Configuration.class;
            }

            @Override
            public Configuration create(final RuntimeContainer container) {
                return RuntimeContainer::configuration;
            }
        });
        for (final var module : ServiceLoader.load(FusionModule.class)) {
            module.beans().forEach(beans::add);
            module.listeners().forEach(listeners::add);
        }
    }

    /**
     * @return the bean declared with exactly this type.
     */
    public <T> T lookup(final Class<T> type) {
        return beans.stream()
                .filter(bean -> bean.type() == type)
                .findFirst()
                .map(bean -> type.cast(instance(bean)))
                .orElseThrow(() -> new NoSuchElementException("No bean of type " + type.getName()));
    }

    /**
     * @return every bean whose type is assignable to the given one, in module order.
     */
    public <T> List<T> lookups(final Class<T> type) {
        return beans.stream()
                .filter(bean -> type.isAssignableFrom(bean.type()))
                .map(bean -> type.cast(instance(bean)))
                .toList();
    }

    /**
     * Calls each listener whose event type accepts the event.
     */
    @SuppressWarnings("unchecked")
    public void emit(final Object event) {
        for (final var listener : listeners) {
            if (listener.eventType().isInstance(event)) {
                ((FusionListener<Object>) listener).onEvent(this, event);
            }
        }
    }

    /**
     * Closes the {@link AutoCloseable} beans this container created, newest first.
     */
    @Override
    public synchronized void close() {
        final var error = new IllegalStateException("Can't close the container");
        final var created = new ArrayList<>(instances.values());
        for (int i = created.size() - 1; i >= 0; i--) {
            if (created.get(i) instanceof AutoCloseable closeable) {
                try {
                    closeable.close();
                } catch (final Exception e) {
                    error.addSuppressed(e);
                }
            }
        }
        instances.clear();
        if (error.getSuppressed().length > 0) {
            throw error;
        }
    }

    private synchronized Object instance(final FusionBean<?> bean) {
        var instance = instances.get(bean);
        if (instance == null) {
            instance = bean.create(this);
            instances.put(bean, instance);
        }
        return instance;
    }

    private static Optional<String> configuration(final String key) {
        return Optional.ofNullable(System.getProperty(key)).or(() -> Optional.ofNullable(
                System.getenv(key.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "_"))));
    }
}
