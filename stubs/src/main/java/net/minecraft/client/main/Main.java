// Stand-in for the main class of Minecraft 1.20.1 with Forge 47, which cannot be had here: the
// example host. It loads the mod as Forge does, then plays one single-player world (client and
// integrated server in this JVM) from standard input, one action a line, and prints what the player
// would see and hear. The actions are listed in README.md.
package net.minecraft.client.main;

import alku.crisis_contract.CrisisContractClient;

import net.mcreator.phayriosisreborn.command.PhayriosisCommands;
import net.mcreator.phayriosisreborn.network.PhayriosisrebornModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

public class Main {

    private static final String MOD_CLASS = "alku.crisis_contract.Crisis_contract";
    private static final List<Class<?>> EVENT_BUS_SUBSCRIBERS = List.of(CrisisContractClient.class, PhayriosisCommands.class);
    private static final NamedGuiOverlay VIGNETTE = new NamedGuiOverlay(new ResourceLocation("vignette"));
    private static final int KEY_ESCAPE = 256;
    private static boolean modLoaded;

    private final File worldFolder;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    private final Minecraft minecraft = Minecraft.m_91087_();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Minecraft's main reads launcher options such as --gameDir; here the first argument, if
        // given, is the world folder, else run/world.
        Main game = new Main(new File(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && game.run(line.trim())) {
        }
        game.quit();
    }

    /** Loads the mod on the first call, then opens the world folder and logs the player in. */
    public Main(File worldFolder) throws Exception {
        if (!modLoaded) loadMod();
        modLoaded = true;
        this.worldFolder = worldFolder;
        server = new MinecraftServer(worldFolder);
        level = server.overworld();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
        // As in the game, the player joins during the server's first tick, after the level ticked.
        server.tickServer();
        player = new ServerPlayer(level, "Dev");
        logIn();
    }

    private static void loadMod() throws Exception {
        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        String modsToml = new String(Main.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        if (!Pattern.compile("modId\\s*=\\s*\"" + modId + "\"").matcher(modsToml).find()) {
            throw new IllegalStateException("META-INF/mods.toml declares no mod " + modId);
        }
        modClass.getConstructor().newInstance();
        // Forge finds every @Mod.EventBusSubscriber class by scanning the mod and registers it on
        // the bus its bus attribute names; here only the listed classes are taken, always onto the
        // Forge bus.
        for (Class<?> subscriber : EVENT_BUS_SUBSCRIBERS) {
            if (List.of(subscriber.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    /** Runs one action; false for quit. */
    public boolean run(String line) {
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "op" -> player.setPermissionLevel(Integer.parseInt(words[1]));
                case "server" -> server.m_129892_().m_230957_(server.m_129893_(), line.substring("server".length()).trim());
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "render" -> render(words.length > 2 ? Integer.parseInt(words[1]) : 0,
                        words.length > 2 ? Integer.parseInt(words[2]) : 0);
                case "click", "scroll", "esc" -> onScreen(words);
                case "spawn" -> spawn();
                case "hurt" -> hurt(Float.parseFloat(words[1]));
                case "die" -> die();
                case "dragon" -> MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new EnderDragon(level)));
                case "biome" -> level.setBiome(player.m_20183_(), new ResourceLocation(words[1]));
                case "player" -> System.out.println("[player] health " + player.m_21223_() + " / " + player.m_21233_()
                        + ", effects " + player.getActiveEffects());
                case "vars" -> printVariables();
                // Rejoining in the game builds a new ServerPlayer from the saved player data; here
                // the same player object, with its health and effects, logs back in.
                case "relog" -> {
                    logOut();
                    logIn();
                }
                case "quit" -> {
                    return false;
                }
                default -> {
                    if (line.startsWith("/")) server.m_129892_().m_230957_(player.createCommandSourceStack(), line);
                    else System.out.println("[host] unknown action: " + line);
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("[host] cannot run \"" + line + "\": " + e);
        }
        return true;
    }

    /** Saves every SavedData and the game time into the world folder. */
    public void quit() throws IOException {
        server.save();
        System.out.println("[host] saved " + worldFolder);
    }

    private void logIn() {
        level.m_6907_().add(player);
        minecraft.f_91074_ = new LocalPlayer(player);
        System.out.println("[host] Dev joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logOut() {
        level.m_6907_().remove(player);
        minecraft.f_91074_ = null;
        // Leaving a world in the game opens the title screen; here any open screen is only closed.
        if (minecraft.screen != null) minecraft.m_91152_(null);
        System.out.println("[host] Dev left the game");
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The game ticks the integrated server on its own thread; here each tick runs the
            // server, then the client's START and END, in this thread.
            server.tickServer();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        System.out.println("[host] game time " + level.m_46467_());
    }

    private void render(int mouseX, int mouseY) {
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(0, 0);
        MinecraftForge.EVENT_BUS.post(camera);
        System.out.printf("[camera] yaw %.3f pitch %.3f%n", camera.getYaw(), camera.getPitch());
        GuiGraphics g = new GuiGraphics();
        // As in Forge, a cancelled Pre skips the overlay and its Post.
        if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, VIGNETTE))) {
            System.out.println("[render] vanilla vignette");
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(g, VIGNETTE));
        }
        if (minecraft.screen != null) minecraft.screen.m_88315_(g, mouseX, mouseY, 0);
    }

    private void onScreen(String[] words) {
        Screen screen = minecraft.screen;
        if (screen == null) {
            System.out.println("[host] no screen is open");
        } else if (words[0].equals("click")) {
            screen.m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
        } else if (words[0].equals("scroll")) {
            screen.m_6050_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        } else {
            screen.keyPressed(KEY_ESCAPE, 0, 0);
        }
    }

    private void spawn() {
        Zombie zombie = new Zombie(level);
        if (level.addFreshEntity(zombie)) {
            System.out.println("[host] a zombie joined, attack damage " + zombie.m_21051_(Attributes.f_22281_).getValue());
        } else {
            System.out.println("[host] the zombie's spawn was cancelled");
        }
    }

    private void hurt(float amount) {
        LivingHurtEvent event = new LivingHurtEvent(player, amount);
        MinecraftForge.EVENT_BUS.post(event);
        player.m_21153_(player.m_21223_() - event.getAmount());
        System.out.println("[host] Dev took " + event.getAmount() + " damage, health " + player.m_21223_() + " left");
        if (player.m_21223_() <= 0) die();
    }

    private void die() {
        System.out.println("[host] Dev died");
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
        // In the game a dead player waits on the death screen and respawns as a new entity; here
        // the same player is healed to full health at once.
        player.m_21153_(player.m_21233_());
        System.out.println("[host] Dev respawned");
    }

    private void printVariables() {
        PhayriosisrebornModVariables.WorldVariables vars = PhayriosisrebornModVariables.WorldVariables.get(level);
        System.out.println("[phayriosis] phase " + vars.phayriosis_phase + ", points " + vars.phayriosis_points
                + ", dreadminds " + vars.dreadmindspresent + ", block spread speed " + PhayriosisCommands.blockSpreadSpeed
                + ", max infectable hardness " + PhayriosisCommands.maxInfectableHardness);
    }
}
