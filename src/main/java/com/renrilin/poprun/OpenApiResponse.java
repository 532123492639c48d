/*
 * Immutable value for an OpenAPI response: a description and a map of media types keyed by name.
 * The only validated rule is that content is non-null. Constructors and with-methods throw on
 * failure, while tryCreate returns a Result. Essence collects entries in an ImmutableMap.Builder
 * before building, and Dto converts its mutable map of media-type Dtos and then calls tryCreate.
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
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class OpenApiResponse {
  private final String description;
  private final ImmutableMap<String, OpenApiMediaType> content;

  /**
   * Validates on every call; a failure is mapped to a message naming OpenApiResponse and passed to
   * orThrow.
   */
  public OpenApiResponse(final String description, final ImmutableMap<String, OpenApiMediaType> content) {
    this(description, content, true);
  }

  private OpenApiResponse(final String description, final ImmutableMap<String, OpenApiMediaType> content,
      final boolean requiresValidation) {
    this.description = description;
    // Validation below reads this stored result of Preconditions.select rather than the raw
    // argument.
    this.content = Preconditions.select(content);
    if (requiresValidation) validate$$(this.description, this.content).mapFailure(OpenApiResponse::mapValidationFailure)
        .orThrow();
  }

  public final String description() {
    return description;
  }

  public final ImmutableMap<String, OpenApiMediaType> content() {
    return content;
  }

  public final OpenApiResponse withDescription(final String value) {
    return new OpenApiResponse(value, content);
  }

  public final OpenApiResponse withContent(final ImmutableMap<String, OpenApiMediaType> value) {
    return new OpenApiResponse(description, value);
  }

  private static Bulletin mapValidationFailure(final Bulletin failure) {
    return CoreDomainMessages.valueValidationFailed(OpenApiResponse.class.getSimpleName(), failure);
  }

  /**
   * No field here is a boxed primitive, so there is no tryCreateSafely variant and Dto calls this
   * factory directly.
   */
  public static Result<OpenApiResponse> tryCreate(final String description,
      final ImmutableMap<String, OpenApiMediaType> content) {
    return validate$$(description, content).then(() -> {
      return Result.success(new OpenApiResponse(description, content, false));
    }).mapFailure(OpenApiResponse::mapValidationFailure);
  }

  public static final Result<Unit> validate$$(final String description,
      final ImmutableMap<String, OpenApiMediaType> content) {
    // description is not checked at all, so null passes, and an empty content map also passes.
    return Result.success().aggregate(ParameterValidation.notNull(content, "content"));
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(description, content);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    final OpenApiResponse other = (OpenApiResponse) obj;
    // Map equality ignores entry order, so only the set of key and value pairs matters.
    return Objects.equal(description, other.description) && Objects.equal(content, other.content);
  }

  public static Essence from() {
    return new Essence();
  }

  public Essence with() {
    return new Essence(this);
  }

  public static final class Essence {
    private String description;
    private ImmutableMap.Builder<String, OpenApiMediaType> content;

    /**
     * With an empty builder and a null description, an untouched Essence builds a response that
     * passes validation.
     */
    private Essence() {
      this.content = new ImmutableMap.Builder<>();
    }

    private Essence(final OpenApiResponse original) {
      this.description = original.description;
      this.content = EssenceUtils.initMapBuilder(original.content);
    }

    public Essence description(final String value) {
      this.description = value;
      return this;
    }

    public Essence content(final Map<String, OpenApiMediaType> values) {
      this.content = EssenceUtils.initMapBuilder(values);
      return this;
    }

    public Essence content(final Consumer<ImmutableMap.Builder<String, OpenApiMediaType>> action) {
      // Assigns the ensured builder before invoking the action so the action's additions are
      // retained.
      action.accept(content = EssenceUtils.ensureMapBuilder(this.content));
      return this;
    }

    public Result<OpenApiResponse> tryCreate() {
      // Guava's build throws on a duplicate key, so this can throw even though it returns a
      // Result.
      return OpenApiResponse.tryCreate(description, content.build());
    }

    public OpenApiResponse create() {
      return new OpenApiResponse(this.description, this.content.build(), true);
    }
  }

  public static final class Dto {
    public String description;
    public final Map<String, OpenApiMediaType.Dto> content;

    /**
     * content is final and starts as an empty HashMap, so callers fill it rather than replace it.
     */
    public Dto() {
      this.content = new HashMap<>();
    }

    public Result<OpenApiResponse> tryCreate() {
      final var status = new StatusObserver();
      // Keys are taken as they are via Result::success, and each media-type Dto is converted with
      // status passed in.
      final ImmutableMap<String, OpenApiMediaType> content =
          ConversionUtils.conv(this.content, Result::success, OpenApiMediaType.Dto::tryCreate, false, status);
      return status.bind(() -> OpenApiResponse.tryCreate(description, content));
    }
  }
}
