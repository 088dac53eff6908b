/*
 * Holds a pet's numeric id as the JSON field id. Equality and hash code both rest on that id
 * alone, so two instances with the same id are equal and hash alike. The creator marks id as
 * required, so JSON without it fails to read rather than giving 0. Being a primitive long, id
 * needs no null check, and none is made.
 */
package pet.store.schema;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;

import java.util.Objects;

import org.davidmoten.oa3.codegen.util.Util;

/**
 * The id part of a Pet. A missing id is refused rather than read as 0.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, creatorVisibility = JsonAutoDetect.Visibility.ANY,
        setterVisibility = JsonAutoDetect.Visibility.ANY)
public final class PetId {

    @JsonProperty("id")
    private final long id;

    public @JsonCreator PetId(
            @Nonnull @JsonProperty(value = "id", required = true) long id) {
        this.id = id;
    }

    public @Nonnull long id() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Compares exact classes rather than using instanceof. Since the class is final, this only
        // turns away null and other types.
        if (o == null || getClass() != o.getClass())
            return false;
        PetId other = (PetId) o;
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        // Boxes the id into a one-element array. For example, id 7 hashes to 31 * 1 + 7 = 38.
        return Objects.hash(id);
    }

    @Override
    public @Nonnull String toString() {
        return Util.toString(PetId.class, "id", id);
    }

}
