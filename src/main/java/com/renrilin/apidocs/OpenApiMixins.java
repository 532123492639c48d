/*
 * Lets Jackson write and read the OpenApi model classes without annotating them, by pairing each
 * model class with an abstract mixin whose annotations Jackson copies onto the matching members.
 * Registering an instance with an ObjectMapper makes Jackson call setupModule, which links every
 * model class to its mixin. After that, each abstract accessor in a mixin gives the JSON key for
 * the accessor with the same name and signature on the model. Each @JsonCreator constructor maps
 * JSON keys, in order, to the arguments of the model constructor with the same parameter types.
 * Null values are left out of the output, and schema nodes carry an extra type-name key so they
 * can be read back as the right subtype.
 */
package com.renrilin.apidocs;

import com.renrilin.poprun.OpenApi;
import com.renrilin.poprun.OpenApiComponents;
import com.renrilin.poprun.OpenApiContact;
import com.renrilin.poprun.OpenApiExample;
import com.renrilin.poprun.OpenApiInfo;
import com.renrilin.poprun.OpenApiLicense;
import com.renrilin.poprun.OpenApiMediaType;
import com.renrilin.poprun.OpenApiOperation;
import com.renrilin.poprun.OpenApiParameter;
import com.renrilin.poprun.OpenApiPathItem;
import com.renrilin.poprun.OpenApiRequestBody;
import com.renrilin.poprun.OpenApiResponse;
import com.renrilin.poprun.OpenApiSchema;
import com.renrilin.poprun.OpenApiSchemaArrayDef;
import com.renrilin.poprun.OpenApiSchemaBasicDef;
import com.renrilin.poprun.OpenApiSchemaBasicDefWithIntExample;
import com.renrilin.poprun.OpenApiSchemaBasicDefWithStringExample;
import com.renrilin.poprun.OpenApiSchemaEnumDef;
import com.renrilin.poprun.OpenApiSchemaMapDef;
import com.renrilin.poprun.OpenApiSchemaObjectDef;
import com.renrilin.poprun.OpenApiSchemaRef;
import com.renrilin.poprun.OpenApiServer;
import com.renrilin.poprun.OpenApiTag;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * Jackson module that registers mixin annotations for all of the OpenApi model classes.
 */
public final class OpenApiMixins extends SimpleModule {

  /**
   * Creates a Module that adds Jackson mixin annotations to all of the POP generated classes.
   */
  public OpenApiMixins() {
    // Names the module "OpenApi" with version 0.0.1; the snapshot, group and artifact parts of the
    // version are left null.
    super("OpenApi", new Version(0, 0, 1, null, null, null));
  }

  /**
   * Jackson calls this when the module is registered, so the module must be registered before the
   * mapper first handles these types, because Jackson caches the serializers and deserializers it
   * builds for each type.
   */
  @Override
  public void setupModule(SetupContext context) {
    // A mixin only changes the exact model class named with it, and only members whose name and
    // parameter types match; a model class with no line here falls back to Jackson's default bean
    // rules.
    context.setMixInAnnotations(OpenApi.class, OpenApi$mixin.class);
    context.setMixInAnnotations(OpenApiInfo.class, OpenApiInfo$mixin.class);
    context.setMixInAnnotations(OpenApiContact.class, OpenApiContact$mixin.class);
    context.setMixInAnnotations(OpenApiLicense.class, OpenApiLicense$mixin.class);
    context.setMixInAnnotations(OpenApiServer.class, OpenApiServer$mixin.class);
    context.setMixInAnnotations(OpenApiTag.class, OpenApiTag$mixin.class);
    context.setMixInAnnotations(OpenApiPathItem.class, OpenApiPathItem$mixin.class);
    context.setMixInAnnotations(OpenApiOperation.class, OpenApiOperation$mixin.class);
    context.setMixInAnnotations(OpenApiParameter.class, OpenApiParameter$mixin.class);
    context.setMixInAnnotations(OpenApiExample.class, OpenApiExample$mixin.class);
    // The schema base class gets the polymorphic type handling, while each concrete schema class
    // below gets its own mixin for its properties.
    context.setMixInAnnotations(OpenApiSchema.class, OpenApiSchema$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaRef.class, OpenApiSchemaRef$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaBasicDef.class, OpenApiSchemaBasicDef$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaBasicDefWithStringExample.class, OpenApiSchemaBasicDefWithStringExample$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaBasicDefWithIntExample.class, OpenApiSchemaBasicDefWithIntExample$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaEnumDef.class, OpenApiSchemaEnumDef$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaObjectDef.class, OpenApiSchemaObjectDef$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaArrayDef.class, OpenApiSchemaArrayDef$mixin.class);
    context.setMixInAnnotations(OpenApiSchemaMapDef.class, OpenApiSchemaMapDef$mixin.class);
    context.setMixInAnnotations(OpenApiRequestBody.class, OpenApiRequestBody$mixin.class);
    context.setMixInAnnotations(OpenApiMediaType.class, OpenApiMediaType$mixin.class);
    context.setMixInAnnotations(OpenApiResponse.class, OpenApiResponse$mixin.class);
    context.setMixInAnnotations(OpenApiComponents.class, OpenApiComponents$mixin.class);
    // Runs SimpleModule's own setup after the mixins are in place, so anything added to this
    // module is registered as well; the constructor shown adds no serializers or deserializers.
    super.setupModule(context);
  }

  /**
   * NON_NULL drops every accessor that returns null, so an OpenApi with no servers writes no
   * "servers" key at all rather than "servers": null.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApi$mixin {

    /**
     * Matches openapi() on the model by name and return type, so its value is written under the
     * key "openapi".
     */
    @JsonProperty("openapi")
    public abstract String openapi();

    @JsonProperty("info")
    public abstract OpenApiInfo info();

    @JsonProperty("servers")
    public abstract ImmutableList<OpenApiServer> servers();

    @JsonProperty("paths")
    public abstract ImmutableMap<String, OpenApiPathItem> paths();

    @JsonProperty("components")
    public abstract OpenApiComponents components();

    @JsonProperty("tags")
    public abstract ImmutableList<OpenApiTag> tags();

    /**
     * These argument names apply only if the parameter types and order match an OpenApi
     * constructor exactly; when a key is missing from the input, Jackson passes null for that
     * object argument.
     */
    @JsonCreator
    public OpenApi$mixin(
      @JsonProperty("openapi") String openapi,
      @JsonProperty("info") OpenApiInfo info,
      @JsonProperty("servers") ImmutableList<OpenApiServer> servers,
      @JsonProperty("paths") ImmutableMap<String, OpenApiPathItem> paths,
      @JsonProperty("components") OpenApiComponents components,
      @JsonProperty("tags") ImmutableList<OpenApiTag> tags
    ) {
    }
  }

  /**
   * Title and version get no special handling here: like any other field, a null one is left out
   * of the output.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiInfo$mixin {
    @JsonProperty("title")
    public abstract String title();

    @JsonProperty("description")
    public abstract String description();

    @JsonProperty("termsOfService")
    public abstract String termsOfService();

    @JsonProperty("contact")
    public abstract OpenApiContact contact();

    @JsonProperty("license")
    public abstract OpenApiLicense license();

    @JsonProperty("version")
    public abstract String version();

    @JsonCreator
    public OpenApiInfo$mixin(
      @JsonProperty("title") String title,
      @JsonProperty("description") String description,
      @JsonProperty("termsOfService") String termsOfService,
      @JsonProperty("contact") OpenApiContact contact,
      @JsonProperty("license") OpenApiLicense license,
      @JsonProperty("version") String version) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiContact$mixin {
    @JsonProperty("name")
    public abstract String name();

    @JsonProperty("url")
    public abstract String url();

    @JsonProperty("email")
    public abstract String email();

    /**
     * A contact has only string fields, so one built with just a name writes only the "name" key.
     */
    @JsonCreator
    public OpenApiContact$mixin(
      @JsonProperty("name") String name,
      @JsonProperty("url") String url,
      @JsonProperty("email") String email) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiServer$mixin {
    @JsonProperty("url")
    public abstract String url();

    @JsonProperty("description")
    public abstract String description();

    @JsonCreator
    public OpenApiServer$mixin(
      @JsonProperty("url") String url,
      @JsonProperty("description") String description) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiLicense$mixin {
    @JsonProperty("name")
    public abstract String name();

    @JsonProperty("url")
    public abstract String url();

    @JsonCreator
    public OpenApiLicense$mixin(
      @JsonProperty("name") String name,
      @JsonProperty("url") String url) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiTag$mixin {
    @JsonProperty("name")
    public abstract String name();

    @JsonProperty("description")
    public abstract String description();

    @JsonCreator
    public OpenApiTag$mixin(
      @JsonProperty("name") String name,
      @JsonProperty("description") String description) {
    }
  }

  /**
   * Each path item maps a URL path from the OpenApi paths map to the operations allowed on it.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiPathItem$mixin {

    @JsonProperty("summary")
    public abstract String summary();

    @JsonProperty("description")
    public abstract String description();

    /**
     * A hyphen cannot appear in a Java name, so the accessor uses an underscore. Because it
     * returns a primitive boolean it is never null, so NON_NULL never drops it and false is
     * written explicitly.
     */
    @JsonProperty("x-hidden")
    public abstract boolean x_hidden();

    @JsonProperty("x-code42-visibility")
    public abstract String x_code42_visibility();

    /**
     * Only get and post are mapped to properties here, so operations for other HTTP methods have
     * no place in this model.
     */
    @JsonProperty("get")
    public abstract OpenApiOperation get();

    @JsonProperty("post")
    public abstract OpenApiOperation post();

    /**
     * With Jackson's default settings, a missing key for a primitive boolean argument such as
     * x_hidden arrives as false, not null.
     */
    @JsonCreator
    public OpenApiPathItem$mixin(
      @JsonProperty("summary") String summary,
      @JsonProperty("description") String description,
      @JsonProperty("x-hidden") boolean x_hidden,
      @JsonProperty("x-code42-visibility") String x_code42_visibility,
      @JsonProperty("get") OpenApiOperation get,
      @JsonProperty("post") OpenApiOperation post) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiOperation$mixin {

    @JsonProperty("tags")
    public abstract ImmutableList<String> tags();

    @JsonProperty("summary")
    public abstract String summary();

    @JsonProperty("description")
    public abstract String description();

    @JsonProperty("operationId")
    public abstract String operationId();

    @JsonProperty("parameters")
    public abstract ImmutableList<OpenApiParameter> parameters();

    @JsonProperty("requestBody")
    public abstract OpenApiRequestBody requestBody();

    /**
     * Keys are response codes such as "200". ImmutableMap keeps insertion order, so responses are
     * written in the order the model added them.
     */
    @JsonProperty("responses")
    public abstract ImmutableMap<String, OpenApiResponse> responses();

    /**
     * As a primitive it is always written, so every operation's output includes "deprecated":
     * false unless it is set.
     */
    @JsonProperty("deprecated")
    public abstract boolean deprecated();

    @JsonCreator
    public OpenApiOperation$mixin(
      @JsonProperty("tags") ImmutableList<String> tags,
      @JsonProperty("summary") String summary,
      @JsonProperty("description") String description,
      @JsonProperty("operationId") String operationId,
      @JsonProperty("parameters") ImmutableList<OpenApiParameter> parameters,
      @JsonProperty("requestBody") OpenApiRequestBody requestBody,
      @JsonProperty("responses") ImmutableMap<String, OpenApiResponse> responses,
      @JsonProperty("deprecated") boolean deprecated) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiParameter$mixin {

    @JsonProperty("name")
    public abstract String name();

    /**
     * The key "in" tells where the parameter is carried, such as "query" or "path" in OpenAPI.
     */
    @JsonProperty("in")
    public abstract String in();

    @JsonProperty("description")
    public abstract String description();

    /**
     * Primitive, so "required" and "deprecated" are always written, even when false.
     */
    @JsonProperty("required")
    public abstract boolean required();

    @JsonProperty("deprecated")
    public abstract boolean deprecated();

    @JsonProperty("style")
    public abstract String style();

    @JsonProperty("schema")
    public abstract OpenApiSchema schema();

    /**
     * Each example in this map is keyed by a name of its own and is written with the example mixin
     * below.
     */
    @JsonProperty("examples")
    public abstract ImmutableMap<String, OpenApiExample> examples();

    @JsonCreator
    public OpenApiParameter$mixin(
      @JsonProperty("name") String name,
      @JsonProperty("in") String in,
      @JsonProperty("description") String description,
      @JsonProperty("required") boolean required,
      @JsonProperty("deprecated") boolean deprecated,
      @JsonProperty("style") String style,
      @JsonProperty("schema") OpenApiSchema schema,
      @JsonProperty("examples") ImmutableMap<String, OpenApiExample> examples) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiExample$mixin {

    @JsonProperty("summary")
    public abstract String summary();

    /**
     * The value is typed String, so an example is always written as a JSON string: a value of "42"
     * writes "value":"42", not a number.
     */
    @JsonProperty("value")
    public abstract String value();

    @JsonCreator
    public OpenApiExample$mixin(
      @JsonProperty("summary") String summary,
      @JsonProperty("value") String value) {
    }
  }

  /**
   * Any schema value gets an added "x-type" key holding the registered name of its class, and when
   * reading, that key picks the class to build. For example,
   * {"x-type":"OpenApiSchemaRef","$ref":"#/components/schemas/Pet"} becomes an OpenApiSchemaRef.
   */
  @JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "x-type"
  )
  @JsonSubTypes({
    // Each type name is the simple class name. Renaming one changes the "x-type" value that is
    // written, and documents written with the old name no longer match any subtype.
    @JsonSubTypes.Type(value = OpenApiSchemaRef.class, name = "OpenApiSchemaRef"),
    @JsonSubTypes.Type(value = OpenApiSchemaBasicDef.class, name = "OpenApiSchemaBasicDef"),
    @JsonSubTypes.Type(value = OpenApiSchemaBasicDefWithStringExample.class, name="OpenApiSchemaBasicDefWithStringExample"),
    @JsonSubTypes.Type(value = OpenApiSchemaBasicDefWithIntExample.class, name = "OpenApiSchemaBasicDefWithIntExample"),
    @JsonSubTypes.Type(value = OpenApiSchemaEnumDef.class, name = "OpenApiSchemaEnumDef"),
    @JsonSubTypes.Type(value = OpenApiSchemaObjectDef.class, name = "OpenApiSchemaObjectDef"),
    @JsonSubTypes.Type(value = OpenApiSchemaArrayDef.class, name = "OpenApiSchemaArrayDef"),
    @JsonSubTypes.Type(value = OpenApiSchemaMapDef.class, name = "OpenApiSchemaMapDef")
  })
  static public abstract class OpenApiSchema$mixin {
    // Matches a no-argument constructor on the base schema class; the actual property values are
    // read by the creator of the subtype that "x-type" selects.
    @JsonCreator
    public OpenApiSchema$mixin() {
    }
  }

  /**
   * The "x-type" key from the base schema mixin is added when a reference is written through a
   * property typed as OpenApiSchema, such as schema() or items().
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaRef$mixin {

    /**
     * Written under the literal key "$ref", which OpenAPI uses to point at another schema, usually
     * one held in the components schemas map.
     */
    @JsonProperty("$ref")
    public abstract String ref();

    @JsonCreator
    public OpenApiSchemaRef$mixin(
      @JsonProperty("$ref") String ref) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaBasicDef$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("format")
    public abstract String format();

    /**
     * "default" is a Java keyword, so the accessor is named defaultValue(). Being a String, a
     * default is written quoted, so a default of 10 appears as "default":"10".
     */
    @JsonProperty("default")
    public abstract String defaultValue();

    @JsonProperty("description")
    public abstract String description();

    @JsonCreator
    public OpenApiSchemaBasicDef$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("format") String format,
      @JsonProperty("default") String defaultValue,
      @JsonProperty("description") String description) {
    }
  }

  /**
   * Same keys as the basic schema, plus an example that is written as a JSON string.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaBasicDefWithStringExample$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("format")
    public abstract String format();

    @JsonProperty("default")
    public abstract String defaultValue();

    @JsonProperty("description")
    public abstract String description();

    @JsonProperty("example")
    public abstract String example();

    @JsonCreator
    public OpenApiSchemaBasicDefWithStringExample$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("format") String format,
      @JsonProperty("default") String defaultValue,
      @JsonProperty("description") String description,
      @JsonProperty("example") String example) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaBasicDefWithIntExample$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("format")
    public abstract String format();

    @JsonProperty("default")
    public abstract String defaultValue();

    @JsonProperty("description")
    public abstract String description();

    /**
     * The Integer is boxed, so a null example is dropped by NON_NULL, while a set value is written
     * as a JSON number, so 5 writes "example":5.
     */
    @JsonProperty("example")
    public abstract Integer example();

    @JsonCreator
    public OpenApiSchemaBasicDefWithIntExample$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("format") String format,
      @JsonProperty("default") String defaultValue,
      @JsonProperty("description") String description,
      @JsonProperty("example") Integer example) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaEnumDef$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("format")
    public abstract String format();

    @JsonProperty("default")
    public abstract String defaultValue();

    @JsonProperty("description")
    public abstract String description();

    /**
     * "enum" is a Java keyword, so the Java name is enumConstants; the creator reads the "enum"
     * key as a list of strings, such as ["RED","BLUE"].
     */
    @JsonProperty("enum")
    public abstract String enumConstants();

    @JsonCreator
    public OpenApiSchemaEnumDef$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("format") String format,
      @JsonProperty("default") String defaultValue,
      @JsonProperty("description") String description,
      @JsonProperty("enum") ImmutableList<String> enumConstants) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaObjectDef$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("x-hidden")
    public abstract boolean x_hidden();

    @JsonProperty("x-code42-visibility")
    public abstract boolean x_code42_visibility();

    /**
     * Names the properties that must be present in an instance of this object schema, for example
     * ["id","name"].
     */
    @JsonProperty("required")
    public abstract ImmutableList<String> required();

    @JsonProperty("description")
    public abstract String description();

    /**
     * Each property schema is typed OpenApiSchema, so it carries its own "x-type" and can be any
     * schema subtype, including nested objects, arrays or maps.
     */
    @JsonProperty("properties")
    public abstract ImmutableMap<String, OpenApiSchema> properties();

    @JsonCreator
    public OpenApiSchemaObjectDef$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("x-hidden") boolean x_hidden,
      @JsonProperty("x-code42-visibility") String x_code42_visibility,
      @JsonProperty("required") ImmutableList<String> required,
      @JsonProperty("description") String description,
      @JsonProperty("properties") ImmutableMap<String, OpenApiSchema> properties) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaArrayDef$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("description")
    public abstract String description();

    @JsonProperty("items")
    public abstract OpenApiSchema items();

    /**
     * minItems is boxed, so a null value is left out; uniqueItems is a primitive and is always
     * written.
     */
    @JsonProperty("minItems")
    public abstract Integer minItems();

    @JsonProperty("uniqueItems")
    public abstract boolean uniqueItems();

    @JsonCreator
    public OpenApiSchemaArrayDef$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("description") String description,
      @JsonProperty("items") OpenApiSchema items,
      @JsonProperty("minItems") Integer minItems,
      @JsonProperty("uniqueItems") boolean uniqueItems) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  static public abstract class OpenApiSchemaMapDef$mixin {

    @JsonProperty("type")
    public abstract String type();

    @JsonProperty("description")
    public abstract String description();

    /**
     * Gives the schema of every value in the map, whatever its string key, so a map of strings to
     * integers holds an integer basic schema here.
     */
    @JsonProperty("additionalProperties")
    public abstract OpenApiSchema additionalProperties();

    @JsonCreator
    public OpenApiSchemaMapDef$mixin(
      @JsonProperty("type") String type,
      @JsonProperty("description") String description,
      @JsonProperty("additionalProperties") OpenApiSchema additionalProperties) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiRequestBody$mixin {

    @JsonProperty("description")
    public abstract String description();

    /**
     * Keys are media type names such as "application/json", each paired with the schema and
     * examples for that format.
     */
    @JsonProperty("content")
    public abstract ImmutableMap<String, OpenApiMediaType> content();

    /**
     * As a primitive, "required" is always written for a request body, false included.
     */
    @JsonProperty("required")
    public abstract boolean required();

    @JsonCreator
    public OpenApiRequestBody$mixin(
      @JsonProperty("description") String description,
      @JsonProperty("content") ImmutableMap<String, OpenApiMediaType> content,
      @JsonProperty("required") boolean required) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiMediaType$mixin {

    @JsonProperty("schema")
    public abstract OpenApiSchema schema();

    @JsonProperty("examples")
    public abstract ImmutableMap<String, OpenApiExample> examples();

    @JsonCreator
    public OpenApiMediaType$mixin(
      @JsonProperty("schema") OpenApiSchema schema,
      @JsonProperty("examples") ImmutableMap<String, OpenApiExample> examples) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiResponse$mixin {

    @JsonProperty("description")
    public abstract String description();

    /**
     * Same media-type map as in a request body; a response with no body leaves it null, so no
     * "content" key is written.
     */
    @JsonProperty("content")
    public abstract ImmutableMap<String, OpenApiMediaType> content();

    @JsonCreator
    public OpenApiResponse$mixin(
      @JsonProperty("description") String description,
      @JsonProperty("content") ImmutableMap<String, OpenApiMediaType> content) {
    }
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static abstract class OpenApiComponents$mixin {
    /**
     * Named schemas that "$ref" values can point to; an entry keyed "Pet" is referenced as
     * "#/components/schemas/Pet".
     */
    @JsonProperty("schemas")
    public abstract ImmutableMap<String, OpenApiSchema> schemas();

    @JsonCreator
    public OpenApiComponents$mixin(@JsonProperty("schemas") ImmutableMap<String, OpenApiSchema> schemas) {
    }
  }

}
