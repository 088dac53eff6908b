package pet.store;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;

import org.junit.jupiter.api.Test;

class ApplicationTest {

    @Test
    void startsAndAnswersOnTheGivenPort() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Application.main(new String[] { "--server.port=" + port, "--server.address=localhost" });
        int status = HttpClient.newHttpClient()
                .send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/")).build(),
                        BodyHandlers.discarding())
                .statusCode();
        assertEquals(404, status);
    }
}
