// Stand-in for the generated code's HttpService: sends one request, by default with the JDK's client.
package org.davidmoten.oa3.codegen.http.service;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Map;

import org.davidmoten.oa3.codegen.http.HttpMethod;

public interface HttpService {

    /** body is null where the request has none. */
    Response send(HttpMethod method, String url, Map<String, String> headers, byte[] body)
            throws IOException, InterruptedException;

    record Response(int statusCode, String contentType, byte[] body) {
    }

    HttpService JDK = new HttpService() {
        private final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

        @Override
        public Response send(HttpMethod method, String url, Map<String, String> headers, byte[] body)
                throws IOException, InterruptedException {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(method.name(),
                    body == null ? BodyPublishers.noBody() : BodyPublishers.ofByteArray(body));
            headers.forEach(request::header);
            HttpResponse<byte[]> r = client.send(request.build(), BodyHandlers.ofByteArray());
            return new Response(r.statusCode(), r.headers().firstValue("Content-Type").orElse(null), r.body());
        }
    };
}
