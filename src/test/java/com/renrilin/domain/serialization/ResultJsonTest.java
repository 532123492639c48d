/*
 * Checks that Result values survive a JSON round trip through the mapper that
 * PrimitivesJacksonModule builds with the PopRun module. roundTrip writes with the value-typed
 * writer and reads back with the matching reader, so the value class must be given for both
 * directions. The cases cover successes, a single message failure, a nested aggregate failure, the
 * empty failure and dates.
 */
package com.renrilin.domain.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.AggregateBulletin;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.poprun.OpenApiLicense;
import com.renrilin.poprun$.PopRunJacksonModule;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Date;
import org.junit.jupiter.api.Test;

class ResultJsonTest {

    /**
     * One mapper per test instance; the writer and the reader in roundTrip are both derived from
     * it.
     */
    private final ObjectMapper mapper = PrimitivesJacksonModule.buildMapper(new PopRunJacksonModule());

    private Result<?> roundTrip(Result<?> result, Class<?> valueClass) throws Exception {
        String json = PrimitivesJacksonModule.getWriterForResult(valueClass, mapper).writeValueAsString(result);
        return PrimitivesJacksonModule.getReaderForResult(valueClass, mapper).readValue(json);
    }

    private static Bulletin failureOf(Result<?> result) {
        return result.mapToValue(value -> null, bulletin -> bulletin);
    }

    @Test
    void successesRoundTrip() throws Exception {
        assertEquals("pets", roundTrip(Result.success("pets"), String.class).valueOrThrow());
        assertSame(Unit.VALUE, roundTrip(Result.success(), Unit.class).valueOrThrow());
    }

    @Test
    void failureWithAMessageRoundTrips() throws Exception {
        Bulletin missing = CoreDomainMessages.valueValidationFailed("Pet", CoreDomainMessages.inputMissing("name"));

        String json = mapper.writeValueAsString(Result.failure(missing));

        // The written failure carries its rendered text under the text$ key.
        assertTrue(json.contains("\"text$\":\"'Pet' validation failed\""), json);
        assertEquals(missing, failureOf(roundTrip(Result.failure(missing), String.class)));
    }

    @Test
    void failureWithSeveralCausesKeepsItsPartsInOrder() throws Exception {
        Result<OpenApiLicense> invalid = OpenApiLicense.tryCreate(null, null);
        // tryCreate with two nulls fails with an outer bulletin whose first detail is itself an
        // AggregateBulletin of the field failures.
        AggregateBulletin causes = (AggregateBulletin) failureOf(invalid).details().get(0);

        Bulletin read = failureOf(roundTrip(invalid, OpenApiLicense.class));

        assertEquals(failureOf(invalid), read);
        // Reading back keeps the nesting and the order of the inner causes.
        assertEquals(causes.details(), read.details().get(0).details());
        assertEquals(CoreDomainMessages.inputMustNotBeBlank("name"), causes.details().get(0));
    }

    @Test
    void emptyFailureIsLeftOutAndReadBackAsEmpty() throws Exception {
        // An empty failure writes only its status, with no bulletin field, and reads back as the
        // shared Bulletin.EMPTY instance.
        assertEquals("{\"status\":\"FAILURE\"}", mapper.writeValueAsString(Result.failure()));
        assertSame(Bulletin.EMPTY, failureOf(roundTrip(Result.failure(), String.class)));
    }

    @Test
    void datesAreWrittenAsIsoText() throws Exception {
        // 86,400,000 ms is exactly one day after the epoch, so the ISO text shows midnight with a
        // zero offset.
        Date date = new Date(86_400_000L);

        String json = mapper.writeValueAsString(Result.success(date));

        assertEquals("{\"status\":\"SUCCESS\",\"value\":\"1970-01-02T00:00:00.000+00:00\"}", json);
        assertEquals(date, roundTrip(Result.success(date), Date.class).valueOrThrow());
    }
}
