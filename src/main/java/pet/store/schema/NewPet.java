/*
 * Immutable request model for creating a pet, holding a required name and an optional tag. Jackson
 * builds it through the @JsonCreator constructor and reads and writes the fields directly, and
 * NON_ABSENT leaves empty Optionals out on output. Copies come from the with* methods and the
 * staged builder, which reaches build() only after a name is given. Every one of these paths goes
 * through the constructor, so its config-controlled null checks apply to each instance.
 */
package pet.store.schema;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.davidmoten.guavamini.Maps;

import jakarta.annotation.Nonnull;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.davidmoten.oa3.codegen.runtime.Preconditions;
import org.davidmoten.oa3.codegen.util.Util;

import pet.store.Globals;

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, creatorVisibility = JsonAutoDetect.Visibility.ANY,
        setterVisibility = JsonAutoDetect.Visibility.ANY)
public final class NewPet {

    @JsonProperty("name")
    private final String name;

    @JsonProperty("tag")
    private final Optional<String> tag;

    /**
     * Null checks run only when the global config's validateInConstructor predicate accepts
     * NewPet.class; otherwise nulls are stored, e.g. new NewPet(null, Optional.empty()) succeeds
     * with validation off.
     */
    public @JsonCreator NewPet(
            @Nonnull @JsonProperty("name") String name,
            @Nonnull @JsonProperty("tag") Optional<String> tag) {

        if (Globals.config().validateInConstructor().test(NewPet.class)) {
            Preconditions.checkNotNull(name, "name");
            Preconditions.checkNotNull(tag, "tag");
        }
        this.name = name;
        this.tag = tag;
    }

    public @Nonnull String name() {
        return name;
    }

    public @Nonnull Optional<String> tag() {
        return tag;
    }

    /**
     * Package-private property map keyed by the JSON names; tag goes in as the Optional itself,
     * not as its contained value.
     */
    Map<String, Object> _internal_properties() {
        return Maps.<String, Object>put("name", name)
                .put("tag", tag)
                .build();
    }

    public @Nonnull NewPet withName(@Nonnull String name) {
        return new NewPet(name, tag);
    }

    public @Nonnull NewPet withTag(@Nonnull Optional<String> tag) {
        return new NewPet(name, tag);
    }
    
    /**
     * Wraps the value with Optional.of, which throws NullPointerException on null, so use
     * withTag(Optional.empty()) to clear the tag.
     */
    public @Nonnull NewPet withTag(@Nonnull String tag) {
        return new NewPet(name, Optional.of(tag));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        /**
         * Defaults to empty, so a builder that never calls tag() still yields a non-null Optional.
         */
        private Optional<String> tag = Optional.empty();

        Builder() {
        }

        /**
         * Returns a new stage that wraps this same Builder, so later tag() calls write into these
         * shared fields.
         */
        public BuilderWithName name(@Nonnull String name) {
            this.name = name;
            return new BuilderWithName(this);
        }
    }

    public static final class BuilderWithName {
        private final Builder b;

        BuilderWithName(Builder b) {
            this.b = b;
        }

        public BuilderWithName tag(@Nonnull String tag) {
            b.tag = Optional.of(tag);
            return this;
        }

        public BuilderWithName tag(@Nonnull Optional<String> tag) {
            b.tag = tag;
            return this;
        }

        public NewPet build() {
            return new NewPet(b.name, b.tag);
        }
    }

    /**
     * Shortcut for builder().name(name) that skips the first stage.
     */
    public static BuilderWithName name(@Nonnull String name) {
        return builder().name(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        @SuppressWarnings("unchecked")
        NewPet other = (NewPet) o;
        // Two instances are equal only when both name and tag match; for a String and an Optional,
        // deepEquals behaves like equals.
        return Objects.deepEquals(this.name, other.name)
                && Objects.deepEquals(this.tag, other.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, tag);
    }

    @Override
    public @Nonnull String toString() {
        return Util.toString(NewPet.class, "name", name, "tag", tag);
    }

}
