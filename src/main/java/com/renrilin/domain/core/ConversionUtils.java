/*
 * Converts enum names, lists, sets and maps into Guava immutable collections of domain values,
 * reporting failures to a StatusObserver instead of stopping. The single-value overloads return
 * null on failure. The list and set overloads call them, or a caller-supplied converter, per
 * element and skip the elements that fail. Every collection overload turns a null input into null
 * when optional is true, and otherwise into an empty immutable collection.
 */
package com.renrilin.domain.core;

import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Shorthand;
import com.renrilin.domain.primitives.StatusObserver;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import lombok.val;

public class ConversionUtils {
	/**
	 * Enum.valueOf matches the exact constant name, so for an enum with constant RED the input
	 * "red" throws, the failure is recorded on status and null comes back; a null value returns
	 * null with nothing recorded.
	 */
	public static <T extends Enum<T>> T conv(String value, Class<T> type, StatusObserver status) {
		if (value == null) return null;

		try {
			return Enum.valueOf(type, value);
		} catch (IllegalArgumentException ex) {
			status.fail(CoreDomainMessages.couldNotUnmapEnum(type.getSimpleName(), value));
			return null;
		}
	}
	/**
	 * Elements whose conversion fails come back null from the single-value overload and are left
	 * out, so three names with one unknown give a list of two.
	 */
	public static <T extends Enum<T>> ImmutableList<T> conv(Collection<String> values, Class<T> type, boolean optional, StatusObserver status) {
		if (values == null) return optional ? null : Shorthand.iml();

		ImmutableList.Builder<T> builder = ImmutableList.builder();

		for (String value : values) {
			T val = conv(value, type, status);
			if (val != null) builder.add(val);
		}

		return builder.build();
	}

	public static <F, T> T conv(F value, Function<F, Result<T>> converter, StatusObserver status) {
		if (value == null) return null;
		Result<T> result = converter.apply(value);
		return result.execFailure(status::fail).valueOr(null);
	}
	public static <F, T> ImmutableList<T> conv(List<F> values, Function<F, Result<? extends T>> converter, boolean optional, StatusObserver status) {
		if (values == null) return optional ? null : Shorthand.iml();

		ImmutableList.Builder<T> builder = ImmutableList.builder();

		for (F value : values)
			converter.apply(value).exec(builder::add, status::fail);

		return builder.build();
	}

	public static <T extends Enum<T>> ImmutableSet<T> conv(Set<String> values, Class<T> type, boolean optional, StatusObserver status) {
		if (values == null) return optional ? null : ImmutableSet.of();

		ImmutableSet.Builder<T> builder = ImmutableSet.builder();

		for (String value : values) {
			T val = conv(value, type, status);
			if (val != null) builder.add(val);
		}

		return builder.build();
	}
	/**
	 * Two inputs converting to equal values give one element, since ImmutableSet.Builder ignores
	 * duplicates.
	 */
	public static <F, T> ImmutableSet<T> conv(Set<F> values, Function<F, Result<? extends T>> converter, boolean optional, StatusObserver status) {
		if (values == null) return optional ? null : ImmutableSet.of();

		ImmutableSet.Builder<T> builder = ImmutableSet.builder();

		for (F value : values)
			converter.apply(value).exec(builder::add, status::fail);

		return builder.build();
	}

	public static <TKey, TValue, TResultKey, TResultValue> ImmutableMap<TResultKey, TResultValue> conv(
			Map<TKey, TValue> map,
			Function<TKey, Result<? extends TResultKey>> keyMapper,
			Function<TValue, Result<? extends TResultValue>> valueMapper,
			boolean optional,
			StatusObserver status
	) {
		if (map == null) return optional ? null : ImmutableMap.of();

		// ImmutableMap.Builder.build throws IllegalArgumentException if two source keys map to
		// equal result keys.
		val builder = ImmutableMap.<TResultKey, TResultValue>builder();

		for (val entry : map.entrySet()) {
			// The value mapper runs inside bind on the key's result and the entry is put through
			// exec, so an entry is added only when both mappings succeed; the combined result goes
			// to status.add.
			status.add(keyMapper.apply(entry.getKey())
					.bind(resultKey -> valueMapper.apply(entry.getValue())
							.exec(resultValue -> builder.put(resultKey, resultValue))));
		}

		return builder.build();
	}

	public static <TKey, TValue, TResultKey, TResultValue> ImmutableMap<TResultKey, ImmutableList<TResultValue>> convMapWithListValues(
			Map<TKey, List<TValue>> map,
			Function<TKey, Result<TResultKey>> keyMapper,
			Function<TValue, Result<? extends TResultValue>> valueMapper,
			boolean optional,
			StatusObserver status
	) {
		if (map == null) return optional ? null : ImmutableMap.of();

		val builder = ImmutableMap.<TResultKey, ImmutableList<TResultValue>>builder();

		for (val entry : map.entrySet()) {
			status.add(keyMapper.apply(entry.getKey())
					.bind(resultKey -> {
						val resultValues = new ArrayList<TResultValue>();
						// A fresh observer per entry gathers the outcomes of that entry's values,
						// and its toResult decides whether the collected list is put under the
						// key.
						val valueStatus = new StatusObserver();
						for (val value : entry.getValue())
							valueStatus.add(valueMapper.apply(value)
									.exec(resultValues::add));
						return valueStatus.toResult(resultValues)
								.exec(values -> builder.put(resultKey, Shorthand.iml(values)));
					}));
		}

		return builder.build();
	}
}
