/*
 * Runs the contract challenge on the server through one shared instance. startGame moves the saved
 * state from WAITING to IN_PROGRESS, applies each selected tier's effect, keeps the effects per
 * level and registers for death events. tickContracts then ticks those effects, checks the time
 * limit and broadcasts hourly countdowns. A dragon kill, a timeout or a player running out of
 * lives ends the game through doEndGame. doEndGame sets COMPLETED, removes the effects,
 * unregisters the listener and reports to each player. resetGame undoes the runtime parts without
 * any report.
 */
package alku.crisis_contract.contract;

import alku.crisis_contract.contract.effect.ContractEffect;
import alku.crisis_contract.network.CrisisContractNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// 危机合约游戏主控 — 单例管理器，处理开始和结算
public class ContractGameManager {

    /**
     * One instance serves every level and is the object registered on, and unregistered from, the
     * Forge bus.
     */
    private static final ContractGameManager INSTANCE = new ContractGameManager();

    /**
     * An entry exists only between startGame (or the first tick of a game loaded from saved data)
     * and doEndGame. onLivingDeath treats its presence as the sign that a game is running.
     */
    private final Map<ServerLevel, List<ContractEffect>> activeContractEffects = new HashMap<>();
    // 运行时状态缓存（仅限本局生命周期；不写 SavedData）
    private boolean gameActive = false;
    // 上一次倒计时广播的剩余 tick（避免同一时刻重复广播）
    private long lastTimeWarning = 0;

    private ContractGameManager() {}

    public static ContractGameManager getInstance() {
        return INSTANCE;
    }

    // 开始游戏 — 记录开始 tick，应用所有已选合约的效果
    public void startGame(ServerLevel level) {
        ContractSavedData data = ContractSavedData.get(level);

        // A second start while IN_PROGRESS or after COMPLETED does nothing, so effects are never
        // applied twice.
        if (data.getGameState() != GameState.WAITING) return;

        // 记录开始时间并重置结束原因，用于本局的倒计时判定
        data.setStartTime(level.m_46467_());
        // Written here so a game later ended by a dragon kill reports victory without any other
        // writer.
        data.setEndReason("victory"); // 默认视为通关，失败时会被覆写
        data.setGameState(GameState.IN_PROGRESS);
        data.m_77762_();

        gameActive = true;

        // 应用所有已选合约的效果
        List<ContractEffect> effects = new ArrayList<>();
        for (var entry : data.getSelectedContracts().entrySet()) {
            Contract contract = ContractRegistry.get(entry.getKey());
            // A selection with an unknown contract id or an out-of-range tier, such as tier 5 on a
            // three-tier contract, adds no effect and is skipped silently.
            if (contract == null) continue;

            ContractTier tier = contract.getTier(entry.getValue());
            if (tier == null) continue;

            ContractEffect effect = tier.getEffect();
            effects.add(effect);
            effect.onApply(level);
        }

        // Stored before the listener is registered, because onLivingDeath ignores deaths until
        // this level has an entry.
        activeContractEffects.put(level, effects);

        // 注册到 Forge 事件总线（用于监听死亡事件）
        MinecraftForge.EVENT_BUS.register(this);

        // Only players in this level see the start message and hear the sound.
        for (ServerPlayer p : level.m_6907_()) {
            p.m_213846_(Component.m_237113_(""));
            p.m_213846_(Component.m_237113_("§c§l⚠ ═════════════════════════════════════"));
            p.m_213846_(Component.m_237113_("§c§l⚠       危 机 合 约 开 始        "));
            p.m_213846_(Component.m_237113_("§c§l⚠ ═════════════════════════════════════"));
            p.m_213846_(Component.m_237113_(""));
            p.m_213846_(Component.m_237113_("§7本模组由 §b§lB站示例作者 §7开发"));
            p.m_213846_(Component.m_237113_("§7已选合约: §e" + data.getSelectedContracts().size() + " 个"));
            p.m_213846_(Component.m_237113_("§7当前评级: §e" + data.getTotalScore() + " 分"));
            p.m_213846_(Component.m_237113_(""));
            p.m_213846_(Component.m_237113_("§c⏱ §7时间限制: §e5 小时 §7| §c❤ §7每人 §e8 条命"));
            p.m_213846_(Component.m_237113_(""));
            p.m_213846_(Component.m_237113_("§c§l击败末影龙以完成挑战！")
                    .m_130940_(ChatFormatting.BOLD));
            p.m_213846_(Component.m_237113_(""));
            p.m_9236_().m_5594_(null, p.m_20183_(),
                    SoundEvents.f_11894_, SoundSource.HOSTILE, 1.0F, 0.5F);
        }
    }

    // 游戏结束（通关或主动结束）
    public void endGame(ServerLevel level) {
        ContractSavedData data = ContractSavedData.get(level);
        // Ends only a running game; a call in any other state does nothing.
        if (data.getGameState() != GameState.IN_PROGRESS) return;
        doEndGame(level, data);
    }

    // 重置（管理员命令）— 移除本局效果并注销监听，不结算、不播报
    public void resetGame(ServerLevel level) {
        gameActive = false;
        // Removing the entry also makes onLivingDeath ignore further deaths, independent of the
        // unregister below.
        List<ContractEffect> effects = activeContractEffects.remove(level);
        if (effects != null) {
            for (ContractEffect effect : effects) {
                effect.onRemove(level);
            }
        }
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    // 执行结算
    private void doEndGame(ServerLevel level, ContractSavedData data) {
        // Every ending, win or loss, sets COMPLETED; the kind of ending is kept separately in
        // endReason.
        data.setGameState(GameState.COMPLETED);
        data.m_77762_();

        gameActive = false;

        // 移除所有效果
        List<ContractEffect> effects = activeContractEffects.remove(level);
        // Effects are removed and the listener unregistered before any player is told, so the
        // report arrives with contract effects already gone.
        if (effects != null) {
            for (ContractEffect effect : effects) {
                effect.onRemove(level);
            }
        }

        // 注销
        MinecraftForge.EVENT_BUS.unregister(this);

        // 按结算原因生成播报文本，并向客户端发送结果数据包。
        // endReason 由 startGame(默认 victory) / tickContracts(超时→timeout) /
        // onLivingDeath(玩家命数耗尽→nolives) 在调用本方法前写入 SavedData。
        String reason = data.getEndReason();

        for (ServerPlayer p : level.m_6907_()) {
            // 按原因生成播报文案（装饰用粗体）
            String msg;
            // Any reason other than victory or timeout, including nolives, gets the
            // lives-exhausted text.
            if ("victory".equals(reason)) {
                msg = "§6§l✦ 恭喜 §e" + p.m_7755_().getString() + " §6§l击败末影龙，完成挑战！✦";
            } else if ("timeout".equals(reason)) {
                msg = "§c§l⏱ 时间耗尽！§e" + p.m_7755_().getString() + " §7未能及时击败末影龙...";
            } else {
                msg = "§c§l☠ 命数已尽！§e" + p.m_7755_().getString() + " §7的 8 条命已全部耗尽...";
            }

            // Each player gets the chat lines, then a result packet with the shared score,
            // selections and reason plus their own name, then a sound chosen by the reason.
            p.m_213846_(Component.m_237113_(""));
            p.m_213846_(Component.m_237113_(msg));
            p.m_213846_(Component.m_237113_("§7最终得分: §e" + data.getTotalScore() + " 分"));
            p.m_213846_(Component.m_237113_(""));

            // 发送游戏结果数据包给客户端
            CrisisContractNetwork.sendGameEnd(p, data.getTotalScore(), data.getSelectedContracts(),
                    p.m_7755_().getString(), reason);

            if ("victory".equals(reason)) {
                p.m_9236_().m_5594_(null, p.m_20183_(),
                        SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                p.m_9236_().m_5594_(null, p.m_20183_(),
                        SoundEvents.f_11891_, SoundSource.HOSTILE, 1.0F, 0.8F);
            }
        }
    }

    // 每 tick 调用，处理合约效果更新
    public void tickContracts(ServerLevel level) {
        ContractSavedData data = ContractSavedData.get(level);
        if (data.getGameState() != GameState.IN_PROGRESS) return;

        // Null when the game was loaded from saved data (a restart or a world reload): the chosen
        // tiers' effects are applied again and the death listener registered, as in startGame.
        List<ContractEffect> effects = activeContractEffects.get(level);
        if (effects == null) {
            effects = new ArrayList<>();
            for (var entry : data.getSelectedContracts().entrySet()) {
                Contract contract = ContractRegistry.get(entry.getKey());
                ContractTier tier = contract == null ? null : contract.getTier(entry.getValue());
                if (tier == null) continue;
                effects.add(tier.getEffect());
                tier.getEffect().onApply(level);
            }
            activeContractEffects.put(level, effects);
            MinecraftForge.EVENT_BUS.register(this);
            gameActive = true;
        }
        if (effects != null) {
            for (ContractEffect effect : effects) {
                effect.onTick(level);
            }
        }

        // 检查时限
        if (data.isTimeUp(level.m_46467_())) {
            // 时间到 — 以失败结算
            data.setEndReason("timeout");
            // Returning here skips the countdown, since the game has just ended.
            doEndGame(level, data);
            return;
        }

        // 每小时倒计时广播
        long ticksLeft = data.getRemainingTicks(level.m_46467_());
        // One hour is 20 × 60 × 60 = 72,000 ticks, so a message fires only when the remaining time
        // is a whole number of hours. lastTimeWarning blocks a repeat when the same remaining
        // value is computed again.
        if (ticksLeft > 0 && ticksLeft % (20 * 60 * 60) == 0 && ticksLeft != lastTimeWarning) {
            lastTimeWarning = ticksLeft;
            // For example, 144,000 ticks left gives 120 minutes, which is shown as 2 hours.
            int minutes = (int)(ticksLeft / (20 * 60));
            for (ServerPlayer p : level.m_6907_()) {
                if (minutes % 60 == 0) {
                    p.m_213846_(Component.m_237113_("§c⏱ 剩余 §e" + (minutes / 60) + " 小时"));
                }
            }
        }
    }

    // ====== 事件监听 ======

    // 实体死亡：末影龙 → 通关；玩家 → 扣命
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        MinecraftServer server = event.getEntity().m_20194_();
        // Entities on the client side have no server, so only server-side deaths are counted.
        if (server == null) return;
        // Deaths in any dimension are checked against the level where the contracts run.
        ServerLevel level = server.m_129880_(Level.f_46428_);
        if (level == null) return;
        if (!activeContractEffects.containsKey(level)) return;

        // 末影龙击杀 → 通关
        if (event.getEntity() instanceof EnderDragon) {
            // Calls endGame rather than doEndGame, so the saved state is checked again and the
            // reason stays the victory default written by startGame.
            endGame(level);
            return;
        }

        // 玩家死亡 → 扣命
        if (event.getEntity() instanceof ServerPlayer player) {
            ContractSavedData data = ContractSavedData.get(level);
            // false means this death used the player's last life; the remaining count is read
            // after the life is consumed.
            boolean stillAlive = data.consumeLife(player.m_20148_());
            int remaining = data.getPlayerLives(player.m_20148_());

            player.m_213846_(Component.m_237113_("§c☠ 剩余命数: §e" + remaining + " §7/ §e8"));

            if (!stillAlive) {
                // 命数已尽 → 以失败结算
                data.setEndReason("nolives");
                // The reason is written first because doEndGame reads it to choose the message and
                // sound.
                doEndGame(level, data);
            }
        }
    }

    // ====== 状态查询 ======

    // 游戏未进行时才可修改合约
    public boolean canSelectMore(ServerLevel level) {
        // Reads the saved state, so it reflects a game loaded from saved data even before that
        // game's first tick.
        return ContractSavedData.get(level).getGameState() == GameState.WAITING;
    }

    // 是否有活跃合约游戏（供客户端渲染组件静态查询：无服务器/无世界引用，由运行时标记供应）
    public boolean isGameActive() { return gameActive; }

    // 是否有进行中的游戏（供需要服务器/世界上下文的代码使用）
    public boolean isGameRunning(ServerLevel level) {
        // Reads saved state instead of the runtime flag. The two can differ before the first tick of
        // a game loaded from saved data.
        return ContractSavedData.get(level).getGameState() == GameState.IN_PROGRESS;
    }
}
