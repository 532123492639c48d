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
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class OpenApiParameter {
    private final String name;
    private final String in;
    private final String description;
    private final boolean required;
    private final boolean deprecated;
    private final String style;
    private final OpenApiSchema schema;
    private final ImmutableMap<String, OpenApiExample> examples;

    public OpenApiParameter(String name, String in, String description, boolean required,
            boolean deprecated, String style, OpenApiSchema schema,
            ImmutableMap<String, OpenApiExample> examples) {
        this(name, in, description, required, deprecated, style, schema, examples, true);
    }

    private OpenApiParameter(String name, String in, String description, boolean required,
            boolean deprecated, String style, OpenApiSchema schema,
            ImmutableMap<String, OpenApiExample> examples,
            boolean requiresValidation) {
        this.name = name;
        this.in = in;
        this.description = description;
        this.required = required;
        this.deprecated = deprecated;
        this.style = style;
        this.schema = schema;
        this.examples = Preconditions.select(examples);

        if (requiresValidation) {
            validate$$(this.name, this.in, this.description, this.required, this.deprecated, this.style, this.schema, this.examples)
                .mapFailure(OpenApiParameter::mapValidationFailure)
                .orThrow();
        }
    }

    /**
     * Unique name for the described parameter
     */
    public final String name() {
        return this.name;
    }

    /**
     * Where the parameter is sourced from
     */
    public final String in() {
        return this.in;
    }

    /**
     * Explanation of the parameter
     */
    public final String description() {
        return this.description;
    }

    /**
     * Indicates whether the parameter is necessary for successful execution
     */
    public final boolean required() {
        return this.required;
    }

    /**
     * Declares this parameter to be deprecated
     */
    public final boolean deprecated() {
        return this.deprecated;
    }

    /**
     * The style for serialization of the parameter
     */
    public final String style() {
        return this.style;
    }

    /**
     * The schema used for deserializing the parameter
     */
    public final OpenApiSchema schema() {
        return this.schema;
    }

    /**
     * Illustrative examples of the parameter's input
     */
    public final ImmutableMap<String, OpenApiExample> examples() {
        return this.examples;
    }

    /**
     * Creates a new {@link OpenApiParameter} with name set to the given value.
     *
     * Unique name for the described parameter
     */
    public final OpenApiParameter withName(String name) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with in set to the given value.
     *
     * Where the parameter is sourced from
     */
    public final OpenApiParameter withIn(String in) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with description set to the given value.
     *
     * Explanation of the parameter
     */
    public final OpenApiParameter withDescription(String description) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with required set to the given value.
     *
     * Indicates whether the parameter is necessary for successful execution
     */
    public final OpenApiParameter withRequired(boolean required) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with deprecated set to the given value.
     *
     * Declares this parameter to be deprecated
     */
    public final OpenApiParameter withDeprecated(boolean deprecated) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with style set to the given value.
     *
     * The style for serialization of the parameter
     */
    public final OpenApiParameter withStyle(String style) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with schema set to the given value.
     *
     * The schema used for deserializing the parameter
     */
    public final OpenApiParameter withSchema(OpenApiSchema schema) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    /**
     * Creates a new {@link OpenApiParameter} with examples set to the given value.
     *
     * Illustrative examples of the parameter's input
     */
    public final OpenApiParameter withExamples(ImmutableMap<String, OpenApiExample> examples) {
        return new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples);
    }

    private static Bulletin mapValidationFailure(Bulletin bulletin) {
        return CoreDomainMessages.valueValidationFailed("OpenApiParameter", bulletin);
    }

    /**
     * Returns a new {@link OpenApiParameter} result that is safely created from parameters provided.
     */
    public static Result<OpenApiParameter> tryCreate(String name, String in, String description,
            boolean required, boolean deprecated, String style, OpenApiSchema schema,
            ImmutableMap<String, OpenApiExample> examples) {
        return validate$$(name, in, description, required, deprecated, style, schema, examples)
            .then(() -> Result.success(new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples, false)))
            .mapFailure(OpenApiParameter::mapValidationFailure);
    }

    /**
     * Utilized for creating a {@link OpenApiParameter} from DTO parsing implementations. Parameters may be null
     * and will surface appropriate validation failures.
     *
     * @see #tryCreate(String, String, String, boolean, boolean, String, OpenApiSchema, ImmutableMap)
     */
    public static Result<OpenApiParameter> tryCreateSafely(String name, String in,
            String description, Boolean required, Boolean deprecated,
            String style, OpenApiSchema schema,
            ImmutableMap<String, OpenApiExample> examples) {
        return validate$$(name, in, description, required, deprecated, style, schema, examples)
            .then(() -> Result.success(new OpenApiParameter(name, in, description, required, deprecated, style, schema, examples, false)))
            .mapFailure(OpenApiParameter::mapValidationFailure);
    }

    /**
     * Validates parameters for {@link OpenApiParameter}
     */
    public static final Result<Unit> validate$$(String name, String in, String description,
            Boolean required, Boolean deprecated, String style, OpenApiSchema schema,
            ImmutableMap<String, OpenApiExample> examples) {
        return Result.success()
            .aggregate(ParameterValidation.notBlankOrNull(name, "name")
                .aggregate(ParameterValidation.containsNoMarkup(name, "name")))
            .aggregate(ParameterValidation.notBlankOrNull(in, "in")
                .aggregate(ParameterValidation.containsNoMarkup(in, "in")))
            .aggregate(ParameterValidation.notNull(required, "required"))
            .aggregate(ParameterValidation.notNull(deprecated, "deprecated"))
            .aggregate(ParameterValidation.notBlankOrNull(style, "style")
                .aggregate(ParameterValidation.containsNoMarkup(style, "style")))
            .aggregate(ParameterValidation.notNull(schema, "schema"))
            .aggregate(ParameterValidation.notNull(examples, "examples"));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, in, description, required, deprecated, style, schema, examples);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        OpenApiParameter other = (OpenApiParameter)obj;
        return Objects.equal(this.name, other.name)
            && Objects.equal(this.in, other.in)
            && Objects.equal(this.description, other.description)
            && Objects.equal(this.required, other.required)
            && Objects.equal(this.deprecated, other.deprecated)
            && Objects.equal(this.style, other.style)
            && Objects.equal(this.schema, other.schema)
            && Objects.equal(this.examples, other.examples);
    }

    /**
     * Entrypoint for constructing a {@link OpenApiParameter} via fluid interface.
     */
    public static Essence from() {
        return new Essence();
    }

    /**
     * Initializes a {@link Essence} based on the current state of this {@link OpenApiParameter}.
     */
    public Essence with() {
        return new Essence(this);
    }

    /**
     * Mutable DTO implementation of {@link OpenApiParameter}.
     */
    public static final class Dto {
        public String name;
        public String in;
        public String description;
        public Boolean required;
        public Boolean deprecated;
        public String style;
        public OpenApiSchema schema;
        public final Map<String, OpenApiExample.Dto> examples = new HashMap<>();

        /**
         * Returns a new {@link Result} with safely created {@link OpenApiParameter} and conversion status.
         *
         * @see OpenApiParameter#tryCreate(String, String, String, boolean, boolean, String, OpenApiSchema, ImmutableMap)
         */
        public Result<OpenApiParameter> tryCreate() {
            StatusObserver status = new StatusObserver();
            ImmutableMap<String, OpenApiExample> examples = ConversionUtils.conv(this.examples, Result::success, OpenApiExample.Dto::tryCreate, false, status);
            return status.bind(() -> tryCreateSafely(
                this.name,
                this.in,
                this.description,
                this.required,
                this.deprecated,
                this.style,
                this.schema,
                examples));
        }
    }

    /**
     * Mutable essence implementation of {@link OpenApiParameter}.
     */
    public static final class Essence {
        private String name;
        private String in;
        private String description;
        private boolean required;
        private boolean deprecated;
        private String style;
        private OpenApiSchema schema;
        private ImmutableMap.Builder<String, OpenApiExample> examples;


        private Essence() {
            this.examples = new ImmutableMap.Builder<>();
        }

        private Essence(OpenApiParameter instance) {
            this.name = instance.name;
            this.in = instance.in;
            this.description = instance.description;
            this.required = instance.required;
            this.deprecated = instance.deprecated;
            this.style = instance.style;
            this.schema = instance.schema;
            this.examples = EssenceUtils.initMapBuilder(instance.examples);
        }

        /**
         * Unique name for the described parameter
         */
        public Essence name(String value) {
            this.name = value;
            return this;
        }

        /**
         * Where the parameter is sourced from
         */
        public Essence in(String value) {
            this.in = value;
            return this;
        }

        /**
         * Explanation of the parameter
         */
        public Essence description(String value) {
            this.description = value;
            return this;
        }

        /**
         * Indicates whether the parameter is necessary for successful execution
         */
        public Essence required(boolean value) {
            this.required = value;
            return this;
        }

        /**
         * Declares this parameter to be deprecated
         */
        public Essence deprecated(boolean value) {
            this.deprecated = value;
            return this;
        }

        /**
         * The style for serialization of the parameter
         */
        public Essence style(String value) {
            this.style = value;
            return this;
        }

        /**
         * The schema used for deserializing the parameter
         */
        public Essence schema(OpenApiSchema value) {
            this.schema = value;
            return this;
        }

        /**
         * Illustrative examples of the parameter's input
         */
        public Essence examples(Map<String, OpenApiExample> values) {
            this.examples = EssenceUtils.initMapBuilder(values);
            return this;
        }

        /**
         * Illustrative examples of the parameter's input
         */
        public Essence examples(Consumer<ImmutableMap.Builder<String, OpenApiExample>> action) {
            action.accept(this.examples = EssenceUtils.ensureMapBuilder(this.examples));
            return this;
        }

        /**
         * Attempts to create a new instance of {@link OpenApiParameter} from the parameters saved
         * by this {@link Essence}.
         */
        public Result<OpenApiParameter> tryCreate() {
            return OpenApiParameter.tryCreate(
                this.name,
                this.in,
                this.description,
                this.required,
                this.deprecated,
                this.style,
                this.schema,
                this.examples.build());
        }

        /**
         * Creates a new {@link OpenApiParameter} based on parameters saved by this {@link Essence}.
         */
        public OpenApiParameter create() {
            return new OpenApiParameter(
                this.name,
                this.in,
                this.description,
                this.required,
                this.deprecated,
                this.style,
                this.schema,
                this.examples.build(),
                true);
        }
    }
}
