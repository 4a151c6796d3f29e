/*
 * Checks loading: the host's startup log, the contract registry's size, categories and tier
 * scores, and when the selection screen is shown at login.
 */
package alku.crisis_contract;

import static alku.crisis_contract.Console.count;
import static alku.crisis_contract.Console.play;
import static alku.crisis_contract.Console.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alku.crisis_contract.contract.Contract;
import alku.crisis_contract.contract.ContractRegistry;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {

    @TempDir
    Path world;

    @Test
    void hostLoadsTheModWithItsTwentyContractsInCategoriesAToE() throws Exception {
        String out = play(world, "quit");
        assertTrue(out.contains("INFO alku.crisis_contract.Crisis_contract - Crisis Contract loaded with 20 contracts"), out);
        // distinct keeps first-seen order, so the registry must list its contracts grouped by
        // category from A to E.
        assertEquals(List.of("A", "B", "C", "D", "E"),
                ContractRegistry.getAll().stream().map(Contract::getCategory).distinct().toList());
        assertEquals(20, ContractRegistry.getAll().size());
    }

    @Test
    void everyTierScoresMoreThanTheTierBelow() {
        // Tier scores are compared from tier 2 up, so a contract whose maximum tier is 1 is not
        // checked.
        for (Contract contract : ContractRegistry.getAll()) {
            for (int tier = 2; tier <= contract.getMaxTier(); tier++) {
                assertTrue(contract.getScoreForTier(tier) > contract.getScoreForTier(tier - 1), contract.getId() + " Lv" + tier);
            }
        }
    }

    @Test
    void loginShowsTheSelectionScreenOnlyWhileWaiting() throws Exception {
        // The screen opens at the first join and at the first relog. The relog after start opens
        // none, so the last opening comes before the start message.
        String out = play(world, "relog", row(0), "op 2", "/crisis_contract start", "relog");
        assertEquals(2, count(out, "[screen] opened ContractSelectionScreen"), out);
        assertTrue(out.lastIndexOf("[screen] opened") < out.indexOf("危机合约挑战开始"), out);
    }
}
