package com.renrilin.pop.diagnostics;

/**
 * Abstraction for reporting output messages. Provides interface for error messaging.
 * Default implementations combine errors into the output messaging.
 */
@FunctionalInterface
public interface IMessageDestination {
    /**
     * Report informational output.
     *
     * @param message The message text to report.
     */
    void reportInfo(String message);

    /**
     * Report error output.
     *
     * @param message The message text to report.
     */
    default void reportError(String message) {
        reportInfo(message);
    }

    public static final IMessageDestination NULL = m -> {};
}
