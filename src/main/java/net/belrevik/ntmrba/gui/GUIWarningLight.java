/*
 * Builds a settings screen for one warning-light tile entity and renders a live preview of the
 * light from the values being edited. The screen starts from the tile's config copied into
 * guiConfig, and every text field and slider writes only to guiConfig. Radius, height, speed and
 * alpha each get a text field and a slider whose callbacks keep the pair in step, while hue and
 * saturation have only sliders. The edited settings are sent to the server only when the screen
 * closes, as one NBT packet addressed by the tile's coordinates.
 */
package net.belrevik.ntmrba.gui;

import com.hbm.packet.PacketDispatcher;
import com.hbm.packet.toserver.NBTControlPacket;

import cpw.mods.fml.client.config.GuiButtonExt;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.gui.internal.GuiSliderRBA;
import net.belrevik.ntmrba.gui.internal.GuiTextFieldRBA;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import static net.belrevik.ntmrba.utils.warninglight.WarningLightData.ALPHA;
import static net.belrevik.ntmrba.utils.warninglight.WarningLightData.COLOR_HUE;
import static net.belrevik.ntmrba.utils.warninglight.WarningLightData.COLOR_SATURATION;
import static net.belrevik.ntmrba.utils.warninglight.WarningLightData.HEIGHT;
import static net.belrevik.ntmrba.utils.warninglight.WarningLightData.RADIUS;
import static net.belrevik.ntmrba.utils.warninglight.WarningLightData.SPEED;

public class GUIWarningLight extends GuiScreen {

	public TileEntityWarningLight tile; // tile that is being viewed
	public final WarningLightConfiguration guiConfig = new WarningLightConfiguration(); // data that GUIs manipulate
	/**
	 * Button that shows or hides the sliders and text fields; it is always created first, so it
	 * gets id 0.
	 */
	private GuiButtonExt switcher;
	
	//init
	public GUIWarningLight(TileEntityWarningLight te){
		// The tile reference is kept so the close handler can read its coordinates when sending
		// the settings to the server.
		tile = te;
		guiConfig.copy(te.config);
	}

	public List<GuiSliderRBA> sliders = new ArrayList<GuiSliderRBA>(); // all sliders and text fields
	public List<GuiTextFieldRBA> textFields = new ArrayList<GuiTextFieldRBA>();
	public static final int WIDTH_GENERIC = 200; //size defaults
	public static final int HEIGHT_GENERIC = 16;
	public static final int START_Y = 88; // start Y position for list of buttons
	
	//add the buttons, colored buttons etc here
	@Override
	public void func_73866_w_()
	{	
		// This setup can run more than once on the same screen, so all three lists are emptied
		// first; otherwise old widgets would stay alongside the new ones.
		field_146292_n.clear(); // clear button list
		sliders.clear(); // clear sliders list
		textFields.clear(); // clear text fields list
		Keyboard.enableRepeatEvents(true); // enable keyboard repeat
		int SCREEN_CENTER_X = field_146294_l / 2; // x position of center of screen
		int Y_POS = START_Y; // current Y position for buttons
		int Y_OFFSET = 20; // used to offset the Y position depending on object size
		int ID = 0; // don't mofing change this
		
		// The button uses a fixed 10,128 position, so it does not move with the screen width the
		// way the centred rows do.
		switcher = new GuiButtonExt(
				ID++,
				10,
				128,
				"M"
		);
		switcher.field_146120_f = 25;
		switcher.field_146121_g = 25;
		field_146292_n.add(switcher);

		GuiTextFieldRBA radiusText = new GuiTextFieldRBA(
			field_146289_q,
			SCREEN_CENTER_X - 100,
			Y_POS,
			100,
			HEIGHT_GENERIC,
			guiConfig.get(RADIUS)
		);
		radiusText.setName(I18n.func_135052_a(RADIUS.guiName));
		textFields.add(radiusText);
		
		GuiTextFieldRBA heightText = new GuiTextFieldRBA(
			field_146289_q,
			SCREEN_CENTER_X - 100,
			Y_POS += Y_OFFSET,
			100,
			HEIGHT_GENERIC,
			guiConfig.get(HEIGHT)
		);
		heightText.setName(I18n.func_135052_a(HEIGHT.guiName));
		textFields.add(heightText);
		
		GuiTextFieldRBA speedText = new GuiTextFieldRBA(
			field_146289_q,
			SCREEN_CENTER_X - 100,
			Y_POS += Y_OFFSET,
			100,
			HEIGHT_GENERIC,
			guiConfig.get(SPEED)
		);
		speedText.setName(I18n.func_135052_a(SPEED.guiName));
		textFields.add(speedText);

		GuiTextFieldRBA alphaText = new GuiTextFieldRBA(
				field_146289_q,
				SCREEN_CENTER_X - 100,
				Y_POS += Y_OFFSET,
				100,
				HEIGHT_GENERIC,
				guiConfig.get(ALPHA)
		);
		alphaText.setName(I18n.func_135052_a(ALPHA.guiName));
		textFields.add(alphaText);
		
		// Slider rows restart at START_Y, so the first four sliders share rows with their text
		// fields: 88, 108, 128 and 148, then 168 and 188 for hue and saturation.
		Y_POS = START_Y;
		GuiSliderRBA radiusSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS).data(RADIUS).minValue(0).maxValue(1000).step(10).autoBuild(guiConfig);
		field_146292_n.add(radiusSlider);
		sliders.add(radiusSlider);
		
		GuiSliderRBA heightSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(HEIGHT).minValue(0).maxValue(1000).step(10).autoBuild(guiConfig);
		field_146292_n.add(heightSlider);
		sliders.add(heightSlider);
		
		GuiSliderRBA speedSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(SPEED).minValue(0).maxValue(500).step(10).autoBuild(guiConfig);
		field_146292_n.add(speedSlider);
		sliders.add(speedSlider);

		GuiSliderRBA alphaSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(ALPHA).minValue(0).maxValue(100).step(1).autoBuild(guiConfig);
		field_146292_n.add(alphaSlider);
		sliders.add(alphaSlider);

		GuiSliderRBA colorHueSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(COLOR_HUE).minValue(0).maxValue(360).step(1).colorState(1).autoBuild(guiConfig);
		field_146292_n.add(colorHueSlider);
		sliders.add(colorHueSlider);

		GuiSliderRBA colorSaturationSlider = new GuiSliderRBA(ID++).stdInit(SCREEN_CENTER_X).yPos(Y_POS += Y_OFFSET).data(COLOR_SATURATION).minValue(0).maxValue(100).step(1).colorState(2).autoBuild(guiConfig);
		field_146292_n.add(colorSaturationSlider);
		sliders.add(colorSaturationSlider);
		
		// A text-field callback gets the parsed integer and pushes it into guiConfig and onto the
		// matching slider. The slider callbacks further down do the reverse, so typing and
		// dragging always leave the same value in both.
		radiusText.setLambda(v -> {
			guiConfig.set(RADIUS, v);
			radiusSlider.forceUpdateSlider(v);
		});
		heightText.setLambda(v -> {
			guiConfig.set(HEIGHT, v);
			heightSlider.forceUpdateSlider(v);
		});
		speedText.setLambda(v -> {
			guiConfig.set(SPEED, v);
			speedSlider.forceUpdateSlider(v);
		});
		alphaText.setLambda(v -> {
			guiConfig.set(ALPHA, v);
			alphaSlider.forceUpdateSlider(v);
		});
		
		radiusSlider.setLambda((s) -> {
			guiConfig.set(RADIUS, s.getValue());
			radiusText.updateValue(s.getValue());
		});
		heightSlider.setLambda((s) -> {
			guiConfig.set(HEIGHT, s.getValue());
			heightText.updateValue(s.getValue());
		});
		speedSlider.setLambda((s) -> {
			guiConfig.set(SPEED, s.getValue());
			speedText.updateValue(s.getValue());
		});
		alphaSlider.setLambda((s) -> {
			guiConfig.set(ALPHA, s.getValue());
			alphaText.updateValue(s.getValue());
		});
		
		// Hue and saturation have no text field, so their callbacks only update guiConfig, which
		// the preview reads on the next frame.
		colorHueSlider.setLambda((s) -> {
			guiConfig.set(COLOR_HUE, s.getValue());
		});
		colorSaturationSlider.setLambda((s) -> {
			guiConfig.set(COLOR_SATURATION, s.getValue());
		});
		
	}
	
	@Override
	public void func_146281_b(){
		Keyboard.enableRepeatEvents(false); // disable keyboard repeat
		
		//send data to server
		NBTTagCompound data = new NBTTagCompound();
		// Edits made while the screen was open are sent to the server only here; closing the
		// screen is the single point where they leave the client.
		guiConfig.writeToNBT(data);
		PacketDispatcher.wrapper.sendToServer(new NBTControlPacket(data, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e));
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// The order matters: background, then preview, then the buttons and sliders drawn by
		// super, then the labels and text fields on top.
		this.func_146276_q_();
		this.renderPreview();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		// Y_POS is increased before each use, so the first label is drawn at 92 and the next at
		// 112, four pixels below the top of its 88 or 108 field row.
		int Y_POS = 72;
		int Y_OFFSET = 20;
		int SCREEN_CENTER_X = field_146294_l / 2;
		for(GuiTextFieldRBA textField : textFields) {
			// Hidden fields skip both the label and the field, so toggling with the switcher hides
			// the whole left column.
			if(textField.func_146176_q()) {
				field_146289_q.func_78276_b(textField.name, SCREEN_CENTER_X - WIDTH_GENERIC, Y_POS += Y_OFFSET, 0xffffff);
				textField.func_146194_f();
			}
		}
	}
	
	@Override
	protected void func_146284_a(GuiButton button) {
        // Matching by id works because the switcher always gets id 0 and every slider gets a
        // higher one.
        if (button.field_146127_k == switcher.field_146127_k) {
        	for (GuiSliderRBA slider : sliders) {
        		slider.field_146125_m = !slider.field_146125_m;
        	}
        	for (GuiTextFieldRBA t : textFields) {
        		t.func_146189_e(!t.func_146176_q());
        	}
        }
    }
	
	//reset fieldFocused on mouse press
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Every text field receives each click, so the field under the cursor can take focus and
		// the others can react to the click outside them.
		for(GuiTextFieldRBA textField : textFields) {
			textField.func_146192_a(mouseX, mouseY, mouseButton);
		}
	}

	//fieldFocused methods:
	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		//Super handles the escape key
		super.func_73869_a(typedChar, keyCode);
		for(GuiTextFieldRBA textField : textFields) {
			if(textField.func_146201_a(typedChar, keyCode)) {
				try {
					// Each text field gets the key in turn, but once one of them consumes it, the
					// value is parsed and the loop ends. Text such as "12a" or an empty box throws
					// here and is ignored, so guiConfig keeps its last value.
					int value = Integer.parseInt(textField.func_146179_b());
					textField.lambda.accept(value);
				} catch (NumberFormatException exception) {
					//This will come up whenever the box is empty
				}
				// Returning here means a key typed into a field never reaches the close check
				// below, so typing the inventory key's letter does not close the screen.
				return;
			}
		}
		//allows the inventory key to close the GUI
		if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            this.field_146297_k.field_71439_g.func_71053_j();
        }
	}
	
	private void renderPreview() {
		long time = UtilsClient.SYSTEM_TIME;
		float scale = 60F;
		// Hue 0–360 and saturation 0–100 are scaled to 0–1 with full brightness. For example, hue
		// 120 and saturation 100 give pure green, so r=0, g=1, b=0 after the byte extraction
		// below.
		int rgb = Color.HSBtoRGB(
			guiConfig.get(COLOR_HUE) / 360F,
			guiConfig.get(COLOR_SATURATION) / 100F,
			1F
		);
		float r = (rgb >> 16 & 255) / 255F;
		float g = (rgb >> 8 & 255) / 255F;
		float b = (rgb >> 0 & 255) / 255F;
		
		//render light bulb
		GL11.glPushMatrix();
		// The bulb is placed 100 to the right of centre and 80 below it. The negative X scale
		// mirrors the model, and the following rotations turn it to face the viewer.
		GL11.glTranslatef(field_146294_l / 2F + 100F, field_146295_m / 2F + 80F, 100F);
		GL11.glTranslatef(0F, -0.5F, 0F);
		GL11.glScalef(1.2F, 1.6F, 1.2F);
		GL11.glScalef(-scale, scale, scale);
		GL11.glRotatef(180F, 0F, 0F, 1F);
		GL11.glRotatef(35.264F, 1F, 0F, 0F);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(ResourceManagerRBA.light_bulb_tex);
		ResourceManagerRBA.light_bulb_VBO.renderPart("plate");
		// Only the head is tinted with the chosen colour; resetting to white afterwards keeps
		// later draws untinted.
		GL11.glColor3f(r, g, b);
		ResourceManagerRBA.light_bulb_VBO.renderPart("head");
		GL11.glColor3f(1F, 1F, 1F);
		GL11.glPopMatrix();
		
		//render light
		GL11.glPushMatrix();
		
		GL11.glTranslatef(field_146294_l / 2F + 100F, field_146295_m / 2F + 60F, 100F);
		GL11.glScalef(-scale, scale, scale);
		
		double period;
		double speed = guiConfig.get(SPEED) * 0.01D;
		
		double rotation;
		// A speed of zero or less freezes the beam, which also avoids dividing by zero below.
		if(speed <= 0) {
			period = 0;
			rotation = 0;
		} else {
			// SPEED 100 gives speed 1.0 and period 2000, so a time remainder of 500 gives
			// 500/2000·360 = 90 degrees of rotation. The slider maximum of 500 gives the shortest
			// period here, 400.
			period = 2000D / speed;
			rotation = (time % (long)period) / period * 360;
		}
		// Percentages become 0–1 factors here, for example ALPHA 50 gives 0.5. Radius and height
		// below are scaled the same way by 0.01, so 1000 becomes 10.0.
		float alpha = guiConfig.get(ALPHA) / 100F;

		UtilsClient.enableFullBrightness();
		// Full brightness is turned on only around the beam draw and switched off right after, so
		// the rest of the screen is drawn with normal lighting.
		UtilsClient.renderSirenRayGUI(
			r, g, b, alpha,
			rotation,
			guiConfig.get(RADIUS) * 0.01,
			guiConfig.get(HEIGHT) * 0.01
		);
		UtilsClient.disableFullBrightness();
		
		GL11.glPopMatrix();
	}
	
	@Override
	protected void func_146286_b(int mouseX, int mouseY, int which)
	{
		// Only passes the mouse release on to super, with no extra handling.
		super.func_146286_b(mouseX, mouseY, which);
	}

	@Override
	public boolean func_73868_f() //the game keeps running while this GUI is open
	{
		return false;
	}

	
}
