/*
 * Loads the bulb models, the model texture, the GUI button texture and the flash atlas once, as
 * static finals created when the class initialises, so that every renderer shares the same
 * instances.
 */
package net.belrevik.ntmrba.registry;

import com.hbm.render.loader.HFRWavefrontObject;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

public class ResourceManagerRBA {

    /**
     * The VBO copy is drawn part by part ("plate", "head") by the tile and item renderers. The
     * ISBRH copy below is cast to HFRWavefrontObject by the block renderer, which works because it
     * is kept as a plain HFRWavefrontObject.
     */
    public static final IModelCustom light_bulb_VBO = new HFRWavefrontObject(new ResourceLocation("ntmrba", "models/light_bulb.obj")).asVBO();

    //Model for ObstructionLight for ISBRH
    public static final IModelCustom light_bulb_ISBRH = new HFRWavefrontObject(new ResourceLocation("ntmrba", "models/light_bulb.obj"));

    public static final IModelCustom light_bulb_qp = new HFRWavefrontObject(new ResourceLocation("ntmrba", "models/zeQueryThng.obj")).asVBO();

    public static final ResourceLocation light_bulb_tex = new ResourceLocation("ntmrba", "textures/models/light_bulb.png");

    public static final ResourceLocation buttonTexturesHSB = new ResourceLocation("ntmrba", "textures/gui/buttonTexturesHSB.png");

    /**
     * Uses the single "domain:path" string form, which ResourceLocation splits at the colon into
     * the same domain as the two-argument locations above.
     */
    public static final ResourceLocation flashAtlas = new ResourceLocation("ntmrba:textures/effects/flash_atlas.png");

}
