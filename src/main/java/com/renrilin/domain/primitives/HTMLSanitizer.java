/*
 * Detects HTML markup by sanitizing text with a policy that allows no elements and comparing the
 * output with the input; a failed render counts as markup through valueOr(true).
 */
package com.renrilin.domain.primitives;

import com.renrilin.domain.primitives.bulletins.Bulletin;

import java.io.IOException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.owasp.html.HtmlPolicyBuilder;
import org.owasp.html.HtmlSanitizer;
import org.owasp.html.HtmlStreamRenderer;

public final class HTMLSanitizer {

	private Result<String> sanitize(final String untrusted, final HtmlPolicyBuilder policyBuilder) {
		final StringBuilder buffer = new StringBuilder();
		final Mutable<Boolean> renderingSuccess = new Mutable<>(true);
		// Either renderer callback, for an I/O or a rendering error, sets the flag to false, and
		// select then returns a failure with an empty bulletin instead of the buffer.
		final HtmlStreamRenderer renderer = HtmlStreamRenderer.create(buffer,
				(IOException exception) -> renderingSuccess.value = false,
				(String errorMessage) -> renderingSuccess.value = false
		);
		HtmlSanitizer.sanitize(untrusted, policyBuilder.build(renderer));
		return Result.select(renderingSuccess.value, buffer.toString(), Bulletin.EMPTY);
	}

	private HtmlPolicyBuilder createNoMarkupPolicy() {
		return new HtmlPolicyBuilder();
	}

	public boolean containsMarkup(final String untrusted) {
		if (untrusted == null) return false;
		return sanitize(untrusted, createNoMarkupPolicy())
				.map(sanitizedString -> isDifferent(untrusted, sanitizedString))
				.valueOr(true);
	}

	private boolean isDifferent(String untrusted, String sanitized) {
		// Comparing with the unescaped output too leaves plain text unflagged: "a < b" comes out
		// as "a &lt; b", which differs but unescapes back to the input, while "<b>x</b>" becomes
		// "x" and is flagged.
		return !untrusted.equals(sanitized) && !untrusted.equals(StringEscapeUtils.unescapeHtml4(sanitized));
	}
}
