/*
 * Checks persistence. Chained play sessions on one world folder prove that a running challenge,
 * its clock, lives and win condition carry over between launches. A direct round trip of
 * ContractSavedData through a CompoundTag then compares each field it stores.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.count;
import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alku.crisis_contract.contract.ContractSavedData;
import alku.crisis_contract.contract.GameState;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SavingTest {

    @TempDir
    Path world;

    @Test
    void theChallengeComesBackWhenTheWorldIsLoadedAgain() throws Exception {
        // Two clicks on row 0 and one on row 3 give 40 points over two contracts.
        play(world, row(0), row(0), row(3), "op 2", "/crisis_contract start", "tick 10");
        // In the next launch, status still shows the game running, login opens no screen, and one
        // tick reads game time 13, so the clock resumed rather than restarting.
        String out = play(world, "/crisis_contract status", "tick");
        assertTrue(out.contains("§7状态: §c挑战进行中\n[chat] §7当前总分: §e40\n[chat] §7已选合约: §a2"), out);
        assertEquals(0, count(out, "[screen] opened"), out);
        assertTrue(out.contains("[host] game time 13"), out);

        // A third launch still counts lives and lets the dragon win.
        String resumed = play(world, "die", "dragon");
        assertTrue(resumed.contains("剩余命数: §e7 §7/ §e8"), resumed);
        assertTrue(resumed.contains("击败末影龙，完成挑战"), resumed);
    }

    @Test
    void everySavedFieldComesBack() {
        UUID player = UUID.randomUUID();
        ContractSavedData data = new ContractSavedData();
        data.toggleContract("tech_lockdown", 3);
        data.toggleContract("phase_leap", 2);
        data.setStartTime(1234L);
        data.setGameState(GameState.COMPLETED);
        data.consumeLife(player);
        data.setEndReason("timeout");

        // The loaded copy is built from the CompoundTag that m_7176_ returns for data.
        ContractSavedData loaded = new ContractSavedData(data.m_7176_(new CompoundTag()));
        // The entries are compared as lists, so the order of the selected contracts must also
        // survive.
        assertEquals(List.copyOf(data.getSelectedContracts().entrySet()), List.copyOf(loaded.getSelectedContracts().entrySet()));
        // tech_lockdown at Lv3 and phase_leap at Lv2 must total 75. The one consumeLife leaves 7
        // of 8.
        assertEquals(75, loaded.getTotalScore());
        assertEquals(GameState.COMPLETED, loaded.getGameState());
        assertEquals(1234L, loaded.getStartTime());
        assertEquals(7, loaded.getPlayerLives(player));
        assertEquals("timeout", loaded.getEndReason());
    }
}
