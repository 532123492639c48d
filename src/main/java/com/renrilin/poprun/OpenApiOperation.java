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

public final class OpenApiOperation {
    private final ImmutableList<String> tags;
    private final String summary;
    private final String description;
    private final String operationId;
    private final ImmutableList<OpenApiParameter> parameters;
    private final OpenApiRequestBody requestBody;
    private final ImmutableMap<String, OpenApiResponse> responses;
    private final boolean deprecated;

    public OpenApiOperation(ImmutableList<String> tags, String summary, String description,
            String operationId, ImmutableList<OpenApiParameter> parameters, OpenApiRequestBody requestBody,
            ImmutableMap<String, OpenApiResponse> responses, boolean deprecated) {
        this(tags, summary, description, operationId, parameters, requestBody, responses, deprecated, true);
    }

    private OpenApiOperation(ImmutableList<String> tags, String summary, String description,
            String operationId, ImmutableList<OpenApiParameter> parameters, OpenApiRequestBody requestBody,
            ImmutableMap<String, OpenApiResponse> responses, boolean deprecated,
            boolean requiresValidation) {
        this.tags = Preconditions.select(tags);
        this.summary = summary;
        this.description = description;
        this.operationId = operationId;
        this.parameters = Preconditions.select(parameters);
        this.requestBody = requestBody;
        this.responses = Preconditions.select(responses);
        this.deprecated = deprecated;

        if (requiresValidation) {
            validate$$(this.tags, this.summary, this.description, this.operationId, this.parameters, this.requestBody, this.responses, this.deprecated)
                .mapFailure(OpenApiOperation::mapValidationFailure)
                .orThrow();
        }
    }

    /**
     * Tags for API documentation control
     */
    public final ImmutableList<String> tags() {
        return this.tags;
    }

    /**
     * A short summary of what the operation does
     */
    public final String summary() {
        return this.summary;
    }

    /**
     * A verbose explanation of the operation behavior
     */
    public final String description() {
        return this.description;
    }

    /**
     * Unique string used to identify the operation
     */
    public final String operationId() {
        return this.operationId;
    }

    /**
     * A list of parameters that are applicable for this operation
     */
    public final ImmutableList<OpenApiParameter> parameters() {
        return this.parameters;
    }

    /**
     * The request body applicable for this operation
     */
    public final OpenApiRequestBody requestBody() {
        return this.requestBody;
    }

    /**
     * The list of possible responses as they are returned from executing this operation
     */
    public final ImmutableMap<String, OpenApiResponse> responses() {
        return this.responses;
    }

    /**
     * Declares this operation to be deprecated
     */
    public final boolean deprecated() {
        return this.deprecated;
    }

    /**
     * Creates a new {@link OpenApiOperation} with tags set to the given value.
     *
     * Tags for API documentation control
     */
    public final OpenApiOperation withTags(ImmutableList<String> tags) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with summary set to the given value.
     *
     * A short summary of what the operation does
     */
    public final OpenApiOperation withSummary(String summary) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with description set to the given value.
     *
     * A verbose explanation of the operation behavior
     */
    public final OpenApiOperation withDescription(String description) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with operationId set to the given value.
     *
     * Unique string used to identify the operation
     */
    public final OpenApiOperation withOperationId(String operationId) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with parameters set to the given value.
     *
     * A list of parameters that are applicable for this operation
     */
    public final OpenApiOperation withParameters(ImmutableList<OpenApiParameter> parameters) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with requestBody set to the given value.
     *
     * The request body applicable for this operation
     */
    public final OpenApiOperation withRequestBody(OpenApiRequestBody requestBody) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with responses set to the given value.
     *
     * The list of possible responses as they are returned from executing this operation
     */
    public final OpenApiOperation withResponses(ImmutableMap<String, OpenApiResponse> responses) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    /**
     * Creates a new {@link OpenApiOperation} with deprecated set to the given value.
     *
     * Declares this operation to be deprecated
     */
    public final OpenApiOperation withDeprecated(boolean deprecated) {
        return new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    private static Bulletin mapValidationFailure(Bulletin bulletin) {
        return CoreDomainMessages.valueValidationFailed("OpenApiOperation", bulletin);
    }

    /**
     * Returns a new {@link OpenApiOperation} result that is safely created from parameters provided.
     */
    public static Result<OpenApiOperation> tryCreate(ImmutableList<String> tags, String summary,
            String description, String operationId, ImmutableList<OpenApiParameter> parameters, OpenApiRequestBody requestBody,
            ImmutableMap<String, OpenApiResponse> responses, boolean deprecated) {
        return validate$$(tags, summary, description, operationId, parameters, requestBody, responses, deprecated)
            .then(() -> Result.success(new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated, false)))
            .mapFailure(OpenApiOperation::mapValidationFailure);
    }

    /**
     * Utilized for creating a {@link OpenApiOperation} from DTO parsing implementations. Parameters may be null
     * and will surface appropriate validation failures.
     *
     * @see #tryCreate(ImmutableList, String, String, String, ImmutableList, OpenApiRequestBody, ImmutableMap, boolean)
     */
    public static Result<OpenApiOperation> tryCreateSafely(ImmutableList<String> tags, String summary,
            String description, String operationId, ImmutableList<OpenApiParameter> parameters,
            OpenApiRequestBody requestBody, ImmutableMap<String, OpenApiResponse> responses,
            Boolean deprecated) {
        return validate$$(tags, summary, description, operationId, parameters, requestBody, responses, deprecated)
            .then(() -> Result.success(new OpenApiOperation(tags, summary, description, operationId, parameters, requestBody, responses, deprecated, false)))
            .mapFailure(OpenApiOperation::mapValidationFailure);
    }

    /**
     * Validates parameters for {@link OpenApiOperation}
     */
    public static final Result<Unit> validate$$(ImmutableList<String> tags, String summary,
            String description, String operationId, ImmutableList<OpenApiParameter> parameters, OpenApiRequestBody requestBody,
            ImmutableMap<String, OpenApiResponse> responses, Boolean deprecated) {
        return Result.success()
            .aggregate(ParameterValidation.notNull(tags, "tags"))
            .aggregate(ParameterValidation.notBlankOrNull(operationId, "operationId")
                .aggregate(ParameterValidation.containsNoMarkup(operationId, "operationId")))
            .aggregate(ParameterValidation.notNull(parameters, "parameters"))
            .aggregate(ParameterValidation.notNull(responses, "responses"))
            .aggregate(ParameterValidation.notNull(deprecated, "deprecated"));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tags, summary, description, operationId, parameters, requestBody, responses, deprecated);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        OpenApiOperation other = (OpenApiOperation)obj;
        return Objects.equal(this.tags, other.tags)
            && Objects.equal(this.summary, other.summary)
            && Objects.equal(this.description, other.description)
            && Objects.equal(this.operationId, other.operationId)
            && Objects.equal(this.parameters, other.parameters)
            && Objects.equal(this.requestBody, other.requestBody)
            && Objects.equal(this.responses, other.responses)
            && Objects.equal(this.deprecated, other.deprecated);
    }

    /**
     * Entrypoint for constructing a {@link OpenApiOperation} via fluid interface.
     */
    public static Essence from() {
        return new Essence();
    }

    /**
     * Initializes a {@link Essence} based on the current state of this {@link OpenApiOperation}.
     */
    public Essence with() {
        return new Essence(this);
    }

    /**
     * Mutable DTO implementation of {@link OpenApiOperation}.
     */
    public static final class Dto {
        public final List<String> tags = new ArrayList<>();
        public String summary;
        public String description;
        public String operationId;
        public final List<OpenApiParameter.Dto> parameters = new ArrayList<>();
        public OpenApiRequestBody.Dto requestBody;
        public final Map<String, OpenApiResponse.Dto> responses = new HashMap<>();
        public Boolean deprecated;

        /**
         * Returns a new {@link Result} with safely created {@link OpenApiOperation} and conversion status.
         *
         * @see OpenApiOperation#tryCreate(ImmutableList, String, String, String, ImmutableList, OpenApiRequestBody, ImmutableMap, boolean)
         */
        public Result<OpenApiOperation> tryCreate() {
            StatusObserver status = new StatusObserver();
            ImmutableList<String> tags = ConversionUtils.conv(this.tags, Result::success, false, status);
            ImmutableList<OpenApiParameter> parameters = ConversionUtils.conv(this.parameters, OpenApiParameter.Dto::tryCreate, false, status);
            OpenApiRequestBody requestBody = ConversionUtils.conv(this.requestBody, OpenApiRequestBody.Dto::tryCreate, status);
            ImmutableMap<String, OpenApiResponse> responses = ConversionUtils.conv(this.responses, Result::success, OpenApiResponse.Dto::tryCreate, false, status);
            return status.bind(() -> tryCreateSafely(tags, this.summary, this.description, this.operationId, parameters, requestBody, responses, this.deprecated));
        }
    }

    /**
     * Mutable essence implementation of {@link OpenApiOperation}.
     */
    public static final class Essence {
        private ImmutableList.Builder<String> tags;
        private String summary;
        private String description;
        private String operationId;
        private ImmutableList.Builder<OpenApiParameter> parameters;
        private OpenApiRequestBody requestBody;
        private ImmutableMap.Builder<String, OpenApiResponse> responses;
        private boolean deprecated;


        private Essence() {
            this.tags = ImmutableList.builder();
            this.parameters = ImmutableList.builder();
            this.responses = new ImmutableMap.Builder<>();

        }

        private Essence(OpenApiOperation instance) {
            this.tags = EssenceUtils.initListBuilder(instance.tags);
            this.summary = instance.summary;
            this.description = instance.description;
            this.operationId = instance.operationId;
            this.parameters = EssenceUtils.initListBuilder(instance.parameters);
            this.requestBody = instance.requestBody;
            this.responses = EssenceUtils.initMapBuilder(instance.responses);
            this.deprecated = instance.deprecated;
        }

        /**
         * Tags for API documentation control
         */
        public Essence tags(String... values) {
            this.tags = EssenceUtils.initListBuilder(Iterators.forArray(values));
            return this;
        }

        /**
         * Tags for API documentation control
         */
        public Essence tags(Collection<String> values) {
            this.tags = EssenceUtils.initListBuilder(values);
            return this;
        }

        /**
         * Tags for API documentation control
         */
        public Essence tags(Consumer<ImmutableList.Builder<String>> action) {
            action.accept(this.tags = EssenceUtils.ensureListBuilder(this.tags));
            return this;
        }

        /**
         * A short summary of what the operation does
         */
        public Essence summary(String value) {
            this.summary = value;
            return this;
        }

        /**
         * A verbose explanation of the operation behavior
         */
        public Essence description(String value) {
            this.description = value;
            return this;
        }

        /**
         * Unique string used to identify the operation
         */
        public Essence operationId(String value) {
            this.operationId = value;
            return this;
        }

        /**
         * A list of parameters that are applicable for this operation
         */
        public Essence parameters(OpenApiParameter... values) {
            this.parameters = EssenceUtils.initListBuilder(Iterators.forArray(values));
            return this;
        }

        /**
         * A list of parameters that are applicable for this operation
         */
        public Essence parameters(Collection<OpenApiParameter> values) {
            this.parameters = EssenceUtils.initListBuilder(values);
            return this;
        }

        /**
         * A list of parameters that are applicable for this operation
         */
        public Essence parameters(Consumer<ImmutableList.Builder<OpenApiParameter>> action) {
            action.accept(this.parameters = EssenceUtils.ensureListBuilder(this.parameters));
            return this;
        }

        /**
         * The request body applicable for this operation
         */
        public Essence requestBody(OpenApiRequestBody value) {
            this.requestBody = value;
            return this;
        }

        /**
         * The list of possible responses as they are returned from executing this operation
         */
        public Essence responses(Map<String, OpenApiResponse> values) {
            this.responses = EssenceUtils.initMapBuilder(values);
            return this;
        }

        /**
         * The list of possible responses as they are returned from executing this operation
         */
        public Essence responses(Consumer<ImmutableMap.Builder<String, OpenApiResponse>> action) {
            action.accept(this.responses = EssenceUtils.ensureMapBuilder(this.responses));
            return this;
        }

        /**
         * Declares this operation to be deprecated
         */
        public Essence deprecated(boolean value) {
            this.deprecated = value;
            return this;
        }

        /**
         * Attempts to create a new instance of {@link OpenApiOperation} from the parameters saved
         * by this {@link Essence}.
         */
        public Result<OpenApiOperation> tryCreate() {
            return OpenApiOperation.tryCreate(
                this.tags.build(),
                this.summary,
                this.description,
                this.operationId,
                this.parameters.build(),
                this.requestBody,
                this.responses.build(),
                this.deprecated);
        }

        /**
         * Creates a new {@link OpenApiOperation} based on parameters saved by this {@link Essence}.
         */
        public OpenApiOperation create() {
            return new OpenApiOperation(
                this.tags.build(),
                this.summary,
                this.description,
                this.operationId,
                this.parameters.build(),
                this.requestBody,
                this.responses.build(),
                this.deprecated,
                true);
        }
    }
}
