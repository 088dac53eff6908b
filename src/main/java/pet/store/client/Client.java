/*
 * Builds HTTP requests for the pet endpoints without sending them. Each endpoint method starts
 * from http(), which applies the base path, serializer, interceptors and HttpService captured at
 * construction. It then adds the accept header, parameters or body and response mappings, and
 * returns a RequestBuilder for the caller to finish. Instances come only from the static basePath
 * factories, whose ClientBuilder calls the private constructor through a lambda. A 200 JSON reply
 * maps to the endpoint's model type, and a reply matching "default" maps to the Error schema.
 */
package pet.store.client;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Optional;

import org.davidmoten.oa3.codegen.client.runtime.ClientBuilder;
import org.davidmoten.oa3.codegen.http.Http;
import org.davidmoten.oa3.codegen.http.HttpMethod;
import org.davidmoten.oa3.codegen.http.Interceptor;
import org.davidmoten.oa3.codegen.http.Serializer;
import org.davidmoten.oa3.codegen.http.service.HttpService;
import org.davidmoten.oa3.codegen.runtime.Preconditions;

import pet.store.Globals;
import pet.store.path.FindPets200Response;
import pet.store.schema.NewPet;
import pet.store.schema.Pet;

public class Client {

    private final Serializer serializer;

    private final List<Interceptor> interceptors;

    private final String basePath;

    private final HttpService httpService;

    /**
     * Private, so the ClientBuilder lambda in basePath is the only way to create a Client; the
     * fields are stored as given and never reassigned.
     */
    private Client(Serializer serializer, List<Interceptor> interceptors, String basePath,
            HttpService httpService) {
        this.serializer = serializer;
        this.interceptors = interceptors;
        this.basePath = basePath;
        this.httpService = httpService;
    }

    /**
     * Globals.config() is read here, so a later Globals.setConfig does not change the config
     * reference already handed to this builder.
     */
    public static @Nonnull ClientBuilder<Client> basePath(@Nonnull String basePath) {
        Preconditions.checkNotNull(basePath, "basePath");
        return new ClientBuilder<Client>(
                b -> new Client(b.serializer(), b.interceptors(), b.basePath(), b.httpService()),
                Globals.config(), basePath);
    }

    /**
     * Works like the String overload but takes the base URL from a Server constant.
     */
    public static @Nonnull ClientBuilder<Client> basePath(@Nonnull Server server) {
        Preconditions.checkNotNull(server, "server");
        return new ClientBuilder<Client>(
                b -> new Client(b.serializer(), b.interceptors(), b.basePath(), b.httpService()),
                Globals.config(), server.url());
    }

    /**
     * Known servers; the constant's URL becomes the base path passed on by basePath(Server).
     */
    public static enum Server {

        SERVER1("http://petstore.swagger.io/api");

        private String url;

        private Server(String url) {
            this.url = url;
        }

        public String url() {
            return url;
        }
    }

    /**
     * Shared starting chain for every endpoint method; _custom repeats the same chain for paths
     * not covered here.
     */
    private Http.Builder http(HttpMethod method, String path) {
        return Http.method(method)
                .basePath(basePath)
                .path(path)
                .serializer(serializer)
                .interceptors(interceptors)
                .httpService(httpService);
    }

    /**
     * limit is a primitive int, so the caller cannot leave it out, while an empty tags Optional is
     * handed to queryParam as is. The two requestBuilder arguments repeat the 200 and
     * application/json mapping that gives the FindPets200Response result type.
     */
    public @Nonnull Http.RequestBuilder<FindPets200Response> findPets(@Nonnull Optional<List<String>> tags,
            @Nonnull int limit) {
        return http(HttpMethod.GET, "/pets")
                .acceptApplicationJson()
                .queryParam("tags", tags)
                .queryParam("limit", limit)
                .responseAs(FindPets200Response.class)
                .whenStatusCodeMatches("200")
                .whenContentTypeMatches("application/json")
                .responseAs(pet.store.schema.Error.class)
                .whenStatusCodeMatches("default")
                .whenContentTypeMatches("application/json")
                .requestBuilder("200", "application/json");
    }

    /**
     * The NewPet body goes through the configured serializer as JSON; the Pet reply carries the
     * same name and tag plus an id.
     */
    public @Nonnull Http.RequestBuilder<Pet> addPet(@Nonnull NewPet requestBody) {
        return http(HttpMethod.POST, "/pets")
                .acceptApplicationJson()
                .body(requestBody)
                .contentTypeApplicationJson()
                .responseAs(Pet.class)
                .whenStatusCodeMatches("200")
                .whenContentTypeMatches("application/json")
                .responseAs(pet.store.schema.Error.class)
                .whenStatusCodeMatches("default")
                .whenContentTypeMatches("application/json")
                .requestBuilder("200", "application/json");
    }

    /**
     * The {id} placeholder in the path is filled from id through pathParam.
     */
    public @Nonnull Http.RequestBuilder<Pet> find_pet_by_id(@Nonnull long id) {
        return http(HttpMethod.GET, "/pets/{id}")
                .acceptApplicationJson()
                .pathParam("id", id)
                .responseAs(Pet.class)
                .whenStatusCodeMatches("200")
                .whenContentTypeMatches("application/json")
                .responseAs(pet.store.schema.Error.class)
                .whenStatusCodeMatches("default")
                .whenContentTypeMatches("application/json")
                .requestBuilder("200", "application/json");
    }

    /**
     * Only the default error mapping is registered, and requestBuilder() takes no arguments, which
     * matches the Void result type.
     */
    public @Nonnull Http.RequestBuilder<Void> deletePet(@Nonnull long id) {
        return http(HttpMethod.DELETE, "/pets/{id}")
                .acceptApplicationJson()
                .pathParam("id", id)
                .responseAs(pet.store.schema.Error.class)
                .whenStatusCodeMatches("default")
                .whenContentTypeMatches("application/json")
                .requestBuilder();
    }

    /**
     * Like http(), this attaches the configured interceptors.
     */
    public @Nonnull Http.Builder _custom(HttpMethod method, String path) {
        return Http.method(method)
                .basePath(basePath)
                .path(path)
                .serializer(serializer)
                .interceptors(interceptors)
                .httpService(httpService);
    }
}
