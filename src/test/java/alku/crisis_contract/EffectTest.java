/*
 * Checks what contract effects do to the world. Sessions run through play and show the phayriosis
 * world variables, buffed mobs, scaled damage, status effects and biome-bound auras. One test
 * builds the host inside this JVM and calls effect classes directly on its level, reading results
 * through capture.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.capture;
import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static alku.crisis_contract.Console.tickSegment;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alku.crisis_contract.contract.effect.MobSpawnReplaceEffect;
import alku.crisis_contract.contract.effect.PhayriosisPhaseEffect;
import alku.crisis_contract.contract.effect.PlayerHealthEffect;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EffectTest {

    private static final String START = "/crisis_contract start";

    @TempDir
    Path world;

    @Test
    void phayriosisContractsSendTheirCommandsAndWriteTheWorldVariables() throws Exception {
        // Rows 0, 1 and 4 are at Lv3 and row 2 is at Lv2. Segment k is the output before the k-th
        // tick action ends, so vars reads points 0.0 after 19 ticks and 1.0 after the 20th.
        String out = play(world, row(0), row(0), row(0), row(1), row(1), row(1), row(2), row(2), row(4), row(4), row(4),
                "op 2", START, "vars", "tick 19", "vars", "tick", "vars");
        assertTrue(tickSegment(out, 0).contains("[phayriosis] phase 5.0, points 0.0, dreadminds 1.0,"
                + " block spread speed 5.0, max infectable hardness 3.4"), out);
        assertTrue(tickSegment(out, 1).contains("points 0.0,"), out);
        assertTrue(tickSegment(out, 2).contains("points 1.0,"), out);
    }

    @Test
    void mobsPlayersAndDamageChangeWhileTheGameRuns() throws Exception {
        // Row 5 at Lv1 and row 13 at Lv2 are chosen. A zombie spawns with 4.0 attack damage, a
        // 4-point hit lands as 6.0 leaving 14.0, and one tick gives weakness.
        String out = play(world, row(5), row(13), row(13), "op 2", START, "spawn", "hurt 4", "tick", "player");
        assertTrue(out.contains("[host] a zombie joined, attack damage 4.0"), out);
        assertTrue(out.contains("[host] Dev took 6.0 damage, health 14.0 left"), out);
        assertTrue(out.contains("effects [weakness amplifier 0, 99 ticks]"), out);
    }

    @Test
    void parasiteAurasReachOnlyPlayersInAParasiteBiome() throws Exception {
        // With row 12 chosen, the player has no effects outside the biome. After the biome action
        // places them in phayriosis:blooming_grove, one tick gives blindness.
        String out = play(world, row(12), "op 2", START, "tick", "player", "biome phayriosis:blooming_grove", "tick", "player");
        assertTrue(out.contains("[player] health 20.0 / 20.0, effects []"), out);
        assertTrue(out.contains("effects [blindness amplifier 0, 99 ticks]"), out);
    }

    @Test
    void effectsNoContractUsesYetWorkForACaller() throws Exception {
        Main host = new Main(world.toFile());
        var player = Minecraft.m_91087_().f_91074_.connection;
        ServerLevel level = player.m_284548_();

        // At 10 max health the player shows 10.0 of 10.0. onRemove brings the maximum back to 20
        // but leaves the current health at 10.
        PlayerHealthEffect health = new PlayerHealthEffect(10);
        health.onApply(level);
        assertTrue(capture(() -> host.run("player")).contains("health 10.0 / 10.0"));
        health.onRemove(level);
        assertTrue(capture(() -> host.run("player")).contains("health 10.0 / 20.0"));

        // With ZOMBIE in the set and an empty map, a zombie spawn is cancelled until onRemove.
        MobSpawnReplaceEffect spawns = new MobSpawnReplaceEffect(Map.of(), Set.of(EntityType.ZOMBIE));
        spawns.onApply(level);
        assertTrue(capture(() -> host.run("spawn")).contains("the zombie's spawn was cancelled"));
        spawns.onRemove(level);
        assertTrue(capture(() -> host.run("spawn")).contains("a zombie joined"));

        new PhayriosisPhaseEffect(3).onApply(level);
        assertTrue(capture(() -> host.run("vars")).contains("phase 3.0,"));
    }
}
