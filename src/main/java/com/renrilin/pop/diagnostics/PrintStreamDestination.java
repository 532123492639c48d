/*
 * Sends diagnostic text to print streams, one for informational messages and one for errors; each
 * report prints the message on its own line.
 */
package com.renrilin.pop.diagnostics;

import com.renrilin.domain.primitives.Preconditions;

import java.io.PrintStream;

/**
 * Implementation of {@link com.renrilin.pop.diagnostics.IMessageDestination} that outputs to a <br/>
 * provided {@link java.io.PrintStream PrintStream}.
 */
public class PrintStreamDestination implements IMessageDestination {
    /**
     * Shared instance that routes info to standard output and errors to standard error.
     */
    public static final PrintStreamDestination console =
                    new PrintStreamDestination(System.out, System.err);

    private final PrintStream messages;
    private final PrintStream errors;

    /**
     * Errors and info both go to the same stream.
     */
    public PrintStreamDestination(PrintStream messages) {
        this(messages, messages);
    }

    public PrintStreamDestination(PrintStream messages, PrintStream errors) {
        this.messages = Preconditions.notNull(messages, "message");
        this.errors = Preconditions.notNull(errors, "errors");
    }

    @Override
    public void reportError(String message) {
        // Null messages are dropped silently rather than printed.
        if (message == null)
            return;

        this.errors.println(message);
    }

    @Override
    public void reportInfo(String message) {
        if (message == null)
            return;

        this.messages.println(message);
    }
}
