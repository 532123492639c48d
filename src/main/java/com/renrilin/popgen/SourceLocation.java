/*
 * Holds a span of offsets within one ParseSource and compares spans by value, so equal spans can
 * serve as map keys.
 */
package com.renrilin.popgen;

import com.google.common.base.Objects;

/**
 * Denotes the position of a model within source text input.
 */
public final class SourceLocation {
    /**
     * Compared with equals, and ParseSource keeps Object's identity equality, so matching offsets
     * in two separately built sources with the same text are unequal.
     */
    private final ParseSource source;

    private final int start;
    private final int end;

    /**
     * start and end are stored unchecked, and a null source is tolerated by hashCode and equals.
     */
    public SourceLocation(ParseSource source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }

    public final ParseSource source() {
        return source;
    }

    public final int start() {
        return start;
    }

    public final int end() {
        return end;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(source, start, end);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (getClass() != obj.getClass())
            return false;

        final SourceLocation other = (SourceLocation) obj;
        return Objects.equal(this.source, other.source) &&
               Objects.equal(this.start, other.start) &&
               Objects.equal(this.end, other.end);
    }
}
