/*
 * Client screen where the player sets a level for each registered contract and then starts the
 * challenge. Clicking a row in the left list does four things: it cycles that contract's level in
 * a local copy of the selections, sends the new level through CrisisContractNetwork, recomputes
 * the total with ContractRegistry, and makes that contract the subject of the right-hand detail
 * panel. Each frame, the left-panel draw records which row is hovered, and the tooltip step that
 * follows reads that index. Reset zeroes every contract locally and remotely, and starting is
 * refused while the total is zero.
 */
package alku.crisis_contract.gui;

import alku.crisis_contract.contract.Contract;
import alku.crisis_contract.contract.ContractRegistry;
import alku.crisis_contract.contract.ContractTier;
import alku.crisis_contract.network.CrisisContractNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ContractSelectionScreen extends Screen {

    /**
     * Maps a contract id to its chosen level, where 0 or absent means off. It is a copy, so edits
     * here leave the caller's map untouched.
     */
    private final Map<String, Integer> selections;
    private int totalScore;
    private int scrollOffset;
    /**
     * Snapshot of the registry taken at construction. Its order defines the row indexes used by
     * drawing, hover and click.
     */
    private final List<Contract> contracts;
    private String selectedContractId;
    /**
     * Written by drawLeftPanel and read by drawHoverTooltip in the same frame. A value of -1 means
     * no row is under the cursor.
     */
    private int hoveredContractIdx = -1;

    private static final int LEFT_PANEL_X = 20;
    private static final int LEFT_PANEL_W = 250;
    private static final int RIGHT_PANEL_X = 290;
    private static final int RIGHT_PANEL_W = 270;
    private static final int TOP_Y = 35;

    public ContractSelectionScreen(Map<String, Integer> selections, int totalScore) {
        super(Component.m_237113_("危机合约"));
        this.selections = new HashMap<>(selections);
        this.totalScore = totalScore;
        this.contracts = new ArrayList<>(ContractRegistry.getAll());
        this.scrollOffset = 0;
    }

    @Override
    protected void m_7856_() {
        int midX = this.f_96543_ / 2;

        this.m_142416_(Button.m_253074_(
                Component.m_237113_("§l§n§6开 始 挑 战"),
                btn -> onStartGame()
        ).m_252987_(midX - 80, this.f_96544_ - 40, 160, 30).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237113_("重置选择"),
                btn -> onReset()
        ).m_252987_(midX + 90, this.f_96544_ - 40, 80, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        g.m_280056_(this.f_96547_, "§l§n危 机 合 约", this.f_96543_ / 2 - 50, 10, 0xFFD700, false);
        // The maximum is recomputed every frame as the sum of each contract's best tier score.
        g.m_280056_(this.f_96547_, "§e总评分: §f" + totalScore + " §7/ §8" + this.getMaxScore(),
                this.f_96543_ / 2 - 50, 24, 0xFFFFFF, false);

        drawLeftPanel(g, mouseX, mouseY);
        drawHoverTooltip(g, mouseX, mouseY);

        if (selectedContractId != null) {
            drawRightPanel(g);
        }
    }

    private void drawLeftPanel(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280509_(LEFT_PANEL_X, TOP_Y - 2, LEFT_PANEL_X + LEFT_PANEL_W, TOP_Y - 1, 0xFFAA0000);

        // Reset every frame so the tooltip vanishes once the cursor leaves all rows.
        hoveredContractIdx = -1;
        int displayIdx = 0;
        for (Contract contract : contracts) {
            // Rows are 22 px tall on a 24 px pitch. For example, index 3 with scroll 24 is drawn
            // at 35 + 72 - 24 = 83.
            int drawY = TOP_Y + displayIdx * 24 - scrollOffset;
            // Off-screen rows still advance displayIdx, so a row index always equals its position
            // in contracts, which the click handler relies on.
            if (drawY < TOP_Y - 24 || drawY > this.f_96544_ - 80) {
                displayIdx++;
                continue;
            }

            int tier = selections.getOrDefault(contract.getId(), 0);
            boolean hovered = mouseX >= LEFT_PANEL_X && mouseX <= LEFT_PANEL_X + LEFT_PANEL_W
                    && mouseY >= drawY && mouseY <= drawY + 22;
            if (hovered) hoveredContractIdx = displayIdx;

            // The hover shade takes priority over the selected shade.
            int bg = hovered ? 0x80333333
                    : contract.getId().equals(selectedContractId) ? 0x80444444 : 0x80222222;
            g.m_280509_(LEFT_PANEL_X, drawY, LEFT_PANEL_X + LEFT_PANEL_W, drawY + 22, bg);

            String prefix = tier > 0 ? "§a[Lv" + tier + "] " : "§7[关闭] ";
            g.m_280488_(this.f_96547_, "§7[" + contract.getCategory() + "] " + prefix + contract.getName(),
                    LEFT_PANEL_X + 4, drawY + 4, 0xFFFFFF);

            if (tier > 0) {
                // The score is drawn only when the contract defines the chosen level; a null tier
                // leaves just the level tag.
                ContractTier ct = contract.getTier(tier);
                if (ct != null) {
                    g.m_280488_(this.f_96547_, "§e+" + ct.getScore(),
                            LEFT_PANEL_X + LEFT_PANEL_W - 35, drawY + 4, 0xFFFFAA);
                }
            }

            displayIdx++;
        }
    }

    private void drawHoverTooltip(GuiGraphics g, int mouseX, int mouseY) {
        // Guards the -1 sentinel as well as stale indexes.
        if (hoveredContractIdx < 0 || hoveredContractIdx >= contracts.size()) return;
        Contract contract = contracts.get(hoveredContractIdx);
        int tier = selections.getOrDefault(contract.getId(), 0);
        int drawY = TOP_Y + hoveredContractIdx * 24 - scrollOffset;

        List<Component> tooltip = new ArrayList<>();
        tooltip.add(Component.m_237113_("§6§l" + contract.getName()));
        tooltip.add(Component.m_237113_("§7分类: " + getCategoryName(contract.getCategory())));

        if (tier <= 0) {
            tooltip.add(Component.m_237113_("§7点击以选择"));
            tooltip.add(Component.m_237113_("§8当前: 未选择"));
        } else {
            ContractTier ct = contract.getTier(tier);
            if (ct != null) {
                tooltip.add(Component.m_237113_("§a当前: Lv" + tier + " §e(+" + ct.getScore() + "分)"));
                tooltip.add(Component.m_237113_("§f" + ct.getDescription()));
            }
            // Previews the next click, which wraps to 0 at the top level. For example, a contract
            // with max 3 at Lv3 shows Lv3 → Lv0.
            tooltip.add(Component.m_237113_("§7点击切换等级 §8(Lv" + tier + " → Lv"
                    + (tier >= contract.getMaxTier() ? 0 : tier + 1) + ")"));
        }

        g.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
    }

    private void drawRightPanel(GuiGraphics g) {
        // The panel starts at the larger of 280 and centre + 10, then is pulled back if it would
        // cross the right edge. For example, width 500 gives max(280, 260) = 280, and 280 + 270 =
        // 550 > 500, so the result is 500 - 270 - 10 = 220.
        int rightX = Math.max(280, this.f_96543_ / 2 + 10);
        if (rightX + RIGHT_PANEL_W > this.f_96543_) rightX = this.f_96543_ - RIGHT_PANEL_W - 10;

        g.m_280509_(rightX, TOP_Y - 2, rightX + RIGHT_PANEL_W, this.f_96544_ - 60, 0x88111111);

        g.m_280488_(this.f_96547_, "§l§n合约详情", rightX + 8, TOP_Y + 4, 0xFFD700);

        // Looked up by id every frame. An unknown id leaves only the backdrop and heading.
        Contract contract = ContractRegistry.get(selectedContractId);
        if (contract == null) return;

        int y = TOP_Y + 20;
        g.m_280488_(this.f_96547_, "§b" + contract.getName(), rightX + 8, y, 0x55FFFF);
        g.m_280488_(this.f_96547_, "§7[" + getCategoryName(contract.getCategory()) + "]",
                rightX + 8, y + 12, 0x888888);
        y += 28;

        for (ContractTier tier : contract.getTiers()) {
            // current is the same for every tier, so only the tier whose level equals it is marked
            // active.
            int current = selections.getOrDefault(contract.getId(), 0);
            boolean active = current == tier.getTierLevel();

            String prefix = active ? "§a▶ " : "§7  ";
            g.m_280488_(this.f_96547_,
                    prefix + "Lv" + tier.getTierLevel() + " §e(+" + tier.getScore() + "分)",
                    rightX + 8, y, active ? 0x55FF55 : 0xAAAAAA);
            y += 11;

            int maxW = RIGHT_PANEL_W - 20;
            String desc = tier.getDescription();
            // A description wider than maxW is cut to the length of the string the font call
            // returns for a limit of maxW - 2, clamped to the description's length. It gets no
            // second line.
            if (this.f_96547_.m_92895_(desc) > maxW) {
                int cut = this.f_96547_.m_92834_(desc, maxW - 2).length();
                g.m_280488_(this.f_96547_, " §7" + desc.substring(0, Math.min(cut, desc.length())),
                        rightX + 12, y, 0xCCCCCC);
            } else {
                g.m_280488_(this.f_96547_, " §7" + desc, rightX + 12, y, 0xCCCCCC);
            }

            y += 18;
        }

        g.m_280488_(this.f_96547_, "§7点击左侧合约循环切换等级", rightX + 8, y + 12, 0x888888);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The two buttons get the click first.
        if (super.m_6375_(mouseX, mouseY, button)) return true;

        if (mouseX >= LEFT_PANEL_X && mouseX <= LEFT_PANEL_X + LEFT_PANEL_W) {
            // Inverse of the row layout: TOP_Y 35, scroll 0, mouseY 83 gives (83 - 35) / 24 = 2.
            // Rounded down, so a click above the first row gives a negative index.
            int index = (int) Math.floor((mouseY - TOP_Y + scrollOffset) / 24);
            // Clicks below the last row give an index past the list and are ignored.
            if (index >= 0 && index < contracts.size()) {
                Contract contract = contracts.get(index);
                selectedContractId = contract.getId();
                // The contract becomes the detail-panel subject before its level is advanced.
                cycleTier(contract);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        if (mouseX >= LEFT_PANEL_X && mouseX <= LEFT_PANEL_X + LEFT_PANEL_W) {
            // One wheel step moves one row. The offset is clamped between 0 and list height -
            // screen height + 120; for example, 20 contracts on a 400 px screen give 480 - 400 +
            // 120 = 200. With a short list the upper bound is negative, so the offset stays 0.
            scrollOffset = (int) Math.max(0, Math.min(scrollOffset - amount * 24,
                    contracts.size() * 24 - this.f_96544_ + 120));
            return true;
        }
        return false;
    }

    private void cycleTier(Contract contract) {
        int current = selections.getOrDefault(contract.getId(), 0);
        int maxTier = contract.getMaxTier();
        // Cycles 0 → 1 → … → maxTier → 0.
        int next = current >= maxTier ? 0 : current + 1;
        selections.put(contract.getId(), next);

        Minecraft mc = Minecraft.m_91087_();
        // The toggle is sent only when a local player exists, but the local map and total change
        // either way.
        if (mc.f_91074_ != null) {
            CrisisContractNetwork.sendContractToggle(mc.f_91074_, contract.getId(), next);
        }

        // The total is rebuilt from the whole map rather than adjusted by this contract's change.
        totalScore = ContractRegistry.calculateScore(selections);
    }

    private void onStartGame() {
        if (totalScore == 0) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            CrisisContractNetwork.sendStartGame(mc.f_91074_);
            mc.m_91152_(null);
        }
    }

    private void onReset() {
        selections.clear();
        totalScore = 0;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // A 0 is sent for every contract, including ones already off.
            for (Contract c : contracts) {
                CrisisContractNetwork.sendContractToggle(mc.f_91074_, c.getId(), 0);
            }
        }
    }

    private int getMaxScore() {
        int max = 0;
        // Each contract adds its best tier score, or 0 if no tier scores above 0.
        for (Contract c : contracts) {
            int top = 0;
            for (ContractTier t : c.getTiers()) {
                if (t.getScore() > top) top = t.getScore();
            }
            max += top;
        }
        return max;
    }

    private String getCategoryName(String cat) {
        return switch (cat) {
            case "A" -> "相位与感染";
            case "B" -> "寄生生物强化";
            case "C" -> "玩家弱化";
            case "D" -> "环境恶化";
            case "E" -> "战术限制";
            // An unknown code is shown as the raw code.
            default -> cat;
        };
    }

    @Override
    public boolean m_7043_() { return false; }
}
