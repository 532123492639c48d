/*
 * Holds an immutable OpenAPI enum schema made of a type, format, default value, description and
 * list of constant names, all checked by the shared validate$$ routine. The public constructor and
 * the with* copies validate and throw on bad values. tryCreate validates first and returns a
 * failed Result instead of throwing. Dto and Essence gather values piecemeal and then call one of
 * those two paths, and every failure is wrapped with the class name by mapValidationFailure.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.ConversionUtils;
import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.EssenceUtils;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public final class OpenApiSchemaEnumDef extends OpenApiSchema {
    private final String type;

    private final String format;

    private final String defaultValue;

    private final String description;

    /**
     * ImmutableList equality is order-sensitive, so the same names in another order make a schema
     * that is not equal to this one.
     */
    private final ImmutableList<String> enumConstants;

    public OpenApiSchemaEnumDef(String type, String format, String defaultValue, String description,
            ImmutableList<String> enumConstants) {
        this(type, format, defaultValue, description, enumConstants, true);
    }

    // Validation is skipped when the caller has already validated the values.
    private OpenApiSchemaEnumDef(String type, String format, String defaultValue, String description,
            ImmutableList<String> enumConstants, boolean requiresValidation) {
        this.type = type;
        this.format = format;
        this.defaultValue = defaultValue;
        this.description = description;
        // Only this field goes through Preconditions.select. The constructor's check below sees
        // the selected value, while tryCreate checks the raw argument and then builds with
        // validation off.
        this.enumConstants = Preconditions.select(enumConstants);

        if (requiresValidation) {
            // Runs on the fields just assigned, so the checks see exactly what the instance keeps,
            // and the failure carries the class name before orThrow.
            validate$$(this.type, this.format, this.defaultValue, this.description, this.enumConstants)
                    .mapFailure(OpenApiSchemaEnumDef::mapValidationFailure)
                    .orThrow();
        }
    }

    public final String type() {
        return type;
    }

    public final String format() {
        return format;
    }

    public final String defaultValue() {
        return defaultValue;
    }

    public final String description() {
        return description;
    }

    public final ImmutableList<String> enumConstants() {
        return enumConstants;
    }

    /**
     * Each with* method calls the validating constructor, so changing one field re-checks all five
     * and leaves this instance unchanged.
     */
    public final OpenApiSchemaEnumDef withType(String value) {
        return new OpenApiSchemaEnumDef(value, format, defaultValue, description, enumConstants);
    }

    public final OpenApiSchemaEnumDef withFormat(String value) {
        return new OpenApiSchemaEnumDef(type, value, defaultValue, description, enumConstants);
    }

    public final OpenApiSchemaEnumDef withDefaultValue(String value) {
        return new OpenApiSchemaEnumDef(type, format, value, description, enumConstants);
    }

    public final OpenApiSchemaEnumDef withDescription(String value) {
        return new OpenApiSchemaEnumDef(type, format, defaultValue, value, enumConstants);
    }

    public final OpenApiSchemaEnumDef withEnumConstants(ImmutableList<String> value) {
        return new OpenApiSchemaEnumDef(type, format, defaultValue, description, value);
    }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiSchemaEnumDef", failure);
    }

    public static Result<OpenApiSchemaEnumDef> tryCreate(String type, String format, String defaultValue,
            String description, ImmutableList<String> enumConstants) {
        // Passes false so the constructor does not repeat the checks, and the lambda in then only
        // builds once validation has succeeded. Example: a blank type yields a failed Result
        // naming OpenApiSchemaEnumDef rather than an exception.
        return validate$$(type, format, defaultValue, description, enumConstants)
                .then(() -> Result.success(new OpenApiSchemaEnumDef(type, format, defaultValue, description,
                        enumConstants, false)))
                .mapFailure(OpenApiSchemaEnumDef::mapValidationFailure);
    }

    public static final Result<Unit> validate$$(String type, String format, String defaultValue, String description,
            ImmutableList<String> enumConstants) {
        // type must be non-blank and free of markup, format and defaultValue must only be free of
        // markup, and enumConstants must be non-null. description has no check, so any string or
        // null passes.
        return Result.success()
                .aggregate(
                        ParameterValidation.notBlankOrNull(type, "type")
                                .aggregate(ParameterValidation.containsNoMarkup(type, "type")))
                .aggregate(ParameterValidation.containsNoMarkup(format, "format"))
                .aggregate(ParameterValidation.containsNoMarkup(defaultValue, "defaultValue"))
                .aggregate(ParameterValidation.notNull(enumConstants, "enumConstants"));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, format, defaultValue, description, enumConstants);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OpenApiSchemaEnumDef other = (OpenApiSchemaEnumDef) obj;
        return Objects.equal(type, other.type) && Objects.equal(format, other.format)
                && Objects.equal(defaultValue, other.defaultValue) && Objects.equal(description, other.description)
                && Objects.equal(enumConstants, other.enumConstants);
    }

    /**
     * Starts an empty builder, whereas with() starts one holding this instance's values, so
     * several fields can change before a single validation.
     */
    public static OpenApiSchemaEnumDef.Essence from() {
        return new OpenApiSchemaEnumDef.Essence();
    }

    public OpenApiSchemaEnumDef.Essence with() {
        return new OpenApiSchemaEnumDef.Essence(this);
    }

    public static final class Dto {
        public String type;
        public String format;
        public String defaultValue;
        public String description;
        /**
         * Final and created empty, so callers fill it in place, and tryCreate copies it into an
         * ImmutableList.
         */
        public final List<String> enumConstants = new ArrayList<>();

        public Result<OpenApiSchemaEnumDef> tryCreate() {
            final StatusObserver status = new StatusObserver();
            // Each element passes through Result::success, so conversion adds no per-element
            // check, and this is the same status that bind wraps around the factory call.
            final ImmutableList<String> enumConstants =
                    ConversionUtils.conv(this.enumConstants, Result::success, false, status);
            return status.bind(() -> OpenApiSchemaEnumDef.tryCreate(type, format, defaultValue, description, enumConstants));
        }
    }

    public static final class Essence {
        private String type;
        private String format;
        private String defaultValue;
        private String description;
        /**
         * Held as a builder so the Consumer overload can append to it, and both tryCreate and
         * create call build() on it.
         */
        private ImmutableList.Builder<String> enumConstants;

        private Essence() {
            enumConstants = ImmutableList.builder();
        }

        private Essence(OpenApiSchemaEnumDef original) {
            type = original.type;
            format = original.format;
            defaultValue = original.defaultValue;
            description = original.description;
            enumConstants = EssenceUtils.initListBuilder(original.enumConstants);
        }

        public OpenApiSchemaEnumDef.Essence type(String value) {
            type = value;
            return this;
        }

        public OpenApiSchemaEnumDef.Essence format(String value) {
            format = value;
            return this;
        }

        public OpenApiSchemaEnumDef.Essence defaultValue(String value) {
            defaultValue = value;
            return this;
        }

        public OpenApiSchemaEnumDef.Essence description(String value) {
            description = value;
            return this;
        }

        public OpenApiSchemaEnumDef.Essence enumConstants(String... values) {
            // The array and Collection overloads replace the builder and drop constants set
            // earlier; only the Consumer overload keeps them.
            enumConstants = EssenceUtils.initListBuilder(Iterators.forArray(values));
            return this;
        }

        public OpenApiSchemaEnumDef.Essence enumConstants(Collection<String> values) {
            enumConstants = EssenceUtils.initListBuilder(values);
            return this;
        }

        public OpenApiSchemaEnumDef.Essence enumConstants(Consumer<ImmutableList.Builder<String>> action) {
            // The ensured builder is stored in the field before the action runs, so whatever the
            // action adds is what the next build() sees.
            action.accept(enumConstants = EssenceUtils.ensureListBuilder(enumConstants));
            return this;
        }

        public Result<OpenApiSchemaEnumDef> tryCreate() {
            // Returns a failed Result on bad values, whereas create below validates in the
            // constructor and throws.
            return OpenApiSchemaEnumDef.tryCreate(type, format, defaultValue, description, enumConstants.build());
        }

        public OpenApiSchemaEnumDef create() {
            return new OpenApiSchemaEnumDef(type, format, defaultValue, description, enumConstants.build(), true);
        }
    }
}
