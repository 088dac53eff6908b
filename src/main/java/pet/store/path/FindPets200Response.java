/*
 * Wraps the list of Pet from a pet search so that it reads and writes as a bare JSON array. The
 * @JsonValue field is written in place of an object, and the delegating creator takes the whole
 * array as its one argument.
 */
package pet.store.path;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.annotation.Nonnull;

import java.util.List;

import org.davidmoten.oa3.codegen.runtime.Preconditions;

import pet.store.Globals;
import pet.store.schema.Pet;

/**
 * The 200 body of GET /pets: a JSON array of Pet.
 */
public final class FindPets200Response {

    @JsonValue
    private final List<Pet> value;

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public FindPets200Response(@Nonnull List<Pet> value) {
        // The null check runs only when the global config's predicate accepts this class;
        // otherwise a null list is stored as it is.
        if (Globals.config().validateInConstructor().test(FindPets200Response.class)) {
            Preconditions.checkNotNull(value, "value");
        }
        this.value = value;
    }

    public @Nonnull List<Pet> value() {
        return value;
    }

}
