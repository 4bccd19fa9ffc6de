package io.valtatro.fusion.framework.api.container;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a generated class with the version of the generator that wrote it.
 */
@Target(ElementType.TYPE)
public @interface Generation {
    int version();
}
