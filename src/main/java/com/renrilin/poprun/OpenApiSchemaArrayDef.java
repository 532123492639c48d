/*
 * Immutable array schema, extending OpenApiSchema, with a type string, a description, an item
 * schema, an optional minimum count and a uniqueness flag. Every construction route runs
 * validate$$. The constructor, the with-methods and Essence.create throw on failure, while
 * tryCreate and tryCreateSafely return a Result. Essence is a mutable builder over the same
 * fields, and Dto carries nullable input that it forwards to tryCreateSafely.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

public final class OpenApiSchemaArrayDef extends OpenApiSchema {
  private final String type;
  private final String description;
  private final OpenApiSchema items;
  /**
   * Boxed so that it can be absent; no range is enforced, so null, zero or negative values all
   * pass validation.
   */
  private final Integer minItems;
  private final boolean uniqueItems;

  public OpenApiSchemaArrayDef(final String type, final String description, final OpenApiSchema items,
      final Integer minItems, final boolean uniqueItems) {
    // Validates every time and throws via orThrow with a message naming OpenApiSchemaArrayDef.
    this(type, description, items, minItems, uniqueItems, true);
  }

  private OpenApiSchemaArrayDef(final String type, final String description, final OpenApiSchema items,
      final Integer minItems, final boolean uniqueItems, final boolean requiresValidation) {
    this.type = type;
    this.description = description;
    this.items = items;
    this.minItems = minItems;
    this.uniqueItems = uniqueItems;
    if (requiresValidation) validate$$(this.type, this.description, this.items, this.minItems, this.uniqueItems)
        .mapFailure(OpenApiSchemaArrayDef::mapValidationFailure).orThrow();
  }

  public final String type() {
    return type;
  }

  public final String description() {
    return description;
  }

  public final OpenApiSchema items() {
    return items;
  }

  public final Integer minItems() {
    return minItems;
  }

  public final boolean uniqueItems() {
    return uniqueItems;
  }

  /**
   * With-methods rebuild through the public constructor, so each copy is revalidated and can
   * throw.
   */
  public final OpenApiSchemaArrayDef withType(final String value) {
    return new OpenApiSchemaArrayDef(value, description, items, minItems, uniqueItems);
  }

  public final OpenApiSchemaArrayDef withDescription(final String value) {
    return new OpenApiSchemaArrayDef(type, value, items, minItems, uniqueItems);
  }

  public final OpenApiSchemaArrayDef withItems(final OpenApiSchema value) {
    return new OpenApiSchemaArrayDef(type, description, value, minItems, uniqueItems);
  }

  public final OpenApiSchemaArrayDef withMinItems(final Integer value) {
    return new OpenApiSchemaArrayDef(type, description, items, value, uniqueItems);
  }

  public final OpenApiSchemaArrayDef withUniqueItems(final boolean value) {
    return new OpenApiSchemaArrayDef(type, description, items, minItems, value);
  }

  private static Bulletin mapValidationFailure(final Bulletin failure) {
    return CoreDomainMessages.valueValidationFailed(OpenApiSchemaArrayDef.class.getSimpleName(), failure);
  }

  /**
   * Validates first, then builds with requiresValidation false so the checks run once.
   */
  public static Result<OpenApiSchemaArrayDef> tryCreate(final String type, final String description,
      final OpenApiSchema items, final Integer minItems, final boolean uniqueItems) {
    return validate$$(type, description, items, minItems, uniqueItems).then(() -> {
      return Result
          .success(new OpenApiSchemaArrayDef(type, description, items, minItems, uniqueItems, false));
    }).mapFailure(OpenApiSchemaArrayDef::mapValidationFailure);
  }

  /**
   * The boxed uniqueItems lets a null from Dto input surface as a notNull failure; unboxing
   * happens only inside the lambda.
   */
  public static Result<OpenApiSchemaArrayDef> tryCreateSafely(final String type, final String description,
      final OpenApiSchema items, final Integer minItems, final Boolean uniqueItems) {
    return validate$$(type, description, items, minItems, uniqueItems).then(() -> {
      return Result
          .success(new OpenApiSchemaArrayDef(type, description, items, minItems, uniqueItems, false));
    }).mapFailure(OpenApiSchemaArrayDef::mapValidationFailure);
  }

  /**
   * type must be non-blank and free of markup, and items and uniqueItems must be non-null;
   * description and minItems are unchecked. Both type checks are combined in one nested aggregate
   * and report against "type".
   */
  public static final Result<Unit> validate$$(final String type, final String description, final OpenApiSchema items,
      final Integer minItems, final Boolean uniqueItems) {
    return Result.success()
        .aggregate(ParameterValidation.notBlankOrNull(type, "type")
            .aggregate(ParameterValidation.containsNoMarkup(type, "type")))
        .aggregate(ParameterValidation.notNull(items, "items"))
        .aggregate(ParameterValidation.notNull(uniqueItems, "uniqueItems"));
  }

  @Override
  public int hashCode() {
    // items is hashed through its own hashCode, so equality of two array schemas depends on how
    // the OpenApiSchema subtype defines equality.
    return Objects.hashCode(type, description, items, minItems, uniqueItems);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    final OpenApiSchemaArrayDef other = (OpenApiSchemaArrayDef) obj;
    return Objects.equal(type, other.type) && Objects.equal(description, other.description)
        && Objects.equal(items, other.items) && Objects.equal(minItems, other.minItems)
        && Objects.equal(uniqueItems, other.uniqueItems);
  }

  /**
   * Empty builder: type and items are null, so create() throws until both are set.
   */
  public static Essence from() {
    return new Essence();
  }

  public Essence with() {
    return new Essence(this);
  }

  public static final class Essence {
    private String type;
    private String description;
    private OpenApiSchema items;
    private Integer minItems;
    /**
     * Defaults to false when never set, unlike the boxed Dto field.
     */
    private boolean uniqueItems;

    private Essence() {}

    private Essence(final OpenApiSchemaArrayDef original) {
      this.type = original.type;
      this.description = original.description;
      this.items = original.items;
      this.minItems = original.minItems;
      this.uniqueItems = original.uniqueItems;
    }

    public Essence type(final String value) {
      this.type = value;
      return this;
    }

    public Essence description(final String value) {
      this.description = value;
      return this;
    }

    public Essence items(final OpenApiSchema value) {
      this.items = value;
      return this;
    }

    public Essence minItems(final Integer value) {
      this.minItems = value;
      return this;
    }

    public Essence uniqueItems(final boolean value) {
      this.uniqueItems = value;
      return this;
    }

    /**
     * Non-throwing path; the builder keeps its state for a retry.
     */
    public Result<OpenApiSchemaArrayDef> tryCreate() {
      return OpenApiSchemaArrayDef.tryCreate(type, description, items, minItems, uniqueItems);
    }

    /**
     * requiresValidation true makes invalid builder state throw here.
     */
    public OpenApiSchemaArrayDef create() {
      return new OpenApiSchemaArrayDef(this.type, this.description, this.items, this.minItems, this.uniqueItems,
          true);
    }
  }

  /**
   * Unlike the other Dtos, items is already a domain OpenApiSchema rather than a Dto, so no nested
   * conversion takes place.
   */
  public static final class Dto {
    public String type;
    public String description;
    public OpenApiSchema items;
    public Integer minItems;
    public Boolean uniqueItems;

    public Result<OpenApiSchemaArrayDef> tryCreate() {
      // No conversion uses this observer before it wraps the factory call.
      final var status = new StatusObserver();
      return status.bind(() -> OpenApiSchemaArrayDef
          .tryCreateSafely(type, description, items, minItems, uniqueItems));
    }
  }
}
