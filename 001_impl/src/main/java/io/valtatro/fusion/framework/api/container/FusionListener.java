package io.valtatro.fusion.framework.api.container;

/**
 * Receives the events emitted on the container that are instances of its event type.
 */
public interface FusionListener<E> {
    Class<E> eventType();

    void onEvent(RuntimeContainer container, E event);
}
