package com.renrilin.popgen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides formatting of names between different conventions.
 */
public final class NameCase {
    private static final Pattern namePartPattern =
                    Pattern.compile("(?:_+)|(?:[A-Z]?[a-z0-9]+)|(?:[A-Z0-9]+(?=[A-Z][a-z]))|(?:[A-Z0-9]+)");

    /**
     * String case formatting strategy for name parts.
     */
    @FunctionalInterface
    public interface CasingStrategy {
        /**
         * Produce a name part case.
         * 
         * @param namePart The name part in lower case.
         * @param isFirst Whether this name part is the first element of the formatted name.
         * @return The cased name part.
         */
        String applyCase(String namePart, boolean isFirst);
    }

    public static String applyCasing(String name, CasingStrategy strategy) {
        StringBuilder result = new StringBuilder();

        final Matcher matcher = namePartPattern.matcher(name);

        while (matcher.find()) {
            String part = matcher.group();

            if (part.startsWith("_"))
                continue;

            result.append(strategy.applyCase(part.toLowerCase(), result.length() == 0));
        }

        return result.toString();
    }

    public static final CasingStrategy PASCAL_CASE =
                    (s, f) -> Character.toTitleCase(s.charAt(0)) + s.substring(1);

    public static final CasingStrategy CAMEL_CASE = (s, f) -> f ? s : PASCAL_CASE.applyCase(s, false);

    public static final CasingStrategy LOWER_SNAKE_CASE = (s, f) -> f ? s : "_" + s;

    public static final CasingStrategy UPPER_SNAKE_CASE =
                    (s, f) -> LOWER_SNAKE_CASE.applyCase(s, f).toUpperCase();

    public static final CasingStrategy KEBAB_CASE = (s, f) -> f ? s : "-" + s;
}
