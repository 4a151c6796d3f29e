/*
 * Client screen shown when a challenge ends, with the outcome, the final score and the contracts
 * that were chosen. All data arrives through the constructor. endReason selects the title and
 * subtitle: "victory" and "timeout" are matched exactly, and any other value, null included, shows
 * the lives-exhausted text. The contract grid is built every frame from a copy of the selections,
 * looking each id up in ContractRegistry. The opening time is stored so that one overridden check
 * returns true only after three seconds.
 */
package alku.crisis_contract.gui;

import alku.crisis_contract.contract.Contract;
import alku.crisis_contract.contract.ContractRegistry;
import alku.crisis_contract.contract.ContractTier;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GameEndScreen extends Screen {

    private final int totalScore;
    private final Map<String, Integer> selections;
    private final String playerName;
    private final String endReason;
    /**
     * Set once in the constructor and read only by the final method.
     */
    private long openTime;

    public GameEndScreen(int totalScore, Map<String, Integer> selections, String playerName, String endReason) {
        super(Component.m_237113_("挑战结束"));
        this.totalScore = totalScore;
        // Copied so that later changes to the caller's map do not alter what is shown.
        this.selections = new HashMap<>(selections);
        this.playerName = playerName;
        this.endReason = endReason;
        this.openTime = System.currentTimeMillis();
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(Button.m_253074_(
                Component.m_237113_("返回游戏"),
                btn -> this.m_7379_()
        ).m_252987_(this.f_96543_ / 2 - 60, this.f_96544_ - 50, 120, 24).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        int titleColor;
        String titleLine;
        String subtitleLine;

        // equals is called on the literal, so a null endReason falls through to the last branch
        // instead of throwing.
        if ("victory".equals(endReason)) {
            titleColor = 0xFFD700;
            titleLine = "§6§l✦ §e§l挑 战 完 成 ！ §6§l✦";
            subtitleLine = "§e" + playerName + " §7成功击败了末影龙，通过了危机合约！";
        } else if ("timeout".equals(endReason)) {
            titleColor = 0xFF4444;
            titleLine = "§c§l⏱ 时 间 耗 尽";
            subtitleLine = "§e" + playerName + " §7未能在 5 小时内击败末影龙...";
        } else {
            titleColor = 0xFF4444;
            titleLine = "§c§l☠ 命 数 已 尽";
            subtitleLine = "§e" + playerName + " §7的 8 条命已全部耗尽...";
        }

        g.m_280056_(this.f_96547_, titleLine,
                this.f_96543_ / 2 - 100, 25, titleColor, false);
        g.m_280056_(this.f_96547_, subtitleLine,
                this.f_96543_ / 2 - 120, 44, 0xAAAAAA, false);

        // Every box line is drawn at centre - 102 so the frame characters stack in one column.
        int scoreX = this.f_96543_ / 2;
        g.m_280056_(this.f_96547_,
                "\u00a78\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557",
                scoreX - 102, 64, 0x888888, false);
        g.m_280056_(this.f_96547_, "§8║  §6§l最终评分§8  ║", scoreX - 102, 76, 0xFFD700, false);
        g.m_280056_(this.f_96547_, "\u00a78\u2551                  \u2551", scoreX - 102, 88, 0x888888, false);
        g.m_280056_(this.f_96547_, "§8║    §e§l" + totalScore + " 分§8    ║", scoreX - 102, 100, 0xFFFF00, false);
        g.m_280056_(this.f_96547_,
                "\u00a78\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d",
                scoreX - 102, 112, 0x888888, false);

        g.m_280056_(this.f_96547_, "§7━━ §6已选合约 §7━━", this.f_96543_ / 2 - 55, 138, 0xFFD700, false);

        int y = 155;
        int col = 0;
        // Entries appear in HashMap iteration order, not in contract or category order.
        for (var entry : selections.entrySet()) {
            Contract contract = ContractRegistry.get(entry.getKey());
            // Ids missing from the registry are skipped and do not take a grid cell.
            if (contract == null) continue;
            int tier = entry.getValue();
            ContractTier ct = contract.getTier(tier);
            // When getTier returns null, the score shown is 0.
            int score = ct != null ? ct.getScore() : 0;

            // Four columns 120 px wide start 180 px left of centre, with rows 36 px apart. For
            // example, the sixth entry has col 1 and y 191, so x = centre - 60.
            int x = this.f_96543_ / 2 - 180 + col * 120;
            g.m_280056_(this.f_96547_, "§a[" + contract.getCategory() + "]", x, y, 0x55FF55, false);
            g.m_280056_(this.f_96547_, "§f" + contract.getName(), x, y + 11, 0xFFFFFF, false);
            g.m_280056_(this.f_96547_, "§7Lv" + tier + "  §e+" + score + "分", x, y + 22, 0xFFFFAA, false);

            col++;
            if (col >= 4) { col = 0; y += 36; }
        }

        g.m_280056_(this.f_96547_, "§8本模组由 §7B站示例作者 §8开发", this.f_96543_ / 2 - 80, this.f_96544_ - 30, 0x666666, false);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean m_6913_() {
        // Returns true only once more than 3000 ms have passed since construction.
        return System.currentTimeMillis() - openTime > 3000;
    }
}
