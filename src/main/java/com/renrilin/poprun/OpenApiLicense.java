/*
 * Immutable license entry with a required name and url, each checked for blankness and markup. It
 * offers the same creation paths as the other value types: a raising public constructor, a
 * Result-returning tryCreate, the Essence builder and the Dto. Each path runs validate$$ and tags
 * failures with "OpenApiLicense".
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
 * The license information for the exposed API.
 * <p>
 * This representation is consistent with the {@code License Object} from the OpenAPI Specification.
 */
public final class OpenApiLicense
{
   private final String name;
   private final String url;

   public OpenApiLicense(String name, String url)
   {
      this(name, url, true);
   }

   /**
    * The fields are assigned before validating so the check reads the stored values. tryCreate
    * passes false because it has already validated.
    */
   private OpenApiLicense(String name, String url, boolean requiresValidation)
   {
      this.name = name;
      this.url = url;

      if (requiresValidation)
      {
         validate$$(this.name, this.url)
            .mapFailure(OpenApiLicense::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * The license name used for the API.
    * @return the value.
    */
   public final String name()
   {
      return this.name;
   }

   /**
    * A URL to the license used for the API. MUST be in the format of a URL.
    * @return the value.
    */
   public final String url()
   {
      return this.url;
   }

   /**
    * Goes through the validating constructor, so withUrl(null) or withName("") fails rather than
    * returning a copy.
    */
   public final OpenApiLicense withName(String value)
   {
      return new OpenApiLicense(value, this.url);
   }

   public final OpenApiLicense withUrl(String value)
   {
      return new OpenApiLicense(this.name, value);
   }

   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApiLicense", failure);
   }

   public static Result<OpenApiLicense> tryCreate(String name, String url)
   {
      return validate$$(name, url)
         .then(() -> Result.success(new OpenApiLicense(name, url, false)))
         .mapFailure(OpenApiLicense::mapValidationFailure);
   }

   /**
    * Both checks are evaluated eagerly before aggregate combines them. Neither field is optional,
    * so a null url is a failure, unlike a null description in OpenApiInfo.
    */
   public static final Result<Unit> validate$$(String name, String url)
   {
      return Result
         .success()
         .aggregate(ParameterValidation
            .notBlankOrNull(name, "name")
            .aggregate(ParameterValidation.containsNoMarkup(name, "name")))
         .aggregate(ParameterValidation
            .notBlankOrNull(url, "url")
            .aggregate(ParameterValidation.containsNoMarkup(url, "url")));
   }

   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.name, this.url);
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == null) { return false; }
      if (getClass() != obj.getClass()) { return false; }

      final OpenApiLicense other = (OpenApiLicense)obj;
      return Objects.equal(this.name, other.name)
         && Objects.equal(this.url, other.url);
   }

   public static Essence from()
   {
      return new Essence();
   }

   public Essence with()
   {
      return new Essence(this);
   }

   /**
    * There are no nested objects to convert, so the fresh observer is handed straight to bind
    * around the creation.
    */
   public static final class Dto
   {
      public String name;
      public String url;

      public Result<OpenApiLicense> tryCreate()
      {
         StatusObserver status = new StatusObserver();
         return status.bind(() -> OpenApiLicense.tryCreate(this.name, this.url));
      }
   }

   /**
    * Builder that starts empty through from() or copied through with(). Because both fields are
    * required, from().create() fails until name and url are set.
    */
   public static final class Essence
   {
      private String name;
      private String url;

      private Essence() {}

      private Essence(OpenApiLicense original)
      {
         this.name = original.name;
         this.url = original.url;
      }

      public Essence name(String value)
      {
         this.name = value;
         return this;
      }

      public Essence url(String value)
      {
         this.url = value;
         return this;
      }

      public Result<OpenApiLicense> tryCreate()
      {
         return OpenApiLicense.tryCreate(this.name, this.url);
      }

      /**
       * Validates like the public constructor and raises failures, whereas tryCreate returns them.
       */
      public OpenApiLicense create()
      {
         return new OpenApiLicense(this.name, this.url, true);
      }
   }
}
