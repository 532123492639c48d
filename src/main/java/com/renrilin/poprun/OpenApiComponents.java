/*
 * Immutable value holding the reusable schemas of an OpenAPI document, keyed by name. It follows
 * the same construction pattern as the other OpenApi values. The public constructor validates and
 * throws, while tryCreate validates first and returns a Result. Both tag failures with this type's
 * name through mapValidationFailure.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableMap;

/**
 * Holds a set of reusable objects for different aspects of the OpenAPI document.
 * <p>
 * This representation is consistent with the {@code Components Object} from the OpenAPI Specification.
 */
public final class OpenApiComponents
{
   private final ImmutableMap<String, OpenApiSchema> schemas;

   public OpenApiComponents(ImmutableMap<String, OpenApiSchema> schemas)
   {
      this(schemas, true);
   }

   private OpenApiComponents(ImmutableMap<String, OpenApiSchema> schemas, boolean requiresValidation)
   {
      // Stored through Preconditions.select before validation, so the public constructor checks
      // the stored map.
      this.schemas = Preconditions.select(schemas);

      if (requiresValidation)
      {
         validate$$(this.schemas)
            .mapFailure(OpenApiComponents::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * The reusable schemas, by name.
    * @return the value.
    */
   public final ImmutableMap<String, OpenApiSchema> schemas()
   {
      return this.schemas;
   }

   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApiComponents", failure);
   }

   public static Result<OpenApiComponents> tryCreate(ImmutableMap<String, OpenApiSchema> schemas)
   {
      // Builds through the private constructor with validation off, since validate$$ has already
      // run on the same map.
      return validate$$(schemas)
         .then(() -> Result.success(new OpenApiComponents(schemas, false)))
         .mapFailure(OpenApiComponents::mapValidationFailure);
   }

   /**
    * The only rule is that the map is not null: an empty map passes, and the entries themselves
    * are not inspected here.
    */
   public static final Result<Unit> validate$$(ImmutableMap<String, OpenApiSchema> schemas)
   {
      return Result
         .success()
         .aggregate(ParameterValidation.notNull(schemas, "schemas"));
   }

   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.schemas);
   }

   @Override
   public boolean equals(Object obj)
   {
      // Null and objects of other classes are unequal; otherwise equality is that of the schema
      // maps.
      if (obj == null) { return false; }
      if (getClass() != obj.getClass()) { return false; }

      final OpenApiComponents other = (OpenApiComponents)obj;
      return Objects.equal(this.schemas, other.schemas);
   }
}
