/*
 * Edits a copy of an obstruction light's flash settings and shows a live preview, then sends the
 * result to the server. The constructor copies the tile's configuration into guiConfig, and every
 * text field and slider writes into that copy. Lambdas set up during layout tie each text field to
 * its slider, so a change on either side updates the other. Drawing shows a timeline of two flash
 * cycles with a moving scrubber and a tinted 3D bulb. The switcher button flips which set of
 * controls is shown, and the closing method serializes guiConfig to NBT and sends it to the server
 * with the tile's coordinates.
 */
package net.belrevik.ntmrba.gui;

import com.hbm.packet.PacketDispatcher;
import com.hbm.packet.toserver.NBTControlPacket;

import cpw.mods.fml.client.config.GuiButtonExt;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.gui.internal.GuiSliderRBA;
import net.belrevik.ntmrba.gui.internal.GuiTextFieldRBA;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GUIObstructionLight extends GuiScreen {
    /**
     * Used only for its initial configuration and for the block coordinates sent with the packet.
     */
    public TileEntityObstructionLight tile;
    /**
     * Working copy that every control writes into. This class never writes back to tile.config.
     */
    public final ObstructionLightConfiguration guiConfig = new ObstructionLightConfiguration();

    /**
     * Kept as a field so the button handler can compare its id against the pressed button.
     */
    private GuiButtonExt switcher;

    public GUIObstructionLight(TileEntityObstructionLight te) {
        tile = te;
        guiConfig.copy(te.config);
    }

    /**
     * Rebuilt on each layout pass. The draw, toggle, click and key loops go through these lists,
     * and the order of textFields sets the order in which labels are drawn.
     */
    public List<GuiSliderRBA> sliders = new ArrayList<>();
    public List<GuiTextFieldRBA> textFields = new ArrayList<>();

    /**
     * Text fields use half this width and start half of it left of centre, so they span from
     * centre minus 100 to centre.
     */
    public static final int WIDTH_GENERIC = 200;
    public static final int HEIGHT_GENERIC = 16;

    /**
     * Top of the first control row. Each later row is 20 pixels lower, so row k sits at START_Y +
     * 20k.
     */
    public static final int START_Y = 88;
    @Override
    public void func_73866_w_() {
        // Clearing first means a repeated layout call replaces the controls instead of adding
        // duplicates.
        this.field_146292_n.clear();
        this.sliders.clear();
        this.textFields.clear();

        // Key repeat is switched back off in func_146281_b.
        Keyboard.enableRepeatEvents(true);

        int SCREEN_CENTER_X = this.field_146294_l / 2;

        // ID is shared by buttons only: the switcher takes 0 and the eight sliders take 1 to 8.
        // Text fields take no id.
        int Y_POS = START_Y, Y_OFFSET = 20, ID = 0;

        // Switch button
        switcher = new GuiButtonExt(ID++, 10, 128, "M");
        // Width and height are both 25, which makes the button square.
        switcher.field_146120_f = 25;
        switcher.field_146121_g = 25;
        this.field_146292_n.add(switcher);

        /// Generate Text Fields
        GuiTextFieldRBA
        // Core data
                cycleText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.CYCLE)),
                durationText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.DURATION)),
                pauseText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.PAUSE)),
                flashCountText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.FLASH_COUNT)),
                alphaText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.FLASH_ALPHA)),
                offsetText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.OFFSET)),
                // Visuals
                styleText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.STYLE)),
                sizeText = new GuiTextFieldRBA(this.field_146289_q, SCREEN_CENTER_X - WIDTH_GENERIC / 2, Y_POS += Y_OFFSET, WIDTH_GENERIC / 2, HEIGHT_GENERIC, guiConfig.get(ObstructionLightData.SIZE));

        // Names are localised here and drawn as labels in func_73863_a.
        cycleText.setName(I18n.func_135052_a(ObstructionLightData.CYCLE.guiName));
        textFields.add(cycleText);
        durationText.setName(I18n.func_135052_a(ObstructionLightData.DURATION.guiName));
        textFields.add(durationText);
        pauseText.setName(I18n.func_135052_a(ObstructionLightData.PAUSE.guiName));
        textFields.add(pauseText);
        flashCountText.setName(I18n.func_135052_a(ObstructionLightData.FLASH_COUNT.guiName));
        textFields.add(flashCountText);
        alphaText.setName(I18n.func_135052_a(ObstructionLightData.FLASH_ALPHA.guiName));
        textFields.add(alphaText);
        offsetText.setName(I18n.func_135052_a(ObstructionLightData.OFFSET.guiName));
        textFields.add(offsetText);
        styleText.setName(I18n.func_135052_a(ObstructionLightData.STYLE.guiName));
        textFields.add(styleText);
        sizeText.setName(I18n.func_135052_a(ObstructionLightData.SIZE.guiName));
        textFields.add(sizeText);

        // Resetting the row position makes slider rows line up with text field rows. The last two
        // rows hold STYLE and SIZE fields but hue and saturation sliders.
        Y_POS = START_Y;
        /// Sliders and associated text fields
        /// Slider is attached to a single text field, this one is going to update both
        GuiSliderRBA
                // Core Data
                cycleSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS).data(ObstructionLightData.CYCLE).minValue(0).maxValue(10000).step(100).autoBuild(guiConfig),
                durationSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.DURATION).minValue(0).maxValue(10000).step(100).autoBuild(guiConfig),
                pauseSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.PAUSE).minValue(0).maxValue(10000).step(100).autoBuild(guiConfig),
                flashCountSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.FLASH_COUNT).minValue(0).maxValue(10).step(1).autoBuild(guiConfig),
                alphaSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.FLASH_ALPHA).minValue(0).maxValue(100).step(1).autoBuild(guiConfig),
                offsetSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.OFFSET).minValue(0).maxValue(10000).step(100).autoBuild(guiConfig),
                // Visuals
                colorHueSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.COLOR_HUE).minValue(0).maxValue(360).step(1).colorState(1).autoBuild(guiConfig),
                colorSaturationSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ObstructionLightData.COLOR_SATURATION).minValue(0).maxValue(100).step(1).colorState(2).autoBuild(guiConfig);

        // Each slider goes into field_146292_n, the same list the switcher was added to, and into
        // sliders for the visibility toggle.
        field_146292_n.add(cycleSlider);
        sliders.add(cycleSlider);
        field_146292_n.add(durationSlider);
        sliders.add(durationSlider);
        field_146292_n.add(pauseSlider);
        sliders.add(pauseSlider);
        field_146292_n.add(flashCountSlider);
        sliders.add(flashCountSlider);
        field_146292_n.add(alphaSlider);
        sliders.add(alphaSlider);
        field_146292_n.add(offsetSlider);
        sliders.add(offsetSlider);
        field_146292_n.add(colorHueSlider);
        sliders.add(colorHueSlider);
        field_146292_n.add(colorSaturationSlider);
        sliders.add(colorSaturationSlider);

        // set lambdas
        cycleText.setLambda(i -> {
            guiConfig.set(ObstructionLightData.CYCLE, i);
            cycleSlider.forceUpdateSlider(i);
        });
        durationText.setLambda(i -> {
            guiConfig.set(ObstructionLightData.DURATION, i);
            durationSlider.forceUpdateSlider(i);
        });
        pauseText.setLambda(i -> {
            guiConfig.set(ObstructionLightData.PAUSE, i);
            pauseSlider.forceUpdateSlider(i);
        });
        flashCountText.setLambda(i -> {
            guiConfig.set(ObstructionLightData.FLASH_COUNT, i);
            flashCountSlider.forceUpdateSlider(i);
        });
        alphaText.setLambda(i -> {
            guiConfig.set(ObstructionLightData.FLASH_ALPHA, i);
            alphaSlider.forceUpdateSlider(i);
        });
        offsetText.setLambda(i -> {
            guiConfig.set(ObstructionLightData.OFFSET, i);
            offsetSlider.forceUpdateSlider(i);
        });
        // STYLE and SIZE have no slider, so their lambdas only store the value.
        styleText.setLambda(i -> guiConfig.set(ObstructionLightData.STYLE, i));
        sizeText.setLambda(i -> guiConfig.set(ObstructionLightData.SIZE, i));

        // Slider lambdas mirror the text ones: they store the slider value and write it into the
        // paired text field.
        cycleSlider.setLambda((slider) -> {
            guiConfig.set(ObstructionLightData.CYCLE, slider.getValue());
            cycleText.updateValue(slider.getValue());
        });
        durationSlider.setLambda((slider) -> {
            guiConfig.set(ObstructionLightData.DURATION, slider.getValue());
            durationText.updateValue(slider.getValue());
        });
        pauseSlider.setLambda((slider) -> {
            guiConfig.set(ObstructionLightData.PAUSE, slider.getValue());
            pauseText.updateValue(slider.getValue());
        });
        flashCountSlider.setLambda((slider) -> {
            guiConfig.set(ObstructionLightData.FLASH_COUNT, slider.getValue());
            flashCountText.updateValue(slider.getValue());
        });
        alphaSlider.setLambda((slider) -> {
            guiConfig.set(ObstructionLightData.FLASH_ALPHA, slider.getValue());
            alphaText.updateValue(slider.getValue());
        });
        offsetSlider.setLambda((slider) -> {
            guiConfig.set(ObstructionLightData.OFFSET, slider.getValue());
            offsetText.updateValue(slider.getValue());
        });
        // Hue and saturation have no text field and are set only through their sliders.
        colorHueSlider.setLambda((slider) -> guiConfig.set(ObstructionLightData.COLOR_HUE, slider.getValue()));
        colorSaturationSlider.setLambda((slider) -> guiConfig.set(ObstructionLightData.COLOR_SATURATION, slider.getValue()));
    }


    @Override
    public void func_146281_b() {
        // Undoes the key repeat enabled during layout.
        Keyboard.enableRepeatEvents(false);
        NBTTagCompound data = new NBTTagCompound();
        guiConfig.writeToNBT(data);
        // The packet carries the full configuration written from guiConfig, addressed by the
        // tile's x, y and z.
        PacketDispatcher.wrapper.sendToServer(new NBTControlPacket(data, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The background, graph and preview are drawn before the super call so the buttons and
        // sliders appear on top. Labels and text fields are drawn last.
        this.func_146276_q_();
        this.drawGraph();
        this.renderPreview();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Starting 16 above START_Y means the first += puts the first label at START_Y + 4,
        // slightly below the top of its field.
        int
                Y_POS = START_Y - 16,
                Y_OFFSET = 20,
                SCREEN_CENTER_X = this.field_146294_l / 2;

        for (GuiTextFieldRBA textField : textFields) {
            // Only visible fields get a label, and the row advances only for them.
            if (textField.func_146176_q()) {
                // Labels start at centre minus 200, to the left of the fields, which start at
                // centre minus 100.
                this.field_146289_q.func_78276_b(textField.name, SCREEN_CENTER_X - WIDTH_GENERIC, Y_POS += Y_OFFSET, 0xFFFFFF);
                textField.func_146194_f();
            }
        }
    }

    protected void func_146284_a(GuiButton button) {
        // The switcher is the only button handled here.
        if (button.field_146127_k == switcher.field_146127_k) {
            for (GuiSliderRBA slider : sliders) {
                // Each state is flipped rather than set, so sliders and text fields alternate only
                // as long as they start in opposite states.
                slider.field_146125_m = !slider.field_146125_m;
            }
            for (GuiTextFieldRBA textField : textFields) {
                textField.func_146189_e(!textField.func_146176_q());
            }
        }
    }


    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // Every text field gets the click after the base handling.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (GuiTextFieldRBA textField : textFields) {
            textField.func_146192_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // The base handling runs before any text field sees the key.
        super.func_73869_a(typedChar, keyCode);
        for (GuiTextFieldRBA textField : textFields) {
            // The first field that accepts the key handles it. If its whole text parses, for
            // example "250" in the cycle field, the lambda sets CYCLE to 250 and moves the slider.
            // Empty or non-numeric text throws and leaves guiConfig at its last value.
            if (textField.func_146201_a(typedChar, keyCode)) {
                try {
                    int value = Integer.parseInt(textField.func_146179_b());
                    textField.lambda.accept(value);
                } catch (NumberFormatException ignored) {
                    // non-numeric input is ignored
                }
                // Returning here stops the key from reaching later fields and keeps it out of the
                // close check.
                return;
            }
        }
        // Escape or the inventory key closes the screen. This is only reached when no
        // text field took the key.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            this.field_146297_k.field_71439_g.func_71053_j();
        }
    }

    private void renderPreview() {
        long time = UtilsClient.SYSTEM_TIME;
        // Alpha from getAlpha is scaled by FLASH_ALPHA as a percentage, so an alpha of 1.0 with
        // FLASH_ALPHA 40 gives 0.4.
        float alpha = UtilsClient.getAlpha(time, guiConfig);
        alpha *= guiConfig.get(ObstructionLightData.FLASH_ALPHA) / 100.0f;
        float scale = 100.0f;
        // Hue 0 to 360 and saturation 0 to 100 are mapped to 0 to 1, with brightness at full. Hue
        // 120 and saturation 100 give pure green, so r = 0, g = 1 and b = 0.
        int rgb = Color.HSBtoRGB(
                guiConfig.get(ObstructionLightData.COLOR_HUE) / 360.0f,
                guiConfig.get(ObstructionLightData.COLOR_SATURATION) / 100.0f,
                1.0f);
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = ((rgb) & 0xFF) / 255.0f;

        // light bulb render first
        GL11.glPushMatrix();
        // The bulb sits 100 pixels right of centre and 80 below it. The negative x scale mirrors
        // the model.
        GL11.glTranslatef(this.field_146294_l / 2.0F + 100, this.field_146295_m / 2.0F + 80, 100);
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
        GL11.glRotatef(35.264f, 1, 0, 0);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(ResourceManagerRBA.light_bulb_tex);
        // The plate is drawn in the current colour and only the head is tinted. The colour is then
        // reset to white so later drawing is not tinted.
        ResourceManagerRBA.light_bulb_VBO.renderPart("plate");
        GL11.glColor3f(r, g, b);
        ResourceManagerRBA.light_bulb_VBO.renderPart("head");
        GL11.glColor3f(1, 1, 1);
        GL11.glPopMatrix();

        // light render after to ensure transparency
        GL11.glPushMatrix();
        // The flash sits 20 pixels above the bulb's position and at depth 500 instead of 100.
        GL11.glTranslatef(this.field_146294_l / 2.0F + 100, this.field_146295_m / 2.0F + 60, 500);
        GL11.glScalef(-scale, scale, scale);
        // The flash is skipped when the current alpha is zero or when the client OL_STYLE setting
        // is 0 or less. SIZE is treated as a percentage, so 150 becomes a scale of 1.5.
        if (alpha > 0 && ClientConfigRBA.OL_STYLE.get() > 0) {
            UtilsClient.renderFlashFlat(alpha, r, g, b, guiConfig.get(ObstructionLightData.STYLE), guiConfig.get(ObstructionLightData.SIZE) * 0.01f);
        }
        GL11.glPopMatrix();
    }

    public void drawGraph() {
        // One cycle spans 200 pixels and the graph shows two cycles across 400 pixels, starting at
        // (40, 50).
        int graphWidth = 200;
        int graphWidthFull = graphWidth * 2;
        int x = 40;
        int y = 50;

        // With CYCLE at 1 or below, only a flat line, a solid red band and the 0 tick are drawn.
        // This early return keeps CYCLE 0 away from the division and the modulo by CYCLE * 2 in
        // drawScrubber.
        if (guiConfig.get(ObstructionLightData.CYCLE) <= 1) {
            func_73734_a(x, y, x + graphWidthFull, y + 1, 0xFFFFFFFF);
            func_73734_a(x, y - 2, x + graphWidthFull, y + 2, 0xFFFF0000);
            drawTick(x, y, "0");
            return;
        }

        func_73734_a(x, y, x + graphWidthFull, y + 1, 0xFFFFFFFF);
        drawFlashes(graphWidthFull, graphWidth, x, y);
        drawScrubber(x, y, graphWidth);
        drawTick(x, y, "0");
        // Ticks mark 0, one cycle and two cycles. For a CYCLE of 1000 they read 0, 1000 and 2000.
        drawTick(x + graphWidth, y, String.valueOf(guiConfig.get(ObstructionLightData.CYCLE)));
        drawTick(x + graphWidthFull, y, String.valueOf(guiConfig.get(ObstructionLightData.CYCLE) * 2));

    }

    /**
     * Each pixel column stands for one point in time. A column whose alpha is above zero gets a
     * red quad 1 pixel wide and 4 pixels tall, centred on the line.
     */
    public void drawFlashes(long graphWidthFull, long graphWidth, int x, int y) {
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glEnable(GL11.GL_BLEND);
        // Texturing is turned off so the quads draw in flat red with alpha blending.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glColor4f(1.0F, 0.0F, 0.0F, 1.0F);
        tessellator.func_78382_b();
        for (int i = 0; i < graphWidthFull; i++) {
            // The float cast keeps the time-per-pixel ratio fractional. With CYCLE 150 and width
            // 200 the ratio is 0.75, and column 100 maps to time 75 instead of 0.
            long pixel = (long) (i * ((float) guiConfig.get(ObstructionLightData.CYCLE) / graphWidth));
            float alpha = UtilsClient.getAlpha(pixel, guiConfig);

            if (alpha > 0.0f) {
                int left = x + i;
                int right = left + 1;
                int top = y - 2;
                int bottom = y + 2;

                tessellator.func_78377_a(left, bottom, 0.0);
                tessellator.func_78377_a(right, bottom, 0.0);
                tessellator.func_78377_a(right, top, 0.0);
                tessellator.func_78377_a(left, top, 0.0);
            }
        }
        // Draws every gathered quad in one batch, then restores texturing and turns blending off.
        tessellator.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    public void drawScrubber(int x, int y, int graphWidth) {
        long currentTime = UtilsClient.SYSTEM_TIME;
        // The 2L makes the modulo use long math. With CYCLE 1000 and a time of 12345, the
        // remainder is 345 and the scale is 0.2, so the scrubber sits at 40 + 69 = 109.
        long timeInFullGraph = currentTime % (guiConfig.get(ObstructionLightData.CYCLE) * 2L);
        float scale = (float) graphWidth / guiConfig.get(ObstructionLightData.CYCLE);
        int scrubberX = x + (int) (timeInFullGraph * scale);

        // scrubberX is always on left side of the line
        func_73734_a(scrubberX, y - 10, scrubberX + 1, y + 10, 0xFFFFFF00);
    }

    public void drawTick(int x, int y, String label) {
        // The tick is 1 pixel wide and 10 tall, centred on the line. Its label is centred under it
        // by subtracting half the text width.
        func_73734_a(x, y - 5, x + 1, y + 5, 0xFFFFFFFF);
        this.field_146289_q.func_78276_b(label, x - field_146289_q.func_78256_a(label) / 2, y + 7, 0xFFFFFF);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int which) {
        super.func_146286_b(mouseX, mouseY, which);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

}
