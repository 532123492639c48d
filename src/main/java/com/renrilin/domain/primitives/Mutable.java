package com.renrilin.domain.primitives;

/**
 * A holder for a value that may be changed, e.g. from within a lambda.
 */
public final class Mutable<T> {

	public T value;

	public Mutable(final T value) {
		this.value = value;
	}
}
