/*
 * Checks the end screen. A play session wins a 150-point game and the final render is searched for
 * the title, message, score box and contract lines before the close button is clicked. The escape
 * test opens the screen directly and presses escape before and after three seconds.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alku.crisis_contract.gui.GameEndScreen;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EndScreenTest {

    @TempDir
    Path world;

    @Test
    void endScreenShowsOutcomeScoreAndContractsAndItsButtonClosesIt() throws Exception {
        // Rows 0, 2 and 4 are each clicked three times to Lv3, for 150 points.
        String out = play(world, row(0), row(0), row(0), row(2), row(2), row(2), row(4), row(4), row(4),
                "op 2", "/crisis_contract start", "dragon", "render", "click 300 320");
        // The last camera line starts the final render, which is the end screen after the win.
        String screen = out.substring(out.lastIndexOf("[camera]"));
        assertTrue(screen.contains("[render] text 220,25 #FFD700 §6§l✦ §e§l挑 战 完 成 ！ §6§l✦"), screen);
        assertTrue(screen.contains("§eDev §7成功击败了末影龙，通过了危机合约！"), screen);
        assertTrue(screen.contains("[render] text 218,100 #FFFF00 §8║    §e§l150 分§8    ║"), screen);
        assertTrue(screen.contains("§f噩梦降临\n[render] text") && screen.contains("§7Lv3  §e+55分"), screen);
        // The button click is the last action, so the closed line may be followed only by the save
        // printed at exit.
        assertTrue(out.endsWith("[screen] closed\n[host] saved " + world + "\n"), out);
    }

    @Test
    void escapeClosesTheEndScreenOnlyAfterThreeSeconds() throws Exception {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new GameEndScreen(15, Map.of("phase_leap", 1), "Dev", "victory"));
        Screen screen = minecraft.screen;
        // Key 256 is GLFW's escape. The press right after opening is ignored, and the one after
        // 3.1 seconds closes the screen.
        screen.keyPressed(256, 0, 0);
        assertSame(screen, minecraft.screen);
        Thread.sleep(3100);
        screen.keyPressed(256, 0, 0);
        assertNull(minecraft.screen);
    }
}
