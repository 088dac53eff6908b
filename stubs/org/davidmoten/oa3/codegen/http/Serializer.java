// Stand-in for the generated code's Serializer: turns request and response bodies to and from bytes.
package org.davidmoten.oa3.codegen.http;

import java.io.IOException;

public interface Serializer {

    byte[] serialize(Object value) throws IOException;

    <T> T deserialize(Class<T> cls, byte[] bytes) throws IOException;
}
