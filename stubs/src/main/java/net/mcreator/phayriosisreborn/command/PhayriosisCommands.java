// Stand-in for the Phayriosis Reborn mod's commands, which cannot be had here: the three that the
// contracts send, registered on RegisterCommandsEvent. The phase goes to the world variables; the
// block spread speed and the highest infectable hardness are kept here.
package net.mcreator.phayriosisreborn.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.mcreator.phayriosisreborn.network.PhayriosisrebornModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import java.util.function.DoubleConsumer;

@Mod.EventBusSubscriber
public class PhayriosisCommands {

    public static double blockSpreadSpeed;
    public static double maxInfectableHardness;

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.m_82127_("phayriosis_phase_set").requires(source -> source.m_6761_(2))
                .then(RequiredArgumentBuilder.<CommandSourceStack, Double>argument("phase", DoubleArgumentType.doubleArg())
                        .executes(context -> {
                            PhayriosisrebornModVariables.WorldVariables vars =
                                    PhayriosisrebornModVariables.WorldVariables.get(context.getSource().m_81372_());
                            vars.phayriosis_phase = DoubleArgumentType.getDouble(context, "phase");
                            vars.syncData(context.getSource().m_81372_());
                            return 1;
                        })));
        register(dispatcher, "phayriosis_config_set_block_spread_speed", value -> blockSpreadSpeed = value);
        register(dispatcher, "phayriosismaxinfectablehardnessset", value -> maxInfectableHardness = value);
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher, String name, DoubleConsumer setter) {
        dispatcher.register(Commands.m_82127_(name).requires(source -> source.m_6761_(2))
                .then(RequiredArgumentBuilder.<CommandSourceStack, Double>argument("value", DoubleArgumentType.doubleArg())
                        .executes(context -> {
                            setter.accept(DoubleArgumentType.getDouble(context, "value"));
                            return 1;
                        })));
    }
}
