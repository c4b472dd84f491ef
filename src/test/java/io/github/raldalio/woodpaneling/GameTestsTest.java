/*
 * Launches a dedicated server and runs its registered game tests. The result map must hold exactly
 * these four woodpaneling ids, each mapped to null, which this test reads as a pass.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class GameTestsTest {
    @TempDir
    static Path gameDir;

    @Test
    void theFourRegisteredGameTestsPass() {
        Map<Identifier, String> expected = new HashMap<>();
        for (String name : new String[] {"mod_loads_in_server_environment", "stripping_log_drops_four_panels",
                "stripping_wood_drops_six_panels", "runtime_pack_provides_recipes_and_advancements"}) {
            // Any extra, missing or differently named test id breaks the map equality.
            expected.put(Identifier.fromNamespaceAndPath("woodpaneling", name), null);
        }
        assertEquals(expected, Launcher.runGameTests(Launcher.start(Dist.DEDICATED_SERVER, gameDir)));
    }
}
