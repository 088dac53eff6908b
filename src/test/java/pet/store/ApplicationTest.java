/*
 * Passes if the application's main returns without throwing, given port 0 and localhost.
 */
package pet.store;

import org.junit.jupiter.api.Test;

class ApplicationTest {

    @Test
    void starts() {
        Application.main(new String[] { "--server.port=0", "--server.address=localhost" });
    }
}
