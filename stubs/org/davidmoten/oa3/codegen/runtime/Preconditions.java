// Stand-in for the generated code's runtime Preconditions.
package org.davidmoten.oa3.codegen.runtime;

import java.util.Objects;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNull(Object value, String name) {
        Objects.requireNonNull(value, name + " cannot be null");
    }
}
