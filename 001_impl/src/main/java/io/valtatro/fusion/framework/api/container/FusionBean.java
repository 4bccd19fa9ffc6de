package io.valtatro.fusion.framework.api.container;

/**
 * Describes one bean: its type, and how to create it from the container.
 */
public interface FusionBean<T> {
    Class<T> type();

    T create(RuntimeContainer container);
}
