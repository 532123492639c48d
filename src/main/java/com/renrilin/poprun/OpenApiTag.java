/*
 * Models a tag as an immutable name with an optional-looking description, validated on every
 * construction path. The public constructor, withName, withDescription and Essence.create check
 * the fields and end in orThrow, while tryCreate, Essence.tryCreate and Dto.tryCreate hand back a
 * Result instead. Each path goes through validate$$, and mapValidationFailure prefixes failures
 * with the type name. Essence is a mutable builder, empty when obtained from from() and pre-filled
 * when obtained from with().
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

public final class OpenApiTag {

    private final String name;

    private final String description;

    public OpenApiTag(String name,
                      String description) {
        this(name, description, true);
    }

    /**
     * When requiresValidation is false the checks are skipped; only tryCreate does this, because
     * it has already run validate$$ on the same values.
     */
    private OpenApiTag(String name,
                       String description,
                       boolean requiresValidation) {
        this.name = name;
        this.description = description;

        if (requiresValidation) {
            validate$$(this.name,
                    this.description)
                    .mapFailure(OpenApiTag::mapValidationFailure)
                    .orThrow();
        }
    }

    public final String name() {
        return name;
    }

    public final String description() {
        return description;
    }

    /**
     * Builds through the public constructor, so changing one field re-validates both the new name
     * and the kept description.
     */
    public final OpenApiTag withName(String value) {
        return new OpenApiTag(value, description);
    }

    public final OpenApiTag withDescription(String value) {
        return new OpenApiTag(name, value);
    }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiTag", failure);
    }

    /**
     * validate$$ runs before any object exists, and the unchecked constructor is reached only on
     * success, so invalid input becomes a failed Result rather than reaching orThrow.
     */
    public static Result<OpenApiTag> tryCreate(String name,
                                               String description) {
        return validate$$(name, description)
                .then(() -> Result.success(new OpenApiTag(name, description, false)))
                .mapFailure(OpenApiTag::mapValidationFailure);
    }

    /**
     * name gets the notBlankOrNull and containsNoMarkup checks, description only containsNoMarkup.
     * Their outcomes are aggregated into one Result.
     */
    public static final Result<Unit> validate$$(String name,
                                                String description) {
        return Result.success()
                .aggregate(ParameterValidation.notBlankOrNull(name, "name")
                        .aggregate(ParameterValidation.containsNoMarkup(name, "name")))
                .aggregate(ParameterValidation.containsNoMarkup(description, "description"));
    }

    /**
     * Hashes the same fields that equals compares, so equal tags give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(name, description);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OpenApiTag other = (OpenApiTag) obj;
        return Objects.equal(this.name, other.name) && Objects.equal(this.description, other.description);
    }

    public static Essence from() {
        return new Essence();
    }

    public Essence with() {
        return new Essence(this);
    }

    /**
     * Exposes public fields for plain data binding; tryCreate passes the validated creation to
     * bind on a fresh StatusObserver.
     */
    public static final class Dto {

        public String name;

        public String description;

        public Result<OpenApiTag> tryCreate() {
            StatusObserver status = new StatusObserver();
            return status.bind(() -> OpenApiTag.tryCreate(name, description));
        }
    }

    public static final class Essence {

        private String name;

        private String description;

        private Essence() {
        }

        /**
         * Copies name and description, so builder changes never alter the original tag.
         */
        private Essence(OpenApiTag original) {
            name = original.name;
            description = original.description;
        }

        public Essence name(String value) {
            name = value;
            return this;
        }

        public Essence description(String value) {
            description = value;
            return this;
        }

        public Result<OpenApiTag> tryCreate() {
            return OpenApiTag.tryCreate(name, description);
        }

        /**
         * Validates through the constructor and fails via orThrow, while tryCreate returns a
         * Result. The builder's fields stay set afterwards, so it can build more tags.
         */
        public OpenApiTag create() {
            return new OpenApiTag(name, description, true);
        }
    }
}
