// Stand-in for the public pet store API server that Client.Server.SERVER1 names: an in-memory store
// on the JDK's HttpServer, on localhost, base path /api. Started with the port as its argument.
package petstore;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import pet.store.Globals;
import pet.store.schema.Error;
import pet.store.schema.NewPet;
import pet.store.schema.Pet;
import pet.store.schema.PetId;

public final class PetStoreServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        ObjectMapper mapper = Globals.config().mapper();
        Map<Long, Pet> pets = new TreeMap<>();
        AtomicLong lastId = new AtomicLong();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/pets", x -> {
            String id = x.getRequestURI().getPath().substring("/api/pets".length()).replace("/", "");
            String method = x.getRequestMethod();
            int status = 200;
            Object body;
            if (!id.isEmpty()) {
                Pet pet = method.equals("DELETE") ? pets.remove(Long.valueOf(id)) : pets.get(Long.valueOf(id));
                status = pet == null ? 404 : method.equals("DELETE") ? 204 : 200;
                body = pet == null ? new Error(404, "no pet with id " + id) : pet;
            } else if (method.equals("POST")) {
                Pet pet = new Pet(mapper.readValue(x.getRequestBody(), NewPet.class),
                        new PetId(lastId.incrementAndGet()));
                pets.put(pet.id(), pet);
                body = pet;
            } else {
                List<String> tags = new ArrayList<>();
                long limit = Long.MAX_VALUE;
                for (String param : Objects.toString(x.getRequestURI().getRawQuery(), "").split("&")) {
                    String[] nameValue = param.split("=", 2);
                    if (nameValue[0].equals("tags")) {
                        tags.add(URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                    } else if (nameValue[0].equals("limit")) {
                        limit = Long.parseLong(nameValue[1]);
                    }
                }
                body = pets.values().stream()
                        .filter(p -> tags.isEmpty() || p.tag().filter(tags::contains).isPresent())
                        .limit(limit).toList();
            }
            if (status == 204) {
                x.sendResponseHeaders(status, -1);
            } else {
                byte[] bytes = mapper.writeValueAsBytes(body);
                x.getResponseHeaders().set("Content-Type", "application/json");
                x.sendResponseHeaders(status, bytes.length);
                x.getResponseBody().write(bytes);
            }
            x.close();
        });
        server.start();
        return server;
    }
}
