package com.renrilin.popgen;

/**
 * Represents a position within text by number-based index on X, Y axis.
 */
public final class TextPosition {
    public final int line;
    public final int column;

    /**
     * Initializes the text positions.
     *
     * Note: Indexing is one-based.
     *
     * @param line Positive, non-zero, line number.
     * @param column Positive, non-zero, column number.
     */
    public TextPosition(int line, int column) {
        if (line < 1)
            throw new IndexOutOfBoundsException("line must be greater than zero; was " + line);

        if (column < 1)
            throw new IndexOutOfBoundsException("column must be greater than zero; was " + column);

        this.line = line;
        this.column = column;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof TextPosition))
            return false;

        TextPosition other = (TextPosition) obj;
        return this.line == other.line && this.column == other.column;
    }

    @Override
    public int hashCode() {
        return line + column;
    }

    @Override
    public String toString() {
        return String.format("(%d, %d)", line, column);
    }
}
