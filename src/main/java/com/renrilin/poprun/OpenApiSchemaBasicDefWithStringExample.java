package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

/**
 * A simple structure for OpenAPI3 scalar types. e.g "type=string, format=date"
 */
public final class OpenApiSchemaBasicDefWithStringExample extends OpenApiSchema {

    private final String type;
    private final String format;
    private final String defaultValue;
    private final String description;
    private final String example;
    public OpenApiSchemaBasicDefWithStringExample(String type, String format, String defaultValue, String description, String example) {
        this(type, format, defaultValue, description, example, REQUIRES_VALIDATION);
    }
    private OpenApiSchemaBasicDefWithStringExample(String type, String format, String defaultValue, String description, String example, boolean requiresValidation) {
        this.type = type;
        this.format = format;
        this.defaultValue = defaultValue;
        this.description = description;
        this.example = example;
        if (requiresValidation) {
            validate$$(type, format, defaultValue, description, example)
                .mapFailure(OpenApiSchemaBasicDefWithStringExample::mapValidationFailure)
                .orThrow();
        }
    }
    /**
     * "object"
     */
    public final String type() { return type; }
    public final String format() { return format; }
    /**
     * You can just supply the DefaultValue as it is.  Pop.Run will do its best to determine
     * whether it should be string quoted or not in the resulting yaml, based on the Type.
     */
    public final String defaultValue() { return defaultValue; }
    public final String description() { return description; }
    public final String example() { return example; }

    public final OpenApiSchemaBasicDefWithStringExample withType(String value) { return new OpenApiSchemaBasicDefWithStringExample(value, format, defaultValue, description, example); }
    public final OpenApiSchemaBasicDefWithStringExample withFormat(String value) { return new OpenApiSchemaBasicDefWithStringExample(type, value, defaultValue, description, example); }
    public final OpenApiSchemaBasicDefWithStringExample withDefaultValue(String value) { return new OpenApiSchemaBasicDefWithStringExample(type, format, value, description, example); }
    public final OpenApiSchemaBasicDefWithStringExample withDescription(String value) { return new OpenApiSchemaBasicDefWithStringExample(type, format, defaultValue, value, example); }
    public final OpenApiSchemaBasicDefWithStringExample withExample(String value) { return new OpenApiSchemaBasicDefWithStringExample(type, format, defaultValue, description, value); }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiSchemaBasicDefWithStringExample", failure);
    }

    public static Result<OpenApiSchemaBasicDefWithStringExample> tryCreate(
        String type,
        String format,
        String defaultValue,
        String description,
        String example)
    {
        return validate$$(type, format, defaultValue, description, example)
            .then(() -> Result.success(
                new OpenApiSchemaBasicDefWithStringExample(type, format, defaultValue, description, example, DOESNT_REQUIRE_VALIDATION)))
            .mapFailure(OpenApiSchemaBasicDefWithStringExample::mapValidationFailure);
    }

    public static final Result<Unit> validate$$(
        String type,
        String format,
        String defaultValue,
        String description,
        String example)
    {
        return Result.success()
            .aggregate(ParameterValidation.notBlankOrNull(type, "type")
                .aggregate(ParameterValidation.containsNoMarkup(type, "type")))
            .aggregate(ParameterValidation.containsNoMarkup(format, "format"))
            .aggregate(ParameterValidation.containsNoMarkup(defaultValue, "defaultValue"));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(
            type
            , format
            , defaultValue
            , description
            , example
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        OpenApiSchemaBasicDefWithStringExample other = (OpenApiSchemaBasicDefWithStringExample) obj;
        return (Objects.equal(type,other.type))
                && (Objects.equal(format,other.format))
                    && (Objects.equal(defaultValue,other.defaultValue))
                        && (Objects.equal(description,other.description))
                            && (Objects.equal(example,other.example))
        ;
    }
    /**
     * Staged instantiation, in which the fields of the object can be incrementally assigned
     * values one at a time and then created all at once at the end.
     *
     * @return the Essence builder object, which is used for property mutation
     */
    public static Essence from(){ return new Essence(); }

    /**
     * Modify this existing object using staged instantiation, in which the fields are incrementally
     * mutated and then created all at once at the end.
     *
     * @return the Essence mutator object, which is used for property mutation
     */
    public Essence with() { return new Essence(this); }

    /**
     * Builder Essence object used to assign/copy/create this object.
     */
    public static final class Essence
    {
        //INFRASTRUCTURE - SETUP
            private String type;
            private String format;
            private String defaultValue;
            private String description;
            private String example;

        //INFRASTRUCTURE - CONSTRUCTION
        private Essence() {}
        private Essence(OpenApiSchemaBasicDefWithStringExample original)
{
    this.type = original.type;
    this.format = original.format;
    this.defaultValue = original.defaultValue;
    this.description = original.description;
    this.example = original.example;
}

        //BUILDER/STAGED MUTATOR PROPERTIES
        /**
         * "object"
         */
        public Essence type(String value) { this.type = value; return this; }
        public Essence format(String value) { this.format = value; return this; }
        /**
         * You can just supply the DefaultValue as it is.  Pop.Run will do its best to determine
         * whether it should be string quoted or not in the resulting yaml, based on the Type.
         */
        public Essence defaultValue(String value) { this.defaultValue = value; return this; }
        public Essence description(String value) { this.description = value; return this; }
        public Essence example(String value) { this.example = value; return this; }

        //COMPLETE THE CREATION
        /**
         * Returns a result-wrapped instance of the defining object
         */
        public Result<OpenApiSchemaBasicDefWithStringExample> tryCreate()
        {
            return OpenApiSchemaBasicDefWithStringExample.tryCreate(
                type,
                format,
                defaultValue,
                description,
                example);
        }

        /**
         *  Actually creates the defining object.  Note that all values will have already been preset
         *  via builder/staged mutators, so there is no need to pass values to this final "create" call.
         *
         * @return the defining object
         */
        public OpenApiSchemaBasicDefWithStringExample create(){ return new OpenApiSchemaBasicDefWithStringExample(
            type,
            format,
            defaultValue,
            description,
            example,
            REQUIRES_VALIDATION); }
    }
    /**
     * A Dto object used for deserialization from plain structures into immutable objects
     */
    public static final class Dto
    {
        public String type;
        public String format;
        public String defaultValue;
        public String description;
        public String example;

        public Result<OpenApiSchemaBasicDefWithStringExample> tryCreate()
        {
            return new StatusObserver().bind(() -> OpenApiSchemaBasicDefWithStringExample.tryCreate(
                type,
                format,
                defaultValue,
                description,
                example));
        }
    }

    private static final boolean REQUIRES_VALIDATION = true;
    private static final boolean DOESNT_REQUIRE_VALIDATION = false;
}
