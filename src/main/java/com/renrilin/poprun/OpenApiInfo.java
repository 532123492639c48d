/*
 * Immutable holder for API metadata: a required title and version, optional description and
 * terms-of-service text, and optional contact and license objects. Instances come from the public
 * constructor, which validates and raises failures, from tryCreate, which returns the outcome as a
 * Result, from the Essence builder, or from the mutable Dto after its nested contact and license
 * are converted. Every path runs validate$$, and mapValidationFailure rewraps each failure so that
 * it names this class. The with* copies and Essence both build new instances, so an existing
 * instance never changes.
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

/**
 * The object provides metadata about the API. The metadata MAY be used by the clients if needed, and MAY be presented
 * in editing or documentation generation tools for convenience.
 * <p>
 * This representation is consistent with the {@code Info Object} from the OpenAPI Specification.
 */
public final class OpenApiInfo
{
   /**
    * These fields are never reassigned after construction, and equals, hashCode and the Essence
    * copy constructor all read all six of them directly.
    */
   private final String title;
   private final String description;
   private final String termsOfService;
   private final OpenApiContact contact;
   private final OpenApiLicense license;
   private final String version;

   /**
    * This constructor always validates, so an invalid set of arguments is reported through orThrow
    * instead of producing an instance.
    */
   public OpenApiInfo(String title, String description, String termsOfService, OpenApiContact contact,
      OpenApiLicense license, String version)
   {
      this(title, description, termsOfService, contact, license, version, true);
   }

   /**
    * The fields are assigned first so that the check reads the stored values. tryCreate passes
    * false because it has just run validate$$ on the same arguments.
    */
   private OpenApiInfo(String title, String description, String termsOfService, OpenApiContact contact,
      OpenApiLicense license, String version, boolean requiresValidation)
   {
      this.title = title;
      this.description = description;
      this.termsOfService = termsOfService;
      this.contact = contact;
      this.license = license;
      this.version = version;

      if (requiresValidation)
      {
         validate$$(this.title, this.description, this.termsOfService, this.contact, this.license, this.version)
            .mapFailure(OpenApiInfo::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * The title of the API.
    * @return the value.
    */
   public final String title()
   {
      return this.title;
   }

   /**
    * A short description of the API. CommonMark syntax
    * MAY be used for rich text representation.
    * @return the value or <strong>null</strong>.
    */
   public final String description()
   {
      return this.description;
   }

   /**
    * A URL to the Terms of Service for the API. MUST be in the format of a URL.
    * @return the value or <strong>null</strong>.
    */
   public final String termsOfService()
   {
      return this.termsOfService;
   }

   /**
    * The contact information for the exposed API.
    * @return the value or <strong>null</strong>.
    */
   public final OpenApiContact contact()
   {
      return this.contact;
   }

   /**
    * The license information for the exposed API.
    * @return the value or <strong>null</strong>.
    */
   public final OpenApiLicense license()
   {
      return this.license;
   }

   /**
    * The version of the OpenAPI document.
    * @return the value.
    */
   public final String version()
   {
      return this.version;
   }

   /**
    * Each with method goes through the public constructor, so the copy is validated again:
    * withTitle("  ") or withVersion(null) fails the blank check instead of returning an object.
    */
   public final OpenApiInfo withTitle(String value)
   {
      return new OpenApiInfo(value, this.description, this.termsOfService, this.contact, this.license, this.version);
   }

   public final OpenApiInfo withDescription(String value)
   {
      return new OpenApiInfo(this.title, value, this.termsOfService, this.contact, this.license, this.version);
   }

   public final OpenApiInfo withTermsOfService(String value)
   {
      return new OpenApiInfo(this.title, this.description, value, this.contact, this.license, this.version);
   }

   public final OpenApiInfo withContact(OpenApiContact value)
   {
      return new OpenApiInfo(this.title, this.description, this.termsOfService, value, this.license, this.version);
   }

   public final OpenApiInfo withLicense(OpenApiLicense value)
   {
      return new OpenApiInfo(this.title, this.description, this.termsOfService, this.contact, value, this.version);
   }

   public final OpenApiInfo withVersion(String value)
   {
      return new OpenApiInfo(this.title, this.description, this.termsOfService, this.contact, this.license, value);
   }

   /**
    * Wraps any field-level failure in a message that names "OpenApiInfo", so the caller sees which
    * value type rejected the input.
    */
   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApiInfo", failure);
   }

   /**
    * Validation runs before construction, and the instance is built with the flag off to avoid
    * checking twice. Failures come back inside the Result rather than through orThrow.
    */
   public static Result<OpenApiInfo> tryCreate(String title, String description, String termsOfService,
      OpenApiContact contact, OpenApiLicense license, String version)
   {
      return validate$$(title, description, termsOfService, contact, license, version)
         .then(() -> Result
            .success(new OpenApiInfo(title, description, termsOfService, contact, license, version, false)))
         .mapFailure(OpenApiInfo::mapValidationFailure);
   }

   /**
    * Each check is an argument expression, so all of them are evaluated before aggregate combines
    * them. Title and version must be non-blank and free of markup, while description and
    * termsOfService get only the markup check. Contact and license are not inspected here.
    */
   public static final Result<Unit> validate$$(String title, String description, String termsOfService,
      OpenApiContact contact, OpenApiLicense license, String version)
   {
      return Result
         .success()
         .aggregate(ParameterValidation
            .notBlankOrNull(title, "title")
            .aggregate(ParameterValidation.containsNoMarkup(title, "title")))
         .aggregate(ParameterValidation.containsNoMarkup(description, "description"))
         .aggregate(ParameterValidation.containsNoMarkup(termsOfService, "termsOfService"))
         .aggregate(ParameterValidation
            .notBlankOrNull(version, "version")
            .aggregate(ParameterValidation.containsNoMarkup(version, "version")));
   }

   /**
    * Hashes the same six fields that equals compares, which keeps the two methods consistent.
    */
   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.title, this.description, this.termsOfService, this.contact, this.license, this.version);
   }

   /**
    * Compares exact classes, which for a final class matches instanceof apart from the explicit
    * null check. Objects.equal treats two null fields as equal.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (obj == null) { return false; }
      if (getClass() != obj.getClass()) { return false; }

      final OpenApiInfo other = (OpenApiInfo)obj;
      return Objects.equal(this.title, other.title)
         && Objects.equal(this.description, other.description)
         && Objects.equal(this.termsOfService, other.termsOfService)
         && Objects.equal(this.contact, other.contact)
         && Objects.equal(this.license, other.license)
         && Objects.equal(this.version, other.version);
   }

   /**
    * Starts an empty builder with every field null, so create() fails unless title and version are
    * set.
    */
   public static Essence from()
   {
      return new Essence();
   }

   /**
    * Starts a builder preloaded with this instance's values, so several fields can be changed with
    * a single validation.
    */
   public Essence with()
   {
      return new Essence(this);
   }

   /**
    * Mutable mirror of the class with public fields, holding nested contact and license in their
    * Dto forms. Nothing is checked until tryCreate is called.
    */
   public static final class Dto
   {
      public String title;
      public String description;
      public String termsOfService;
      public OpenApiContact.Dto contact;
      public OpenApiLicense.Dto license;
      public String version;

      /**
       * Converts the nested Dtos first and records their outcome in the shared StatusObserver.
       * Only then is bind called, so the final creation runs after any failure from the nested
       * conversions has been recorded.
       */
      public Result<OpenApiInfo> tryCreate()
      {
         StatusObserver status = new StatusObserver();
         OpenApiContact contact = ConversionUtils.conv(this.contact, OpenApiContact.Dto::tryCreate, status);
         OpenApiLicense license = ConversionUtils.conv(this.license, OpenApiLicense.Dto::tryCreate, status);
         return status.bind(() -> OpenApiInfo.tryCreate(this.title, this.description, this.termsOfService, contact,
            license, this.version));
      }
   }

   /**
    * Mutable builder in which each setter overwrites one field and returns this for chaining.
    * Nothing is checked until tryCreate or create is called.
    */
   public static final class Essence
   {
      private String title;
      private String description;
      private String termsOfService;
      private OpenApiContact contact;
      private OpenApiLicense license;
      private String version;

      private Essence() {}

      private Essence(OpenApiInfo original)
      {
         this.title = original.title;
         this.description = original.description;
         this.termsOfService = original.termsOfService;
         this.contact = original.contact;
         this.license = original.license;
         this.version = original.version;
      }

      public Essence title(String value)
      {
         this.title = value;
         return this;
      }

      public Essence description(String value)
      {
         this.description = value;
         return this;
      }

      public Essence termsOfService(String value)
      {
         this.termsOfService = value;
         return this;
      }

      public Essence contact(OpenApiContact value)
      {
         this.contact = value;
         return this;
      }

      public Essence license(OpenApiLicense value)
      {
         this.license = value;
         return this;
      }

      public Essence version(String value)
      {
         this.version = value;
         return this;
      }

      /**
       * Returns validation failures in the Result rather than raising them.
       */
      public Result<OpenApiInfo> tryCreate()
      {
         return OpenApiInfo.tryCreate(this.title, this.description, this.termsOfService, this.contact, this.license,
            this.version);
      }

      /**
       * Takes the same validating path as the public constructor, so invalid values are raised
       * through orThrow.
       */
      public OpenApiInfo create()
      {
         return new OpenApiInfo(this.title, this.description, this.termsOfService, this.contact, this.license,
            this.version, true);
      }
   }
}
