/*
 * Holds an immutable OpenAPI object schema made of a type, a hidden flag, a visibility string with
 * a declared default, the names of required properties, a description and a map from property name
 * to nested schema. The constructor and the with* copies validate and throw. tryCreate takes a
 * primitive flag and tryCreateSafely takes a nullable Boolean; both validate before building with
 * validation off and return a failed Result instead of throwing. Dto goes through tryCreateSafely,
 * while Essence builds from empty or from an existing instance and calls tryCreate or the
 * constructor.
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
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class OpenApiSchemaObjectDef extends OpenApiSchema {
    private final String type;

    private final boolean x_hidden;

    private final String x_code42_visibility;

    /**
     * Passed to Preconditions.select with the visibility argument, but only in the constructor.
     * The factory methods validate the raw argument instead.
     */
    public static final String DEFAULT_X_CODE42_VISIBILITY = "internal";

    private final ImmutableList<String> required;

    private final String description;

    /**
     * Compared with map equality, so the order of entries does not affect equals. Iteration
     * follows the insertion order of the builder the map came from.
     */
    private final ImmutableMap<String, OpenApiSchema> properties;

    public OpenApiSchemaObjectDef(
            String type, boolean x_hidden, String x_code42_visibility, ImmutableList<String> required,
            String description, ImmutableMap<String, OpenApiSchema> properties) {
        this(type, x_hidden, x_code42_visibility, required, description, properties, true);
    }

    // Validation is skipped when the caller has already validated the values.
    private OpenApiSchemaObjectDef(
            String type,
            boolean x_hidden,
            String x_code42_visibility,
            ImmutableList<String> required,
            String description,
            ImmutableMap<String, OpenApiSchema> properties,
            boolean requiresValidation) {
        this.type = type;
        this.x_hidden = x_hidden;
        // The constructor's check below sees what select returns. tryCreate and tryCreateSafely
        // check the raw argument and build with validation off, so their check does not see it.
        this.x_code42_visibility = Preconditions.select(x_code42_visibility, DEFAULT_X_CODE42_VISIBILITY);
        this.required = Preconditions.select(required);
        this.description = description;
        this.properties = Preconditions.select(properties);

        if (requiresValidation) {
            // x_hidden is boxed to Boolean here, so its notNull check cannot fail on this path.
            validate$$(this.type, this.x_hidden, this.x_code42_visibility, this.required, this.description,
                    this.properties)
                            .mapFailure(OpenApiSchemaObjectDef::mapValidationFailure)
                            .orThrow();
        }
    }

    public final String type() {
        return type;
    }

    public final boolean x_hidden() {
        return x_hidden;
    }

    public final String x_code42_visibility() {
        return x_code42_visibility;
    }

    public final ImmutableList<String> required() {
        return required;
    }

    public final String description() {
        return description;
    }

    public final ImmutableMap<String, OpenApiSchema> properties() {
        return properties;
    }

    /**
     * Each with* method goes through the validating constructor, so it re-checks all six fields
     * and returns a new instance.
     */
    public final OpenApiSchemaObjectDef withType(String value) {
        return new OpenApiSchemaObjectDef(value, x_hidden, x_code42_visibility, required, description, properties);
    }

    public final OpenApiSchemaObjectDef withX_hidden(boolean value) {
        return new OpenApiSchemaObjectDef(type, value, x_code42_visibility, required, description, properties);
    }

    public final OpenApiSchemaObjectDef withX_code42_visibility(String value) {
        return new OpenApiSchemaObjectDef(type, x_hidden, value, required, description, properties);
    }

    public final OpenApiSchemaObjectDef withRequired(ImmutableList<String> value) {
        return new OpenApiSchemaObjectDef(type, x_hidden, x_code42_visibility, value, description, properties);
    }

    public final OpenApiSchemaObjectDef withDescription(String value) {
        return new OpenApiSchemaObjectDef(type, x_hidden, x_code42_visibility, required, value, properties);
    }

    public final OpenApiSchemaObjectDef withProperties(ImmutableMap<String, OpenApiSchema> value) {
        return new OpenApiSchemaObjectDef(type, x_hidden, x_code42_visibility, required, description, value);
    }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiSchemaObjectDef", failure);
    }

    public static Result<OpenApiSchemaObjectDef> tryCreate(String type, boolean x_hidden, String x_code42_visibility,
            ImmutableList<String> required, String description, ImmutableMap<String, OpenApiSchema> properties) {
        // The primitive flag is boxed for validate$$, so only type, visibility, required and
        // properties can make this fail.
        return validate$$(type, x_hidden, x_code42_visibility, required, description, properties)
                .then(() -> Result.success(
                        new OpenApiSchemaObjectDef(type, x_hidden, x_code42_visibility, required, description,
                                properties, false)))
                .mapFailure(OpenApiSchemaObjectDef::mapValidationFailure);
    }

    // Accepts a nullable x_hidden; it is only unboxed after validation succeeded.
    public static Result<OpenApiSchemaObjectDef> tryCreateSafely(
            String type, Boolean x_hidden, String x_code42_visibility, ImmutableList<String> required,
            String description, ImmutableMap<String, OpenApiSchema> properties) {
        // Example: a Dto whose xHidden was never set arrives here with null and gets a failed
        // Result wrapped with the class name.
        return validate$$(type, x_hidden, x_code42_visibility, required, description, properties)
                .then(() -> Result.success(
                        new OpenApiSchemaObjectDef(type, x_hidden.booleanValue(), x_code42_visibility, required,
                                description, properties, false)))
                .mapFailure(OpenApiSchemaObjectDef::mapValidationFailure);
    }

    public static final Result<Unit> validate$$(String type, Boolean x_hidden, String x_code42_visibility,
            ImmutableList<String> required, String description, ImmutableMap<String, OpenApiSchema> properties) {
        // type must be non-blank and free of markup, x_hidden must be non-null, visibility must be
        // free of markup, and required and properties must be non-null; description is unchecked.
        // Taking a Boolean lets both factories share this method.
        return Result.success()
                .aggregate(
                        ParameterValidation.notBlankOrNull(type, "type")
                                .aggregate(ParameterValidation.containsNoMarkup(type, "type")))
                .aggregate(ParameterValidation.notNull(x_hidden, "x_hidden"))
                .aggregate(ParameterValidation.containsNoMarkup(x_code42_visibility, "x_code42_visibility"))
                .aggregate(ParameterValidation.notNull(required, "required"))
                .aggregate(ParameterValidation.notNull(properties, "properties"));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, x_hidden, x_code42_visibility, required, description, properties);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OpenApiSchemaObjectDef other = (OpenApiSchemaObjectDef) obj;
        // properties compares by map equality while required compares in order. So reordered map
        // entries still compare equal, but reordered required names do not.
        return Objects.equal(type, other.type) && Objects.equal(x_hidden, other.x_hidden)
                && Objects.equal(x_code42_visibility, other.x_code42_visibility)
                && Objects.equal(required, other.required) && Objects.equal(description, other.description)
                && Objects.equal(properties, other.properties);
    }

    public static OpenApiSchemaObjectDef.Essence from() {
        return new OpenApiSchemaObjectDef.Essence();
    }

    public OpenApiSchemaObjectDef.Essence with() {
        return new OpenApiSchemaObjectDef.Essence(this);
    }

    public static final class Dto {
        public String type;
        /**
         * Boxed so an unset flag stays null and is reported by validation rather than defaulting
         * to false.
         */
        public Boolean xHidden;
        public String xCode42Visibility;
        public final List<String> required = new ArrayList<>();
        public String description;
        public final Map<String, OpenApiSchema> properties = new HashMap<>();

        public Result<OpenApiSchemaObjectDef> tryCreate() {
            final StatusObserver status = new StatusObserver();
            // Elements, keys and values all pass through Result::success, so conversion adds no
            // check of its own, and status is the observer that bind wraps around the factory.
            final ImmutableList<String> required = ConversionUtils.conv(this.required, Result::success, false, status);
            final ImmutableMap<String, OpenApiSchema> properties =
                    ConversionUtils.conv(this.properties, Result::success, Result::success, false, status);
            // Goes through tryCreateSafely because xHidden is a Boolean that may be null.
            return status.bind(() -> OpenApiSchemaObjectDef.tryCreateSafely(type, xHidden, xCode42Visibility, required,
                    description, properties));
        }
    }

    public static final class Essence {
        private String type;
        /**
         * Primitive, so an Essence started by from() builds with x_hidden false unless it is set.
         */
        private boolean x_hidden;
        private String x_code42_visibility;
        private ImmutableList.Builder<String> required;
        private String description;
        private ImmutableMap.Builder<String, OpenApiSchema> properties;

        /**
         * Both builders start empty, so create on a fresh Essence gets an empty required list and
         * empty properties, but it still fails on the null type.
         */
        private Essence() {
            required = ImmutableList.builder();
            properties = new ImmutableMap.Builder<>();
        }

        private Essence(OpenApiSchemaObjectDef original) {
            type = original.type;
            x_hidden = original.x_hidden;
            x_code42_visibility = original.x_code42_visibility;
            required = EssenceUtils.initListBuilder(original.required);
            description = original.description;
            // The builder is seeded with the original entries, so the Consumer overload adds to
            // them rather than starting over.
            properties = EssenceUtils.initMapBuilder(original.properties);
        }

        public OpenApiSchemaObjectDef.Essence type(String value) {
            type = value;
            return this;
        }

        public OpenApiSchemaObjectDef.Essence x_hidden(boolean value) {
            x_hidden = value;
            return this;
        }

        public OpenApiSchemaObjectDef.Essence x_code42_visibility(String value) {
            x_code42_visibility = value;
            return this;
        }

        public OpenApiSchemaObjectDef.Essence required(String... values) {
            // The array and Collection overloads replace the builder and discard names added
            // earlier; the Consumer overload appends instead.
            required = EssenceUtils.initListBuilder(Iterators.forArray(values));
            return this;
        }

        public OpenApiSchemaObjectDef.Essence required(Collection<String> values) {
            required = EssenceUtils.initListBuilder(values);
            return this;
        }

        public OpenApiSchemaObjectDef.Essence required(Consumer<ImmutableList.Builder<String>> action) {
            action.accept(required = EssenceUtils.ensureListBuilder(required));
            return this;
        }

        public OpenApiSchemaObjectDef.Essence description(String value) {
            description = value;
            return this;
        }

        public OpenApiSchemaObjectDef.Essence properties(Map<String, OpenApiSchema> values) {
            // Replaces the builder with one holding the given map's entries, dropping entries
            // added before.
            properties = EssenceUtils.initMapBuilder(values);
            return this;
        }

        public OpenApiSchemaObjectDef.Essence properties(Consumer<ImmutableMap.Builder<String, OpenApiSchema>> action) {
            // If the action adds a key already in the builder, ImmutableMap.Builder.build() throws
            // IllegalArgumentException. That happens inside tryCreate and create, before any
            // validation runs.
            action.accept(properties = EssenceUtils.ensureMapBuilder(properties));
            return this;
        }

        public Result<OpenApiSchemaObjectDef> tryCreate() {
            // Passes the primitive flag to tryCreate, since an Essence's flag can never be null.
            return OpenApiSchemaObjectDef.tryCreate(type, x_hidden, x_code42_visibility, required.build(), description,
                    properties.build());
        }

        public OpenApiSchemaObjectDef create() {
            // Validates in the constructor and throws on bad values, where tryCreate returns a
            // failed Result.
            return new OpenApiSchemaObjectDef(type, x_hidden, x_code42_visibility, required.build(), description,
                    properties.build(), true);
        }
    }
}
