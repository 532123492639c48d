/*
 * Immutable value for one OpenAPI path entry: summary, description, a hidden flag, a visibility
 * string and optional get and post operations. Every construction route runs validate$$. The
 * public constructor, the with-methods and Essence.create throw through orThrow on failure.
 * tryCreate and tryCreateSafely validate first, return a Result, and only then build with
 * validation turned off. Essence is a mutable builder feeding those same routes, and Dto holds
 * nullable input that converts its nested operation Dtos before delegating to tryCreateSafely.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.ConversionUtils;
import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

public final class OpenApiPathItem {
  private final String summary;
  private final String description;
  private final boolean x_hidden;
  private final String x_code42_visibility;
  private final OpenApiOperation get;
  private final OpenApiOperation post;

  /**
   * Public entry point that always validates; a failure is mapped to a message naming this class
   * and passed to orThrow.
   */
  public OpenApiPathItem(final String summary, final String description, final boolean x_hidden,
      final String x_code42_visibility, final OpenApiOperation get, final OpenApiOperation post) {
    this(summary, description, x_hidden, x_code42_visibility, get, post, true);
  }

  /**
   * requiresValidation is false only in the factories, which have already run validate$$ on the
   * same arguments, so the checks are not repeated.
   */
  private OpenApiPathItem(final String summary, final String description, final boolean x_hidden,
      final String x_code42_visibility, final OpenApiOperation get, final OpenApiOperation post,
      final boolean requiresValidation) {
    this.summary = summary;
    this.description = description;
    this.x_hidden = x_hidden;
    this.x_code42_visibility = x_code42_visibility;
    this.get = get;
    this.post = post;
    if (requiresValidation) validate$$(this.summary, this.description, this.x_hidden, this.x_code42_visibility, this.get,
        this.post).mapFailure(OpenApiPathItem::mapValidationFailure).orThrow();
  }

  public final String summary() {
    return summary;
  }

  public final String description() {
    return description;
  }

  public final boolean x_hidden() {
    return x_hidden;
  }

  public final String x_code42_visibility() {
    return x_code42_visibility;
  }

  public final OpenApiOperation get() {
    return get;
  }

  public final OpenApiOperation post() {
    return post;
  }

  /**
   * Each with-method copies the other five fields into the public constructor, so the changed copy
   * is revalidated and can throw while the original stays untouched.
   */
  public final OpenApiPathItem withSummary(final String value) {
    return new OpenApiPathItem(value, description, x_hidden, x_code42_visibility, get, post);
  }

  public final OpenApiPathItem withDescription(final String value) {
    return new OpenApiPathItem(summary, value, x_hidden, x_code42_visibility, get, post);
  }

  public final OpenApiPathItem withX_hidden(final boolean value) {
    return new OpenApiPathItem(summary, description, value, x_code42_visibility, get, post);
  }

  public final OpenApiPathItem withX_code42_visibility(final String value) {
    return new OpenApiPathItem(summary, description, x_hidden, value, get, post);
  }

  public final OpenApiPathItem withGet(final OpenApiOperation value) {
    return new OpenApiPathItem(summary, description, x_hidden, x_code42_visibility, value, post);
  }

  public final OpenApiPathItem withPost(final OpenApiOperation value) {
    return new OpenApiPathItem(summary, description, x_hidden, x_code42_visibility, get, value);
  }

  /**
   * Wraps any field-level failure in a value-validation message tagged with the simple class name,
   * here OpenApiPathItem.
   */
  private static Bulletin mapValidationFailure(final Bulletin failure) {
    return CoreDomainMessages.valueValidationFailed(OpenApiPathItem.class.getSimpleName(), failure);
  }

  /**
   * Non-throwing factory: the object is built inside the lambda after validate$$, and failures
   * come back mapped through mapValidationFailure.
   */
  public static Result<OpenApiPathItem> tryCreate(final String summary, final String description,
      final boolean x_hidden, final String x_code42_visibility, final OpenApiOperation get,
      final OpenApiOperation post) {
    return validate$$(summary, description, x_hidden, x_code42_visibility, get, post).then(() -> {
      return Result.success(new OpenApiPathItem(summary, description, x_hidden, x_code42_visibility, get, post, false));
    }).mapFailure(OpenApiPathItem::mapValidationFailure);
  }

  /**
   * Same as tryCreate but takes x_hidden as a boxed Boolean, so a null from Dto input reaches the
   * notNull check; the constructor call unboxes it, which relies on that check having passed.
   */
  public static Result<OpenApiPathItem> tryCreateSafely(final String summary, final String description,
      final Boolean x_hidden, final String x_code42_visibility, final OpenApiOperation get,
      final OpenApiOperation post) {
    return validate$$(summary, description, x_hidden, x_code42_visibility, get, post).then(() -> {
      return Result.success(
          new OpenApiPathItem(summary, description, x_hidden, x_code42_visibility, get, post, false));
    }).mapFailure(OpenApiPathItem::mapValidationFailure);
  }

  /**
   * Only two fields are checked: x_hidden must be non-null, and x_code42_visibility must be
   * non-blank and free of markup. Summary, description, get and post accept any value including
   * null. The separate checks are combined through aggregate into one Result.
   */
  public static final Result<Unit> validate$$(final String summary, final String description, final Boolean x_hidden,
      final String x_code42_visibility, final OpenApiOperation get, final OpenApiOperation post) {
    return Result.success().aggregate(ParameterValidation.notNull(x_hidden, "x_hidden"))
        .aggregate(ParameterValidation.notBlankOrNull(x_code42_visibility, "x_code42_visibility")
            .aggregate(ParameterValidation.containsNoMarkup(x_code42_visibility, "x_code42_visibility")));
  }

  @Override
  public int hashCode() {
    // Hashes all six fields in the same order that equals compares them; x_hidden is boxed by the
    // varargs call.
    return Objects.hashCode(summary, description, x_hidden, x_code42_visibility, get, post);
  }

  @Override
  public boolean equals(final Object obj) {
    // The getClass comparison rejects null and every other type; the class is final, so no
    // subclass case arises.
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    final OpenApiPathItem other = (OpenApiPathItem) obj;
    return Objects.equal(summary, other.summary) && Objects.equal(description, other.description)
        && Objects.equal(x_hidden, other.x_hidden) && Objects.equal(x_code42_visibility, other.x_code42_visibility)
        && Objects.equal(get, other.get) && Objects.equal(post, other.post);
  }

  /**
   * Starts an empty builder with strings and operations null and x_hidden false, so create() on it
   * fails validation because x_code42_visibility is null.
   */
  public static Essence from() {
    return new Essence();
  }

  /**
   * Starts a builder preloaded with this instance's fields, for changing several fields with one
   * validation.
   */
  public Essence with() {
    return new Essence(this);
  }

  /**
   * Mutable staging area; nothing is checked until tryCreate or create.
   */
  public static final class Essence {
    private String summary;
    private String description;
    private boolean x_hidden;
    private String x_code42_visibility;
    private OpenApiOperation get;
    private OpenApiOperation post;

    private Essence() {}

    private Essence(final OpenApiPathItem original) {
      this.summary = original.summary;
      this.description = original.description;
      this.x_hidden = original.x_hidden;
      this.x_code42_visibility = original.x_code42_visibility;
      this.get = original.get;
      this.post = original.post;
    }

    public Essence summary(final String value) {
      this.summary = value;
      return this;
    }

    public Essence description(final String value) {
      this.description = value;
      return this;
    }

    public Essence x_hidden(final boolean value) {
      this.x_hidden = value;
      return this;
    }

    public Essence x_code42_visibility(final String value) {
      this.x_code42_visibility = value;
      return this;
    }

    public Essence get(final OpenApiOperation value) {
      this.get = value;
      return this;
    }

    public Essence post(final OpenApiOperation value) {
      this.post = value;
      return this;
    }

    /**
     * Returns a failed Result instead of throwing, and the builder keeps its state so it can be
     * corrected and retried.
     */
    public Result<OpenApiPathItem> tryCreate() {
      return OpenApiPathItem.tryCreate(summary, description, x_hidden, x_code42_visibility, get, post);
    }

    /**
     * Passes requiresValidation true, so invalid builder state throws here just as in the public
     * constructor.
     */
    public OpenApiPathItem create() {
      return new OpenApiPathItem(this.summary, this.description, this.x_hidden, this.x_code42_visibility, this.get,
          this.post, true);
    }
  }

  /**
   * Public mutable fields with camelCase names (xHidden, xCode42Visibility) that are passed to the
   * snake_case domain parameters; xHidden is boxed so it may be absent.
   */
  public static final class Dto {
    public String summary;
    public String description;
    public Boolean xHidden;
    public String xCode42Visibility;
    public OpenApiOperation.Dto get;
    public OpenApiOperation.Dto post;

    public Result<OpenApiPathItem> tryCreate() {
      final var status = new StatusObserver();
      // Each nested operation Dto is converted through ConversionUtils.conv with the same status
      // observer passed in.
      final OpenApiOperation get = ConversionUtils.conv(this.get, OpenApiOperation.Dto::tryCreate, status);
      final OpenApiOperation post = ConversionUtils.conv(this.post, OpenApiOperation.Dto::tryCreate, status);
      // The domain factory runs inside status.bind, the same observer that both conversions
      // received.
      return status.bind(() -> OpenApiPathItem.tryCreateSafely(summary, description, xHidden, xCode42Visibility, get, post));
    }
  }
}
