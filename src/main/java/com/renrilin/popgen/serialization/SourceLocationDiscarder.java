/*
 * Serializes any SourceLocation as JSON null, so source positions never reach serialized output.
 */
package com.renrilin.popgen.serialization;

import com.renrilin.popgen.SourceLocation;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class SourceLocationDiscarder extends StdSerializer<SourceLocation> {
    /**
     * Jackson instantiates serializers named in annotations through a no-argument constructor.
     */
    public SourceLocationDiscarder() {
        this(null);
    }
    
    public SourceLocationDiscarder(Class<SourceLocation> type) {
        super(type);
    }
    
    @Override
    public void serialize(SourceLocation value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonProcessingException {
        // The value is not inspected; even a present location is written as null.
        jgen.writeNull();
    }
}
