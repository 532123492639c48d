/*
 * Holds an immutable OpenAPI map schema made of a type, a description and a nested OpenApiSchema
 * for additionalProperties. The public constructor and the with* copies validate and throw.
 * tryCreate validates first and returns a failed Result instead. Dto and Essence collect values
 * and then call one of those paths, and failures carry the class name through
 * mapValidationFailure.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

public final class OpenApiSchemaMapDef extends OpenApiSchema {
    private final String type;

    private final String description;

    /**
     * Must be non-null, and it may be any OpenApiSchema subtype, including another
     * OpenApiSchemaMapDef.
     */
    private final OpenApiSchema additionalProperties;

    public OpenApiSchemaMapDef(String type, String description, OpenApiSchema additionalProperties) {
        // The public path always validates, so a blank type or a null additionalProperties throws
        // here.
        this(type, description, additionalProperties, true);
    }

    // Validation is skipped when the caller has already validated the values.
    private OpenApiSchemaMapDef(String type, String description, OpenApiSchema additionalProperties,
            boolean requiresValidation) {
        this.type = type;
        this.description = description;
        // No field passes through Preconditions.select, so the fields hold exactly the arguments
        // given.
        this.additionalProperties = additionalProperties;

        if (requiresValidation) {
            validate$$(this.type, this.description, this.additionalProperties)
                    .mapFailure(OpenApiSchemaMapDef::mapValidationFailure)
                    .orThrow();
        }
    }

    public final String type() {
        return type;
    }

    public final String description() {
        return description;
    }

    public final OpenApiSchema additionalProperties() {
        return additionalProperties;
    }

    /**
     * Each with* method goes through the validating constructor, so it re-checks all three fields
     * and returns a new instance.
     */
    public final OpenApiSchemaMapDef withType(String value) {
        return new OpenApiSchemaMapDef(value, description, additionalProperties);
    }

    public final OpenApiSchemaMapDef withDescription(String value) {
        return new OpenApiSchemaMapDef(type, value, additionalProperties);
    }

    public final OpenApiSchemaMapDef withAdditionalProperties(OpenApiSchema value) {
        return new OpenApiSchemaMapDef(type, description, value);
    }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiSchemaMapDef", failure);
    }

    public static Result<OpenApiSchemaMapDef> tryCreate(String type, String description,
            OpenApiSchema additionalProperties) {
        // Checks first and then constructs with validation off, so bad input yields a failed
        // Result and no instance.
        return validate$$(type, description, additionalProperties)
                .then(() -> Result.success(new OpenApiSchemaMapDef(type, description, additionalProperties, false)))
                .mapFailure(OpenApiSchemaMapDef::mapValidationFailure);
    }

    public static final Result<Unit> validate$$(String type, String description, OpenApiSchema additionalProperties) {
        // Only type and additionalProperties are checked, and description may be null or any
        // string. Example: type "object" with a null additionalProperties fails only on
        // additionalProperties.
        return Result.success()
                .aggregate(
                        ParameterValidation.notBlankOrNull(type, "type")
                                .aggregate(ParameterValidation.containsNoMarkup(type, "type")))
                .aggregate(ParameterValidation.notNull(additionalProperties, "additionalProperties"));
    }

    @Override
    public int hashCode() {
        // Hashes the nested schema too, matching equals, which is true only when the nested
        // schemas compare equal.
        return Objects.hashCode(type, description, additionalProperties);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OpenApiSchemaMapDef other = (OpenApiSchemaMapDef) obj;
        return Objects.equal(type, other.type) && Objects.equal(description, other.description)
                && Objects.equal(additionalProperties, other.additionalProperties);
    }

    public static OpenApiSchemaMapDef.Essence from() {
        return new OpenApiSchemaMapDef.Essence();
    }

    public OpenApiSchemaMapDef.Essence with() {
        return new OpenApiSchemaMapDef.Essence(this);
    }

    public static final class Dto {
        public String type;
        public String description;
        public OpenApiSchema additionalProperties;

        public Result<OpenApiSchemaMapDef> tryCreate() {
            final StatusObserver status = new StatusObserver();
            // Nothing reports into status before bind, so the outcome rests on tryCreate's own
            // validation.
            return status.bind(() -> OpenApiSchemaMapDef.tryCreate(type, description, additionalProperties));
        }
    }

    public static final class Essence {
        private String type;
        private String description;
        private OpenApiSchema additionalProperties;

        /**
         * All fields start null, so calling create on an untouched Essence fails on type and
         * additionalProperties.
         */
        private Essence() {}

        private Essence(OpenApiSchemaMapDef original) {
            type = original.type;
            description = original.description;
            additionalProperties = original.additionalProperties;
        }

        public OpenApiSchemaMapDef.Essence type(String value) {
            type = value;
            return this;
        }

        public OpenApiSchemaMapDef.Essence description(String value) {
            description = value;
            return this;
        }

        public OpenApiSchemaMapDef.Essence additionalProperties(OpenApiSchema value) {
            additionalProperties = value;
            return this;
        }

        public Result<OpenApiSchemaMapDef> tryCreate() {
            return OpenApiSchemaMapDef.tryCreate(type, description, additionalProperties);
        }

        public OpenApiSchemaMapDef create() {
            // Validates in the constructor and throws, where tryCreate above returns the failure
            // as a Result.
            return new OpenApiSchemaMapDef(type, description, additionalProperties, true);
        }
    }
}
