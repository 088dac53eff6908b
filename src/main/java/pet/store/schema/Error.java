/*
 * Holds the code and message of a non-success response body, read from and written to JSON fields
 * of those names. Jackson builds it through the annotated constructor, which refuses an object
 * that lacks code. The message is null-checked only when the global config's validateInConstructor
 * predicate accepts Error. Because of NON_ABSENT, a null message is left out of the written JSON.
 * toString renders both fields in the Util format.
 */
package pet.store.schema;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;

import org.davidmoten.oa3.codegen.runtime.Preconditions;
import org.davidmoten.oa3.codegen.util.Util;

import pet.store.Globals;

/**
 * The body of a response other than success.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, creatorVisibility = JsonAutoDetect.Visibility.ANY,
        setterVisibility = JsonAutoDetect.Visibility.ANY)
public final class Error {

    @JsonProperty("code")
    private final int code;

    @JsonProperty("message")
    private final String message;

    public @JsonCreator Error(
            @Nonnull @JsonProperty(value = "code", required = true) int code,
            @Nonnull @JsonProperty("message") String message) {

        if (Globals.config().validateInConstructor().test(Error.class)) {
            Preconditions.checkNotNull(message, "message");
        }
        this.code = code;
        this.message = message;
    }

    public @Nonnull int code() {
        return code;
    }

    public @Nonnull String message() {
        return message;
    }

    @Override
    public @Nonnull String toString() {
        return Util.toString(Error.class, "code", code, "message", message);
    }

}
