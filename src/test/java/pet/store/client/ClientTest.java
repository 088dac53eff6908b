/*
 * Runs the generated client against the in-memory pet server on a free port. It goes through add,
 * search, get by id and delete in a fixed order, because each step depends on the store state left
 * by the steps before it. An interceptor counts every request sent, including those that fail.
 */
package pet.store.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import org.davidmoten.oa3.codegen.http.Http;
import org.davidmoten.oa3.codegen.http.HttpMethod;
import org.junit.jupiter.api.Test;

import pet.store.path.FindPets200Response;
import pet.store.schema.Error;
import pet.store.schema.NewPet;
import pet.store.schema.Pet;
import petstore.PetStoreServer;

class ClientTest {

    @Test
    void operationsAgainstTheStandInServer() throws Exception {
        // Port 0 takes a free port. The server is stopped in finally, so the port is freed even
        // when an assertion fails.
        HttpServer server = PetStoreServer.start(0);
        try {
            AtomicInteger intercepted = new AtomicInteger();
            Client client = Client.basePath("http://localhost:" + server.getAddress().getPort() + "/api")
                    .interceptor(headers -> intercepted.incrementAndGet()).build();
            Pet rex = client.addPet(NewPet.name("Rex").tag("dog").build()).get();
            Pet tom = client.addPet(NewPet.name("Tom").tag("cat").build()).get();
            // Only Tom is tagged cat, and a limit of 9 exceeds the number of stored pets, so it
            // cuts nothing.
            assertEquals(List.of(tom), client.findPets(Optional.of(List.of("cat")), 9).get().value());
            // With no tags, every pet matches. The server keeps pets in id order, so a limit of 1
            // leaves Rex, the first added with id 1.
            assertEquals(List.of(rex), client.findPets(Optional.empty(), 1).get().value());
            assertEquals(rex, client.find_pet_by_id(rex.id()).get());
            // The server answers a delete with 204 and no body, and the test expects the result to
            // be null.
            assertNull(client.deletePet(rex.id()).get());
            // Both requests are built before either is sent. Once Rex is deleted, each answers 404
            // with an Error body, read into the exception.
            for (Http.RequestBuilder<?> r : List.of(client.find_pet_by_id(rex.id()), client.deletePet(rex.id()))) {
                Http.ResponseException e = assertThrows(Http.ResponseException.class, r::get);
                assertEquals(404, ((Error) e.body()).code());
            }
            // 8 counts 2 adds, 2 searches, 1 get, 1 delete and the 2 failing requests. This shows
            // the interceptor runs whatever the response.
            assertEquals(8, intercepted.get());
            // Builds GET /pets by hand, mapping a 200 JSON response to FindPets200Response and
            // expecting exactly that status and type. Rex is gone, so only Tom comes back.
            Http.RequestBuilder<FindPets200Response> custom = client._custom(HttpMethod.GET, "/pets")
                    .responseAs(FindPets200Response.class).whenStatusCodeMatches("200")
                    .whenContentTypeMatches("application/json").requestBuilder("200", "application/json");
            assertEquals(List.of(tom), custom.get().value());
            // The test expects the custom request to pass through the same interceptor, raising
            // the count to 9.
            assertEquals(9, intercepted.get());
        } finally {
            server.stop(0);
        }
    }
}
