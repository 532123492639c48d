/*
 * Exercises Result as a success-or-failure value. Success values flow through map, bind and then,
 * while a failure's Bulletin passes through each step unchanged. aggregate, collect and
 * StatusObserver merge several failures into one AggregateBulletin in call order, and an empty
 * failure gives way to the other side. Every test uses the failureOf helper to pull the Bulletin
 * out of a failed Result.
 */
package com.renrilin.domain.primitives;

import static com.renrilin.domain.core.CoreDomainMessages.inputMissing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renrilin.domain.primitives.bulletins.AggregateBulletin;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.primitives.bulletins.BulletinException;
import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class ResultTest {

    private static final Bulletin NAME = inputMissing("name");
    private static final Bulletin AGE = inputMissing("age");

    /**
     * Returns the failure's Bulletin, or null for a success, because the success branch of
     * mapToValue maps any value to null.
     */
    private static Bulletin failureOf(Result<?> result) {
        return result.mapToValue(value -> null, bulletin -> bulletin);
    }

    @Test
    void composesValuesAndPassesFailuresThrough() {
        // "pets" has length 4; map gives 4 and bind doubles it to 8.
        Result<Integer> length = Result.success("pets").map(String::length).bind(n -> Result.success(n * 2));
        assertEquals(8, length.valueOrThrow());
        assertEquals("ok", length.then(() -> Result.success("ok")).valueOrThrow());

        Result<String> failed = Result.failure(NAME);
        // A failure skips map, bind and then, so the very same NAME instance comes out, which
        // assertSame checks by identity.
        assertSame(NAME, failureOf(failed.map(String::length).bind(n -> Result.success(n)).then(() -> Result.success("ok"))));
        assertEquals(-1, failed.map(String::length).valueOr(-1));
    }

    @Test
    void aggregateCombinesFailuresAndLetsTheEmptyOneGiveWay() {
        // Two failures aggregate into one AggregateBulletin holding NAME, then AGE, in call order.
        Result<Unit> both = Result.<Unit>failure(NAME).aggregate(Result.failure(AGE));
        assertEquals(new AggregateBulletin(ImmutableList.of(NAME, AGE)), failureOf(both));

        // Aggregating onto an existing aggregate appends rather than nesting, so the details stay
        // flat (NAME, AGE, NAME) and duplicates are kept.
        Result<Unit> three = both.aggregate(Result.failure(NAME));
        assertEquals(ImmutableList.of(NAME, AGE, NAME), failureOf(three).details());

        // An empty failure adds nothing when aggregated, and neither does a success, so the other
        // side's NAME is returned as is, not wrapped.
        assertSame(NAME, failureOf(Result.<Unit>failure().aggregate(Result.failure(NAME))));
        assertSame(NAME, failureOf(Result.<Unit>failure(NAME).aggregate(Result.failure())));
        assertSame(NAME, failureOf(Result.success().aggregate(Result.failure(NAME))));
    }

    @Test
    void collectGivesAllValuesOrEveryFailure() {
        assertEquals(List.of(1, 2), Result.collect(List.of(Result.success(1), Result.success(2))).valueOrThrow());

        // collect looks at every Result instead of stopping at the first failure, so both NAME and
        // AGE are reported in stream order and the success 1 is dropped.
        Result<ImmutableList<Integer>> mixed = Result.collect(Stream.of(Result.failure(NAME), Result.success(1), Result.failure(AGE)));
        assertEquals(ImmutableList.of(NAME, AGE), failureOf(mixed).details());
    }

    @Test
    void throwingAndCastingRules() {
        Result<Object> number = Result.success(1);
        assertEquals(1, number.castOrThrow(Integer.class).valueOrThrow());
        // castOrThrow checks the success value's class at once: an Integer cast to String throws
        // ClassCastException instead of giving a failure.
        assertThrows(ClassCastException.class, () -> number.castOrThrow(String.class));
        // A failure has no value to cast, so it passes through unchanged.
        assertSame(NAME, failureOf(Result.failure(NAME).castOrThrow(String.class)));

        BulletinException thrown = assertThrows(BulletinException.class, () -> Result.failure(NAME).valueOrThrow());
        assertSame(NAME, thrown.failure());
    }

    @Test
    void firstSuccessTriesInOrder() {
        List<String> inputs = List.of("", "cat", "dog");

        // The empty string fails select, so the first success comes from "cat" and "dog" is never
        // needed.
        assertEquals("cat", Result.firstSuccess(inputs, s -> Result.select(!s.isEmpty(), s, NAME)).valueOrThrow());
        // When every attempt fails, firstSuccess reports Bulletin.EMPTY rather than the last
        // failure.
        assertSame(Bulletin.EMPTY, failureOf(Result.firstSuccess(inputs, s -> Result.failure(NAME))));
    }

    @Test
    void statusObserverReportsOneOrSeveralFailures() {
        StatusObserver status = new StatusObserver();
        assertEquals("ok", status.toResult("ok").valueOrThrow());

        // A single recorded failure is reported on its own, not wrapped in an aggregate.
        status.add(Result.failure(NAME));
        assertSame(NAME, failureOf(status.toUnitResult()));

        status.fail(AGE);
        assertEquals(new AggregateBulletin(ImmutableList.of(NAME, AGE)), failureOf(status.toResult("ok")));
        // Once the observer holds failures, bind yields those same failures instead of the
        // supplier's "never".
        assertEquals(failureOf(status.toResult("ok")), failureOf(status.bind(() -> Result.success("never"))));
    }
}
