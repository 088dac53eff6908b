// Stand-in for the generated code's Interceptor: runs before a request is sent.
package org.davidmoten.oa3.codegen.http;

import java.util.Map;

@FunctionalInterface
public interface Interceptor {

    /** May change the request's headers, e.g. add Authorization. */
    void intercept(Map<String, String> headers);
}
