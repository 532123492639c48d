package com.renrilin.domain.serialization;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.AggregateBulletin;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.popgen.serialization.Iso8601TimestampFormat;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.Serializers;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

/**
 * Implementation for Jackson mapping of Primitives module types:
 * <p>Addresses the need for polymorphic serialization of {@link Bulletin}, {@link Result}
 */
public class PrimitivesJacksonModule extends Module {
    
    // Instantiates the mixin type once from code
    static {
        new BulletinMixin() {
            @Override
            public String toString() {
                return null;
            }

            @Override
            public ImmutableList<Bulletin> details() {
                return null;
            }
        }.toString();
    }
    
    public static ObjectWriter getWriterForResult(Class<?> valueClass, ObjectMapper mapper) throws IOException {
        return mapper.writerFor(getTypeForResult(valueClass, mapper));
    }
    
    public static ObjectReader getReaderForResult(Class<?> valueClass, ObjectMapper mapper) throws IOException {
        return mapper.readerFor(getTypeForResult(valueClass, mapper));
    }
    
    public static JavaType getTypeForResult(Class<?> valueClass, ObjectMapper mapper) throws IOException {
        return mapper.getTypeFactory().constructParametricType(Result.class, valueClass);
    }
    
    /**
     * Builds a new {@link ObjectMapper} with the supplied customizing {@link Module}s.
     */
    public static ObjectMapper buildMapper(Module... modules) {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new GuavaModule());
        mapper.registerModule(new PrimitivesJacksonModule());
        for (final Module module : modules) {
            mapper.registerModule(Preconditions.notNull(module, "module"));
        }
        
        // Write dates as text rather than numeric timestamps
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Make sure dates and timestamps serialize as ISO8601
        mapper.setDateFormat(new Iso8601TimestampFormat());

        return mapper;
    }
    
    @Override
    public String getModuleName() {
        return PrimitivesJacksonModule.class.getCanonicalName();
    }

    @Override
    public Version version() {
        return VersionUtil.versionFor(PrimitivesJacksonModule.class);
    }

    @Override
    public void setupModule(Module.SetupContext context) {
        // Setup polymorphic serialization/deserialization of Bulletins
        context.setMixInAnnotations(Bulletin.class, BulletinMixin.class);
        context.setMixInAnnotations(AggregateBulletin.class, AggregateBulletinMixin.class);
        context.registerSubtypes(AggregateBulletin.class);

        context.addDeserializers(new StatusDeserializers());
        context.addSerializers(new StatusSerializers());
    }
    
    // Writes Bulletins with their type name as "type$" and their rendered text as "text$"
    @JsonPropertyOrder({"type$", "text$"})
    @JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type$"
    )
    @JsonIgnoreProperties(value = "text$", allowGetters = true)
    private static abstract class BulletinMixin {
        
        /**
         * The rendered text is written as <code>text$</code> and is ignored when supplied as input
         * during deserialization.
         *
         * @return a {@link String}, the {@link Bulletin}'s rendered text
         */
        @Override
        @JsonProperty("text$")
        public abstract String toString();

        /**
         * For simplicity of representation only non-empty {@link #details()} collections are serialized. This does
         * not affect the content.
         *
         * @return an {@link ImmutableList} of {@link Bulletin}s
         */
        @JsonProperty("detail")
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        public abstract ImmutableList<Bulletin> details();
    }

    // Reads an AggregateBulletin back from its written "detail" list
    private static abstract class AggregateBulletinMixin {

        @JsonCreator
        AggregateBulletinMixin(@JsonProperty("detail") ImmutableList<Bulletin> details) {
        }
    }

    @JsonPropertyOrder({"status", "value", "message"})
    public static class StatusSurrogate<T> {
        public String status;
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public T value;
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public Bulletin message;
    }
    
    public static class ResultSerializer extends JsonSerializer<Result<?>> {
        
        @Override
        public void serialize(Result<?> result, JsonGenerator gen, SerializerProvider provider) throws IOException {
            final StatusSurrogate<Object> surrogate = new StatusSurrogate<>();
            final Object value = result.mapToValue(successValue -> {
                surrogate.status = "SUCCESS";
                // Unit values are written as null
                return surrogate.value = successValue instanceof Unit ? null : successValue;
            }, error -> {
                surrogate.status = "FAILURE";
                // The empty bulletin is left out, and read back as such
                surrogate.message = error == Bulletin.EMPTY ? null : error;
                return null;
            });
            // If we don't know the type of the value we'll need to coerce it to Object.class
            final Class<?> valueType = value == null ? Object.class : value.getClass();
            
            // Serialize the surrogate parameterized by the runtime type of the value
            final JavaType surrogateType = provider
                .getTypeFactory()
                .constructParametricType(StatusSurrogate.class, valueType);
            provider.findValueSerializer(surrogateType).serialize(surrogate, gen, provider);
        }
        
    }
    
    public static class ResultDeserializer extends StdDeserializer<Result<?>> {
        
        private final JavaType type;
        
        public ResultDeserializer(JavaType type) throws JsonMappingException {
            super(type.getRawClass());
            this.type = Preconditions.notNull(type, "type");
            if (this.type.containedType(0) == null) {
                throw new JsonMappingException(null, "Full type info is required to deserialize Result");
            }
        }
        
        @Override
        public Result<?> deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            JsonLocation loc = jp.getCurrentLocation();
            // Deserialize into a surrogate parameterized by the result's value type
            final JsonDeserializer<Object> deser = ctxt.findNonContextualValueDeserializer(
                ctxt.getTypeFactory().constructParametricType(StatusSurrogate.class, type.containedType(0))
            );
            final StatusSurrogate<?> surrogate = (StatusSurrogate<?>) deser.deserialize(jp, ctxt);

            // A missing message becomes the empty bulletin
            final Bulletin message = (surrogate.message == null ? Bulletin.EMPTY : surrogate.message);
            
            if (surrogate.status == null) {
                throw new JsonMappingException(jp, "Result must provide status", loc);
            }
            
            switch (surrogate.status) {
                case "SUCCESS":
                    // A missing value is read as a Unit success, since Unit is written as null
                    return surrogate.value != null ? Result.success(surrogate.value) : Result.success();
                case "FAILURE":
                    return Result.failure(message);
            }
            throw new JsonMappingException(jp, String.format("'%s' is not a valid status for result", surrogate.status), loc);
        }
    }
    
    public static class StatusSerializers extends Serializers.Base {
        
        @Override
        public JsonSerializer<?> findSerializer(SerializationConfig config, JavaType type, BeanDescription beanDesc) {
            if (Result.class.isAssignableFrom(type.getRawClass())) {
                return new ResultSerializer();
            }
            
            return null;
        }
        
    }
    
    public static class StatusDeserializers extends Deserializers.Base {

        @Override
        public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
            Preconditions.notNull(type, "type");
            if (Result.class.isAssignableFrom(type.getRawClass())) {
                return new ResultDeserializer(type);
            }
            
            return null;
        }
        
    }
}
