/*
 * Entry point that wires the contract game into server events. The constructor hooks common setup
 * on the mod bus, where the network is initialised and its packets registered. It also registers
 * the instance on the Forge bus for server ticks, logins and command registration. Each server
 * tick advances the game only on the level keyed by Level.f_46428_. Logins open the contract
 * selection screen while the game is still waiting to start.
 */
package alku.crisis_contract;

import alku.crisis_contract.command.CrisisContractCommand;
import alku.crisis_contract.contract.ContractGameManager;
import alku.crisis_contract.contract.ContractRegistry;
import alku.crisis_contract.contract.ContractSavedData;
import alku.crisis_contract.contract.GameState;
import alku.crisis_contract.network.CrisisContractNetwork;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Crisis_contract.MODID)
public class Crisis_contract {

    public static final String MODID = "crisis_contract";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Crisis_contract() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        // Needed for the @SubscribeEvent methods below; without it the tick, login and command
        // handlers never fire.
        MinecraftForge.EVENT_BUS.register(this);

        // 初始化合约注册表
        ContractRegistry.getAll();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Crisis Contract initializing...");
        CrisisContractNetwork.init();
        CrisisContractNetwork.registerPackets();
        LOGGER.info("Crisis Contract loaded with {} contracts", ContractRegistry.getAll().size());
    }

    // 服务器 tick — 驱动主世界的合约更新
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Acts only in the START phase, so contracts tick once per server tick.
        if (event.phase == TickEvent.Phase.END) return;
        for (ServerLevel level : event.getServer().m_129785_()) {
            // Contract state and effects are driven only for this level, and the death listener
            // looks up the same level, so deaths in other dimensions count against it too.
            if (level.m_46472_() == Level.f_46428_) {
                ContractGameManager.getInstance().tickContracts(level);
            }
        }
    }

    // 玩家登录：游戏等待中时弹出选择界面
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerLevel level = player.m_284548_();
        ContractSavedData data = ContractSavedData.get(level);
        // Players who join before the start can pick contracts without typing the open command.
        if (data.getGameState() == GameState.WAITING) {
            CrisisContractNetwork.sendOpenSelectionScreen(player);
        }
    }

    // 注册命令
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CrisisContractCommand.register(event.getDispatcher());
    }
}
