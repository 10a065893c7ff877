package net.belrevik.ntmrba.handler.clientmanagers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hbm.particle.ParticleRadiationFog;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.minecraft.client.Minecraft;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

/** Radiation fog through MixinParticleRadiationFog and the early mixin on the entity renderer. */
class RadFogBatchingTest {

    @TempDir
    static File gameDir;

    static Minecraft mc;
    static int fogTexture;

    @BeforeAll
    static void start() throws Exception {
        // Mods are loaded before the server starts and before any particle is made. Spawn relies
        // on this order.
        Loader.instance().loadMods(Side.CLIENT, gameDir);
        IntegratedServer.start();
        mc = Minecraft.func_71410_x();
        // This puts the fog at z 12 in view and the one at z -60 behind the player.
        mc.field_71439_g.setPosition(0.5, 64, 0.5);
        mc.field_71446_o.func_110577_a(new ResourceLocation("hbm:textures/particle/fog.png"));
        // The fog texture's id is recorded so fogDraws can pick the fog draws out of everything
        // else drawn.
        fogTexture = GL11.boundTexture2D;
    }

    /** Vertex counts of the frame's draws made with the fog texture. */
    static List<Integer> fogDraws() {
        mc.runFrame(0.5F);
        mc.runFrame(0.5F);
        // Each count is a number of vertices, 4 per quad. A batch of 25 quads shows as 100.
        return GL11.DRAWS.stream().filter(d -> d.texture == fogTexture).map(d -> d.vertices.length).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Makes the particles. Kept out of the test class: checking its code would load the mixin target before the
     * game adds the late mixins.
     */
    static class Spawn {
        static List<Object> fogs() {
            ParticleRadiationFog inView = new ParticleRadiationFog(mc.field_71446_o, mc.field_71441_e, 0.5, 64, 12);
            ParticleRadiationFog behind = new ParticleRadiationFog(mc.field_71446_o, mc.field_71441_e, 0.5, 64, -60, 1F, 1F, 1F, 7.5F);
            mc.field_71452_i.func_78873_a(inView);
            mc.field_71452_i.func_78873_a(behind);
            return Arrays.asList(inView, behind);
        }

        /**
         * Takes Object so the test's own code never names ParticleRadiationFog.
         */
        static void die(Object fog) {
            ((ParticleRadiationFog) fog).func_70106_y();
        }
    }

    @Test
    void fogIsDrawnInOneBatchAfterTheParticles() {
        List<Object> fogs = Spawn.fogs();
        // The manager keeps the fogs in the order they were spawned.
        assertEquals(fogs, BatchedRadFogManager.FOGS);

        // Their own draws are skipped; one batch of 25 quads for the one in view.
        assertEquals(Arrays.asList(100), fogDraws());

        // Without the option they draw themselves (8 quads each, in the particle pass) and no batch is made.
        ClientConfigRBA.OPTIMIZE_PARTICLES.set(false);
        // 64 = 2 fogs × 8 quads × 4 vertices, so the fog behind the player draws itself too.
        assertEquals(Arrays.asList(64), fogDraws());
        // Switched back on so the rest of the test sees the batch again.
        ClientConfigRBA.OPTIMIZE_PARTICLES.set(true);

        Spawn.die(fogs.get(0));
        assertEquals(fogs.subList(1, 2), BatchedRadFogManager.FOGS);
        // Only the fog behind is left. It is out of view, so no batch is drawn at all.
        assertEquals(Arrays.asList(), fogDraws());
    }
}
