/*
 * Checks small generator helpers. ParseSource maps character offsets to 1-based line and column,
 * and NameCase splits a mixed-style name into words and rejoins them in each casing.
 * SourceLocationDiscarder writes source locations as JSON null, and DomainTypeIdResolver maps
 * classes to type ids and back. The two Visitor interfaces iterate an Iterable, and
 * StreamUtils.toOnlyElement reduces a stream to at most one element.
 */
package com.renrilin.popgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renrilin.popgen.serialization.DomainTypeIdResolver;
import com.renrilin.popgen.serialization.SourceLocationDiscarder;
import com.renrilin.poprun.util.StreamUtils;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;
import com.fasterxml.jackson.databind.module.SimpleModule;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class GeneratorSupportTest {

    /**
     * The type id goes in a "kind" property, produced and resolved by AnimalIdResolver.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, property = "kind")
    @JsonTypeIdResolver(AnimalIdResolver.class)
    public static class Animal {
        public String name;
    }

    public static class Cat extends Animal {}

    static final class AnimalIdResolver extends DomainTypeIdResolver {
        AnimalIdResolver() {
            // A class's id is its simple name in lower case, so Cat writes "cat"; any other id
            // looks up null, and as the cow case shows, reading then ends in the declared base
            // type.
            super(type -> type.getSimpleName().toLowerCase(), id -> id.equals("cat") ? Cat.class : null);
        }
    }

    @Test
    void positionsCountLinesAcrossMixedLineBreaks() {
        // Both "\n" and "\r\n" end a line, so the three lines start at offsets 0, 3 and 7.
        ParseSource source = new ParseSource("pets.pop", "ab\ncd\r\nef");

        assertEquals(new TextPosition(1, 2), source.getTextPosition(1));
        assertEquals(new TextPosition(2, 1), source.getTextPosition(3));
        assertEquals(new TextPosition(3, 1), source.getTextPosition(7));
        assertEquals(new TextPosition(3, 3), source.getTextPosition(99));
        assertEquals(Optional.of("cd"), source.getLineText(2));
        // Line numbers outside 1..3 give an empty Optional instead of throwing.
        assertEquals(Optional.empty(), source.getLineText(0));
        assertEquals(Optional.empty(), source.getLineText(4));
        // TextPosition rejects zero for either part because both are 1-based.
        assertThrows(IndexOutOfBoundsException.class, () -> new TextPosition(0, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> new TextPosition(1, 0));
    }

    @Test
    void namesAreRecased() {
        String name = "pet_storeID";

        // Underscores and the lower-to-upper change split the name into pet, store and ID, and
        // each casing rejoins those words; in Pascal case ID becomes Id.
        assertEquals("PetStoreId", NameCase.applyCasing(name, NameCase.PASCAL_CASE));
        assertEquals("petStoreId", NameCase.applyCasing(name, NameCase.CAMEL_CASE));
        assertEquals("pet_store_id", NameCase.applyCasing(name, NameCase.LOWER_SNAKE_CASE));
        assertEquals("PET_STORE_ID", NameCase.applyCasing(name, NameCase.UPPER_SNAKE_CASE));
        assertEquals("pet-store-id", NameCase.applyCasing(name, NameCase.KEBAB_CASE));
        // A run of capitals splits before its last capital when a lower-case letter follows, so
        // HTTPServer becomes http and server, and the trailing digit stays with V.
        assertEquals("http_server_v2", NameCase.applyCasing("HTTPServerV2", NameCase.LOWER_SNAKE_CASE));
    }

    @Test
    void sourceLocationsAreWrittenAsNull() throws Exception {
        ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule().addSerializer(SourceLocation.class, new SourceLocationDiscarder()));

        // The discarder writes null in place of the location, whatever its source.
        assertEquals("{\"at\":null}", mapper.writeValueAsString(Map.of("at", new SourceLocation(new ParseSource("a", "b"), 0, 1))));
    }

    @Test
    void typeIdsMapBothWaysAndFallBackToTheBaseType() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Cat cat = new Cat();
        cat.name = "Tom";

        assertEquals("{\"kind\":\"cat\",\"name\":\"Tom\"}", mapper.writeValueAsString(cat));
        assertEquals(Cat.class, mapper.readValue("{\"kind\":\"cat\",\"name\":\"Tom\"}", Animal.class).getClass());
        assertEquals(Animal.class, mapper.readValue("{\"kind\":\"cow\",\"name\":\"Bess\"}", Animal.class).getClass());
    }

    @Test
    void visitorsVisitEachElementAndSkipNull() {
        List<String> seen = new ArrayList<>();
        Visitor<String> visitor = new Visitor<>() {
            @Override
            public void visit(String subject) {
                seen.add(subject);
            }
        };
        com.renrilin.domain.primitives.Visitor<?, String> domainVisitor = new com.renrilin.domain.primitives.Visitor<>() {
            @Override
            public void visit(String visitee) {
                // The domain visitor upper-cases each element, so its element shows up as "C" in
                // the shared list.
                seen.add(visitee.toUpperCase());
            }
        };

        visitor.visit(Arrays.asList("a", "b"));
        // A null Iterable is skipped rather than throwing, for both visitor types.
        visitor.visit((Iterable<String>) null);
        domainVisitor.visit(List.of("c"));
        domainVisitor.visit((Iterable<String>) null);

        assertEquals(List.of("a", "b", "C"), seen);
    }

    @Test
    void onlyElementReductionRejectsASecondMatch() {
        assertEquals(Optional.of(2), Stream.of(1, 2, 3).filter(n -> n % 2 == 0).reduce(StreamUtils.toOnlyElement()));
        // A second element reaching the reducer throws, so toOnlyElement suits only streams that
        // are already narrowed to one match.
        assertThrows(IllegalArgumentException.class, () -> Stream.of(1, 2).reduce(StreamUtils.toOnlyElement()));
    }
}
