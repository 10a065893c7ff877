/*
 * Client-side helpers for drawing light flashes and siren-ray cones, and for the on/off blink
 * timing of obstruction lights. The flash helpers draw a quad whose U range selects one sixth of a
 * texture by style, and fall back to ClientConfigRBA when style or size is unset. The three
 * siren-ray methods draw two opposed cones from one shared set of static scratch vectors,
 * optionally shortened by a block ray trace. enableFullBrightness and disableFullBrightness share
 * lbx and lby, so they must be called as a pair. The getAlpha overloads reduce a light
 * configuration to 1.0 or 0.0 for a given time.
 */
package net.belrevik.ntmrba.utils;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Utility class for client side stuffs
 * @apiNote used to handle some client related operations
 */
public class UtilsClient {
    /**
     * Refreshed only by updateOnFrame, so every reader between two refreshes sees the same value.
     */
    public static long SYSTEM_TIME = Minecraft.func_71386_F();
    public static float lbx;
    public static float lby;

    /**
     * Saves OpenGlHelper.lastBrightnessX/Y into lbx/lby before forcing both to 240.0f, so a nested
     * second call would overwrite the saved values with the forced ones.
     */
    public static void enableFullBrightness() {
        lbx = OpenGlHelper.lastBrightnessX;
        lby = OpenGlHelper.lastBrightnessY;
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 240.0f);
    }

    /**
     * Restores whatever enableFullBrightness saved. Without a prior enable call, lbx and lby are
     * still their default 0.
     */
    public static void disableFullBrightness() {
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lbx, lby);
    }

    public static void updateOnFrame() {
        SYSTEM_TIME = Minecraft.func_71386_F();
    }

    /**
     * Passes the task to func_152344_a on the Minecraft instance, so it runs later on the client's
     * main thread instead of in the caller.
     */
    public static void scheduleOnMain(Runnable runnableToSchedule) {
        Minecraft.func_71410_x().func_152344_a(runnableToSchedule);
    }

    /**
     * Only adds one coloured quad to a Tessellator the caller has already started, unlike
     * renderFlashFlat, which starts and draws its own. The caller also binds the texture.
     */
    public static void tessellateFlash(Tessellator tess, double x, double y, double z, float alpha, float r, float g, float b, int style, float size) {
        if (style == 0) style = ClientConfigRBA.OL_STYLE.getI();
        // Size 0 or above 1000 counts as unset. For example, a config value of 50 gives 50 * 0.01
        // = 0.5.
        if (size == 0.0f || size > 1000.0f) size = ClientConfigRBA.OL_SIZE.getI() * 0.01f;

        // The quad's two in-plane axes come from these five ActiveRenderInfo values, each scaled
        // by size around the centre x, y, z.
        float rotationX = ActiveRenderInfo.field_74588_d;
        float rotationZ = ActiveRenderInfo.field_74586_f;
        float rotationYZ = ActiveRenderInfo.field_74587_g;
        float rotationXY = ActiveRenderInfo.field_74596_h;
        float rotationXZ = ActiveRenderInfo.field_74589_e;

        // The texture holds six columns across U, and style 1 to 6 picks one. For example, style 3
        // gives U from 2/6 ≈ 0.333 to 3/6 = 0.5.
        double minU = (style - 1) / 6D;
        double maxU = style / 6D;
        double minV = 0;
        double maxV = 1;

        tess.func_78369_a(r, g, b, alpha);
        // The corners are emitted with maxU first and V flipped against renderFlashFlat's ordering
        // of the same U/V pairs. Changing the order mirrors or rotates the image.
        tess.func_78374_a(x - rotationX * size - rotationYZ * size, y - rotationXZ * size, z - rotationZ * size - rotationXY * size, maxU, maxV);
        tess.func_78374_a(x - rotationX * size + rotationYZ * size, y + rotationXZ * size, z - rotationZ * size + rotationXY * size, maxU, minV);
        tess.func_78374_a(x + rotationX * size + rotationYZ * size, y + rotationXZ * size, z + rotationZ * size + rotationXY * size, minU, minV);
        tess.func_78374_a(x + rotationX * size - rotationYZ * size, y - rotationXZ * size, z + rotationZ * size - rotationXY * size, minU, maxV);
    }

    /**
     * Renders the flash lens flat.
     *
     * @param style if set to 0, will use config style
     * @param size if set to 0 or greater than 1000, will use config size
     */
    public static void renderFlashFlat(float alpha, float r, float g, float b, int style, float size) {
        // Blend factors SRC_ALPHA, ONE add the flash on top of what is already drawn. The depth
        // mask is off, so the quad does not hide later geometry.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDepthMask(false);

        if (style == 0) style = ClientConfigRBA.OL_STYLE.getI();
        if (size == 0.0f || size > 1000.0f) size = ClientConfigRBA.OL_SIZE.getI() * 0.01f;

        // Binds flashAtlas, then draws a square from -size to size in the XY plane at z 0.
        // Placement and orientation come from the caller's current GL matrix.
        Minecraft.func_71410_x().field_71446_o.func_110577_a(ResourceManagerRBA.flashAtlas);
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78369_a(r, g, b, alpha);
        double minU = (style - 1) / 6D;
        double maxU = style / 6D;
        double minV = 0;
        double maxV = 1;
        tess.func_78374_a(-size, -size, 0, maxU, maxV);
        tess.func_78374_a(size, -size, 0, maxU, minV);
        tess.func_78374_a(size, size, 0, minU, minV);
        tess.func_78374_a(-size, size, 0, minU, maxV);
        tess.func_78381_a();

        // The states are set back to fixed values (cull and alpha test on, blend off), not to
        // whatever they were before the call.
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Scratch vectors shared by all three siren-ray methods. Every loop iteration fully rewrites
     * them, so nothing carries over between points or calls.
     */
    private final static Vec3D endPos = Vec3D.createVectorHelper(0.0D, 0.0D, 0.0D);
    private final static Vec3D start = Vec3D.createVectorHelper(0.0D, 0.0D, 0.0D);
    private final static Vec3D end = Vec3D.createVectorHelper(0.0D, 0.0D, 0.0D);

    /**
     * x, y, z are offsets from the RenderManager position and are turned into world coordinates
     * for the distance and ray trace. Each rim segment adds three vertices to the caller's
     * Tessellator: the centre with alpha, then the previous and current rim points with alpha 0.
     */
    public static void tessellateSirenRay(Tessellator tess, World world, double x, double y, double z, float r, float g, float b, float alpha, double rotation, int meta, double radius, double height)
    {
        double wX = x + RenderManager.field_78725_b;
        double wY = y + RenderManager.field_78726_c;
        double wZ = z + RenderManager.field_78723_d;
        double distSq = Minecraft.func_71410_x().field_71439_g.func_70092_e(wX, wY, wZ);

        // A WL_RAY_MULT above 50 falls back to 1.
        int multiplier = ClientConfigRBA.WL_RAY_MULT.getI() > 50 ? 1 : ClientConfigRBA.WL_RAY_MULT.getI();
        // The segment count drops with distance. For example, a multiplier of 2 gives 16 segments
        // at distSq 50, 12 at distSq 100, and 6 at distSq 300.
        int vertices = distSq > 256 ? 3 * multiplier : distSq > 64 ? 6 * multiplier : 8 * multiplier;

        // Pass 0 and pass 1 differ by 180 degrees about Y, giving two opposite cones.
        for (int count = 0; count < 2; count++)
        {
            double sidedRotation = rotation + count * 180;
            double lastX = 0.0D, lastY = 0.0D, lastZ = 0.0D;
            // The loop includes i == vertices, which lands on angle 2π again, so the rim closes on
            // its first point.
            for (int i = 0; i <= vertices; i++)
            {
                // Each rim point lies on a circle of the given radius in the XY plane at z =
                // height. It is turned about Y by sidedRotation, then re-aimed by meta. Meta 1 and
                // unlisted values keep the cone pointing along +Z.
                double angle = i * 2.0D * Math.PI / vertices;
                double dx = MathHelperRBA.cos(angle) * radius;
                double dy = MathHelperRBA.sin(angle) * radius;
                endPos.xCoord = dx;
                endPos.yCoord = dy;
                endPos.zCoord = height;

                endPos.rotateAroundY(Math.toRadians(sidedRotation));
                switch (meta) {
                    case 0:
                        endPos.rotateAroundX(Math.toRadians(180));
                        break;
                    case 2:
                        endPos.rotateAroundX(Math.toRadians(-90));
                        break;
                    case 3:
                        endPos.rotateAroundX(Math.toRadians(90));
                        break;
                    case 4:
                        endPos.rotateAroundZ(Math.toRadians(90));
                        break;
                    case 5:
                        endPos.rotateAroundZ(Math.toRadians(-90));
                        break;
                }

                double hitX, hitY, hitZ;
                // With WL_RAYCAST on, the segment from the light to the rim point is traced
                // through blocks, passing warningLight and ceil(height) to RayTraceUtils. The rim
                // point is pulled back to the hit, converted back to render-relative coordinates.
                // Without a hit, or with raycasting off, the unclipped point is used.
                if (ClientConfigRBA.WL_RAYCAST.getB())
                {
                    start.xCoord = wX;
                    start.yCoord = wY;
                    start.zCoord = wZ;
                    end.xCoord = wX + endPos.xCoord;
                    end.yCoord = wY + endPos.yCoord;
                    end.zCoord = wZ + endPos.zCoord;

                    MovingObjectPosition mop = RayTraceUtils.rayTraceBlocks(world, start.toVec3(), end.toVec3(), ModBlocks.warningLight, MathHelperRBA.ceil(height));
                    if(mop != null) {
                        hitX = mop.field_72307_f.field_72450_a - RenderManager.field_78725_b;
                        hitY = mop.field_72307_f.field_72448_b - RenderManager.field_78726_c;
                        hitZ = mop.field_72307_f.field_72449_c - RenderManager.field_78723_d;
                    } else {
                        hitX = x + endPos.xCoord;
                        hitY = y + endPos.yCoord;
                        hitZ = z + endPos.zCoord;
                    }
                } else {
                    hitX = x + endPos.xCoord;
                    hitY = y + endPos.yCoord;
                    hitZ = z + endPos.zCoord;
                }

                // The first point has no predecessor, so it only seeds lastX/Y/Z. With 8 segments,
                // i runs 0 to 8 and emits 8 triangles.
                if (i > 0)
                {
                    tess.func_78369_a(r, g, b, alpha);
                    tess.func_78377_a(x, y, z);
                    tess.func_78369_a(r, g, b, 0.0F);
                    tess.func_78377_a(lastX, lastY, lastZ);
                    tess.func_78377_a(hitX, hitY, hitZ);
                }
                lastX = hitX;
                lastY = hitY;
                lastZ = hitZ;
            }
        }
    }

    /**
     * Unlike tessellateSirenRay, x, y, z are used directly as world coordinates for the distance
     * and the ray trace. The fan itself is built around the local origin, so the caller's GL
     * matrix must already sit at the light.
     */
    public static void renderSirenRay(World world, double x, double y, double z, float r, float g, float b, float alpha, double rotation, int meta, double radius, double height)
    {
        double distSq = Minecraft.func_71410_x().field_71439_g.func_70092_e(x, y, z);

        int multiplier = ClientConfigRBA.WL_RAY_MULT.getI() > 50 ? 1 : ClientConfigRBA.WL_RAY_MULT.getI();
        int vertices = distSq > 256 ? 3 * multiplier : distSq > 64 ? 6 * multiplier : 8 * multiplier;

        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // Only blending is put back to its earlier state. Lighting, culling, textures, alpha test,
        // depth mask and shade model are set to fixed values at the end.
        boolean isBlendEnabled = GL11.glIsEnabled(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDepthMask(false);

        for (int count = 0; count < 2; count++)
        {
            double sidedRotation = rotation + count * 180;
            // A triangle fan around the origin center vertex.
            tessellator.func_78371_b(GL11.GL_TRIANGLE_FAN);
            tessellator.func_78369_a(r, g, b, alpha);
            tessellator.func_78377_a(0.0D, 0.0D, 0.0D);
            // Every rim vertex after the centre gets alpha 0, and smooth shading then fades each
            // triangle from the centre outward.
            tessellator.func_78369_a(r, g, b, 0.0F);

            for (int i = 0; i <= vertices; i++)
            {
                double angle = i * 2.0D * Math.PI / vertices;
                double dx = MathHelperRBA.cos(angle) * radius;
                double dy = MathHelperRBA.sin(angle) * radius;
                endPos.xCoord = dx;
                endPos.yCoord = dy;
                endPos.zCoord = height;

                endPos.rotateAroundY(Math.toRadians(sidedRotation));
                switch (meta) {
                    case 0:
                        endPos.rotateAroundX(Math.toRadians(180));
                        break;
                    case 2:
                        endPos.rotateAroundX(Math.toRadians(-90));
                        break;
                    case 3:
                        endPos.rotateAroundX(Math.toRadians(90));
                        break;
                    case 4:
                        endPos.rotateAroundZ(Math.toRadians(90));
                        break;
                    case 5:
                        endPos.rotateAroundZ(Math.toRadians(-90));
                        break;
                }

                double hitX, hitY, hitZ;
                if (ClientConfigRBA.WL_RAYCAST.getB())
                {
                    start.xCoord = x;
                    start.yCoord = y;
                    start.zCoord = z;
                    end.xCoord = x + endPos.xCoord;
                    end.yCoord = y + endPos.yCoord;
                    end.zCoord = z + endPos.zCoord;

                    MovingObjectPosition mop = RayTraceUtils.rayTraceBlocks(world, start.toVec3(), end.toVec3(), ModBlocks.warningLight, MathHelperRBA.ceil(height));
                    if(mop != null) {
                        // The hit point is made relative to x, y, z to match the origin-centred
                        // fan.
                        hitX = mop.field_72307_f.field_72450_a - x;
                        hitY = mop.field_72307_f.field_72448_b - y;
                        hitZ = mop.field_72307_f.field_72449_c - z;
                    } else {
                        hitX = endPos.xCoord;
                        hitY = endPos.yCoord;
                        hitZ = endPos.zCoord;
                    }
                } else {
                    hitX = endPos.xCoord;
                    hitY = endPos.yCoord;
                    hitZ = endPos.zCoord;
                }
                tessellator.func_78377_a(hitX, hitY, hitZ);
            }
            tessellator.func_78381_a();
        }

        GL11.glDepthMask(true);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_CULL_FACE);
        if (!isBlendEnabled) GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Draws the same two-cone shape with no meta re-aiming and no ray trace, and with
     * glPushAttrib/glPopAttrib around it, so every GL state it changes is restored.
     */
    public static void renderSirenRayGUI(float r, float g, float b, float alpha, double rotation, double radius, double height)
    {
        // Zero radius or height draws nothing. A value above 10 in either replaces both with 0.7
        // and 3.
        if(radius == 0 || height == 0) return;
        if(radius > 10 || height > 10) {
            radius = 0.7;
            height = 3;
        }
        // The cap here is 10 rather than 50, and the count does not depend on distance. For
        // example, a multiplier of 3 gives 24 segments.
        int multiplier = ClientConfigRBA.WL_RAY_MULT.getI() > 10 ? 1 : ClientConfigRBA.WL_RAY_MULT.getI();
        int vertices = 8 * multiplier;

        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDepthMask(false);

        for (int count = 0; count < 2; count++)
        {
            double sidedRotation = rotation + count * 180;
            tessellator.func_78371_b(GL11.GL_TRIANGLE_FAN);
            tessellator.func_78369_a(r, g, b, alpha);
            tessellator.func_78377_a(0.0D, 0.0D, 0.0D);
            tessellator.func_78369_a(r, g, b, 0.0F);

            for (int i = 0; i <= vertices; i++)
            {
                double angle = i * 2.0D * Math.PI / vertices;
                double dx = MathHelperRBA.cos(angle) * radius;
                double dy = MathHelperRBA.sin(angle) * radius;
                endPos.xCoord = dx;
                endPos.yCoord = dy;
                endPos.zCoord = height;

                endPos.rotateAroundY(Math.toRadians(sidedRotation));
                tessellator.func_78377_a(endPos.xCoord, endPos.yCoord, endPos.zCoord);
            }
            tessellator.func_78381_a();
        }

        GL11.glPopAttrib();
    }

    /**
     * Used to make things blink according to the light's configuration
     * @param time TileEntity's rendering time
     * @return brightness of a pixel when rendering the element using "alpha" colour attribute
     */
    public static float getAlpha(long time, TileEntityObstructionLight te) {
        return getAlpha(time, te.config);
    }

    /**
     * A null configuration yields 0.0, so the light stays dark. Otherwise the five timing values
     * are read from the configuration and passed to the numeric overload.
     */
    public static float getAlpha(long time, ObstructionLightConfiguration config) {
        if(config == null) return 0.0f;
        return getAlpha(time,
                config.get(ObstructionLightData.CYCLE),
                config.get(ObstructionLightData.OFFSET),
                config.get(ObstructionLightData.DURATION),
                config.get(ObstructionLightData.PAUSE),
                config.get(ObstructionLightData.FLASH_COUNT));
    }

    public static float getAlpha(long time, int cycle, int offset, int duration, int pause, int flashCount) {
        // A cycle of 0 or 1 means no blinking: always fully lit.
        if (cycle <= 1) return 1.0f;
        // Adding cycle keeps the sum non-negative when time and offset are not negative, before
        // the final modulo. For example, cycle 100, offset 30 and time 145 give phase (145 − 30 +
        // 100) % 100 = 15.
        long phase = (time - (offset % cycle) + cycle) % cycle;
        long interval = duration + pause;
        // Lit only within the first flashCount intervals, and only during the first duration ticks
        // of each. With duration 10 and pause 15, phase 15 is dark (15 % 25 ≥ 10) and phase 25 is
        // lit (25 % 25 = 0). If duration plus pause is 0, the first test already fails, so the
        // modulo is never reached.
        if (phase < interval * flashCount && (phase % interval) < duration) {
            return 1.0f;
        }
        return 0.0f;
    }

    /**
     * Applies the same meta-to-rotation mapping as the siren-ray methods to the current GL matrix.
     * Meta 1 and unlisted values leave it unchanged.
     */
    public static void lightBulbRotation(int meta) {
        switch (meta) {
            case 0:
                GL11.glRotatef(180, 1, 0, 0);
                break;
            case 2:
                GL11.glRotatef(-90F, 1, 0, 0);
                break;
            case 3:
                GL11.glRotatef(90F, 1, 0, 0);
                break;
            case 4:
                GL11.glRotatef(90F, 0, 0, 1);
                break;
            case 5:
                GL11.glRotatef(-90F, 0, 0, 1);
                break;
        }
    }
}
