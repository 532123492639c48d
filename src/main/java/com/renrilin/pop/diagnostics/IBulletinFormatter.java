package com.renrilin.pop.diagnostics;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.bulletins.Bulletin;

/**
 * Provides the contract for formatting a bulletin to a text output.
 */
@FunctionalInterface
public interface IBulletinFormatter {
    public static final IBulletinFormatter NULL_FORMATTER = (b, d) -> {};

    /**
     * Format a bulletin to a message destination.
     *
     * @param bulletin The bulletin to format.
     * @param destination The destination for the formatted output.
     */
    void format(Bulletin bulletin, IMessageDestination destination);

    /**
     * Format the bulletins to a message destination.
     *
     * @param bulletins The bulletins to format.
     * @param destination The destination for the formatted output.
     */
    default void format(Iterable<Bulletin> bulletins, IMessageDestination destination) {
        Preconditions.notNull(bulletins, "bulletins");

        for (Bulletin bulletin : bulletins)
            format(bulletin, destination);
    }
}
