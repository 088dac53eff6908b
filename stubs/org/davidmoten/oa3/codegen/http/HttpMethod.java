// Stand-in for the generated code's HttpMethod: the methods the client uses.
package org.davidmoten.oa3.codegen.http;

public enum HttpMethod {
    GET, POST, DELETE
}
