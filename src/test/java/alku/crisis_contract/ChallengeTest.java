/*
 * Plays whole challenges in a fresh host JVM per test through Console.play. Each session picks
 * contracts by clicking list rows, takes operator level 2 and runs start, then sends ticks,
 * deaths, hits or dragon kills. The combined output is then searched for chat, sound, render and
 * host lines to check the announcement, the countdown, the timeout, a win, a loss by lives and the
 * end of effects.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.count;
import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static alku.crisis_contract.Console.tickSegment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChallengeTest {

    private static final String START = "/crisis_contract start";

    @TempDir
    Path world;

    @Test
    void startAppliesTheChosenTiersAndAnnouncesTheChallenge() throws Exception {
        // Only row 0 at Lv1 is chosen, so the rating reads 15 points for one contract, and vars
        // shows phase 2.0 right after the start.
        String out = play(world, row(0), "op 2", START, "vars", "/crisis_contract status");
        assertTrue(out.contains("[chat] §c§l⚠       危 机 合 约 开 始        \n"), out);
        assertTrue(out.contains("[chat] §7已选合约: §e1 个\n[chat] §7当前评级: §e15 分"), out);
        assertTrue(out.contains("[sound] minecraft:entity.ender_dragon.growl (HOSTILE) volume 1.0 pitch 0.5"), out);
        assertTrue(out.contains("[phayriosis] phase 2.0,"), out);
        assertTrue(out.contains("§7状态: §c挑战进行中"), out);
    }

    @Test
    void aNoticeGoesOutAtEachWholeHourLeft() throws Exception {
        // At 72000 ticks an hour, the 360000-tick limit is five hours, so five notices appear in
        // all. The first segment holds the 5-hour notice, the single tick after 72000 holds the
        // 4-hour one, and the last 216000 ticks hold both the 3- and 1-hour ones.
        String out = play(world, row(0), "op 2", START, "tick 72000", "tick", "tick 216000");
        assertEquals(1, count(tickSegment(out, 0), "[chat] §c⏱ 剩余"), out);
        assertTrue(tickSegment(out, 0).contains("[chat] §c⏱ 剩余 §e5 小时"), out);
        assertTrue(tickSegment(out, 1).contains("[chat] §c⏱ 剩余 §e4 小时"), out);
        assertTrue(tickSegment(out, 2).contains("§e3 小时") && tickSegment(out, 2).contains("§e1 小时"), out);
        assertEquals(5, count(out, "[chat] §c⏱ 剩余"), out);
    }

    @Test
    void timeRunsOutExactly360000TicksAfterTheStart() throws Exception {
        // The timeout is absent after tick 360000 and present after the next single tick. The
        // later hurt 10 lands as exactly 10.0, so row 13's effect is gone once time runs out.
        String out = play(world, row(13), "op 2", START, "tick 360000", "tick", "hurt 10", "render");
        assertFalse(tickSegment(out, 0).contains("时间耗尽"), out);
        assertTrue(tickSegment(out, 1).contains("[chat] §c§l⏱ 时间耗尽！§eDev §7未能及时击败末影龙..."), out);
        assertTrue(out.contains("[sound] minecraft:entity.ender_dragon.ambient (HOSTILE) volume 1.0 pitch 0.8"), out);
        assertTrue(out.contains("[host] Dev took 10.0 damage"), out);
        assertTrue(out.contains("[render] text 220,25 #FF4444 §c§l⏱ 时 间 耗 尽"), out);
    }

    @Test
    void theDragonsDeathWinsOnlyWhileTheGameRuns() throws Exception {
        // The dragon dies once before the start and twice after it, yet exactly one win message
        // may appear.
        String out = play(world, "dragon", row(0), "op 2", START, "dragon", "dragon", "/crisis_contract status");
        assertEquals(1, count(out, "[chat] §6§l✦ 恭喜 §eDev §6§l击败末影龙，完成挑战！✦"), out);
        assertTrue(out.contains("[chat] §7最终得分: §e15 分"), out);
        assertTrue(out.contains("[sound] minecraft:item.totem.use (PLAYERS) volume 1.0 pitch 1.0"), out);
        assertTrue(out.contains("[screen] opened GameEndScreen: 挑战结束"), out);
        assertTrue(out.contains("§7状态: §a已通关"), out);
    }

    @Test
    void eachPlayerHasEightLivesAndTheLastOneEndsTheGame() throws Exception {
        // Nine deaths meet eight lives, and the asserts demand eight remaining-lives notices and a
        // single exhausted message. So at least one death prints no notice.
        String[] lines = {row(0), "op 2", START, "die", "die", "die", "die", "die", "die", "die", "die", "die", "render"};
        String out = play(world, lines);
        assertTrue(out.contains("[chat] §c☠ 剩余命数: §e7 §7/ §e8"), out);
        assertTrue(out.indexOf("§e1 §7/ §e8") < out.indexOf("命数已尽"), out);
        assertEquals(8, count(out, "[chat] §c☠ 剩余命数"), out);
        assertEquals(1, count(out, "[chat] §c§l☠ 命数已尽！§eDev §7的 8 条命已全部耗尽..."), out);
        assertTrue(out.contains("[render] text 220,25 #FF4444 §c§l☠ 命 数 已 尽"), out);
    }

    @Test
    void effectsAreRemovedWhenTheGameEnds() throws Exception {
        // Each probe runs during the game and again after the dragon win. A 4-point hit lands as
        // 6.0 then 4.0, a zombie hits for 4.0 then 2.0, and health goes 20, 14, 10.
        String out = play(world, row(5), row(13), row(13), "op 2", START, "tick", "hurt 4", "spawn", "player",
                "dragon", "hurt 4", "spawn", "tick 200", "player");
        assertTrue(out.indexOf("took 6.0 damage") < out.indexOf("attack damage 4.0"), out);
        assertTrue(out.contains("[player] health 14.0 / 20.0, effects [weakness amplifier 0"), out);
        assertTrue(out.indexOf("恭喜") < out.indexOf("took 4.0 damage"), out);
        assertTrue(out.contains("[host] a zombie joined, attack damage 2.0"), out);
        assertTrue(out.contains("[player] health 10.0 / 20.0, effects []"), out);
    }
}
