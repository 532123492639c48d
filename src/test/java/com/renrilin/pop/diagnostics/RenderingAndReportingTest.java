/*
 * Covers how bulletins are rendered and reported. format lays out a bulletin tree one line per
 * node, indenting two spaces per level, and an IBulletinFormatter lambda pushes each formatted
 * bulletin to a destination. TextTemplate concatenates the output of its renderers in order. The
 * in-memory destination keeps errors in their own list unless built with false, and the
 * print-stream destination writes to the streams it was given; null reports are not recorded.
 */
package com.renrilin.pop.diagnostics;

import static com.renrilin.domain.core.CoreDomainMessages.inputMissing;
import static com.renrilin.domain.core.CoreDomainMessages.valueValidationFailed;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renrilin.domain.primitives.bulletins.AggregateBulletin;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.primitives.bulletins.FunctionRenderer;
import com.renrilin.domain.primitives.bulletins.LiteralRenderer;
import com.renrilin.domain.primitives.bulletins.RenderContexts;
import com.renrilin.domain.primitives.bulletins.TextTemplate;
import com.google.common.collect.ImmutableList;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class RenderingAndReportingTest {

    @Test
    void bulletinTreeIsReportedOneIndentedLinePerLevel() {
        Bulletin failure = valueValidationFailed("Pet", valueValidationFailed("Owner", inputMissing("name")), inputMissing("age"));
        InMemoryMessageDestination destination = new InMemoryMessageDestination();
        // The lambda supplies the single-bulletin format; the list overload calls it once per
        // bulletin, giving one error entry per bulletin in list order.
        IBulletinFormatter formatter = (bulletin, to) -> to.reportError(bulletin.format(RenderContexts.DEFAULT));

        formatter.format(List.of(failure, inputMissing("id")), destination);

        // Nested causes indent two more spaces per level: Pet at 0, Owner and age at 2, name at 4.
        assertEquals(List.of("'Pet' validation failed\n  'Owner' validation failed\n    'name' is missing\n  'age' is missing",
                "'id' is missing"), destination.getErrors());
        // An aggregate's toString starts with a count of its details, here 2, and then lists each
        // detail indented.
        assertEquals("(2 details)\n  'a' is missing\n  'b' is missing",
                new AggregateBulletin(ImmutableList.of(inputMissing("a"), inputMissing("b"))).toString());
    }

    @Test
    void templateJoinsLiteralAndFunctionParts() {
        // The function part renders the length 3 of "abc" between the two literals.
        TextTemplate<String> template = new TextTemplate<>(new LiteralRenderer<>("<"),
                new FunctionRenderer<>(String::length, null), new LiteralRenderer<>(">"));

        assertEquals("<3>", template.render("abc", RenderContexts.DEFAULT));
        // A null function result renders as the text "null".
        assertEquals("null", new TextTemplate<String>(new FunctionRenderer<>(s -> null, null)).render("abc", RenderContexts.DEFAULT));
        // A template with no parts renders the empty string.
        assertEquals("", new TextTemplate<String>().render("abc", RenderContexts.DEFAULT));
    }

    @Test
    void inMemoryDestinationKeepsErrorsApartUnlessToldNot() {
        InMemoryMessageDestination apart = new InMemoryMessageDestination();
        // Built with false, the destination keeps errors in the message list in report order and
        // leaves getErrors empty.
        InMemoryMessageDestination together = new InMemoryMessageDestination(false);
        for (IMessageDestination destination : List.of(apart, together)) {
            destination.reportInfo("info");
            destination.reportError("error");
            destination.reportInfo(null);
            destination.reportError(null);
        }

        assertEquals(List.of("info"), apart.getMessages());
        assertEquals(List.of("error"), apart.getErrors());
        assertEquals(List.of("info", "error"), together.getMessages());
        assertEquals(List.of(), together.getErrors());
    }

    @Test
    void printStreamDestinationWritesToItsOwnStreams() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Autoflush set to true makes each printed line reach the byte buffers before they are
        // read.
        PrintStreamDestination destination = new PrintStreamDestination(new PrintStream(out, true), new PrintStream(err, true));

        destination.reportInfo("info");
        destination.reportError("error");
        destination.reportError(null);

        // Each report ends with the platform line separator, and the null error adds nothing.
        assertEquals("info" + System.lineSeparator(), out.toString());
        assertEquals("error" + System.lineSeparator(), err.toString());
    }
}
