/*
 * Field-level checks that return a Result<Unit>, either success or a failure built from a
 * CoreDomainMessages message. Null passes most checks, which leaves presence to notNull,
 * notNullOrEmpty and notBlankOrNull.
 */
package com.renrilin.domain.primitives;

import com.renrilin.domain.core.CoreDomainMessages;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/*
 * Functions in this class are intended to be used in the constructors of parameter objects for undertakings.  They should
 * be called in the order specified below:
 *
 * ParameterValidation.fun1()
 * .add(() -> ParameterValidation.fun2())
 * .add(() -> ParameterValidation.fun3());
 *
 * where each fun1-3 above comes after the one before it.
 */
public final class ParameterValidation {

	/**
	 * When this system property equals "true", containsNoMarkup passes any input; it is read on
	 * every call, so it can change at run time.
	 */
	public static final String ALLOW_MARKUP_PROPERTY_NAME = "c42.pop.allowMarkup";

	private ParameterValidation() {

	}

	public static final Result<Unit> notNull(final Object subject, final String name) {
		if(subject == null) {
			return Result.failure(CoreDomainMessages.inputMissing(name));
		}
		return Result.success();
	}

	/**
	 * A null collection passes here; pair with notNull, or use notNullOrEmpty, when the collection
	 * is required.
	 */
	public static final Result<Unit> notEmpty(final Collection subject, final String name) {
		if(subject != null && subject.isEmpty()) {
			return Result.failure(CoreDomainMessages.inputCollectionEmpty(name));
		}
		return Result.success();
	}

	public static final Result<Unit> notNullOrEmpty(final Collection subject, final String name) {
		if(subject == null) {
			return Result.failure(CoreDomainMessages.inputMissing(name));
		} else if(subject.isEmpty()) {
			return Result.failure(CoreDomainMessages.inputCollectionEmpty(name));
		}
		return Result.success();
	}

	/**
	 * Minimum is checked first. Below an inclusive minimum gives the strictly-less message, while
	 * an exclusive minimum also fails at equality with the plain less-than message: minimum 1
	 * inclusive rejects 0 and accepts 1, and exclusive rejects both. The maximum side mirrors
	 * this, so maximum 10 inclusive rejects 11 with the strictly-greater message.
	 */
	public static final Result<Unit> numberIsInRange(final long value, final long minimum, final boolean minimumInclusive, final long maximum, final boolean maximumInclusive, final String name) {
		if(value <= minimum) {
			if(minimumInclusive && !(value == minimum)) {
				return Result.failure(CoreDomainMessages.inputStrictlyLessThanMinimum(name, value, minimum));
			} else if(!minimumInclusive) {
				return Result.failure(CoreDomainMessages.inputLessThanMinimum(name, value, minimum));
			}
		}

		if(value >= maximum) {
			if(maximumInclusive && !(value == maximum)) {
				return Result.failure(CoreDomainMessages.inputStrictlyGreaterThanMaximum(name, value, maximum));
			} else if(!maximumInclusive) {
				return Result.failure(CoreDomainMessages.inputGreaterThanMaximum(name, value, maximum));
			}
		}

		return Result.success();
	}

	public static final Result<Unit> notBlankOrNull(final String subject, final String name) {
		if(StringUtils.isBlank(subject)) {
			return Result.failure(CoreDomainMessages.inputMustNotBeBlank(name));
		}
		return Result.success();
	}

	/**
	 * Only the empty string fails; whitespace such as "  " passes, unlike notBlank.
	 */
	public static final Result<Unit> notEmpty(final String subject, final String name) {
		if(subject == null) {
			return Result.success();
		}

		if(StringUtils.isEmpty(subject)) {
			return Result.failure(CoreDomainMessages.inputMustNotBeEmpty(name));
		}
		return Result.success();
	}

	public static final Result<Unit> notBlank(final String subject, final String name) {
		if(subject == null) {
			return Result.success();
		}

		if(StringUtils.isBlank(subject)) {
			return Result.failure(CoreDomainMessages.inputMustNotBeBlank(name));
		}
		return Result.success();
	}

	/**
	 * Both bounds are inclusive: with 2 and 5, "ab" and "abcde" pass, "a" and "abcdef" fail.
	 */
	public static final Result<Unit> hasLength(final String subject, final int minimum, final int maximum, final String name) {
		if(subject == null) {
			return Result.success();
		}

		if(subject.length() >= minimum && subject.length() <= maximum) {
			return Result.success();
		}
		return Result.failure(CoreDomainMessages.stringLengthInvalid(name, minimum, maximum));
	}

	public static final Result<Unit> matchesRegex(final String subject, final String regex, final String description, final String name) {
		if(subject == null) {
			return Result.success();
		}

		// The pattern is compiled per call, and a malformed regex throws PatternSyntaxException.
		// find accepts a match anywhere, so "[0-9]" accepts "ab1"; anchors are needed to check the
		// whole string.
		final Pattern pattern = Pattern.compile(regex);
		final Matcher matcher = pattern.matcher(subject);
		if(!matcher.find()) {
			return Result.failure(CoreDomainMessages.stringNotMatchingRequiredRegex(name, regex, description));
		}
		return Result.success();
	}

	public static final Result<Unit> containsNoMarkup(final String subject, final String name) {
		// Blank input returns before the property is read; otherwise a fresh HTMLSanitizer
		// decides.
		if (StringUtils.isBlank(subject)) return Result.success();
		if ("true".equals(System.getProperty(ALLOW_MARKUP_PROPERTY_NAME))) {
			return Result.success();
		}
		final HTMLSanitizer htmlSanitizer = new HTMLSanitizer();
		if (htmlSanitizer.containsMarkup(subject)) {
			return Result.failure(CoreDomainMessages.containsMarkup(name));
		}
		return Result.success();
	}
}
