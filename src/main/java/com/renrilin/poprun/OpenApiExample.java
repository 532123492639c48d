/*
 * Immutable value for an OpenAPI example, made of an optional summary and a required value text.
 * The public constructor runs validate$$ and throws on failure. tryCreate validates first and
 * returns a Result, building through the private constructor without a second check. The nested
 * Dto offers the same creation from public mutable fields.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

/**
 * An example of a parameter or of the content of a media type.
 * <p>
 * This representation is consistent with the {@code Example Object} from the OpenAPI Specification.
 */
public final class OpenApiExample
{
   /**
    * Documented as nullable; it gets only the markup check and no presence check.
    */
   private final String summary;
   private final String value;

   public OpenApiExample(String summary, String value)
   {
      this(summary, value, true);
   }

   private OpenApiExample(String summary, String value, boolean requiresValidation)
   {
      this.summary = summary;
      this.value = value;

      if (requiresValidation)
      {
         validate$$(this.summary, this.value)
            .mapFailure(OpenApiExample::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * Short description for the example.
    * @return the value or <strong>null</strong>.
    */
   public final String summary()
   {
      return this.summary;
   }

   /**
    * The example value.
    * @return the value.
    */
   public final String value()
   {
      return this.value;
   }

   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApiExample", failure);
   }

   public static Result<OpenApiExample> tryCreate(String summary, String value)
   {
      return validate$$(summary, value)
         .then(() -> Result.success(new OpenApiExample(summary, value, false)))
         .mapFailure(OpenApiExample::mapValidationFailure);
   }

   /**
    * value must be non-null and non-blank, with its markup check aggregated onto that check;
    * summary is checked only for markup. For example, a value of " " fails as blank whatever the
    * summary is.
    */
   public static final Result<Unit> validate$$(String summary, String value)
   {
      return Result
         .success()
         .aggregate(ParameterValidation.containsNoMarkup(summary, "summary"))
         .aggregate(ParameterValidation
            .notBlankOrNull(value, "value")
            .aggregate(ParameterValidation.containsNoMarkup(value, "value")));
   }

   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.summary, this.value);
   }

   @Override
   public boolean equals(Object obj)
   {
      // Same equality rules as the other values: exact class first, then both fields, compared
      // null-safely through Guava Objects.equal.
      if (obj == null) { return false; }
      if (getClass() != obj.getClass()) { return false; }

      final OpenApiExample other = (OpenApiExample)obj;
      return Objects.equal(this.summary, other.summary)
         && Objects.equal(this.value, other.value);
   }

   /**
    * Mutable carrier of the two fields; its tryCreate turns them into a validated OpenApiExample.
    */
   public static final class Dto
   {
      public String summary;
      public String value;

      public Result<OpenApiExample> tryCreate()
      {
         // The outer tryCreate runs through a fresh StatusObserver's bind, and the Result of bind
         // is returned.
         StatusObserver status = new StatusObserver();
         return status.bind(() -> OpenApiExample.tryCreate(this.summary, this.value));
      }
   }
}
