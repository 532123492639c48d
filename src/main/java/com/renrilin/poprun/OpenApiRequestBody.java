/*
 * Immutable value for an OpenAPI request body: a description, a map of media types keyed by name
 * and a required flag. Every construction route runs validate$$. Constructors and with-methods
 * throw on failure, while tryCreate and tryCreateSafely return a Result. Essence accumulates the
 * content map in an ImmutableMap.Builder until it builds. Dto converts a mutable map of media-type
 * Dtos and then calls tryCreateSafely.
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

public final class OpenApiRequestBody {
  private final String description;
  private final ImmutableMap<String, OpenApiMediaType> content;
  private final boolean required;

  public OpenApiRequestBody(final String description, final ImmutableMap<String, OpenApiMediaType> content,
      final boolean required) {
    this(description, content, required, true);
  }

  private OpenApiRequestBody(final String description, final ImmutableMap<String, OpenApiMediaType> content,
      final boolean required, final boolean requiresValidation) {
    this.description = description;
    // The stored map is what Preconditions.select returns for the argument, and the validation
    // below checks that stored value rather than the raw argument.
    this.content = Preconditions.select(content);
    this.required = required;
    if (requiresValidation) validate$$(this.description, this.content, this.required)
        .mapFailure(OpenApiRequestBody::mapValidationFailure).orThrow();
  }

  public final String description() {
    return description;
  }

  public final ImmutableMap<String, OpenApiMediaType> content() {
    return content;
  }

  public final boolean required() {
    return required;
  }

  public final OpenApiRequestBody withDescription(final String value) {
    return new OpenApiRequestBody(value, content, required);
  }

  public final OpenApiRequestBody withContent(final ImmutableMap<String, OpenApiMediaType> value) {
    return new OpenApiRequestBody(description, value, required);
  }

  public final OpenApiRequestBody withRequired(final boolean value) {
    return new OpenApiRequestBody(description, content, value);
  }

  private static Bulletin mapValidationFailure(final Bulletin failure) {
    return CoreDomainMessages.valueValidationFailed(OpenApiRequestBody.class.getSimpleName(), failure);
  }

  /**
   * Validates first, then builds with requiresValidation false so the checks run once.
   */
  public static Result<OpenApiRequestBody> tryCreate(final String description,
      final ImmutableMap<String, OpenApiMediaType> content, final boolean required) {
    return validate$$(description, content, required).then(() -> {
      return Result.success(new OpenApiRequestBody(description, content, required, false));
    }).mapFailure(OpenApiRequestBody::mapValidationFailure);
  }

  /**
   * The boxed required parameter lets a missing Dto value fail validation as a message; it is
   * unboxed for the constructor only inside the lambda.
   */
  public static Result<OpenApiRequestBody> tryCreateSafely(final String description,
      final ImmutableMap<String, OpenApiMediaType> content, final Boolean required) {
    return validate$$(description, content, required).then(() -> {
      return Result.success(new OpenApiRequestBody(description, content, required, false));
    }).mapFailure(OpenApiRequestBody::mapValidationFailure);
  }

  /**
   * description is checked only for markup; content must be non-null, and an empty map passes;
   * required must be non-null, which matters only for the boxed value from tryCreateSafely.
   */
  public static final Result<Unit> validate$$(final String description,
      final ImmutableMap<String, OpenApiMediaType> content, final Boolean required) {
    return Result.success().aggregate(ParameterValidation.containsNoMarkup(description, "description"))
        .aggregate(ParameterValidation.notNull(content, "content"))
        .aggregate(ParameterValidation.notNull(required, "required"));
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(description, content, required);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    final OpenApiRequestBody other = (OpenApiRequestBody) obj;
    // content is compared with map equality, so two bodies whose maps have the same entries in a
    // different insertion order are equal.
    return Objects.equal(description, other.description) && Objects.equal(content, other.content)
        && Objects.equal(required, other.required);
  }

  public static Essence from() {
    return new Essence();
  }

  public Essence with() {
    return new Essence(this);
  }

  public static final class Essence {
    private String description;
    /**
     * Kept as a builder so entries can be added piecemeal; it becomes an ImmutableMap only in
     * tryCreate or create.
     */
    private ImmutableMap.Builder<String, OpenApiMediaType> content;
    private boolean required;

    private Essence() {
      this.content = new ImmutableMap.Builder<>();
    }

    private Essence(final OpenApiRequestBody original) {
      this.description = original.description;
      this.content = EssenceUtils.initMapBuilder(original.content);
      this.required = original.required;
    }

    public Essence description(final String value) {
      this.description = value;
      return this;
    }

    /**
     * Replaces the whole builder, discarding every entry accumulated so far in favour of the given
     * map.
     */
    public Essence content(final Map<String, OpenApiMediaType> values) {
      this.content = EssenceUtils.initMapBuilder(values);
      return this;
    }

    /**
     * The ensured builder is assigned to the field before the action runs, so the entries the
     * action puts are kept for the next build.
     */
    public Essence content(final Consumer<ImmutableMap.Builder<String, OpenApiMediaType>> action) {
      action.accept(this.content = EssenceUtils.ensureMapBuilder(this.content));
      return this;
    }

    public Essence required(final boolean value) {
      this.required = value;
      return this;
    }

    public Result<OpenApiRequestBody> tryCreate() {
      // Guava's ImmutableMap.Builder.build throws on duplicate keys, e.g. putting
      // "application/json" twice, so this can throw before any Result exists.
      return OpenApiRequestBody.tryCreate(description, content.build(), required);
    }

    public OpenApiRequestBody create() {
      return new OpenApiRequestBody(this.description, this.content.build(), this.required, true);
    }
  }

  public static final class Dto {
    public String description;
    /**
     * Final and set to an empty HashMap in the constructor, so callers fill it and conversion
     * never starts from a null map.
     */
    public final Map<String, OpenApiMediaType.Dto> content;
    public Boolean required;

    public Dto() {
      this.content = new HashMap<>();
    }

    public Result<OpenApiRequestBody> tryCreate() {
      final var status = new StatusObserver();
      // Keys pass through unchanged via Result::success, while each value Dto is converted by
      // OpenApiMediaType.Dto::tryCreate with status passed in.
      final ImmutableMap<String, OpenApiMediaType> content =
          ConversionUtils.conv(this.content, Result::success, OpenApiMediaType.Dto::tryCreate, false, status);
      return status.bind(() -> OpenApiRequestBody.tryCreateSafely(description, content, required));
    }
  }
}
