/*
 * Keeps a single process-wide Config. setConfig replaces it, and config() returns it to the client
 * and schema classes.
 */
package pet.store;

import jakarta.annotation.Nonnull;

import org.davidmoten.oa3.codegen.runtime.Config;
import org.davidmoten.oa3.codegen.runtime.Preconditions;

public final class Globals {

    /**
     * Volatile so that a replacement set on one thread is seen by readers on other threads.
     */
    private static volatile Config config = Config.builder().build();

    public static void setConfig(@Nonnull Config configuration) {
        Preconditions.checkNotNull(configuration, "configuration");
        config = configuration;
    }

    public static @Nonnull Config config() {
        return config;
    }
}
