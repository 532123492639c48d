/*
 * Argument guards and null defaults: notNull throws instead of returning a Result, and the select
 * overloads swap null for a default or an empty immutable collection.
 */
package com.renrilin.domain.primitives;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

public final class Preconditions {

	/**
	 * Returns the value so a constructor can check and assign in one step, as ApiMaterializer
	 * does.
	 */
	public static <T> T notNull(final T value, final String name) {
		if (value == null) {
			throw new IllegalArgumentException(String.format("Argument to parameter '%s' cannot be null", name));
		}

		return value;
	}

	public static <T> T select(final T value, final T defaultValue) {
		return value == null ? defaultValue : value;
	}

	public static <T> ImmutableList<T> select(final ImmutableList<T> value) {
		return value == null ? ImmutableList.of() : value;
	}

	public static <T> ImmutableSet<T> select(final ImmutableSet<T> value) {
		return value == null ? ImmutableSet.of() : value;
	}

	public static <K, V> ImmutableMap<K, V> select(final ImmutableMap<K, V> value) {
		return value == null ? ImmutableMap.of() : value;
	}
}
