/*
 * Tests the path from an ApiMaterializer subclass to its AutoApiDispatcher. A message declares its
 * result type with @ResultType, the dispatcher maps message classes to handler methods, and send$$
 * either delivers the message to its handler or rejects it. Closing the materializer closes the
 * dispatcher.
 */
package com.renrilin.domain.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.domain.primitives.Result;
import com.google.common.collect.ImmutableMap;
import org.junit.jupiter.api.Test;

class DispatchTest {

    interface PetMessage {}

    @ResultType(String.class)
    static final class Greet implements PetMessage {
        final String name;

        Greet(String name) {
            this.name = name;
        }
    }

    @ResultType(Integer.class)
    static final class Count implements PetMessage {}

    static final class Undeclared implements PetMessage {}

    static final class PetDispatcher extends AutoApiDispatcher<PetMessage, PetDispatcher> {
        boolean closed;

        PetDispatcher() {
            // Only Greet gets a handler; Count declares a result type but has no entry, which the
            // tests use for the unsupported case.
            super(PetDispatcher.class, PetMessage.class,
                    ImmutableMap.of(Greet.class, makeDispatcher(Greet.class, PetDispatcher::greet)));
        }

        Result<String> greet(Greet message) {
            return Result.success("Hello, " + message.name);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    static final class PetApi extends ApiMaterializer<PetMessage> {
        PetApi(ApiDispatcher<PetMessage> dispatcher) {
            super(dispatcher);
        }

        <T> Result<T> send(PetMessage message, Class<T> resultType) {
            return send$$(message, resultType);
        }
    }

    @Test
    void messageReachesItsHandlerThroughTheMaterializer() throws Exception {
        PetDispatcher dispatcher = new PetDispatcher();
        PetApi api = new PetApi(dispatcher);

        assertEquals("Hello, Rex", api.send(new Greet("Rex"), String.class).valueOrThrow());

        api.close();
        // The materializer's close reached the dispatcher's close.
        assertTrue(dispatcher.closed);
    }

    @Test
    void mismatchedUndeclaredAndUnknownMessagesAreRejected() {
        PetApi api = new PetApi(new PetDispatcher());

        // Three distinct rejections: a Greet requested as Integer mismatches its declared String,
        // Undeclared has no @ResultType, and Count is declared but not registered, which throws
        // UnsupportedOperationException.
        assertEquals("Expected result type 'Integer' does not match message result type (Greet -> String)",
                assertThrows(RuntimeException.class, () -> api.send(new Greet("Rex"), Integer.class)).getMessage());
        assertEquals("Message type 'Undeclared' does not declare its return type",
                assertThrows(RuntimeException.class, () -> api.send(new Undeclared(), String.class)).getMessage());
        assertEquals("Count message is not supported on this API",
                assertThrows(UnsupportedOperationException.class, () -> api.send(new Count(), Integer.class)).getMessage());
    }
}
