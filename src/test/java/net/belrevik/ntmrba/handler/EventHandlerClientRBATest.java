/*
 * Checks the client session's lifetime around the batch buffer and the four render lists of
 * flashes, rays, radiation fog and wires. The buffer is counted by capacity among the GL buffers,
 * and one is expected while a world is joined. fill puts exactly one entry in each list. Stopping
 * the server must free the buffer and empty the lists. Unloading the client world empties the
 * lists but keeps the buffer, and unloading the server's world changes neither.
 */
package net.belrevik.ntmrba.handler;

import static net.belrevik.ntmrba.ClientGame.mc;
import static net.belrevik.ntmrba.ClientGame.place;
import static net.belrevik.ntmrba.ClientGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hbm.particle.ParticleRadiationFog;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.belrevik.ntmrba.ClientGame;
import net.belrevik.ntmrba.handler.clientmanagers.BatchedRadFogManager;
import net.belrevik.ntmrba.handler.clientmanagers.BatchedWiresManager;
import net.belrevik.ntmrba.handler.clientmanagers.FlashesManager;
import net.belrevik.ntmrba.handler.clientmanagers.RaysManager;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL15;

/** The client session. */
class EventHandlerClientRBATest {
    /**
     * Any GL buffer of exactly this capacity is counted as the batch buffer, so another buffer of
     * the same size would be counted too.
     */
    private static final int BATCH_BYTES = 99996 * 14 * 4;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        ClientGame.start(dir);
    }

    private static int batchBuffers() {
        int n = 0;
        for (ByteBuffer b : GL15.buffers.values()) {
            if (b.capacity() == BATCH_BYTES) n++;
        }
        return n;
    }

    /** A flash, a ray, a fog and a wire in the client's lists. */
    private static List<List<?>> fill() {
        // Places a light of each kind, a fog particle at (0, 65, 4) and a pylon nearby. The server
        // tick comes before the lists are checked for their entries.
        place(stack(ModBlocks.obstructionLight, ObstructionLightConfiguration.NBT_LIGHTS_DATA_KEY, new int[10]), 0, 63, 4, 1);
        place(stack(ModBlocks.warningLight, WarningLightConfiguration.NBT_WARNING_LIGHTS_DATA_KEY, new int[6]), 1, 63, 4, 1);
        new ParticleRadiationFog(mc.field_71446_o, mc.field_71441_e, 0, 65, 4);
        ClientGame.server.serverWorld.setBlock(3, 64, 4, com.hbm.blocks.ModBlocks.red_pylon_large, 12);
        ClientGame.server.tick();
        List<List<?>> lists = Arrays.<List<?>>asList(FlashesManager.FLASHES, RaysManager.RAYS, BatchedRadFogManager.FOGS,
            BatchedWiresManager.WIRES);
        // Exactly one entry each, so the later emptiness checks cannot pass on lists that were
        // never filled.
        for (List<?> list : lists) assertEquals(1, list.size());
        return lists;
    }

    @Test
    void sessionMakesAndFreesTheBatchBufferAndClearsTheLists() {
        assertEquals(1, batchBuffers()); // made on joining
        List<List<?>> lists = fill();
        ClientGame.server.stop();
        assertEquals(0, batchBuffers());
        for (List<?> list : lists) assertTrue(list.isEmpty());

        // A fresh server is joined, and it must make exactly one new buffer.
        ClientGame.server = IntegratedServer.start();
        assertEquals(1, batchBuffers());
        fill();
        // The list objects from the first fill are checked again, which works only because the
        // managers keep the same lists and clear them.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(ClientGame.server.serverWorld));
        for (List<?> list : lists) assertFalse(list.isEmpty()); // only the client world's unload counts
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        for (List<?> list : lists) assertTrue(list.isEmpty());
        // The client world's unload keeps the buffer for the rest of the session.
        assertEquals(1, batchBuffers());
    }
}
