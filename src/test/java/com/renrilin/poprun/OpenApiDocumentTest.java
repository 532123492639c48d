/*
 * Builds one sample OpenAPI document with reference, basic, enum, array, map and object schemas,
 * and checks it in two forms. With the OpenApiMixins mapper it writes standard OpenAPI keys, and
 * with the PopRun module it writes a tagged runtime form; each form reads back equal. The other
 * tests check that the fluent builders, the with methods and the Info Dto give the same validated
 * values as the constructors, and that they report field failures wrapped under the type name.
 */
package com.renrilin.poprun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.apidocs.OpenApiMixins;
import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.serialization.PrimitivesJacksonModule;
import com.renrilin.poprun$.PopRunJacksonModule;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import org.junit.jupiter.api.Test;

class OpenApiDocumentTest {

    /**
     * Shared by several tests; the string schema is reused as a property, as the array's items and
     * as the map's values.
     */
    static OpenApi document() {
        OpenApiSchema string = new OpenApiSchemaBasicDef("string", null, "Rex", "a name");
        OpenApiParameter limit = new OpenApiParameter("limit", "query", "how many", false, false, "form",
                new OpenApiSchemaBasicDef("integer", "int32", "10", null), ImmutableMap.of("few", new OpenApiExample("a few", "3")));
        OpenApiMediaType json = new OpenApiMediaType(new OpenApiSchemaRef("#/components/schemas/Pet"),
                ImmutableMap.of("rex", new OpenApiExample(null, "{\"name\":\"Rex\"}")));
        OpenApiOperation get = new OpenApiOperation(ImmutableList.of("pets"), "List pets", null, "listPets",
                ImmutableList.of(limit), null, ImmutableMap.of("200", new OpenApiResponse("the pets", ImmutableMap.of("application/json", json))), false);
        OpenApiSchema pet = new OpenApiSchemaObjectDef("object", false, "public", ImmutableList.of("name"), "A pet", ImmutableMap.of(
                "name", string,
                "kind", new OpenApiSchemaEnumDef("string", null, "cat", null, ImmutableList.of("cat", "dog")),
                "toys", new OpenApiSchemaArrayDef("array", null, string, 1, true),
                "traits", new OpenApiSchemaMapDef("object", null, string)));
        OpenApiInfo info = new OpenApiInfo("Pets", "The pet store", null, new OpenApiContact("Team", null, "team@example.com"),
                new OpenApiLicense("MIT", "https://opensource.org/licenses/MIT"), "1.0");
        return new OpenApi("3.0.1", info, ImmutableList.of(new OpenApiServer("https://api.example.com", null)),
                ImmutableMap.of("/pets", new OpenApiPathItem("Pets", null, true, "public", get, null)),
                new OpenApiComponents(ImmutableMap.of("Pet", pet)), ImmutableList.of(new OpenApiTag("pets", "Pet operations")));
    }

    @Test
    void documentIsWrittenAsOpenApiJsonAndReadBack() throws Exception {
        ObjectMapper mapper = PrimitivesJacksonModule.buildMapper(new OpenApiMixins());
        OpenApi document = document();

        String json = mapper.writeValueAsString(document);

        // Each fragment belongs to the standard form: the schema reference as $ref, a hidden flag
        // as x-hidden, the basic schema's default, the enum values, the map's additionalProperties
        // and the version field.
        for (String name : new String[] {"\"$ref\":\"#/components/schemas/Pet\"", "\"x-hidden\":true", "\"default\":\"Rex\"",
                "\"enum\":[\"cat\",\"dog\"]", "\"additionalProperties\":{", "\"openapi\":\"3.0.1\""})
            assertTrue(json.contains(name), name + " in " + json);
        // The OpenAPI form carries no type$ tags, unlike the runtime form.
        assertFalse(json.contains("type$"), json);
        // Equality after reading back shows the JSON keeps every field, including which schema
        // subtype each value was.
        assertEquals(document, mapper.readValue(json, OpenApi.class));
    }

    @Test
    void documentIsWrittenInThePopRuntimeFormAndReadBack() throws Exception {
        ObjectMapper mapper = PrimitivesJacksonModule.buildMapper(new PopRunJacksonModule());
        OpenApi document = document();

        String json = mapper.writeValueAsString(document);

        // In the runtime form each schema carries a type$ tag and keeps its own field names, such
        // as ref instead of $ref.
        assertTrue(json.contains("\"type$\":\"COM_CODE42_POPRUN_OPEN_API_SCHEMA_REF_v1\",\"ref\":\"#/components/schemas/Pet\""), json);
        // Enum values stay under enumConstants rather than enum.
        assertTrue(json.contains("\"enumConstants\":[\"cat\",\"dog\"]"), json);
        assertEquals(document, mapper.readValue(json, OpenApi.class));
    }

    @Test
    void essenceBuildersAndWithMethodsGiveValidatedValues() {
        OpenApiOperation get = document().paths().get("/pets").get();

        // with() preloads every field of the operation, so calling create with no changes gives an
        // equal value.
        assertEquals(get, get.with().create());
        // The builder's varargs tags call matches withTags given a list, so both routes apply the
        // same changes.
        assertEquals(get.withSummary("All pets").withTags(ImmutableList.of("a", "b")), get.with().summary("All pets").tags("a", "b").create());
        // Fields the builder never sets come out as false, null and an empty map, equal to the
        // constructor call.
        assertEquals(new OpenApiSchemaObjectDef("object", false, null, ImmutableList.of("id"), null, ImmutableMap.of()),
                OpenApiSchemaObjectDef.from().type("object").required("id").create());
        // tryCreate reports the missing operationId as a must-not-be-blank failure wrapped under
        // the type name, rather than throwing.
        assertEquals(CoreDomainMessages.valueValidationFailed("OpenApiOperation", CoreDomainMessages.inputMustNotBeBlank("operationId")),
                OpenApiOperation.from().tags("pets").tryCreate().mapToValue(value -> null, bulletin -> bulletin));
    }

    @Test
    void infoDtoConvertsItsContactAndReportsTheContactsFailure() {
        // The Dto's fields are set directly; tryCreate converts them, including the nested contact
        // Dto, into validated values.
        OpenApiInfo.Dto dto = new OpenApiInfo.Dto();
        dto.title = "Pets";
        dto.version = "1.0";
        dto.contact = new OpenApiContact.Dto();
        dto.contact.email = "team@example.com";

        // The contact's missing name fails, and that failure is returned as is, not wrapped again
        // under OpenApiInfo.
        Bulletin failure = dto.tryCreate().mapToValue(value -> null, bulletin -> bulletin);
        assertEquals(CoreDomainMessages.valueValidationFailed("OpenApiContact", CoreDomainMessages.inputMustNotBeBlank("name")), failure);

        dto.contact.name = "Team";
        // Fields left unset on the Dto come out as null in the created value.
        assertEquals(new OpenApiInfo("Pets", null, null, new OpenApiContact("Team", null, "team@example.com"), null, "1.0"),
                dto.tryCreate().valueOrThrow());
    }
}
