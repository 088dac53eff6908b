// Stand-in for the generated code's runtime PolymorphicDeserializer: reads an allOf object as each
// of its parts and builds the whole from them.
package org.davidmoten.oa3.codegen.runtime;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class PolymorphicDeserializer<T> extends StdDeserializer<T> {

    private final ObjectReader reader;

    private final Class<?>[] parts;

    public PolymorphicDeserializer(Config config, PolymorphicType type, Class<T> cls, Class<?>[] parts) {
        super(cls);
        // each part sees the other parts' fields
        this.reader = config.mapper().reader().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        this.parts = parts;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode tree = p.readValueAsTree();
        Object[] values = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = reader.treeToValue(tree, parts[i]);
        }
        try {
            return (T) handledType().getConstructor(parts).newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
