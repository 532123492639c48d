/*
 * Runnable tour that prints three things. First it prints a pretty-printed OpenAPI document with
 * one /pets operation and a Pet schema, written by the OpenApiMixins mapper. Then it prints the
 * formatted failures of OpenApiInfo.tryCreate for two altered titles. Last it prints the JSON of
 * two greeting Results, each produced by sending a Greet message from GreetApi through send$$ to
 * GreetDispatcher, whose map routes the message by class to greet.
 */
package com.renrilin.example;

import com.renrilin.apidocs.OpenApiMixins;
import com.renrilin.domain.core.ApiDispatcher;
import com.renrilin.domain.core.ApiMaterializer;
import com.renrilin.domain.core.AutoApiDispatcher;
import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.core.ResultType;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.bulletins.RenderContexts;
import com.renrilin.domain.serialization.PrimitivesJacksonModule;
import com.renrilin.poprun.OpenApi;
import com.renrilin.poprun.OpenApiComponents;
import com.renrilin.poprun.OpenApiInfo;
import com.renrilin.poprun.OpenApiMediaType;
import com.renrilin.poprun.OpenApiOperation;
import com.renrilin.poprun.OpenApiPathItem;
import com.renrilin.poprun.OpenApiResponse;
import com.renrilin.poprun.OpenApiSchemaBasicDef;
import com.renrilin.poprun.OpenApiSchemaObjectDef;
import com.renrilin.poprun.OpenApiSchemaRef;
import com.renrilin.poprun$.PopRunJacksonModule;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * A short tour of the library: an OpenAPI document, validation failures, and a dispatched API message.
 * Arguments (optional): the document's title, then the name to greet.
 */
public final class ApiExample {

    /**
     * ResultType names String as the result class of a Greet message, the same class greet returns
     * and send$$ is given.
     */
    @ResultType(String.class)
    static final class Greet {
        final String name;

        Greet(String name) {
            this.name = name;
        }
    }

    static final class GreetDispatcher extends AutoApiDispatcher<Object, GreetDispatcher> {
        GreetDispatcher() {
            // The map ties only the Greet class to a dispatcher that calls greet.
            super(GreetDispatcher.class, Object.class, ImmutableMap.of(Greet.class, makeDispatcher(Greet.class, GreetDispatcher::greet)));
        }

        Result<String> greet(Greet message) {
            // A name that fails notBlankOrNull yields a failure wrapped under a 'Greet' validation
            // message; otherwise map builds the greeting text.
            return ParameterValidation.notBlankOrNull(message.name, "name")
                .map(ok -> "Hello, " + message.name + "!")
                .mapFailure(failure -> CoreDomainMessages.valueValidationFailed("Greet", failure));
        }
    }

    static final class GreetApi extends ApiMaterializer<Object> {
        GreetApi(ApiDispatcher<Object> dispatcher) {
            super(dispatcher);
        }

        Result<String> greet(String name) {
            return send$$(new Greet(name), String.class);
        }
    }

    public static void main(String[] args) throws Exception {
        // Missing arguments fall back to defaults, so the example also runs with no arguments.
        String title = args.length > 0 ? args[0] : "Pet Store";
        String name = args.length > 1 ? args[1] : "Rex";

        // The operation's single 200 response points at the Pet schema by reference, and the
        // components section further down defines that schema.
        OpenApiOperation listPets = new OpenApiOperation(ImmutableList.of("pets"), "List the pets", null, "listPets",
            ImmutableList.of(), null, ImmutableMap.of("200", new OpenApiResponse("The pets", ImmutableMap.of("application/json",
                new OpenApiMediaType(new OpenApiSchemaRef("#/components/schemas/Pet"), ImmutableMap.of())))), false);
        OpenApi document = new OpenApi("3.0.1", new OpenApiInfo(title, null, null, null, null, "1.0"), ImmutableList.of(),
            ImmutableMap.of("/pets", new OpenApiPathItem(null, null, false, "public", listPets, null)),
            new OpenApiComponents(ImmutableMap.of("Pet", new OpenApiSchemaObjectDef("object", false, null, ImmutableList.of("name"), null,
                ImmutableMap.of("name", new OpenApiSchemaBasicDef("string", null, null, "The pet's name"))))),
            ImmutableList.of());
        // The OpenApiMixins mapper writes the document in OpenAPI JSON form.
        System.out.println(PrimitivesJacksonModule.buildMapper(new OpenApiMixins()).writerWithDefaultPrettyPrinter().writeValueAsString(document));

        // Each title is tried in turn; execFailure prints only when tryCreate fails, so a title
        // that passes prints nothing.
        for (String invalidTitle : new String[] {" ", "<b>" + title + "</b>"})
            OpenApiInfo.tryCreate(invalidTitle, null, null, null, null, "1.0")
                .execFailure(failure -> System.out.println(failure.format(RenderContexts.DEFAULT)));

        // The writer is typed for Result<String>, which is what both greeting calls return.
        ObjectWriter results = PrimitivesJacksonModule.getWriterForResult(String.class, PrimitivesJacksonModule.buildMapper(new PopRunJacksonModule()));
        // try-with-resources closes the API after both calls.
        try (GreetApi api = new GreetApi(new GreetDispatcher())) {
            System.out.println(results.writeValueAsString(api.greet(name)));
            // A blank name exercises the validation branch of greet.
            System.out.println(results.writeValueAsString(api.greet(" ")));
        }
    }
}
