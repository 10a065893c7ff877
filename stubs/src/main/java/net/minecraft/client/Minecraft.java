// Stand-in for Minecraft 1.7.10's net.minecraft.client.Minecraft (SRG names): the members this mod
// uses, plus the screen and scheduled-task handling the stand-in client loop needs, and runFrame,
// one client frame.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.coderbot.iris.pipeline.ShadowRenderer;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft theMinecraft;

    public TextureManager field_71446_o = new TextureManager(); // renderEngine
    public EntityClientPlayerMP field_71439_g; // thePlayer
    public PlayerControllerMP field_71442_b; // playerController
    public WorldClient field_71441_e; // theWorld
    public EntityLivingBase field_71451_h; // renderViewEntity
    public FontRenderer field_71466_p = new FontRenderer(); // fontRenderer
    public GameSettings field_71474_y = new GameSettings(); // gameSettings
    public MovingObjectPosition field_71476_x; // objectMouseOver
    public GuiScreen field_71462_r; // currentScreen
    public int field_71443_c = 854; // displayWidth
    public int field_71440_d = 480; // displayHeight
    public RenderGlobal field_71438_f = new RenderGlobal(this); // renderGlobal
    public EffectRenderer field_71452_i = new EffectRenderer(); // effectRenderer
    public EntityRenderer field_71460_t = new EntityRenderer(this); // entityRenderer
    /** Angelica's shadow renderer, made on the first frame with Angelica loaded. */
    public ShadowRenderer shadowRenderer;

    private final Thread mainThread;
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<ListenableFutureTask<?>>();

    public Minecraft() {
        this.mainThread = Thread.currentThread();
        if (theMinecraft == null) {
            theMinecraft = this;
        }
    }

    /** The client instance; the first call (on the client thread) creates it. */
    public static synchronized Minecraft func_71410_x() {
        // Creates the instance when none exists; Minecraft's returns the field as set at startup.
        if (theMinecraft == null) {
            new Minecraft();
        }
        return theMinecraft;
    }

    /** System time in milliseconds. */
    public static long func_71386_F() {
        return System.nanoTime() / 1000000L;
    }

    public boolean func_152345_ab() {
        return Thread.currentThread() == mainThread;
    }

    /** Runs the task now on the client thread, else queues it for runScheduledTasks. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        if (func_152345_ab()) {
            future.run();
        } else {
            synchronized (scheduledTasks) {
                scheduledTasks.add(future);
            }
        }
        return future;
    }

    /** One client frame: Angelica's shadow pass (when loaded), the world, then the scheduled tasks. */
    public void runFrame(float partialTicks) {
        GL11.DRAWS.clear();
        if (Loader.isModLoaded("angelica")) {
            if (shadowRenderer == null) {
                shadowRenderer = new ShadowRenderer();
            }
            shadowRenderer.renderShadows(partialTicks);
        }
        field_71460_t.func_78471_a(partialTicks, 0L);
        runScheduledTasks();
    }

    /** Called by the client loop each frame. */
    public void runScheduledTasks() {
        while (true) {
            ListenableFutureTask<?> task;
            synchronized (scheduledTasks) {
                task = scheduledTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /** runTick's input part: an open screen takes the input, else FML's key and mouse events fire. */
    public void handleInput() {
        // No FML input event fires while a screen is open; Minecraft fires one per mouse or key
        // event even then.
        if (field_71462_r != null) {
            field_71462_r.func_146274_d();
            return;
        }
        while (Mouse.next()) {
            FMLCommonHandler.instance().bus().post(new InputEvent.MouseInputEvent());
        }
        while (Keyboard.next()) {
            FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
        }
    }

    /** displayGuiScreen: closes the open screen and opens the new one (null for none). */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            // Half the display size stands in for ScaledResolution, which Minecraft uses for the
            // screen size.
            screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
        }
    }
}
