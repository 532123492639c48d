/*
 * Null-aware helpers around Guava immutable builders for lists, sets and maps. The ensure methods
 * create a builder only when none is given, the init methods seed one from a source, and the
 * collect methods build it. Init and collect both pass null through, so a null source ends as a
 * null collection, not an empty one.
 */
package com.renrilin.domain.primitives;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Map;

public final class EssenceUtils {

	/**
	 * Returns the given builder unchanged, so repeated calls keep adding to one builder; only null
	 * gets a new empty one.
	 */
	public static <T> ImmutableList.Builder<T> ensureListBuilder(final ImmutableList.Builder<T> current) {
		if(current != null) {
			return current;
		}

		return ImmutableList.builder();
	}

	public static <T> ImmutableList.Builder<T> initListBuilder(final Iterable<T> source) {
		if(source == null) {
			return null;
		}

		return EssenceUtils.<T>ensureListBuilder(null)
				.addAll(source);
	}

	/**
	 * addAll reads the iterator to its end, so it cannot be reused afterward; Guava builders throw
	 * NullPointerException on a null element.
	 */
	public static <T> ImmutableList.Builder<T> initListBuilder(final Iterator<T> source) {
		if(source == null) {
			return null;
		}

		return EssenceUtils.<T>ensureListBuilder(null)
				.addAll(source);
	}

	public static <T> ImmutableList<T> collectListBuilder(final ImmutableList.Builder<T> builder) {
		if(builder == null) {
			return null;
		}

		return builder.build();
	}


	public static <T> ImmutableSet.Builder<T> ensureSetBuilder(final ImmutableSet.Builder<T> current) {
		if(current != null) {
			return current;
		}

		return ImmutableSet.builder();
	}

	public static <T> ImmutableSet.Builder<T> initSetBuilder(final Iterable<T> source) {
		if(source == null) {
			return null;
		}

		return EssenceUtils.<T>ensureSetBuilder(null)
				.addAll(source);
	}

	public static <T> ImmutableSet.Builder<T> initSetBuilder(final Iterator<T> source) {
		if(source == null) {
			return null;
		}

		return EssenceUtils.<T>ensureSetBuilder(null)
				.addAll(source);
	}

	public static <T> ImmutableSet<T> collectSetBuilder(final ImmutableSet.Builder<T> builder) {
		if(builder == null) {
			return null;
		}

		return builder.build();
	}


	public static <T, U> ImmutableMap.Builder<T, U> ensureMapBuilder(final ImmutableMap.Builder<T, U> current) {
		if(current != null) {
			return current;
		}

		return ImmutableMap.builder();
	}

	public static <T, U> ImmutableMap.Builder<T, U> initMapBuilder(final Map<T, U> source) {
		if(source == null) {
			return null;
		}

		return EssenceUtils.<T, U>ensureMapBuilder(null)
				.putAll(source);
	}

	/**
	 * build throws IllegalArgumentException when the same key was put twice, for example by putAll
	 * followed by put.
	 */
	public static <T, U> ImmutableMap<T, U> collectMapBuilder(final ImmutableMap.Builder<T, U> builder) {
		if(builder == null) {
			return null;
		}

		return builder.build();
	}
}
