package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

/**
 * The contact information for the exposed API.
 * <p>
 * This representation is consistent with the {@code Contact Object} from the OpenAPI Specification.
 */
public final class OpenApiContact
{
   private final String name;
   private final String url;
   private final String email;

   public OpenApiContact(String name, String url, String email)
   {
      this(name, url, email, true);
   }

   private OpenApiContact(String name, String url, String email, boolean requiresValidation)
   {
      this.name = name;
      this.url = url;
      this.email = email;

      if (requiresValidation)
      {
         validate$$(this.name, this.url, this.email)
            .mapFailure(OpenApiContact::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * The identifying name of the contact person/organization.
    * @return the value.
    */
   public final String name()
   {
      return this.name;
   }

   /**
    * The URL pointing to the contact information. MUST be in the format of a URL.
    * @return the value or <strong>null</strong>.
    */
   public final String url()
   {
      return this.url;
   }

   /**
    * The email address of the contact person/organization. MUST be in the format of an email address.
    * @return the value or <strong>null</strong>.
    */
   public final String email()
   {
      return this.email;
   }

   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApiContact", failure);
   }

   public static Result<OpenApiContact> tryCreate(String name, String url, String email)
   {
      return validate$$(name, url, email)
         .then(() -> Result.success(new OpenApiContact(name, url, email, false)))
         .mapFailure(OpenApiContact::mapValidationFailure);
   }

   public static final Result<Unit> validate$$(String name, String url, String email)
   {
      return Result
         .success()
         .aggregate(ParameterValidation
            .notBlankOrNull(name, "name")
            .aggregate(ParameterValidation.containsNoMarkup(name, "name")))
         .aggregate(ParameterValidation.containsNoMarkup(url, "url"))
         .aggregate(ParameterValidation.containsNoMarkup(email, "email"));
   }

   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.name, this.url, this.email);
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == null) { return false; }
      if (getClass() != obj.getClass()) { return false; }

      final OpenApiContact other = (OpenApiContact)obj;
      return Objects.equal(this.name, other.name)
         && Objects.equal(this.url, other.url)
         && Objects.equal(this.email, other.email);
   }

   public static final class Dto
   {
      public String name;
      public String url;
      public String email;

      public Result<OpenApiContact> tryCreate()
      {
         StatusObserver status = new StatusObserver();
         return status.bind(() -> OpenApiContact.tryCreate(this.name, this.url, this.email));
      }
   }
}
