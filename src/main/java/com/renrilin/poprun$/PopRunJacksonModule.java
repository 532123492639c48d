/*
 * Lets Jackson write and read a fixed set of validation-message value types and an OpenAPI
 * document model without annotating those classes directly. setupModule pairs each target class
 * with a private abstract mixin, and Jackson applies the mixin's annotations as if they were
 * declared on the target. Each mixin supplies a @JsonCreator constructor that names the JSON field
 * for each argument, plus @JsonProperty accessors that must match the target's methods by name and
 * signature. The message types and the concrete schema classes are also registered as subtypes, so
 * their @JsonTypeName ids can be resolved when reading. The OpenApiSchema mixin declares the
 * type-id property that the schema family shares. Nothing happens until the module is registered
 * on an ObjectMapper, which then calls setupModule.
 */
package com.renrilin.poprun$;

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
import com.renrilin.poprun.OpenApiServer;
import com.renrilin.poprun.OpenApiTag;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;
import com.fasterxml.jackson.databind.module.SimpleSerializers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * A Jackson Module with no fields, so every mapper that registers it gets the same mixin and
 * subtype table. Adding a model type means adding a mixin class below and a matching
 * setMixInAnnotations call, plus registerSubtypes if the mixin carries a type name.
 */
public final class PopRunJacksonModule extends com.fasterxml.jackson.databind.Module {
    @Override
    public String getModuleName() {
        return "com.renrilin.poprun.PopRun";
    }

    @Override
    public Version version() {
        return VersionUtil.versionFor(getClass());
    }

    @Override
    public void setupModule(SetupContext context) {
        final SimpleSerializers serializers = new SimpleSerializers();
        final SimpleSerializers keySerializers = new SimpleSerializers();
        // Each message type is handled as a pair of calls: attach the mixin, then register the
        // class so the _v1 name on that mixin is one of the ids Jackson can resolve when reading.
        // Leaving out the registerSubtypes call keeps writing working but makes that id unknown on
        // input.
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.CouldNotUnmap.class,
                com_renrilin_domain_core_core_domain_messages_could_not_unmap_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.CouldNotUnmap.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.CouldNotUnmapEnum.class,
                com_renrilin_domain_core_core_domain_messages_could_not_unmap_enum_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.CouldNotUnmapEnum.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.NotAMap.class,
                com_renrilin_domain_core_core_domain_messages_not_a_map_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.NotAMap.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.NotAList.class,
                com_renrilin_domain_core_core_domain_messages_not_a_list_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.NotAList.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputCollectionEmpty.class,
                com_renrilin_domain_core_core_domain_messages_input_collection_empty_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputCollectionEmpty.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.UnexpectedType.class,
                com_renrilin_domain_core_core_domain_messages_unexpected_type_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.UnexpectedType.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputLessThanMinimum.class,
                com_renrilin_domain_core_core_domain_messages_input_less_than_minimum_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputLessThanMinimum.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputStrictlyLessThanMinimum.class,
                com_renrilin_domain_core_core_domain_messages_input_strictly_less_than_minimum_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputStrictlyLessThanMinimum.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputGreaterThanMaximum.class,
                com_renrilin_domain_core_core_domain_messages_input_greater_than_maximum_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputGreaterThanMaximum.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputStrictlyGreaterThanMaximum.class,
                com_renrilin_domain_core_core_domain_messages_input_strictly_greater_than_maximum_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputStrictlyGreaterThanMaximum.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.StringLengthInvalid.class,
                com_renrilin_domain_core_core_domain_messages_string_length_invalid_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.StringLengthInvalid.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputMissing.class,
                com_renrilin_domain_core_core_domain_messages_input_missing_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputMissing.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputMustNotBeEmpty.class,
                com_renrilin_domain_core_core_domain_messages_input_must_not_be_empty_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputMustNotBeEmpty.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.InputMustNotBeBlank.class,
                com_renrilin_domain_core_core_domain_messages_input_must_not_be_blank_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.InputMustNotBeBlank.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.StringNotMatchingRequiredRegex.class,
                com_renrilin_domain_core_core_domain_messages_string_not_matching_required_regex_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.StringNotMatchingRequiredRegex.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.ValueValidationFailed.class,
                com_renrilin_domain_core_core_domain_messages_value_validation_failed_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.ValueValidationFailed.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.NotImplemented.class,
                com_renrilin_domain_core_core_domain_messages_not_implemented_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.NotImplemented.class);
        context.setMixInAnnotations(com.renrilin.domain.core.CoreDomainMessages.ContainsMarkup.class,
                com_renrilin_domain_core_core_domain_messages_contains_markup_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.core.CoreDomainMessages.ContainsMarkup.class);
        // From here through OpenApiComponents, most OpenAPI model classes get a mixin but no
        // subtype registration. Their mixins carry no type name, so they are written as plain JSON
        // objects with no type-id property and are read back by their declared Java type.
        context.setMixInAnnotations(com.renrilin.poprun.OpenApi.class,
                com_renrilin_poprun_open_api_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiInfo.class,
                com_renrilin_poprun_open_api_info_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiLicense.class,
                com_renrilin_poprun_open_api_license_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiContact.class,
                com_renrilin_poprun_open_api_contact_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiServer.class,
                com_renrilin_poprun_open_api_server_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiTag.class,
                com_renrilin_poprun_open_api_tag_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiPathItem.class,
                com_renrilin_poprun_open_api_path_item_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiOperation.class,
                com_renrilin_poprun_open_api_operation_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiParameter.class,
                com_renrilin_poprun_open_api_parameter_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchema.class,
                com_renrilin_poprun_open_api_schema_v1$mixin.class);
        // OpenApiSchemaRef is the first of eight concrete schema classes that each get both calls.
        // These are the classes Jackson may build when a field is declared as OpenApiSchema, so
        // each must be registered under its type name for the type$ id to resolve.
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaRef.class,
                com_renrilin_poprun_open_api_schema_ref_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaRef.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaBasicDef.class,
                com_renrilin_poprun_open_api_schema_basic_def_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaBasicDef.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaBasicDefWithStringExample.class,
                com_renrilin_poprun_open_api_schema_basic_def_with_string_example_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaBasicDefWithStringExample.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaBasicDefWithIntExample.class,
                com_renrilin_poprun_open_api_schema_basic_def_with_int_example_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaBasicDefWithIntExample.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaObjectDef.class,
                com_renrilin_poprun_open_api_schema_object_def_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaObjectDef.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaArrayDef.class,
                com_renrilin_poprun_open_api_schema_array_def_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaArrayDef.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaMapDef.class,
                com_renrilin_poprun_open_api_schema_map_def_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaMapDef.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiSchemaEnumDef.class,
                com_renrilin_poprun_open_api_schema_enum_def_v1$mixin.class);
        context.registerSubtypes(com.renrilin.poprun.OpenApiSchemaEnumDef.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiRequestBody.class,
                com_renrilin_poprun_open_api_request_body_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiMediaType.class,
                com_renrilin_poprun_open_api_media_type_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiExample.class,
                com_renrilin_poprun_open_api_example_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiResponse.class,
                com_renrilin_poprun_open_api_response_v1$mixin.class);
        context.setMixInAnnotations(com.renrilin.poprun.OpenApiComponents.class,
                com_renrilin_poprun_open_api_components_v1$mixin.class);
        // This second ValueValidationFailed class comes from the diagnostics package. Its type
        // name differs from the core one in its package prefix, so both can be registered without
        // one id hiding the other.
        context.setMixInAnnotations(com.renrilin.domain.primitives.diagnostics.Diagnostics.ValueValidationFailed.class,
                com_renrilin_domain_primitives_diagnostics_diagnostics_value_validation_failed_v1$mixin.class);
        context.registerSubtypes(com.renrilin.domain.primitives.diagnostics.Diagnostics.ValueValidationFailed.class);
        context.addSerializers(serializers);
        context.addKeySerializers(keySerializers);
    }

    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.ContainsMarkup_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_contains_markup_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_contains_markup_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name) {}

        /**
         * With no inclusion rule here and default mapper inclusion, a null list is written as JSON
         * null and an empty list as []. Bulletin elements are written by whatever handling Jackson
         * has for that type.
         */
        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();
    }

    /**
     * A three-argument creator whose parameter order is details, typeName, originalValue. The
     * target constructor must take its arguments in that order, even though the JSON fields may
     * arrive in any order.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.CouldNotUnmapEnum_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_could_not_unmap_enum_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_could_not_unmap_enum_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("typeName") java.lang.String typeName, @JsonProperty("originalValue") java.lang.String originalValue) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("typeName")
        public abstract java.lang.String typeName();

        /**
         * Both string fields may be null on output, since neither carries NON_NULL. An absent
         * field reads back as null.
         */
        @JsonProperty("originalValue")
        public abstract java.lang.String originalValue();
    }

    /**
     * Same fields as the two ValueValidationFailed mixins, details and typeName. When read through
     * a shared base type, only the type id decides which of the three classes is built.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.CouldNotUnmap_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_could_not_unmap_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_could_not_unmap_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("typeName") java.lang.String typeName) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("typeName")
        public abstract java.lang.String typeName();
    }

    /**
     * Mapped as {details, name} plus its type id, the same shape as the other single-name message
     * mixins around it.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputCollectionEmpty_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_collection_empty_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_collection_empty_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();
    }

    /**
     * Describes an input above an inclusive bound. It has the same four fields as the strict
     * variant; the inclusive or strict meaning reaches JSON only through the type id.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputGreaterThanMaximum_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_greater_than_maximum_v1$mixin {
        /**
         * actual and maximum are primitive long. Under Jackson's default settings a missing field
         * reads as 0 rather than failing: {"details":[],"name":"n","actual":7} with the right type
         * id yields maximum 0.
         */
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_greater_than_maximum_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name, @JsonProperty("actual") long actual, @JsonProperty("maximum") long maximum) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();

        /**
         * long keeps values outside the int range. For example, an actual of 3000000000 is written
         * and read back unchanged.
         */
        @JsonProperty("actual")
        public abstract long actual();

        @JsonProperty("maximum")
        public abstract long maximum();
    }

    /**
     * The lower-bound counterpart of the maximum mixins, with the same long typing, so a missing
     * actual or minimum also reads as 0 by default.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputLessThanMinimum_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_less_than_minimum_v1$mixin {
        /**
         * The argument order details, name, actual, minimum must match the target constructor's
         * order exactly, or the creator annotation does not attach.
         */
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_less_than_minimum_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name, @JsonProperty("actual") long actual, @JsonProperty("minimum") long minimum) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("actual")
        public abstract long actual();

        @JsonProperty("minimum")
        public abstract long minimum();
    }

    /**
     * Same {details, name} shape as ContainsMarkup and InputCollectionEmpty; the _v1 id is the
     * only thing that separates them in JSON.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputMissing_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_missing_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_missing_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();
    }

    /**
     * Same {details, name} shape. The blank and empty variants are told apart only by their type
     * ids.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputMustNotBeBlank_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_must_not_be_blank_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_must_not_be_blank_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();
    }

    /**
     * Same {details, name} shape as the blank variant above.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputMustNotBeEmpty_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_must_not_be_empty_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_must_not_be_empty_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();
    }

    /**
     * The strict variant of the maximum mixin: identical fields and types, with a different type
     * id.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputStrictlyGreaterThanMaximum_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_strictly_greater_than_maximum_v1$mixin {
        /**
         * As in the inclusive variant, primitive long arguments read as 0 when the field is
         * missing, under default settings.
         */
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_strictly_greater_than_maximum_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name, @JsonProperty("actual") long actual, @JsonProperty("maximum") long maximum) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("actual")
        public abstract long actual();

        @JsonProperty("maximum")
        public abstract long maximum();
    }

    /**
     * The strict variant of the minimum mixin, with identical fields and a distinct type id.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.InputStrictlyLessThanMinimum_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_input_strictly_less_than_minimum_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_input_strictly_less_than_minimum_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name, @JsonProperty("actual") long actual, @JsonProperty("minimum") long minimum) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("actual")
        public abstract long actual();

        @JsonProperty("minimum")
        public abstract long minimum();
    }

    /**
     * Shares its {details, actualTypeName} shape with NotAMap; only the type id distinguishes the
     * two.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.NotAList_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_not_a_list_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_not_a_list_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("actualTypeName") java.lang.String actualTypeName) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("actualTypeName")
        public abstract java.lang.String actualTypeName();
    }

    /**
     * Same shape as NotAList, with a distinct type id.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.NotAMap_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_not_a_map_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_not_a_map_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("actualTypeName") java.lang.String actualTypeName) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("actualTypeName")
        public abstract java.lang.String actualTypeName();
    }

    /**
     * A {details, subject} shape, the only message mixin here whose string field is named subject.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.NotImplemented_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_not_implemented_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_not_implemented_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("subject") java.lang.String subject) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("subject")
        public abstract java.lang.String subject();
    }

    /**
     * Unlike the long bounds of the numeric range messages, minimum and maximum here are int. A
     * JSON number outside the int range fails to read instead of being cut down.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.StringLengthInvalid_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_string_length_invalid_v1$mixin {
        /**
         * Parameter order details, name, minimum, maximum, with int bounds. A missing bound reads
         * as 0 under default settings.
         */
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_string_length_invalid_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name, @JsonProperty("minimum") int minimum, @JsonProperty("maximum") int maximum) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("minimum")
        public abstract int minimum();

        @JsonProperty("maximum")
        public abstract int maximum();
    }

    /**
     * Carries four fields, the widest string-only shape among the messages.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.StringNotMatchingRequiredRegex_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_string_not_matching_required_regex_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_string_not_matching_required_regex_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("name") java.lang.String name, @JsonProperty("regex") java.lang.String regex, @JsonProperty("description") java.lang.String description) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("name")
        public abstract java.lang.String name();

        /**
         * The pattern travels as a plain JSON string. Jackson escapes backslashes on output, so
         * \d+ appears in the JSON as \\d+ and reads back unchanged.
         */
        @JsonProperty("regex")
        public abstract java.lang.String regex();

        @JsonProperty("description")
        public abstract java.lang.String description();
    }

    /**
     * Holds two type-name strings. The creator takes actual before expected, and the target
     * constructor must use the same order.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.UnexpectedType_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_unexpected_type_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_unexpected_type_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("actualTypeName") java.lang.String actualTypeName, @JsonProperty("expectedTypeName") java.lang.String expectedTypeName) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("actualTypeName")
        public abstract java.lang.String actualTypeName();

        @JsonProperty("expectedTypeName")
        public abstract java.lang.String expectedTypeName();
    }

    /**
     * Same {details, typeName} shape as CouldNotUnmap and the diagnostics class below.
     */
    @JsonTypeName("com.renrilin.domain.core.CoreDomainMessages.ValueValidationFailed_v1")
    private static abstract class com_renrilin_domain_core_core_domain_messages_value_validation_failed_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_core_core_domain_messages_value_validation_failed_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("typeName") java.lang.String typeName) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("typeName")
        public abstract java.lang.String typeName();
    }

    /**
     * The id carries the diagnostics package path, which keeps it distinct from the core
     * ValueValidationFailed id although the fields are identical.
     */
    @JsonTypeName("com.renrilin.domain.primitives.diagnostics.Diagnostics.ValueValidationFailed_v1")
    private static abstract class com_renrilin_domain_primitives_diagnostics_diagnostics_value_validation_failed_v1$mixin {
        @JsonCreator
        public com_renrilin_domain_primitives_diagnostics_diagnostics_value_validation_failed_v1$mixin(@JsonProperty("details") ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details, @JsonProperty("typeName") java.lang.String typeName) {}

        @JsonProperty("details")
        public abstract ImmutableList<com.renrilin.domain.primitives.bulletins.Bulletin> details();

        @JsonProperty("typeName")
        public abstract java.lang.String typeName();
    }

    /**
     * No type name, so components are written as a plain object. Each map value is declared as
     * OpenApiSchema and is written with the type$ id of its concrete class, then read back by that
     * id. Map keys become JSON field names.
     */
    private static abstract class com_renrilin_poprun_open_api_components_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_components_v1$mixin(@JsonProperty("schemas") ImmutableMap<java.lang.String, OpenApiSchema> schemas) {}

        @JsonProperty("schemas")
        public abstract ImmutableMap<java.lang.String, OpenApiSchema> schemas();
    }

    /**
     * name is always written, even when null. url and email are dropped when null, so a contact
     * with only a name serializes as {"name":"..."}.
     */
    private static abstract class com_renrilin_poprun_open_api_contact_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_contact_v1$mixin(@JsonProperty("name") java.lang.String name, @JsonProperty("url") java.lang.String url, @JsonProperty("email") java.lang.String email) {}

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("url")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String url();

        @JsonProperty("email")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String email();
    }

    /**
     * The example value is typed as a String, so any payload is carried as text. summary is
     * omitted when null; value is always written.
     */
    private static abstract class com_renrilin_poprun_open_api_example_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_example_v1$mixin(@JsonProperty("summary") java.lang.String summary, @JsonProperty("value") java.lang.String value) {}

        @JsonProperty("summary")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String summary();

        @JsonProperty("value")
        public abstract java.lang.String value();
    }

    /**
     * title and version are always written. description, termsOfService, contact and license drop
     * out when null, and the two nested objects are handled by their own mixins.
     */
    private static abstract class com_renrilin_poprun_open_api_info_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_info_v1$mixin(@JsonProperty("title") java.lang.String title, @JsonProperty("description") java.lang.String description, @JsonProperty("termsOfService") java.lang.String termsOfService, @JsonProperty("contact") OpenApiContact contact, @JsonProperty("license") OpenApiLicense license, @JsonProperty("version") java.lang.String version) {}

        @JsonProperty("title")
        public abstract java.lang.String title();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("termsOfService")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String termsOfService();

        @JsonProperty("contact")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract OpenApiContact contact();

        @JsonProperty("license")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract OpenApiLicense license();

        @JsonProperty("version")
        public abstract java.lang.String version();
    }

    /**
     * Neither field has an inclusion rule, so a null url is written as "url":null instead of being
     * omitted.
     */
    private static abstract class com_renrilin_poprun_open_api_license_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_license_v1$mixin(@JsonProperty("name") java.lang.String name, @JsonProperty("url") java.lang.String url) {}

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("url")
        public abstract java.lang.String url();
    }

    /**
     * schema is left out when null. examples is always written: a null map appears as null and an
     * empty one as {}.
     */
    private static abstract class com_renrilin_poprun_open_api_media_type_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_media_type_v1$mixin(@JsonProperty("schema") OpenApiSchema schema, @JsonProperty("examples") ImmutableMap<java.lang.String, OpenApiExample> examples) {}

        @JsonProperty("schema")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract OpenApiSchema schema();

        @JsonProperty("examples")
        public abstract ImmutableMap<java.lang.String, OpenApiExample> examples();
    }

    /**
     * An eight-argument creator whose order must match the target's constructor. deprecated is a
     * primitive boolean, so it is always written and reads as false when absent, under default
     * settings.
     */
    private static abstract class com_renrilin_poprun_open_api_operation_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_operation_v1$mixin(@JsonProperty("tags") ImmutableList<java.lang.String> tags, @JsonProperty("summary") java.lang.String summary, @JsonProperty("description") java.lang.String description, @JsonProperty("operationId") java.lang.String operationId, @JsonProperty("parameters") ImmutableList<OpenApiParameter> parameters, @JsonProperty("requestBody") OpenApiRequestBody requestBody, @JsonProperty("responses") ImmutableMap<java.lang.String, OpenApiResponse> responses, @JsonProperty("deprecated") boolean deprecated) {}

        /**
         * tags, parameters and responses carry no inclusion rule, so they are written even when
         * empty or null.
         */
        @JsonProperty("tags")
        public abstract ImmutableList<java.lang.String> tags();

        @JsonProperty("summary")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String summary();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("operationId")
        public abstract java.lang.String operationId();

        @JsonProperty("parameters")
        public abstract ImmutableList<OpenApiParameter> parameters();

        @JsonProperty("requestBody")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract OpenApiRequestBody requestBody();

        /**
         * Response keys are strings and become JSON field names. Each value is written through the
         * response mixin.
         */
        @JsonProperty("responses")
        public abstract ImmutableMap<java.lang.String, OpenApiResponse> responses();

        @JsonProperty("deprecated")
        public abstract boolean deprecated();
    }

    /**
     * The creator order is name, in, description, required, deprecated, style, schema, examples.
     * The two booleans are primitives: always written on output, and false when missing on input.
     */
    private static abstract class com_renrilin_poprun_open_api_parameter_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_parameter_v1$mixin(@JsonProperty("name") java.lang.String name, @JsonProperty("in") java.lang.String in, @JsonProperty("description") java.lang.String description, @JsonProperty("required") boolean required, @JsonProperty("deprecated") boolean deprecated, @JsonProperty("style") java.lang.String style, @JsonProperty("schema") OpenApiSchema schema, @JsonProperty("examples") ImmutableMap<java.lang.String, OpenApiExample> examples) {}

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("in")
        public abstract java.lang.String in();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("required")
        public abstract boolean required();

        @JsonProperty("deprecated")
        public abstract boolean deprecated();

        @JsonProperty("style")
        public abstract java.lang.String style();

        /**
         * Unlike the media-type mixin, there is no NON_NULL here, so a null schema is written as
         * null. A present schema carries its type$ id because the declared type is OpenApiSchema.
         */
        @JsonProperty("schema")
        public abstract OpenApiSchema schema();

        @JsonProperty("examples")
        public abstract ImmutableMap<java.lang.String, OpenApiExample> examples();
    }

    /**
     * Only get and post operations are modelled, and each is omitted when null, so a path with
     * only a GET has no post field. x_hidden is a primitive and always appears; the other
     * extension string has no inclusion rule here and is written even when null.
     */
    private static abstract class com_renrilin_poprun_open_api_path_item_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_path_item_v1$mixin(@JsonProperty("summary") java.lang.String summary, @JsonProperty("description") java.lang.String description, @JsonProperty("x_hidden") boolean x_hidden, @JsonProperty("x_code42_visibility") java.lang.String x_code42_visibility, @JsonProperty("get") OpenApiOperation get, @JsonProperty("post") OpenApiOperation post) {}

        @JsonProperty("summary")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String summary();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        /**
         * The JSON field keeps the underscore exactly as named. Because the field is primitive, a
         * path item read without it gets false.
         */
        @JsonProperty("x_hidden")
        public abstract boolean x_hidden();

        @JsonProperty("x_code42_visibility")
        public abstract java.lang.String x_code42_visibility();

        @JsonProperty("get")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract OpenApiOperation get();

        @JsonProperty("post")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract OpenApiOperation post();
    }

    /**
     * required is a primitive boolean and is always written. content maps a string key to a media
     * type and has no inclusion rule.
     */
    private static abstract class com_renrilin_poprun_open_api_request_body_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_request_body_v1$mixin(@JsonProperty("description") java.lang.String description, @JsonProperty("content") ImmutableMap<java.lang.String, OpenApiMediaType> content, @JsonProperty("required") boolean required) {}

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("content")
        public abstract ImmutableMap<java.lang.String, OpenApiMediaType> content();

        @JsonProperty("required")
        public abstract boolean required();
    }

    /**
     * description is dropped when null, while content is always written.
     */
    private static abstract class com_renrilin_poprun_open_api_response_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_response_v1$mixin(@JsonProperty("description") java.lang.String description, @JsonProperty("content") ImmutableMap<java.lang.String, OpenApiMediaType> content) {}

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("content")
        public abstract ImmutableMap<java.lang.String, OpenApiMediaType> content();
    }

    /**
     * The schema type ids are written into the type$ property, which is separate from the schema's
     * own "type" field, so both can sit in one object, for example
     * {"type$":"<id>","type":"array",...}. minItems is a boxed Integer, so an unset value stays
     * null and is omitted. uniqueItems is primitive and always written.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_ARRAY_DEF_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_array_def_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_array_def_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("description") java.lang.String description, @JsonProperty("items") OpenApiSchema items, @JsonProperty("minItems") Integer minItems, @JsonProperty("uniqueItems") boolean uniqueItems) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        /**
         * items is itself declared as OpenApiSchema, so the nested schema carries its own type$
         * id. An array of references nests a ref object inside items.
         */
        @JsonProperty("items")
        public abstract OpenApiSchema items();

        @JsonProperty("minItems")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract Integer minItems();

        @JsonProperty("uniqueItems")
        public abstract boolean uniqueItems();
    }

    /**
     * Only type is always written. format, defaultValue and description are each omitted when
     * null.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_BASIC_DEF_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_basic_def_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_basic_def_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("format") java.lang.String format, @JsonProperty("defaultValue") java.lang.String defaultValue, @JsonProperty("description") java.lang.String description) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("format")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String format();

        @JsonProperty("defaultValue")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String defaultValue();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();
    }

    /**
     * example is a boxed Integer, so a schema without one omits the field. A primitive int would
     * instead always write 0.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_BASIC_DEF_WITH_INT_EXAMPLE_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_basic_def_with_int_example_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_basic_def_with_int_example_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("format") java.lang.String format, @JsonProperty("defaultValue") java.lang.String defaultValue, @JsonProperty("description") java.lang.String description, @JsonProperty("example") Integer example) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("format")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String format();

        @JsonProperty("defaultValue")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String defaultValue();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("example")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract Integer example();
    }

    /**
     * Same fields as the int-example variant except that example is a String. On read, the type id
     * chooses the variant, not whether the JSON example is a number or a string.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_BASIC_DEF_WITH_STRING_EXAMPLE_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_basic_def_with_string_example_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_basic_def_with_string_example_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("format") java.lang.String format, @JsonProperty("defaultValue") java.lang.String defaultValue, @JsonProperty("description") java.lang.String description, @JsonProperty("example") java.lang.String example) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("format")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String format();

        @JsonProperty("defaultValue")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String defaultValue();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("example")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String example();
    }

    /**
     * enumConstants has no inclusion rule, so the list is always written: [] when empty and null
     * when null.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_ENUM_DEF_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_enum_def_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_enum_def_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("format") java.lang.String format, @JsonProperty("defaultValue") java.lang.String defaultValue, @JsonProperty("description") java.lang.String description, @JsonProperty("enumConstants") ImmutableList<java.lang.String> enumConstants) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("format")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String format();

        @JsonProperty("defaultValue")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String defaultValue();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("enumConstants")
        public abstract ImmutableList<java.lang.String> enumConstants();
    }

    /**
     * additionalProperties is a nested schema with its own type$ id. A map of arrays of strings
     * nests a map-def, an array-def and a basic-def, each carrying its own id.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_MAP_DEF_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_map_def_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_map_def_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("description") java.lang.String description, @JsonProperty("additionalProperties") OpenApiSchema additionalProperties) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("additionalProperties")
        public abstract OpenApiSchema additionalProperties();
    }

    /**
     * required lists property names as strings, and properties maps each name to a nested schema
     * that carries its own type$ id. x_hidden is primitive and always written, while the other
     * extension string is omitted here when null.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_OBJECT_DEF_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_object_def_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_object_def_v1$mixin(@JsonProperty("type") java.lang.String type, @JsonProperty("x_hidden") boolean x_hidden, @JsonProperty("x_code42_visibility") java.lang.String x_code42_visibility, @JsonProperty("required") ImmutableList<java.lang.String> required, @JsonProperty("description") java.lang.String description, @JsonProperty("properties") ImmutableMap<java.lang.String, OpenApiSchema> properties) {}

        @JsonProperty("type")
        public abstract java.lang.String type();

        @JsonProperty("x_hidden")
        public abstract boolean x_hidden();

        @JsonProperty("x_code42_visibility")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String x_code42_visibility();

        @JsonProperty("required")
        public abstract ImmutableList<java.lang.String> required();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();

        @JsonProperty("properties")
        public abstract ImmutableMap<java.lang.String, OpenApiSchema> properties();
    }

    /**
     * The smallest schema variant: a single ref string plus the type$ id added through the base
     * type.
     */
    @JsonTypeName("COM_CODE42_POPRUN_OPEN_API_SCHEMA_REF_v1")
    private static abstract class com_renrilin_poprun_open_api_schema_ref_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_schema_ref_v1$mixin(@JsonProperty("ref") java.lang.String ref) {}

        @JsonProperty("ref")
        public abstract java.lang.String ref();
    }

    @JsonTypeInfo(use=JsonTypeInfo.Id.NAME, property="type$")
    private static abstract class com_renrilin_poprun_open_api_schema_v1$mixin {
        ;
    }

    /**
     * url is always written and description is dropped when null.
     */
    private static abstract class com_renrilin_poprun_open_api_server_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_server_v1$mixin(@JsonProperty("url") java.lang.String url, @JsonProperty("description") java.lang.String description) {}

        @JsonProperty("url")
        public abstract java.lang.String url();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();
    }

    /**
     * name is always written and description is dropped when null.
     */
    private static abstract class com_renrilin_poprun_open_api_tag_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_tag_v1$mixin(@JsonProperty("name") java.lang.String name, @JsonProperty("description") java.lang.String description) {}

        @JsonProperty("name")
        public abstract java.lang.String name();

        @JsonProperty("description")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public abstract java.lang.String description();
    }

    /**
     * The root of the model. Reading a whole document passes through every nested mixin above:
     * info, servers, paths keyed by path string, components and tags. None of these six fields
     * carries an inclusion rule, so each appears in the output even when null.
     */
    private static abstract class com_renrilin_poprun_open_api_v1$mixin {
        @JsonCreator
        public com_renrilin_poprun_open_api_v1$mixin(@JsonProperty("openapi") java.lang.String openapi, @JsonProperty("info") OpenApiInfo info, @JsonProperty("servers") ImmutableList<OpenApiServer> servers, @JsonProperty("paths") ImmutableMap<java.lang.String, OpenApiPathItem> paths, @JsonProperty("components") OpenApiComponents components, @JsonProperty("tags") ImmutableList<OpenApiTag> tags) {}

        @JsonProperty("openapi")
        public abstract java.lang.String openapi();

        @JsonProperty("info")
        public abstract OpenApiInfo info();

        @JsonProperty("servers")
        public abstract ImmutableList<OpenApiServer> servers();

        @JsonProperty("paths")
        public abstract ImmutableMap<java.lang.String, OpenApiPathItem> paths();

        @JsonProperty("components")
        public abstract OpenApiComponents components();

        @JsonProperty("tags")
        public abstract ImmutableList<OpenApiTag> tags();
    }
}
