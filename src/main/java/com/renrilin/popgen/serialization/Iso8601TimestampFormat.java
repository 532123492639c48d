package com.renrilin.popgen.serialization;

import com.fasterxml.jackson.databind.util.StdDateFormat;

/**
 * The date format that writes and reads dates and timestamps as ISO-8601 text.
 */
public class Iso8601TimestampFormat extends StdDateFormat {
}
