/*
 * Draws a red screen tint and a camera shake on the client during a contract game. Each client
 * tick moves vignetteAlpha toward 100 while the manager reports an active game, and toward 0
 * otherwise. The overlay handlers swap the vanilla vignette for a red fill at that alpha, and keep
 * drawing it after the game ends until it fades out. triggerShake starts a shake, the tick handler
 * decays it, and the camera handler turns it into yaw and pitch offsets.
 */
package alku.crisis_contract;

import alku.crisis_contract.contract.ContractGameManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// 危机合约客户端渲染 — 红色屏幕边缘效果 + 屏幕抖动
@Mod.EventBusSubscriber(modid = Crisis_contract.MODID, value = Dist.CLIENT)
public class CrisisContractClient {

    private static final ResourceLocation VIGNETTE =
            new ResourceLocation("textures/misc/vignette.png");

    /**
     * Ranges from 0 to 100. It rises by 1 per tick, so a full fade-in takes 100 ticks, and falls
     * by 2 per tick, so a fade-out from 100 takes 50.
     */
    private static int vignetteAlpha = 0;
    private static int shakeTicks = 0;
    /**
     * This is not reset when shakeTicks reaches 0, so a later triggerShake compares against the
     * leftover decayed value.
     */
    private static float shakeIntensity = 0;

    // 游戏进行中时隐藏原版渐晕，并在其位置绘制红色渐晕（淡入）
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        String id = event.getOverlay().id().m_135815_();
        // Only the vignette overlay is handled; every other overlay returns here untouched.
        if (!id.contains("vignette")) return;

        ContractGameManager manager = ContractGameManager.getInstance();
        if (manager.isGameActive()) {
            event.setCanceled(true);
            // A cancelled Pre gets no Post, so the red fill is drawn here while the game runs.
            if (vignetteAlpha > 0) renderRedVignette(event.getGuiGraphics());
        }
    }

    // 渲染红色渐晕（游戏结束后的淡出）
    @SubscribeEvent
    public static void onPostOverlay(RenderGuiOverlayEvent.Post event) {
        String id = event.getOverlay().id().m_135815_();
        if (!id.contains("vignette")) return;
        // When no game runs, the vanilla vignette draws first and this red fill is layered on top
        // until alpha reaches 0.
        if (vignetteAlpha <= 0) return;

        renderRedVignette(event.getGuiGraphics());
    }

    // 客户端 tick — 渐晕透明度过渡 + 屏幕抖动
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) return;

        ContractGameManager manager = ContractGameManager.getInstance();
        boolean gameActive = manager.isGameActive();

        // 渐晕过渡
        if (gameActive) {
            vignetteAlpha = Math.min(100, vignetteAlpha + 1);
        } else {
            vignetteAlpha = Math.max(0, vignetteAlpha - 2);
        }

        // 抖动衰减
        if (shakeTicks > 0) {
            shakeTicks--;
            // Decays by 6% per tick, so an intensity of 2.0 falls to about 1.08 after 10 ticks.
            shakeIntensity *= 0.94f;
        }
    }

    // 屏幕抖动效果
    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        if (shakeTicks > 0) {
            // The offset follows the remaining tick count, so it changes once per tick rather than
            // once per frame. Example: with shakeTicks 10 and intensity 2, the angle is 5.0 and
            // the yaw shifts by 2 × sin(5), about -1.92.
            double angle = shakeTicks * 0.5;
            event.setYaw(event.getYaw() + (float)(Math.sin(angle) * shakeIntensity));
            event.setPitch(event.getPitch() + (float)(Math.cos(angle * 1.3) * shakeIntensity * 0.7f));
        }
    }

    // 客户端调用：触发屏幕抖动
    public static void triggerShake(int ticks, float intensity) {
        // Taking the maximum means a weaker or shorter trigger never cuts an ongoing shake short.
        shakeTicks = Math.max(shakeTicks, ticks);
        shakeIntensity = Math.max(shakeIntensity, intensity);
    }

    private static void renderRedVignette(GuiGraphics g) {
        int w = mc().m_91268_().m_85445_();
        int h = mc().m_91268_().m_85446_();

        // The alpha goes in the top byte over a dark red base, so alpha 100 gives 0x64440000,
        // about 39% opaque.
        int color = (vignetteAlpha << 24) | 0x440000;
        g.m_280509_(0, 0, w, h, color);
    }

    private static Minecraft mc() {
        return Minecraft.m_91087_();
    }
}
