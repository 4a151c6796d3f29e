/*
 * Exercises the contract selection screen through play sessions. row(i) clicks the i-th list row
 * and a render with coordinates places the mouse. The render lines show row texts, the tooltip,
 * the details panel and the header total. Status commands after the clicks prove the server holds
 * the same choices, and a relog shows the screen rebuilt from the server's state.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.count;
import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelectionScreenTest {

    private static final String START_BUTTON = "click 300 335";
    private static final String RESET_BUTTON = "click 420 330";
    private static final String STATUS = "/crisis_contract status";

    @TempDir
    Path world;

    @Test
    void headerMaximumIsTheSumOfEveryContractsTopTier() throws Exception {
        // Before any choice the header reads 0 out of 795, the sum of every contract's top-tier
        // score.
        String out = play(world, "render");
        assertTrue(out.contains("[render] text 270,24 #FFFFFF §e总评分: §f0 §7/ §8795"), out);
    }

    @Test
    void viewListsRowsWithTooltipDetailsAndScrolling() throws Exception {
        // The mouse over row 0 at 30,40 gives one tooltip, and scrolling by -3 at 30,100 brings
        // another contract to the top row. The render at 600,10 shows no tooltip, so the count is
        // one.
        String out = play(world, row(0), "render 30 40", "scroll 30 100 -3", "render 600 10");
        assertTrue(out.contains("[render] text 24,39 #FFFFFF §7[A] §a[Lv1] 相位跃进"), out);
        assertTrue(out.contains("[render] text 235,39 #FFFFAA §e+15"), out);
        assertTrue(out.contains("[render] text 24,63 #FFFFFF §7[A] §7[关闭] 点数爆炸"), out);
        assertTrue(out.contains("[render] tooltip 30,40 §6§l相位跃进 | §7分类: 相位与感染 | §a当前: Lv1 §e(+15分)"
                + " | §f起始相位设为 Phase 2（转换期），转化生物立即自然生成，转化成功率 100% | §7点击切换等级 §8(Lv1 → Lv2)"), out);
        assertTrue(out.contains("[render] text 338,39 #FFD700 §l§n合约详情"), out);
        // The details panel at x 338 describes the clicked row 0, marking its current Lv1 worth
        // 15.
        assertTrue(out.contains("[render] text 338,83 #55FF55 §a▶ Lv1 §e(+15分)"), out);

        String scrolled = out.substring(out.lastIndexOf("[camera]"));
        assertTrue(scrolled.contains("[render] text 24,39 #FFFFFF §7[A] §7[关闭] 尸体异变"), scrolled);
        assertFalse(scrolled.contains("§a[Lv1] 相位跃进"), scrolled);
        assertEquals(1, count(out, "[render] tooltip"), out);
    }

    @Test
    void clickCyclesTheTierUpToItsMaximumAndBackToOff() throws Exception {
        // Row 5 scores 10 at Lv1 and 25 at Lv2, and a third click turns it off at 0, so its top
        // tier is 2. Rendering at its row, y 160, then shows it off.
        String out = play(world, row(5), STATUS, row(5), STATUS, row(5), STATUS, "render 30 160");
        assertTrue(out.indexOf("§e10\n") < out.indexOf("§e25\n") && out.indexOf("§e25\n") < out.lastIndexOf("§e0\n"), out);
        assertTrue(out.contains("[render] text 24,159 #FFFFFF §7[B] §7[关闭] 腐烂伤口"), out);
    }

    @Test
    void clickAboveTheListChoosesNothing() throws Exception {
        // y 20 lies above row 0 at y 40, so the click selects nothing and no details line is
        // drawn.
        String out = play(world, "click 30 20", "render", STATUS);
        assertFalse(out.contains("[render] text 338,55"), out);
        assertTrue(out.contains("§7当前总分: §e0\n[chat] §7已选合约: §a0"), out);
    }

    @Test
    void choicesAreLockedOnceTheGameStarted() throws Exception {
        // The clicks on rows 1 and 0 after start change nothing, leaving 15 points in one
        // contract.
        String out = play(world, row(0), "op 2", "/crisis_contract start", row(1), row(0), STATUS);
        assertTrue(out.contains("§7当前总分: §e15\n[chat] §7已选合约: §a1"), out);
    }

    @Test
    void resetButtonClearsEveryChoiceHereAndOnTheServer() throws Exception {
        // The reset button zeroes both the header here and the status held on the server.
        String out = play(world, row(0), row(3), RESET_BUTTON, "render", STATUS);
        assertTrue(out.contains("§e总评分: §f0 §7/"), out);
        assertTrue(out.contains("§7当前总分: §e0\n[chat] §7已选合约: §a0"), out);
    }

    @Test
    void startButtonStartsTheChallengeButNotAtScoreZero() throws Exception {
        // The start button at score zero leaves the game waiting. After row(0) it starts the
        // challenge once and closes the screen.
        String out = play(world, START_BUTTON, STATUS, row(0), START_BUTTON);
        assertTrue(out.contains("§7状态: §e等待开始"), out);
        assertEquals(1, count(out, "危 机 合 约 开 始"), out);
        assertTrue(out.endsWith("[screen] closed\n[host] saved " + world + "\n"), out);
    }

    @Test
    void selectionPacketCarriesTheServersChoicesAndScoreToTheScreen() throws Exception {
        // Rows 0, 2 and 4 go to Lv3 for 150 points, escape closes the screen, and the relog
        // rebuilds it from the server's packet.
        String out = play(world, row(0), row(0), row(0), row(2), row(2), row(2), row(4), row(4), row(4),
                "esc", "relog", "render");
        String screen = out.substring(out.lastIndexOf("[camera]"));
        assertTrue(screen.contains("§e总评分: §f150 §7/"), screen);
        assertTrue(screen.contains("§7[A] §a[Lv3] 噩梦降临"), screen);
    }
}
