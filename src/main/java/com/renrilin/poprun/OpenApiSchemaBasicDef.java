package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

/**
 * A simple structure for OpenAPI3 scalar types. e.g. "object"
 */
public class OpenApiSchemaBasicDef extends OpenApiSchema {

    private final String type;
    private final String format;
    private final String defaultValue;
    private final String description;
    public OpenApiSchemaBasicDef(String type, String format, String defaultValue, String description) {
        this(type, format, defaultValue, description, REQUIRES_VALIDATION);
    }
    protected OpenApiSchemaBasicDef(String type, String format, String defaultValue, String description, boolean requiresValidation) {
        this.type = type;
        this.format = format;
        this.defaultValue = defaultValue;
        this.description = description;
        if (requiresValidation) {
            validate$$(type, format, defaultValue, description)
                .mapFailure(OpenApiSchemaBasicDef::mapValidationFailure)
                .orThrow();
        }
    }
    /**
     * "object"
     */
    public String type() { return type; }
    public String format() { return format; }
    /**
     * You can just supply the DefaultValue as it is.  Pop.Run will do its best to determine
     * whether it should be string quoted or not in the resulting yaml, based on the Type.
     */
    public String defaultValue() { return defaultValue; }
    /**
     * Should generally be brief and terminate with a period
     */
    public String description() { return description; }

    public final OpenApiSchemaBasicDef withType(String value) { return new OpenApiSchemaBasicDef(value, format, defaultValue, description); }
    public final OpenApiSchemaBasicDef withFormat(String value) { return new OpenApiSchemaBasicDef(type, value, defaultValue, description); }
    public final OpenApiSchemaBasicDef withDefaultValue(String value) { return new OpenApiSchemaBasicDef(type, format, value, description); }
    public final OpenApiSchemaBasicDef withDescription(String value) { return new OpenApiSchemaBasicDef(type, format, defaultValue, value); }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiSchemaBasicDef", failure);
    }

    public static Result<? extends OpenApiSchemaBasicDef> tryCreate(
        String type,
        String format,
        String defaultValue,
        String description)
    {
        return validate$$(type, format, defaultValue, description)
            .then(() -> Result.success(
                new OpenApiSchemaBasicDef(type, format, defaultValue, description, DOESNT_REQUIRE_VALIDATION)))
            .mapFailure(OpenApiSchemaBasicDef::mapValidationFailure);
    }

    public static final Result<Unit> validate$$(
        String type,
        String format,
        String defaultValue,
        String description)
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
        );
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        OpenApiSchemaBasicDef other = (OpenApiSchemaBasicDef) obj;
        return (Objects.equal(type,other.type))
            && (Objects.equal(format,other.format))
            && (Objects.equal(defaultValue,other.defaultValue))
            && (Objects.equal(description,other.description))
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
    public static class Essence
    {
        //INFRASTRUCTURE - SETUP
        protected String type;
        protected String format;
        protected String defaultValue;
        protected String description;

        //INFRASTRUCTURE - CONSTRUCTION
        protected Essence() {}
        protected Essence(OpenApiSchemaBasicDef original) {
            this.type = original.type;
            this.format = original.format;
            this.defaultValue = original.defaultValue;
            this.description = original.description;
        }

        //BUILDER/STAGED MUTATOR PROPERTIES
        /**
         * "object"
         */
        public Essence type(String value) {
            this.type = value;
            return this;
        }
        public Essence format(String value) {
            this.format = value;
            return this;
        }
        /**
         * You can just supply the DefaultValue as it is.  Pop.Run will do its best to determine
         * whether it should be string quoted or not in the resulting yaml, based on the Type.
         */
        public Essence defaultValue(String value) {
            this.defaultValue = value;
            return this;
        }
        /**
         * Should generally be brief and terminate with a period
         */
        public Essence description(String value) {
            this.description = value;
            return this;
        }

        //COMPLETE THE CREATION
        /**
         * Returns a result-wrapped instance of the defining object
         */
        public Result<? extends OpenApiSchemaBasicDef> tryCreate() {
            return OpenApiSchemaBasicDef.tryCreate(
                type,
                format,
                defaultValue,
                description);
        }

        /**
         *  Actually creates the defining object.  Note that all values will have already been preset
         *  via builder/staged mutators, so there is no need to pass values to this final "create" call.
         *
         * @return the defining object
         */
        public OpenApiSchemaBasicDef create() {
            return new OpenApiSchemaBasicDef(
                type,
                format,
                defaultValue,
                description,
                REQUIRES_VALIDATION);
        }
    }

    /**
     * A Dto object used for deserialization from plain structures into immutable objects
     */
    public static class Dto
    {
        public String type;
        public String format;
        public String defaultValue;
        public String description;

        public Result<? extends OpenApiSchemaBasicDef> tryCreate() {
            return new StatusObserver().bind(() -> OpenApiSchemaBasicDef.tryCreate(
                type,
                format,
                defaultValue,
                description));
        }
    }
    protected static final boolean REQUIRES_VALIDATION = true;
    protected static final boolean DOESNT_REQUIRE_VALIDATION = false;
}
