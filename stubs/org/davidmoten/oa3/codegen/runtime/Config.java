// Stand-in for the generated code's runtime Config: the validation switch and the Jackson mapper.
package org.davidmoten.oa3.codegen.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import java.util.function.Predicate;

public final class Config {

    private final Predicate<Class<?>> validateInConstructor;

    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());

    private Config(Predicate<Class<?>> validateInConstructor) {
        this.validateInConstructor = validateInConstructor;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Classes it accepts run their null checks in their constructors. */
    public Predicate<Class<?>> validateInConstructor() {
        return validateInConstructor;
    }

    public ObjectMapper mapper() {
        return mapper;
    }

    public static final class Builder {
        private Predicate<Class<?>> validateInConstructor = c -> true;

        public Builder validateInConstructor(Predicate<Class<?>> validateInConstructor) {
            this.validateInConstructor = validateInConstructor;
            return this;
        }

        public Config build() {
            return new Config(validateInConstructor);
        }
    }
}
