/*
 * Tests for the ConversionUtils methods conv and convMapWithListValues, which convert strings,
 * lists, sets and maps while recording failures on a shared StatusObserver. A bad element or entry
 * is left out of the result and its bulletin is recorded. After the calls, the test reads the
 * observer's combined outcome through failureOf. Null input yields null when the optional flag is
 * true and an empty collection when it is false, and records no failure.
 */
package com.renrilin.domain.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

class ConversionUtilsTest {

    enum Kind { CAT, DOG }

    /**
     * Accepts only strings of digits: for example, "12" gives 12, while "x" gives the notANumber
     * failure.
     */
    private static final Function<String, Result<Integer>> NUMBER = text -> text.matches("\\d+")
            ? Result.success(Integer.valueOf(text)) : Result.failure(notANumber(text));

    private static Bulletin notANumber(String text) {
        return CoreDomainMessages.stringNotMatchingRequiredRegex(text, "\\d+", "a number");
    }

    /**
     * Returns the observer's recorded failure, or null when nothing failed.
     */
    private static Bulletin failureOf(StatusObserver status) {
        return status.toUnitResult().mapToValue(value -> null, bulletin -> bulletin);
    }

    @Test
    void unknownEnumValuesAreReportedAndLeftOut() {
        StatusObserver status = new StatusObserver();

        assertEquals(Kind.CAT, ConversionUtils.conv("CAT", Kind.class, status));
        assertEquals(List.of(Kind.DOG), ConversionUtils.conv(List.of("DOG", "COW"), Kind.class, false, status));
        assertEquals(ImmutableSet.of(Kind.CAT), ConversionUtils.conv(new LinkedHashSet<>(List.of("CAT", "EMU")), Kind.class, false, status));

        // Two unmapped values give one bulletin whose details list both, in the order the calls
        // met them.
        assertEquals(List.of(CoreDomainMessages.couldNotUnmapEnum("Kind", "COW"), CoreDomainMessages.couldNotUnmapEnum("Kind", "EMU")),
                failureOf(status).details());
    }

    @Test
    void listAndSetConvertersCollectEachFailure() {
        StatusObserver status = new StatusObserver();

        assertEquals(List.of(1, 3), ConversionUtils.<String, Integer>conv(List.of("1", "x", "3"), NUMBER::apply, false, status));
        // With a single failure, the recorded bulletin equals that failure itself, not a wrapper
        // with details.
        assertEquals(notANumber("x"), failureOf(status));

        StatusObserver clean = new StatusObserver();
        assertEquals(ImmutableSet.of(2), ConversionUtils.<String, Integer>conv(new LinkedHashSet<>(List.of("2")), NUMBER::apply, false, clean));
        assertTrue(clean.toUnitResult().succeeded());
    }

    @Test
    void mapConvertersReportValueFailuresAndConvertListValues() {
        StatusObserver status = new StatusObserver();
        Map<String, String> input = new LinkedHashMap<>();
        input.put("a", "1");
        input.put("b", "x");

        // Keys pass through Result::success; entry b is dropped because "x" is not a number,
        // leaving only a -> 1.
        assertEquals(ImmutableMap.of("a", 1), ConversionUtils.conv(input, Result::success, NUMBER::apply, false, status));
        assertEquals(notANumber("x"), failureOf(status));

        StatusObserver clean = new StatusObserver();
        assertEquals(ImmutableMap.of("a", ImmutableList.of(1, 2)),
                ConversionUtils.convMapWithListValues(Map.of("a", List.of("1", "2")), Result::success, NUMBER::apply, false, clean));
        assertTrue(clean.toUnitResult().succeeded());

        StatusObserver failing = new StatusObserver();
        Map<String, List<String>> lists = new LinkedHashMap<>();
        lists.put("a", List.of("1", "x"));
        lists.put("b", List.of("2"));
        // One bad element drops the whole entry: a holds "1" and "x", so only b -> [2] remains.
        assertEquals(ImmutableMap.of("b", ImmutableList.of(2)),
                ConversionUtils.convMapWithListValues(lists, Result::success, NUMBER::apply, false, failing));
        assertEquals(notANumber("x"), failureOf(failing));
    }

    @Test
    void nullInputIsNullWhenOptionalAndEmptyOtherwise() {
        StatusObserver status = new StatusObserver();

        assertNull(ConversionUtils.conv((List<String>) null, Kind.class, true, status));
        assertEquals(List.of(), ConversionUtils.conv((List<String>) null, Kind.class, false, status));
        assertNull(ConversionUtils.conv((Map<String, String>) null, Result::success, NUMBER::apply, true, status));
        assertEquals(Map.of(), ConversionUtils.conv((Map<String, String>) null, Result::success, NUMBER::apply, false, status));
        // NUMBER would throw on text.matches for null, so this passing shows the single-value
        // converter returns null without calling it.
        assertNull(ConversionUtils.conv((String) null, NUMBER, status));
        assertTrue(status.toUnitResult().succeeded());
    }
}
