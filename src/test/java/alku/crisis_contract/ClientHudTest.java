/*
 * Checks client-side HUD effects. A play session renders frames around the start and the win to
 * follow the red vignette's fill colour. A host built in this JVM renders camera lines after
 * CrisisContractClient.triggerShake to follow the shake as ticks pass.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.capture;
import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientHudTest {

    @TempDir
    Path world;

    /** The frames of a session, one a "render" action. */
    private static String[] frames(String out) {
        // Text before the first camera line lands at index 0, so frames[k] is the k-th render.
        return out.split("\\[camera\\]");
    }

    @Test
    void redVignetteFadesInOverFiveSecondsAndOutOverTwoAndAHalf() throws Exception {
        // Alpha is the fill colour's top byte: 0x32 = 50 after 50 ticks and 0x64 = 100 after 100,
        // one per tick. After the win, one tick gives 0x62 = 98, falling two per tick, so 50 ticks
        // clear it.
        String[] frames = frames(play(world, "render", row(0), "esc", "op 2", "/crisis_contract start",
                "tick 50", "render", "tick 50", "render", "dragon", "esc", "tick 1", "render", "tick 49", "render"));
        assertTrue(frames[1].contains("[render] vanilla vignette") && !frames[1].contains("440000"), frames[1]);
        assertTrue(frames[2].contains("[render] fill 0,0 640,360 #32440000"), frames[2]);
        assertFalse(frames[2].contains("vanilla vignette"), frames[2]);
        assertTrue(frames[3].contains("#64440000"), frames[3]);
        // While fading out, the vanilla vignette is drawn again beside the red fill.
        assertTrue(frames[4].contains("[render] vanilla vignette") && frames[4].contains("#62440000"), frames[4]);
        assertFalse(frames[5].contains("440000"), frames[5]);
    }

    @Test
    void triggerShakeShakesTheCameraUntilItDecays() throws Exception {
        Main host = new Main(world.toFile());
        // The offsets are checked to three decimals after 0 and 1 ticks, so any change to how they
        // are computed breaks this. After all 20 ticks both read zero.
        CrisisContractClient.triggerShake(20, 5f);
        assertTrue(capture(() -> host.run("render")).contains("[camera] yaw -2.720 pitch 3.176"));
        host.run("tick");
        assertTrue(capture(() -> host.run("render")).contains("[camera] yaw -0.353 pitch 3.213"));
        host.run("tick 19");
        assertTrue(capture(() -> host.run("render")).contains("[camera] yaw 0.000 pitch 0.000"));
    }
}
