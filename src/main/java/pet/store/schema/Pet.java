/*
 * Pet model built by composition: a NewPet carrying name and tag plus a PetId, both flattened into
 * one JSON object by @JsonUnwrapped. There is no @JsonCreator, so reading JSON goes through
 * _Deserializer, which is configured as an all-of type over NewPet and PetId. name(), tag() and
 * id() delegate to the two parts. The staged builder requires newPet and then petId before build()
 * is reachable.
 */
package pet.store.schema;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.annotation.Nonnull;

import java.util.Objects;
import java.util.Optional;

import org.davidmoten.oa3.codegen.runtime.PolymorphicDeserializer;
import org.davidmoten.oa3.codegen.runtime.PolymorphicType;
import org.davidmoten.oa3.codegen.runtime.Preconditions;
import org.davidmoten.oa3.codegen.util.Util;

import pet.store.Globals;

@JsonDeserialize(using = Pet._Deserializer.class)
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, creatorVisibility = JsonAutoDetect.Visibility.ANY,
        setterVisibility = JsonAutoDetect.Visibility.ANY)
public final class Pet {

    @JsonUnwrapped
    private final NewPet newPet;

    @JsonUnwrapped
    private final PetId petId;

    public Pet(
            @Nonnull NewPet newPet,
            @Nonnull PetId petId) {

        // Null checks depend on the global config predicate; with them off, a null part is stored
        // and the delegating accessors below then throw NullPointerException when called.
        if (Globals.config().validateInConstructor().test(Pet.class)) {
            Preconditions.checkNotNull(newPet, "newPet");
            Preconditions.checkNotNull(petId, "petId");
        }
        this.newPet = newPet;
        this.petId = petId;
    }

    public @Nonnull NewPet asNewPet() {
        return newPet;
    }

    public @Nonnull PetId asPetId() {
        return petId;
    }

    public @Nonnull String name() {
        return newPet.name();
    }

    public @Nonnull Optional<String> tag() {
        return newPet.tag();
    }

    public @Nonnull long id() {
        return petId.id();
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {
        private NewPet newPet;
        private PetId petId;

        Builder() {
        }

        /**
         * The stages share one Builder, and each step records its value and hands that same object
         * to the next stage type, so build() sees both parts.
         */
        public BuilderWithNewPet newPet(@Nonnull NewPet newPet) {
            this.newPet = newPet;
            return new BuilderWithNewPet(this);
        }
    }

    public final static class BuilderWithNewPet {
        private final Builder b;

        BuilderWithNewPet(Builder b) {
            this.b = b;
        }

        public BuilderWithPetId petId(@Nonnull PetId petId) {
            b.petId = petId;
            return new BuilderWithPetId(b);
        }
    }

    public final static class BuilderWithPetId {
        private final Builder b;

        BuilderWithPetId(Builder b) {
            this.b = b;
        }

        public Pet build() {
            return new Pet(b.newPet, b.petId);
        }
    }

    /**
     * Shortcut for builder().newPet(newPet) that skips the first stage.
     */
    public static BuilderWithNewPet newPet(@Nonnull NewPet newPet) {
        return builder().newPet(newPet);
    }

    public final static class _Deserializer extends PolymorphicDeserializer<Pet> {

        public _Deserializer() {
            super(Globals.config(), PolymorphicType.ALL_OF, Pet.class,
                    new Class<?>[] { NewPet.class, PetId.class });
        }
    }

    /**
     * Equality and hashing rely on the equals and hashCode of NewPet and PetId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        @SuppressWarnings("unchecked")
        Pet other = (Pet) o;
        return Objects.deepEquals(this.newPet, other.newPet)
                && Objects.deepEquals(this.petId, other.petId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(newPet, petId);
    }

    @Override
    public @Nonnull String toString() {
        return Util.toString(Pet.class, "newPet", newPet, "petId", petId);
    }

}
