/*
 * Runs the crisis_contract subcommands open, start, status and reset from a player's chat and from
 * the server console. It checks the replies, the state each one leaves behind and the permission
 * levels. Selections are made by clicking rows of the selection screen, which the player gets on
 * joining a world that is still waiting.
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

class CommandTest {

    @TempDir
    Path world;

    @Test
    void openGivesAPlayerTheScreenUntilTheGameStarts() throws Exception {
        // Two screens open: the one shown at login and the one from the player's open. The console
        // is told only players may use it, and the open after start is refused.
        String out = play(world, "esc", "/crisis_contract open", "server crisis_contract open",
                row(0), "op 2", "/crisis_contract start", "/crisis_contract open");
        assertEquals(2, count(out, "[screen] opened ContractSelectionScreen"), out);
        assertTrue(out.contains("[chat] §a已打开危机合约选择界面"), out);
        assertTrue(out.contains("[console] §c只有玩家可以使用此命令"), out);
        assertTrue(out.contains("[chat] §c游戏已经开始或已完成，无法修改合约"), out);
    }

    @Test
    void startNeedsAScoreAndStartsOnce() throws Exception {
        // Start at score zero fails and the start after row(0) runs. The repeat start is refused
        // with a line that ends at the newline, which tells it apart from open's longer refusal.
        String out = play(world, "op 2", "/crisis_contract start", row(0), "/crisis_contract start",
                "/crisis_contract start", "/crisis_contract status");
        assertTrue(out.contains("[chat] §c请先选择至少一个合约词条"), out);
        assertEquals(1, count(out, "危 机 合 约 开 始"), out);
        assertTrue(out.contains("[chat] §c游戏已经开始或已完成\n"), out);
        assertTrue(out.contains("[chat] §7状态: §c挑战进行中"), out);
    }

    @Test
    void statusTellsStateScoreAndChoices() throws Exception {
        // Row 0 at Lv1 gives 15 and row 1 clicked twice adds 20 for its Lv2, making 35 over two
        // contracts while still waiting.
        String out = play(world, row(0), row(1), row(1), "/crisis_contract status");
        assertTrue(out.contains("[chat] §6=== 危机合约状态 ===\n[chat] §7状态: §e等待开始\n"
                + "[chat] §7当前总分: §e35\n[chat] §7已选合约: §a2\n"), out);
    }

    @Test
    void resetClearsTheChoicesAndWaitsAgain() throws Exception {
        // After reset, a death prints no lives notice and status shows zero. The relog opens the
        // screen again, the second after the one at login.
        String out = play(world, row(0), "op 2", "/crisis_contract start", "/crisis_contract reset", "die",
                "/crisis_contract status", "relog");
        assertTrue(out.contains("[chat] §a已重置危机合约状态"), out);
        assertFalse(out.contains("剩余命数"), out);
        assertTrue(out.contains("§7状态: §e等待开始\n[chat] §7当前总分: §e0\n[chat] §7已选合约: §a0"), out);
        assertEquals(2, count(out, "[screen] opened ContractSelectionScreen"), out);
    }

    @Test
    void resetGivesBackTheLivesOfAGameLostByLives() throws Exception {
        // Eight deaths lose the first game. After reset, the second game's first death must show 7
        // of 8, so reset restored the lives.
        String out = play(world, row(0), "op 2", "/crisis_contract start", "die", "die", "die", "die", "die", "die",
                "die", "die", "esc", "/crisis_contract reset", "/crisis_contract open", row(0), "/crisis_contract start",
                "die", "/crisis_contract status");
        // Only output after the reset is searched, since the first game already printed a 7-of-8
        // notice.
        String afterReset = out.substring(out.indexOf("已重置危机合约状态"));
        assertTrue(afterReset.contains("剩余命数: §e7 §7/ §e8"), afterReset);
        assertTrue(afterReset.contains("§7状态: §c挑战进行中"), afterReset);
    }

    @Test
    void startAndResetNeedPermissionLevelTwoWhileOpenAndStatusNeedNone() throws Exception {
        String out = play(world, row(0), "/crisis_contract start", "/crisis_contract reset",
                "/crisis_contract status", "esc", "/crisis_contract open", "op 1", "/crisis_contract start");
        // The three refusals are start and reset without op and start at level 1, while status
        // still answers with the score 15.
        assertEquals(3, count(out, "[chat] §cUnknown or incomplete command"), out);
        assertTrue(out.contains("§7当前总分: §e15"), out);
        assertTrue(out.contains("[chat] §a已打开危机合约选择界面"), out);
        assertFalse(out.contains("危机合约挑战开始"), out);

        // This second session reuses the same world folder, which kept row 0's choice, so the
        // console's start has a score and runs.
        String console = play(world, "server crisis_contract start", "server crisis_contract reset");
        assertTrue(console.contains("[console] §c§l危机合约挑战开始！"), console);
        assertTrue(console.contains("[console] §a已重置危机合约状态"), console);
    }
}
