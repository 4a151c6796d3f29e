/*
 * Registers the /crisis_contract command with four subcommands that read and change the saved game
 * state. open and status need permission level 0, while start and reset need level 2. Each handler
 * reads ContractSavedData from the source's level, reports in chat, and returns 1 on success or 0
 * on refusal. open and start act only while the state is WAITING, and reset returns the game from
 * any state to WAITING.
 */
package alku.crisis_contract.command;

import alku.crisis_contract.contract.ContractGameManager;
import alku.crisis_contract.contract.ContractSavedData;
import alku.crisis_contract.contract.GameState;
import alku.crisis_contract.network.CrisisContractNetwork;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CrisisContractCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("crisis_contract")
                .then(Commands.m_82127_("open")
                        .requires(src -> src.m_6761_(0))  // 所有人可用
                        .executes(ctx -> openContractScreen(ctx))
                )
                .then(Commands.m_82127_("start")
                        .requires(src -> src.m_6761_(2))
                        .executes(ctx -> startGame(ctx))
                )
                .then(Commands.m_82127_("status")
                        .requires(src -> src.m_6761_(0))
                        .executes(ctx -> showStatus(ctx))
                )
                .then(Commands.m_82127_("reset")
                        .requires(src -> src.m_6761_(2))
                        .executes(ctx -> resetGame(ctx))
                )
        );
    }

    // 打开合约选择界面
    private static int openContractScreen(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        // Only a player entity can be sent the selection screen, so sources without one, such as
        // the server console, fall through to the error below.
        if (source.m_81373_() instanceof ServerPlayer player) {
            ContractSavedData data = ContractSavedData.get(player.m_284548_());
            // Contracts are locked once a game starts, so both IN_PROGRESS and COMPLETED refuse.
            if (data.getGameState() != GameState.WAITING) {
                source.m_81352_(Component.m_237113_("游戏已经开始或已完成，无法修改合约"));
                return 0;
            }
            CrisisContractNetwork.sendOpenSelectionScreen(player);
            source.m_288197_(() -> Component.m_237113_("§a已打开危机合约选择界面"), false);
            return 1;
        }
        source.m_81352_(Component.m_237113_("只有玩家可以使用此命令"));
        return 0;
    }

    // 开始游戏
    private static int startGame(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        ServerLevel level = source.m_81372_();
        ContractGameManager manager = ContractGameManager.getInstance();
        ContractSavedData data = ContractSavedData.get(level);

        if (data.getGameState() != GameState.WAITING) {
            source.m_81352_(Component.m_237113_("游戏已经开始或已完成"));
            return 0;
        }

        // A total of 0 means no scoring tier has been chosen, so at least one selection with a
        // positive score is required before starting.
        if (data.getTotalScore() <= 0) {
            source.m_81352_(Component.m_237113_("请先选择至少一个合约词条"));
            return 0;
        }

        // startGame repeats the WAITING check, then applies the effects, registers the death
        // listener and announces the start to players in this level.
        manager.startGame(level);
        source.m_288197_(() -> Component.m_237113_("§c§l危机合约挑战开始！"), true);
        return 1;
    }

    // 查看状态
    private static int showStatus(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        ServerLevel level = source.m_81372_();
        ContractSavedData data = ContractSavedData.get(level);

        source.m_288197_(() -> Component.m_237113_("§6=== 危机合约状态 ==="), false);
        source.m_288197_(() -> Component.m_237113_("§7状态: " + formatState(data.getGameState())), false);
        source.m_288197_(() -> Component.m_237113_("§7当前总分: §e" + data.getTotalScore()), false);
        // This counts selected contracts, not tiers, because the map holds one entry per contract
        // id with its chosen tier as the value.
        source.m_288197_(() -> Component.m_237113_("§7已选合约: §a" + data.getSelectedContracts().size()), false);
        return 1;
    }

    // 重置游戏（管理员用）
    private static int resetGame(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        ServerLevel level = source.m_81372_();
        ContractSavedData data = ContractSavedData.get(level);
        // Works from any state. A running game's effects are removed and its death listener
        // unregistered, with no result announced.
        ContractGameManager.getInstance().resetGame(level);
        // Runtime cleanup runs first, then selections and lives are cleared and the state set back
        // to WAITING, so the next game starts from an empty selection.
        data.clearSelections();
        data.resetLives();
        data.setGameState(GameState.WAITING);
        source.m_288197_(() -> Component.m_237113_("§a已重置危机合约状态"), true);
        return 1;
    }

    private static String formatState(GameState state) {
        // The switch expression has no default, so adding a GameState constant stops this from
        // compiling until a case is added here.
        return switch (state) {
            case WAITING -> "§e等待开始";
            case IN_PROGRESS -> "§c挑战进行中";
            case COMPLETED -> "§a已通关";
        };
    }
}
