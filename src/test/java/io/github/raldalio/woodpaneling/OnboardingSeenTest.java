/*
 * Writes a seen-cards file listing the first-strip card into the config folder before the client
 * launches. Stripping an oak log on a client level then offers no notification, which shows that
 * cards already marked as seen are read at startup and not offered again.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.raldalio.rosetta.Rosetta;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class OnboardingSeenTest {
    @TempDir
    static Path gameDir;

    @Test
    void aCardSeenInAnEarlierRunIsNotOfferedAgain() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/rosetta_seen.json"), "[\"woodpaneling:first_strip\"]");
        Launcher.start(Dist.CLIENT, gameDir);

        StrippingTest.strip(new ClientLevel(), new BlockPos(0, 0, 0), Blocks.OAK_LOG);
        assertEquals(List.of(), Rosetta.notifications());
    }
}
