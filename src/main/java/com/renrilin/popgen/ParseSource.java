/*
 * Splits source text into lines and maps character offsets to 1-based line and column positions.
 * The constructor records each line's text and the offset just past each line break.
 * getTextPosition binary-searches those offsets, and getLineText looks up a stored line by its
 * number.
 */
package com.renrilin.popgen;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Shorthand;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParseSource {
    /**
     * The \r\n alternative is tried first, so a Windows line ending counts as one break, not two.
     */
    private static final Pattern lineSplitPattern = Pattern.compile("(?m)(\\r\\n|\\r|\\n)");

    public final String name;
    public final String text;
    private final ImmutableList<String> sourceLines;
    private final int[] breaks;
    private final int length;

    public ParseSource(String name, String text) {
        Preconditions.notNull(name, "name");
        Preconditions.notNull(text, "text");

        this.name = name;
        this.text = Preconditions.notNull(text, "text");
        this.length = text.length();

        Matcher m = lineSplitPattern.matcher(text);
        List<Integer> breaks = new ArrayList<>();
        ImmutableList.Builder<String> sourceLines = ImmutableList.builder();

        int start = 0;
        while (m.find()) {
            breaks.add(m.end());
            sourceLines.add(text.substring(start, m.start()));
            start = m.end();
        }
        // Text after the last break always forms a line, so a trailing newline adds an empty final
        // line and empty text has one empty line.
        sourceLines.add(text.substring(start));

        this.breaks = new int[breaks.size()];
        for (int i = 0; i < breaks.size(); i++)
            this.breaks[i] = breaks.get(i);

        this.sourceLines = sourceLines.build();
    }

    public TextPosition getTextPosition(int characterPosition) {
        // Out-of-range offsets are clamped to the end of the text, one past the last character.
        if (characterPosition < 0 || characterPosition >= length)
            characterPosition = length;

        final int line, col;
        final int foundLine = Arrays.binarySearch(breaks, characterPosition);
        if (foundLine >= 0) {
            line = foundLine + 1;
            col = characterPosition - breaks[line - 1] + 1;
        } else {
            line = -foundLine - 1;

            if (line == 0) { //First line.
                col = characterPosition + 1;
            } else {
                col = characterPosition - breaks[line - 1] + 1;
            }
        }

        return new TextPosition(line + 1, col);
    }

    public Optional<String> getLineText(int line) {
        if (line < 1 || line > sourceLines.size())
            return Shorthand.empty();

        return Shorthand.opt(sourceLines.get(line - 1));
    }
}
