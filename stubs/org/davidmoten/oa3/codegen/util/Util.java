// Stand-in for the generated code's Util.
package org.davidmoten.oa3.codegen.util;

public final class Util {

    private Util() {
    }

    /** Gives e.g. NewPet[name=Rex, tag=Optional[dog]] for names and values taken in turn. */
    public static String toString(Class<?> cls, Object... namesAndValues) {
        StringBuilder s = new StringBuilder(cls.getSimpleName()).append('[');
        for (int i = 0; i < namesAndValues.length; i += 2) {
            s.append(i == 0 ? "" : ", ").append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]);
        }
        return s.append(']').toString();
    }
}
