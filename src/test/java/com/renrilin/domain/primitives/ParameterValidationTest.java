/*
 * Tests the ParameterValidation rules, the CoreDomainMessages bulletins they produce, and how a
 * value type reports a failed validation. Each rule returns a Result, and failureOf extracts its
 * failure bulletin for comparison. Value types wrap field failures in valueValidationFailed with
 * the type name, and a constructor throws that as a BulletinException. The markup rule reads a JVM
 * system property that can switch it off.
 */
package com.renrilin.domain.primitives;

import static com.renrilin.domain.core.CoreDomainMessages.containsMarkup;
import static com.renrilin.domain.core.CoreDomainMessages.inputCollectionEmpty;
import static com.renrilin.domain.core.CoreDomainMessages.inputGreaterThanMaximum;
import static com.renrilin.domain.core.CoreDomainMessages.inputLessThanMinimum;
import static com.renrilin.domain.core.CoreDomainMessages.inputMissing;
import static com.renrilin.domain.core.CoreDomainMessages.inputMustNotBeBlank;
import static com.renrilin.domain.core.CoreDomainMessages.inputMustNotBeEmpty;
import static com.renrilin.domain.core.CoreDomainMessages.inputStrictlyGreaterThanMaximum;
import static com.renrilin.domain.core.CoreDomainMessages.inputStrictlyLessThanMinimum;
import static com.renrilin.domain.core.CoreDomainMessages.stringLengthInvalid;
import static com.renrilin.domain.core.CoreDomainMessages.stringNotMatchingRequiredRegex;
import static com.renrilin.domain.core.CoreDomainMessages.valueValidationFailed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.primitives.bulletins.BulletinException;
import com.renrilin.domain.primitives.bulletins.RenderContexts;
import com.renrilin.poprun.OpenApiLicense;
import java.util.List;
import org.junit.jupiter.api.Test;

class ParameterValidationTest {

    /**
     * Yields the failure bulletin, or null for a success.
     */
    private static Bulletin failureOf(Result<?> result) {
        return result.mapToValue(value -> null, bulletin -> bulletin);
    }

    @Test
    void invalidValueFailsWithATypedMessageNamingEveryField() {
        Bulletin failure = failureOf(OpenApiLicense.tryCreate(" ", null));

        assertEquals("OpenApiLicense", ((CoreDomainMessages.ValueValidationFailed) failure).typeName());
        // A blank name and a null url both fail; the formatted text gives the detail count and
        // indents each field message under the type heading.
        assertEquals("'OpenApiLicense' validation failed\n  (2 details)\n    'name' must not be blank\n    'url' must not be blank",
                failure.format(RenderContexts.DEFAULT));
    }

    @Test
    void stringScalarRejectsNull() {
        BulletinException thrown = assertThrows(BulletinException.class, () -> new StringScalar(null));

        // The exception exposes the wrapped bulletin, and with a single detail its message joins
        // the outer and inner texts with a colon.
        assertEquals(valueValidationFailed("StringScalar", inputMissing("StringScalar")), thrown.failure());
        assertEquals("'StringScalar' validation failed: 'StringScalar' is missing", thrown.getMessage());
    }

    @Test
    void numberRangeFailsOnEachSideAndAcceptsInclusiveBounds() {
        // The arguments are value, minimum, minimum-inclusive flag, maximum, maximum-inclusive
        // flag and field name. Going below an inclusive bound (0 against 1) gives the strictly
        // message, while touching an exclusive bound (1 against an exclusive 1) gives the plain
        // one. The maximum side behaves the same way with 6 and 5.
        assertEquals(inputStrictlyLessThanMinimum("count", 0, 1), failureOf(ParameterValidation.numberIsInRange(0, 1, true, 5, true, "count")));
        assertEquals(inputLessThanMinimum("count", 1, 1), failureOf(ParameterValidation.numberIsInRange(1, 1, false, 5, true, "count")));
        assertEquals(inputStrictlyGreaterThanMaximum("count", 6, 5), failureOf(ParameterValidation.numberIsInRange(6, 1, true, 5, true, "count")));
        assertEquals(inputGreaterThanMaximum("count", 5, 5), failureOf(ParameterValidation.numberIsInRange(5, 1, true, 5, false, "count")));
        // Both inclusive bounds themselves pass.
        assertTrue(ParameterValidation.numberIsInRange(1, 1, true, 5, true, "count").succeeded());
        assertTrue(ParameterValidation.numberIsInRange(5, 1, true, 5, true, "count").succeeded());
        assertEquals("'count' is 0, less than the minimum 1", inputLessThanMinimum("count", 0, 1).toString());
    }

    @Test
    void presenceRulesTellMissingFromEmptyAndBlank() {
        // notNullOrEmpty tells null (missing) apart from an empty list (collection empty).
        assertEquals(inputMissing("pets"), failureOf(ParameterValidation.notNullOrEmpty(null, "pets")));
        assertEquals(inputCollectionEmpty("pets"), failureOf(ParameterValidation.notNullOrEmpty(List.of(), "pets")));
        assertEquals(inputMustNotBeEmpty("title"), failureOf(ParameterValidation.notEmpty("", "title")));
        assertEquals(inputMustNotBeBlank("title"), failureOf(ParameterValidation.notBlank(" ", "title")));
        // notBlankOrNull reports null as blank rather than missing.
        assertEquals(inputMustNotBeBlank("title"), failureOf(ParameterValidation.notBlankOrNull(null, "title")));
        // notEmpty and notBlank let null through, leaving null to a separate rule.
        assertTrue(ParameterValidation.notEmpty((String) null, "title").succeeded());
        assertTrue(ParameterValidation.notBlank(null, "title").succeeded());
        assertEquals("'title' is missing", inputMissing("title").toString());
    }

    @Test
    void stringShapeRules() {
        // Length bounds 1 and 2 are inclusive: three characters fail and two pass.
        assertEquals(stringLengthInvalid("code", 1, 2), failureOf(ParameterValidation.hasLength("abc", 1, 2, "code")));
        assertTrue(ParameterValidation.hasLength("ab", 1, 2, "code").succeeded());
        assertEquals(stringNotMatchingRequiredRegex("code", "^[a-z]+$", "lower case"),
                failureOf(ParameterValidation.matchesRegex("Ab", "^[a-z]+$", "lower case", "code")));
        assertTrue(ParameterValidation.matchesRegex("ab", "^[a-z]+$", "lower case", "code").succeeded());
    }

    @Test
    void markupIsFoundUnlessAllowed() {
        assertEquals(containsMarkup("title"), failureOf(ParameterValidation.containsNoMarkup("<b>x</b>", "title")));
        // A lone < without a tag shape is not treated as markup.
        assertTrue(ParameterValidation.containsNoMarkup("a < b", "title").succeeded());

        // The property is JVM-wide, so its earlier value is saved and restored in finally;
        // otherwise later tests would run with markup allowed.
        String before = System.getProperty(ParameterValidation.ALLOW_MARKUP_PROPERTY_NAME);
        System.setProperty(ParameterValidation.ALLOW_MARKUP_PROPERTY_NAME, "true");
        try {
            assertTrue(ParameterValidation.containsNoMarkup("<b>x</b>", "title").succeeded());
        } finally {
            if (before == null)
                System.clearProperty(ParameterValidation.ALLOW_MARKUP_PROPERTY_NAME);
            else
                System.setProperty(ParameterValidation.ALLOW_MARKUP_PROPERTY_NAME, before);
        }
    }
}
