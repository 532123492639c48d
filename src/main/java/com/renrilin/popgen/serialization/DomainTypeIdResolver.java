/*
 * Adapts Jackson polymorphic type handling to two functions that a subclass supplies: one turns a
 * runtime class into the type name written to JSON, and the other turns a name read back into a
 * class.
 */
package com.renrilin.popgen.serialization;

import com.renrilin.domain.primitives.Preconditions;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;

import java.util.function.Function;

/**
 * Provides domain serialization type identification mapping adapter.
 */
public abstract class DomainTypeIdResolver extends TypeIdResolverBase {
    /**
     * Set by Jackson through init; idFromValue and typeFromId depend on it being set first.
     */
    private JavaType baseType;
    private final Function<Class<?>, String> typeToId;
    private final Function<String, Class<?>> idToType;

    protected DomainTypeIdResolver(Function<Class<?>, String> typeToId, Function<String, Class<?>> idToType) {
        this.typeToId = Preconditions.notNull(typeToId, "typeToId");
        this.idToType = Preconditions.notNull(idToType, "idToType");
    }

    @Override
    public void init(JavaType javaType) {
        this.baseType = javaType;
    }

    @Override
    public String idFromValue(Object value) {
        return idFromValueAndType(value, baseType.getRawClass());
    }

    @Override
    public String idFromValueAndType(Object value, Class<?> suggestedType) {
        // The suggested type is ignored; the id always comes from the value's runtime class.
        return typeToId.apply(value.getClass());
    }

    @Override
    public JavaType typeFromId(DatabindContext context, String id) {
        Class<?> type = this.idToType.apply(id);

        // An unmapped id, where the function returns null, falls back to the declared base type
        // instead of failing.
        return type == null ? baseType : context.constructType(type);
    }

    @Override
    public JsonTypeInfo.Id getMechanism() {
        return JsonTypeInfo.Id.NAME;
    }
}
