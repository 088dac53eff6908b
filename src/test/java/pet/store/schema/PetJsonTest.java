/*
 * Checks the JSON form, equality and toString of Pet and NewPet through the mapper from the global
 * config. It also checks that missing required fields fail to read, and that constructor null
 * checks follow the config's validation predicate.
 */
package pet.store.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Optional;

import org.davidmoten.oa3.codegen.runtime.Config;
import org.junit.jupiter.api.Test;

import pet.store.Globals;

class PetJsonTest {

    private final ObjectMapper mapper = Globals.config().mapper();

    @Test
    void petAndNewPetRoundTrip() throws Exception {
        Pet pet = Pet.newPet(NewPet.name("Rex").tag("dog").build()).petId(new PetId(7)).build();
        String json = mapper.writeValueAsString(pet);
        // The pet's parts are flattened into one object: the NewPet fields come first, then id.
        assertEquals("{\"name\":\"Rex\",\"tag\":\"dog\",\"id\":7}", json);
        assertEquals(pet, mapper.readValue(json, Pet.class));
        assertEquals("Pet[newPet=NewPet[name=Rex, tag=Optional[dog]], petId=PetId[id=7]]", pet.toString());

        NewPet untagged = NewPet.name("Tom").build();
        // An empty tag is left out entirely rather than written as null.
        assertEquals("{\"name\":\"Tom\"}", mapper.writeValueAsString(untagged));
        assertEquals(untagged, mapper.readValue("{\"name\":\"Tom\"}", NewPet.class));
    }

    @Test
    void missingRequiredFieldsAreRefused() {
        // A Pet needs both its NewPet part (name) and its PetId part (id), so lacking either one
        // makes reading fail.
        assertThrows(Exception.class, () -> mapper.readValue("{\"id\":7}", Pet.class));
        assertThrows(Exception.class, () -> mapper.readValue("{\"name\":\"Rex\"}", Pet.class));
    }

    @Test
    void validationOffLetsNullsThrough() {
        // The default config validates every class, so a null name is expected to throw.
        assertThrows(NullPointerException.class, () -> new NewPet(null, Optional.empty()));
        // A predicate that refuses every class turns all constructor null checks off.
        Globals.setConfig(Config.builder().validateInConstructor(c -> false).build());
        try {
            assertNull(new NewPet(null, Optional.empty()).name());
        } finally {
            // Restores the default config in finally. The config is shared, so later tests would
            // otherwise run with validation off.
            Globals.setConfig(Config.builder().build());
        }
    }
}
