package com.renrilin.poprun.util;

import java.util.function.BinaryOperator;

/**
 * Some utilities for dealing with streams
 */
public class StreamUtils {
    /**
     * Returns an operator that can be passed to any of the {@link java.util.stream.Stream} reducing methods
     * that will ensure that only a single "match" can be found.  If more than one "match" is found,
     * an exception will be thrown.  If you need to use this operator for a stream where multiple items match your filter,
     * you should use {@link java.util.stream.Stream#collect(java.util.stream.Collector)} with
     * {@link java.util.stream.Collectors#toList()} to gather all matched elements
     * @param <T> the type of {@code Stream} elements
     * @return the "only value" operator
     */
    public static <T> BinaryOperator<T> toOnlyElement() {
        return (element, otherElement) -> {
            throw new IllegalArgumentException("Required single element, but multiple elements found: " + element + ", " + otherElement);
        };
    }
}
