/*
 * Static helpers giving short names to Guava immutable list creation and java.util.Optional
 * construction, each delegating straight to the library factory.
 */
package com.renrilin.domain.primitives;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Optional;

/**
 * Short names for creating common immutable values.
 */
public final class Shorthand {

	private Shorthand() {

	}

	public static <T> ImmutableList<T> iml() {
		return ImmutableList.of();
	}

	public static <T> ImmutableList<T> iml(final Collection<? extends T> values) {
		return ImmutableList.copyOf(values);
	}

	public static <T> Optional<T> opt(final T value) {
		// Optional.of throws NullPointerException on a null value, unlike Optional.ofNullable.
		return Optional.of(value);
	}

	public static <T> Optional<T> empty() {
		return Optional.empty();
	}
}
