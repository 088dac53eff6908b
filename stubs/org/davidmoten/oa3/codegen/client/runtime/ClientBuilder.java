// Stand-in for the generated code's ClientBuilder: holds a client's settings and builds it.
package org.davidmoten.oa3.codegen.client.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.davidmoten.oa3.codegen.http.Interceptor;
import org.davidmoten.oa3.codegen.http.Serializer;
import org.davidmoten.oa3.codegen.http.service.HttpService;
import org.davidmoten.oa3.codegen.runtime.Config;

public final class ClientBuilder<T> {

    private final Function<ClientBuilder<T>, T> creator;
    private final String basePath;
    private final Serializer serializer;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public ClientBuilder(Function<ClientBuilder<T>, T> creator, Config config, String basePath) {
        this.creator = creator;
        this.basePath = basePath;
        this.serializer = jackson(config.mapper());
    }

    private static Serializer jackson(ObjectMapper mapper) {
        return new Serializer() {
            @Override
            public byte[] serialize(Object value) throws IOException {
                return mapper.writeValueAsBytes(value);
            }

            @Override
            public <R> R deserialize(Class<R> cls, byte[] bytes) throws IOException {
                return mapper.readValue(bytes, cls);
            }
        };
    }

    public ClientBuilder<T> interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Serializer serializer() {
        return serializer;
    }

    public List<Interceptor> interceptors() {
        return List.copyOf(interceptors);
    }

    public String basePath() {
        return basePath;
    }

    public HttpService httpService() {
        return HttpService.JDK;
    }

    public T build() {
        return creator.apply(this);
    }
}
