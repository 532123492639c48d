/*
 * Immutable pairing of an optional schema with a required map of named examples. The constructor
 * stores the map returned by Preconditions.select, validates only that examples is non-null, and
 * raises on failure, while tryCreate returns the outcome as a Result. The Dto converts each
 * example Dto into an OpenApiExample before creation. The Essence builder collects examples in an
 * ImmutableMap.Builder, which is built only when tryCreate or create is called.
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

/**
 * Each Media Type Object provides schema and examples for the media type identified by its key.
 * <p>
 * This representation is consistent with the {@code Media Type Object} from the OpenAPI Specification.
 */
public final class OpenApiMediaType
{
   private final OpenApiSchema schema;
   /**
    * The map is an ImmutableMap, so callers of examples() cannot change the stored entries.
    */
   private final ImmutableMap<String, OpenApiExample> examples;

   public OpenApiMediaType(OpenApiSchema schema, ImmutableMap<String, OpenApiExample> examples)
   {
      this(schema, examples, true);
   }

   private OpenApiMediaType(OpenApiSchema schema, ImmutableMap<String, OpenApiExample> examples,
      boolean requiresValidation)
   {
      this.schema = schema;
      // In this constructor, validation checks the stored field. tryCreate instead checks the
      // argument it received before calling here with the flag off.
      this.examples = Preconditions.select(examples);

      if (requiresValidation)
      {
         validate$$(this.schema, this.examples)
            .mapFailure(OpenApiMediaType::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * The schema defining the content of the request, response, or parameter.
    * @return the value or <strong>null</strong>.
    */
   public final OpenApiSchema schema()
   {
      return this.schema;
   }

   /**
    * Examples of the media type. Each example object SHOULD match the media type and specified schema if present.
    * @return the value.
    */
   public final ImmutableMap<String, OpenApiExample> examples()
   {
      return this.examples;
   }

   public final OpenApiMediaType withSchema(OpenApiSchema value)
   {
      return new OpenApiMediaType(value, this.examples);
   }

   /**
    * Revalidates through the public constructor, so withExamples(null) fails the non-null check.
    */
   public final OpenApiMediaType withExamples(ImmutableMap<String, OpenApiExample> value)
   {
      return new OpenApiMediaType(this.schema, value);
   }

   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApiMediaType", failure);
   }

   public static Result<OpenApiMediaType> tryCreate(OpenApiSchema schema,
      ImmutableMap<String, OpenApiExample> examples)
   {
      return validate$$(schema, examples)
         .then(() -> Result.success(new OpenApiMediaType(schema, examples, false)))
         .mapFailure(OpenApiMediaType::mapValidationFailure);
   }

   /**
    * schema is not checked at all, so null is accepted; the only rule is that the examples map
    * itself is present.
    */
   public static final Result<Unit> validate$$(OpenApiSchema schema,
      ImmutableMap<String, OpenApiExample> examples)
   {
      return Result
         .success()
         .aggregate(ParameterValidation.notNull(examples, "examples"));
   }

   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.schema, this.examples);
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == null) { return false; }
      if (getClass() != obj.getClass()) { return false; }

      final OpenApiMediaType other = (OpenApiMediaType)obj;
      return Objects.equal(this.schema, other.schema)
         && Objects.equal(this.examples, other.examples);
   }

   public static Essence from()
   {
      return new Essence();
   }

   public Essence with()
   {
      return new Essence(this);
   }

   public static final class Dto
   {
      public OpenApiSchema schema;
      /**
       * The map is final and initialised empty, so a Dto always hands a non-null map to conversion
       * even when no examples were added.
       */
      public final Map<String, OpenApiExample.Dto> examples = new HashMap<>();

      /**
       * Keys pass through Result::success unchanged, and each value goes through
       * OpenApiExample.Dto::tryCreate, with outcomes recorded in status before bind runs the final
       * creation. schema is already a domain object and is used directly.
       */
      public Result<OpenApiMediaType> tryCreate()
      {
         StatusObserver status = new StatusObserver();
         ImmutableMap<String, OpenApiExample> examples =
            ConversionUtils.conv(this.examples, Result::success, OpenApiExample.Dto::tryCreate, false, status);
         return status.bind(() -> OpenApiMediaType.tryCreate(this.schema, examples));
      }
   }

   public static final class Essence
   {
      private OpenApiSchema schema;
      /**
       * A builder lets examples be added one at a time. Guava's build rejects duplicate keys, so
       * adding the same key twice makes tryCreate or create fail.
       */
      private ImmutableMap.Builder<String, OpenApiExample> examples;

      private Essence()
      {
         // Starting with an empty builder means from().create() yields an instance with an empty
         // examples map rather than failing the non-null check.
         this.examples = new ImmutableMap.Builder<>();
      }

      private Essence(OpenApiMediaType original)
      {
         this.schema = original.schema;
         // Seeds the builder from the original's examples. That map is an ImmutableMap, so later
         // additions cannot change the original instance.
         this.examples = EssenceUtils.initMapBuilder(original.examples);
      }

      public Essence schema(OpenApiSchema value)
      {
         this.schema = value;
         return this;
      }

      /**
       * Replaces the builder, discarding any examples added so far in favour of the given map's
       * entries.
       */
      public Essence examples(Map<String, OpenApiExample> values)
      {
         this.examples = EssenceUtils.initMapBuilder(values);
         return this;
      }

      /**
       * The builder returned by ensureMapBuilder is stored in the field before being handed to the
       * action, so the entries the action adds are kept for the later build.
       */
      public Essence examples(Consumer<ImmutableMap.Builder<String, OpenApiExample>> action)
      {
         action.accept(this.examples = EssenceUtils.ensureMapBuilder(this.examples));
         return this;
      }

      public Result<OpenApiMediaType> tryCreate()
      {
         return OpenApiMediaType.tryCreate(this.schema, this.examples.build());
      }

      /**
       * Builds the map at this point and validates through orThrow, like the public constructor.
       */
      public OpenApiMediaType create()
      {
         return new OpenApiMediaType(this.schema, this.examples.build(), true);
      }
   }
}
