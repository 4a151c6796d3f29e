/*
 * Runs one list of command strings when the effect is applied and a second list when it is
 * removed. The one-argument constructor makes the removal list empty, so removal then runs
 * nothing. onTick keeps the interface's empty default.
 */
package alku.crisis_contract.contract.effect;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;

/**
 * 通用命令效果（应用/移除时通过服务器命令执行）
 */
public class CommandEffect implements ContractEffect {
    private final List<String> startCommands;
    private final List<String> stopCommands;

    public CommandEffect(List<String> startCommands, List<String> stopCommands) {
        this.startCommands = startCommands;
        this.stopCommands = stopCommands;
    }

    public CommandEffect(List<String> startCommands) {
        this(startCommands, List.of());
    }

    @Override
    public void onApply(ServerLevel level) {
        executeCommands(level, startCommands);
    }

    @Override
    public void onRemove(ServerLevel level) {
        executeCommands(level, stopCommands);
    }

    private void executeCommands(ServerLevel level, List<String> commands) {
        // One command source is built per call and reused for every command, and the commands run
        // in list order.
        CommandSourceStack source = level.m_7654_().m_129893_().m_81324_().m_81325_(4);
        for (String cmd : commands)
            level.m_7654_().m_129892_().m_230957_(source, cmd);
    }
}
