/*
 * Checks that JerseyResourceDelegate.badRequest returns a failed Result holding the very bulletin
 * it was given.
 */
package com.renrilin.domain.jersey;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.collect.ImmutableSet;
import java.util.Optional;
import javax.ws.rs.core.Response;
import org.junit.jupiter.api.Test;

class JerseyResourceDelegateTest {

    /**
     * Minimal subclass whose overrides return null or empty, so that only the inherited badRequest
     * is exercised.
     */
    static final class PetResourceDelegate extends JerseyResourceDelegate {
        public Response mapResultToJerseyResponse(Result<?> result) { return null; }
        public Optional<Response> unexpectedParamCheck(ImmutableSet<String> provided, ImmutableSet<String> allowed) { return Optional.empty(); }
        public Optional<Response> unexpectedParamCheck(Object input, ImmutableSet<String> allowed, ImmutableSet<String> required) { return Optional.empty(); }
    }

    @Test
    void badRequestIsAFailureCarryingTheBulletin() {
        Bulletin missing = CoreDomainMessages.inputMissing("name");

        Result<?> result = new PetResourceDelegate().badRequest(missing);

        // assertSame demands the same instance, so badRequest must neither copy nor wrap the
        // bulletin.
        assertSame(missing, result.mapToValue(value -> null, bulletin -> bulletin));
    }
}
