/*
 * Holds one ref string as an immutable value that is validated each time it is built. The public
 * constructor, withRef and Essence.create validate and end in orThrow, while tryCreate,
 * Essence.tryCreate and Dto.tryCreate return the outcome as a Result. Every path runs validate$$,
 * and mapValidationFailure wraps any failure with the type's name. Essence is a mutable builder
 * that from() starts empty and with() fills from an existing instance.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

public final class OpenApiSchemaRef extends OpenApiSchema {

    private final String ref;

    public OpenApiSchemaRef(String ref) {
        this(ref, true);
    }

    /**
     * The flag exists so tryCreate can skip a second validation after it has already run
     * validate$$; each public path passes true and is checked here.
     */
    private OpenApiSchemaRef(String ref,
                             boolean requiresValidation) {
        this.ref = ref;

        if (requiresValidation) {
            validate$$(this.ref)
                    .mapFailure(OpenApiSchemaRef::mapValidationFailure)
                    .orThrow();
        }
    }

    public final String ref() {
        return ref;
    }

    public final OpenApiSchemaRef withRef(String value) {
        return new OpenApiSchemaRef(value);
    }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiSchemaRef", failure);
    }

    /**
     * Validation runs first, and the instance is built with the flag off only inside the then
     * step, so a bad ref gives a failed Result rather than reaching orThrow.
     */
    public static Result<OpenApiSchemaRef> tryCreate(String ref) {
        return validate$$(ref)
                .then(() -> Result.success(new OpenApiSchemaRef(ref, false)))
                .mapFailure(OpenApiSchemaRef::mapValidationFailure);
    }

    /**
     * Both checks apply to ref, and their outcomes are aggregated into a single Result.
     */
    public static final Result<Unit> validate$$(String ref) {
        return Result.success()
                .aggregate(ParameterValidation.notBlankOrNull(ref, "ref")
                        .aggregate(ParameterValidation.containsNoMarkup(ref, "ref")));
    }

    /**
     * hashCode and equals both use only ref, so two instances with the same ref are equal and hash
     * alike.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(ref);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OpenApiSchemaRef other = (OpenApiSchemaRef) obj;
        return Objects.equal(this.ref, other.ref);
    }

    public static Essence from() {
        return new Essence();
    }

    public Essence with() {
        return new Essence(this);
    }

    public static final class Dto {

        public String ref;

        public Result<OpenApiSchemaRef> tryCreate() {
            StatusObserver status = new StatusObserver();
            return status.bind(() -> OpenApiSchemaRef.tryCreate(ref));
        }
    }

    public static final class Essence {

        private String ref;

        private Essence() {
        }

        /**
         * Copies the ref so that builder edits never touch the original; create() or tryCreate()
         * then builds a separate instance.
         */
        private Essence(OpenApiSchemaRef original) {
            ref = original.ref;
        }

        public Essence ref(String value) {
            ref = value;
            return this;
        }

        public Result<OpenApiSchemaRef> tryCreate() {
            return OpenApiSchemaRef.tryCreate(ref);
        }

        public OpenApiSchemaRef create() {
            return new OpenApiSchemaRef(ref, true);
        }
    }
}
