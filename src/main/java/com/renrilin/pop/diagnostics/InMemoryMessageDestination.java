package com.renrilin.pop.diagnostics;

import com.renrilin.domain.primitives.Shorthand;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Collects output messages in memory. Provides interface for error messaging.
 */
public class InMemoryMessageDestination implements IMessageDestination {
    private final List<String> messages = new ArrayList<>();
    private final Optional<List<String>> errors;

    /**
     * Return the collected messages of the destination.
     * 
     * @return The messages.
     */
    public final ImmutableList<String> getMessages() {
        return Shorthand.iml(messages);
    }

    /**
     * Return the collected errors of the destination.
     * 
     * @return The errors.
     */
    public final ImmutableList<String> getErrors() {
        return errors.map(e -> Shorthand.iml(e))
                        .orElse(Shorthand.iml());
    }

    /**
     * Initializes a new instance of the {@link InMemoryMessageDestination} class.
     */
    public InMemoryMessageDestination() {
        this(true);
    }

    /**
     * Initializes a new instance of the {@link InMemoryMessageDestination} class.
     * 
     * @param supportErrors Whether to store errors separate from messages.
     */
    public InMemoryMessageDestination(boolean supportErrors) {
        errors = supportErrors ? Shorthand.opt(new ArrayList<>()) : Shorthand.empty();
    }

    @Override
    public void reportInfo(String message) {
        if (message == null)
            return;

        this.messages.add(message);
    }

    @Override
    public void reportError(String message) {
        if (message == null)
            return;

        this.errors.orElse(messages).add(message);
    }
}
