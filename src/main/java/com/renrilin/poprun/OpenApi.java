/*
 * Immutable value holding the root of an OpenAPI document: version text, info, servers, paths by
 * relative path, components and tags. The public constructor and tryCreate both run validate$$ and
 * pass any failure through mapValidationFailure, which tags it with this type's name. The
 * constructor throws on failure. tryCreate returns the failure as a Result, or builds the object
 * through the private constructor with validation switched off, so the checks run once. equals and
 * hashCode cover all six fields.
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * The root object of an OpenAPI document.
 * <p>
 * This representation is consistent with the {@code OpenAPI Object} from the OpenAPI Specification.
 */
public final class OpenApi
{
   /**
    * Only this field is checked for content (non-blank, no markup); the other five are checked
    * only for null.
    */
   private final String openapi;
   private final OpenApiInfo info;
   private final ImmutableList<OpenApiServer> servers;
   private final ImmutableMap<String, OpenApiPathItem> paths;
   private final OpenApiComponents components;
   private final ImmutableList<OpenApiTag> tags;

   public OpenApi(String openapi, OpenApiInfo info, ImmutableList<OpenApiServer> servers,
      ImmutableMap<String, OpenApiPathItem> paths, OpenApiComponents components, ImmutableList<OpenApiTag> tags)
   {
      this(openapi, info, servers, paths, components, tags, true);
   }

   private OpenApi(String openapi, OpenApiInfo info, ImmutableList<OpenApiServer> servers,
      ImmutableMap<String, OpenApiPathItem> paths, OpenApiComponents components, ImmutableList<OpenApiTag> tags,
      boolean requiresValidation)
   {
      this.openapi = openapi;
      this.info = info;
      // The lists and map are stored through Preconditions.select, and the public path then
      // validates these stored values rather than the raw arguments.
      this.servers = Preconditions.select(servers);
      this.paths = Preconditions.select(paths);
      this.components = components;
      this.tags = Preconditions.select(tags);

      // False only when called from tryCreate, which has already validated the same arguments.
      if (requiresValidation)
      {
         validate$$(this.openapi, this.info, this.servers, this.paths, this.components, this.tags)
            .mapFailure(OpenApi::mapValidationFailure)
            .orThrow();
      }
   }

   /**
    * The version of the OpenAPI Specification that the document uses.
    * @return the value.
    */
   public final String openapi()
   {
      return this.openapi;
   }

   /**
    * Metadata about the API.
    * @return the value.
    */
   public final OpenApiInfo info()
   {
      return this.info;
   }

   /**
    * The servers that provide the API.
    * @return the value.
    */
   public final ImmutableList<OpenApiServer> servers()
   {
      return this.servers;
   }

   /**
    * The available paths and operations for the API, by relative path.
    * @return the value.
    */
   public final ImmutableMap<String, OpenApiPathItem> paths()
   {
      return this.paths;
   }

   /**
    * The reusable objects of the document.
    * @return the value.
    */
   public final OpenApiComponents components()
   {
      return this.components;
   }

   /**
    * The tags used by the document, with additional metadata.
    * @return the value.
    */
   public final ImmutableList<OpenApiTag> tags()
   {
      return this.tags;
   }

   /**
    * Wraps the failure in a valueValidationFailed bulletin tagged "OpenApi", so callers can see
    * which type rejected its input.
    */
   private static Bulletin mapValidationFailure(Bulletin failure)
   {
      return CoreDomainMessages.valueValidationFailed("OpenApi", failure);
   }

   public static Result<OpenApi> tryCreate(String openapi, OpenApiInfo info, ImmutableList<OpenApiServer> servers,
      ImmutableMap<String, OpenApiPathItem> paths, OpenApiComponents components, ImmutableList<OpenApiTag> tags)
   {
      // The object is built inside then, after validate$$ has run, and mapFailure tags any failure
      // with the type name.
      return validate$$(openapi, info, servers, paths, components, tags)
         .then(() -> Result.success(new OpenApi(openapi, info, servers, paths, components, tags, false)))
         .mapFailure(OpenApi::mapValidationFailure);
   }

   public static final Result<Unit> validate$$(String openapi, OpenApiInfo info, ImmutableList<OpenApiServer> servers,
      ImmutableMap<String, OpenApiPathItem> paths, OpenApiComponents components, ImmutableList<OpenApiTag> tags)
   {
      // Starts from success and adds each check with aggregate; the markup check on openapi is
      // aggregated onto its not-blank check first, so both checks for that field form one entry. A
      // null or blank openapi, or a null info, servers, paths, components or tags, each adds a
      // failure.
      return Result
         .success()
         .aggregate(ParameterValidation
            .notBlankOrNull(openapi, "openapi")
            .aggregate(ParameterValidation.containsNoMarkup(openapi, "openapi")))
         .aggregate(ParameterValidation.notNull(info, "info"))
         .aggregate(ParameterValidation.notNull(servers, "servers"))
         .aggregate(ParameterValidation.notNull(paths, "paths"))
         .aggregate(ParameterValidation.notNull(components, "components"))
         .aggregate(ParameterValidation.notNull(tags, "tags"));
   }

   /**
    * Uses the same six fields as equals, so equal documents hash alike.
    */
   @Override
   public int hashCode()
   {
      return Objects
         .hashCode(this.openapi, this.info, this.servers, this.paths, this.components, this.tags);
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == null) { return false; }
      // Exact class comparison; because the class is final, this agrees with instanceof once null
      // has been handled above.
      if (getClass() != obj.getClass()) { return false; }

      final OpenApi other = (OpenApi)obj;
      return Objects.equal(this.openapi, other.openapi)
         && Objects.equal(this.info, other.info)
         && Objects.equal(this.servers, other.servers)
         && Objects.equal(this.paths, other.paths)
         && Objects.equal(this.components, other.components)
         && Objects.equal(this.tags, other.tags);
   }
}
