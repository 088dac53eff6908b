// Stand-in for the generated code's Http: builds a request, sends it, and maps the response to a class.
package org.davidmoten.oa3.codegen.http;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.davidmoten.oa3.codegen.http.service.HttpService;

public final class Http {

    private Http() {
    }

    public static Builder method(HttpMethod method) {
        return new Builder(method);
    }

    private record Mapping(Class<?> cls, String statusCode, String contentType) {
    }

    public static final class Builder {
        private final HttpMethod method;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final StringBuilder query = new StringBuilder();
        private final List<Mapping> mappings = new ArrayList<>();
        private List<Interceptor> interceptors = List.of();
        private String basePath;
        private String path;
        private Serializer serializer;
        private HttpService httpService;
        private Object body;
        private Class<?> cls;
        private String statusCode;

        Builder(HttpMethod method) {
            this.method = method;
        }

        public Builder basePath(String basePath) {
            this.basePath = basePath;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder serializer(Serializer serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder interceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder httpService(HttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder acceptApplicationJson() {
            headers.put("Accept", "application/json");
            return this;
        }

        public Builder contentTypeApplicationJson() {
            headers.put("Content-Type", "application/json");
            return this;
        }

        public Builder body(Object body) {
            this.body = body;
            return this;
        }

        /** Fills {name} in the path. */
        public Builder pathParam(String name, Object value) {
            path = path.replace("{" + name + "}", String.valueOf(value));
            return this;
        }

        /** An empty Optional is left out; each item of a collection repeats the name. */
        public Builder queryParam(String name, Object value) {
            Object v = value instanceof Optional<?> o ? o.orElse(null) : value;
            Collection<?> items = v instanceof Collection<?> c ? c : v == null ? List.of() : List.of(v);
            for (Object item : items) {
                query.append(query.length() == 0 ? '?' : '&').append(encode(name)).append('=')
                        .append(encode(String.valueOf(item)));
            }
            return this;
        }

        private static String encode(String s) {
            return URLEncoder.encode(s, StandardCharsets.UTF_8);
        }

        public Builder responseAs(Class<?> cls) {
            this.cls = cls;
            return this;
        }

        /** "default" matches any status code. */
        public Builder whenStatusCodeMatches(String statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder whenContentTypeMatches(String contentType) {
            mappings.add(new Mapping(cls, statusCode, contentType));
            return this;
        }

        /** The result is the body mapped to this status code and content type. */
        public <T> RequestBuilder<T> requestBuilder(String statusCode, String contentType) {
            return new RequestBuilder<>(this, statusCode, contentType);
        }

        /** The result is null for a 2xx response that no mapping matches. */
        public RequestBuilder<Void> requestBuilder() {
            return new RequestBuilder<>(this, null, null);
        }
    }

    public static final class RequestBuilder<T> {
        private final Builder b;
        private final String statusCode;
        private final String contentType;

        RequestBuilder(Builder b, String statusCode, String contentType) {
            this.b = b;
            this.statusCode = statusCode;
            this.contentType = contentType;
        }

        /** Sends the request; throws ResponseException for any response but the expected one. */
        @SuppressWarnings("unchecked")
        public T get() throws IOException, InterruptedException {
            Map<String, String> headers = new LinkedHashMap<>(b.headers);
            b.interceptors.forEach(i -> i.intercept(headers));
            HttpService.Response r = b.httpService.send(b.method, b.basePath + b.path + b.query, headers,
                    b.body == null ? null : b.serializer.serialize(b.body));
            String code = String.valueOf(r.statusCode());
            Mapping m = b.mappings.stream()
                    .filter(x -> (x.statusCode.equals(code) || x.statusCode.equals("default"))
                            && r.contentType() != null && r.contentType().startsWith(x.contentType))
                    .findFirst().orElse(null);
            Object value = m == null ? null : b.serializer.deserialize(m.cls, r.body());
            if (m == null ? statusCode == null && code.startsWith("2")
                    : m.statusCode.equals(statusCode) && m.contentType.equals(contentType)) {
                return (T) value;
            }
            throw new ResponseException(r.statusCode(), value);
        }
    }

    /** A response other than the expected one, with its body read by its mapping (null if none). */
    public static final class ResponseException extends RuntimeException {
        private final int statusCode;
        private final transient Object body;

        ResponseException(int statusCode, Object body) {
            super("status " + statusCode + ": " + body);
            this.statusCode = statusCode;
            this.body = body;
        }

        public int statusCode() {
            return statusCode;
        }

        public Object body() {
            return body;
        }
    }
}
