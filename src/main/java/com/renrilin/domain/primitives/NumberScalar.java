/*
 * Immutable holder of one long, set by a constructor and read through the final value method.
 */
package com.renrilin.domain.primitives;

public class NumberScalar {

	private final long value;

	public NumberScalar(final long value) {
		this(value, true);
	}

	protected NumberScalar(final long value, final boolean requiresValidation) {
		this.value = value;
	}

	public final long value() {
		return value;
	}
}
