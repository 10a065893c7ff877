/*
 * A horizontal button that works as an integer slider snapped to steps. Callers chain the setters,
 * then call build or autoBuild. These turn currentVal into the 0..1 sliderValue and run
 * updateSlider. updateSlider is where clicks, drags, setValue and both builders clamp and snap
 * sliderValue, rewrite the label and fire the listener. forceUpdateSlider sets the position and
 * label directly and skips it. Drawing reads sliderValue to place the thumb, so the thumb and the
 * label show the same snapped value.
 */
package net.belrevik.ntmrba.gui.internal;

import cpw.mods.fml.client.config.GuiButtonExt;
import cpw.mods.fml.client.config.GuiUtils;

import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;

import org.lwjgl.opengl.GL11;

/**
 * Slider à valeurs entières par pas, configuré via des méthodes chaînées.
 */
public class GuiSliderRBA extends GuiButtonExt {
    /** Interface avec une méthode quand le slider est modifié */
    public interface ISliderRBA{
        /** Méthode appelé quand slider est modifié */
        void onChangeSliderValue(GuiSliderRBA slider);
    }

    /** Bool pour indiquer si maintient le clique de la souris ou nn */
    public boolean dragging = false;
    /**
     * Thumb position as a fraction of the track; updateSlider clamps it to 0..1 and snaps it to
     * the nearest step.
     */
    public double sliderValue;

    /**
     * Text placed before and after the number in the label; suffix is skipped when null, while
     * prefix is concatenated as is.
     */
    public String prefix, suffix;
    /**
     * getValue divides by step, and several methods divide by maxValue - minValue, so these must
     * be set before any value is computed.
     */
    public int minValue, maxValue, currentVal, step;
    /**
     * Listener invoked at the end of every updateSlider, so it also fires during build, autoBuild
     * and setValue, and on each frame drawn while dragging.
     */
    public ISliderRBA lambda;

    /** 0 : texture vanilla, sinon texture HSB (2 décale la texture d'une ligne) */
    public int colorState;

    /**
     * Descriptor set through data() and read by the matching autoBuild overload to fetch the value
     * and the label keys, so data() must be called before autoBuild.
     */
    public ObstructionLightData dataObstruction;
    public WarningLightData dataWarning;


    public GuiSliderRBA data( ObstructionLightData data ) {
        this.dataObstruction = data;
        return this;
    }

    public GuiSliderRBA data( WarningLightData data ) {
        this.dataWarning = data;
        return this;
    }

    /**
     * Each setter writes one field and returns this so calls chain; none recomputes the slider,
     * which is why build or autoBuild comes last.
     */
    public GuiSliderRBA xPos( int xPos ) {
        this.field_146128_h = xPos;
        return this;
    }

    public GuiSliderRBA yPos( int yPos ) {
        this.field_146129_i = yPos;
        return this;
    }

    public GuiSliderRBA width( int width ) {
        this.field_146120_f = width;
        return this;
    }

    public GuiSliderRBA height( int height ) {
        this.field_146121_g = height;
        return this;
    }

    public GuiSliderRBA prefix( String prefix ) {
        this.prefix = prefix;
        return this;
    }

    public GuiSliderRBA suffix( String suffix ) {
        this.suffix = suffix;
        return this;
    }

    public GuiSliderRBA minValue( int minValue ) {
        this.minValue = minValue;
        return this;
    }

    public GuiSliderRBA maxValue( int maxValue ) {
        this.maxValue = maxValue;
        return this;
    }

    public GuiSliderRBA step( int step ) {
        this.step = step;
        return this;
    }

    public GuiSliderRBA currentVal( int currentVal ) {
        this.currentVal = currentVal;
        return this;
    }

    public GuiSliderRBA colorState( int colorState ) {
        this.colorState = colorState;
        return this;
    }


    /**
     * Calcule la position du slider à partir de currentVal, minValue et maxValue puis met à jour le slider<br><br>
     * 
     * <b>ATTENTION</b> tout les setup doivent être effectué avant d'appeler cette méthode
     * 
     * @return l'objet slider lui même
     */
    public GuiSliderRBA build() {
        // Example: min 0, max 100, current 35 gives 0.35; updateSlider then snaps it and writes
        // the label.
        this.sliderValue = (double) ( this.currentVal - this.minValue ) / ( this.maxValue - this.minValue );
        updateSlider();
        return this;
    }


    /**
     * Sets x to SCREEN_CENTER_X - 200 with width 200 and height 16, so the slider's right edge
     * lands on the given centre x; y and the value settings are left to other setters.
     */
    public GuiSliderRBA stdInit( final int SCREEN_CENTER_X ) {
        this.xPos( (int) (SCREEN_CENTER_X - 200 + 0.00001f) ).width( 200 ).height( 16 );
        return this;
    }

    /**
     * Takes the current value for dataObstruction from the configuration and localizes its label
     * keys, then positions the thumb like build; min, max and step are not set here and must
     * already be set.
     */
    public GuiSliderRBA autoBuild( ObstructionLightConfiguration config ) {
        this.currentVal( config.get( dataObstruction ) );
        this.prefix( I18n.func_135052_a( dataObstruction.guiName ) );
        // The suffix gets a leading space to separate the unit from the number; with no suffix
        // key, any earlier suffix stays.
        if (dataObstruction.guiSuffix != null) this.suffix( " " + I18n.func_135052_a( dataObstruction.guiSuffix ) );

        this.sliderValue = (double) ( this.currentVal - this.minValue ) / ( this.maxValue - this.minValue );
        updateSlider();
        return this;
    }

    /**
     * Same sequence as the obstruction overload, reading dataWarning instead.
     */
    public GuiSliderRBA autoBuild( WarningLightConfiguration config ) {
        this.currentVal( config.get( dataWarning ) );
        this.prefix( I18n.func_135052_a( dataWarning.guiName ) );
        if (dataWarning.guiSuffix != null) this.suffix( " " + I18n.func_135052_a( dataWarning.guiSuffix ) );

        this.sliderValue = (double) ( this.currentVal - this.minValue ) / ( this.maxValue - this.minValue );
        updateSlider();
        return this;
    }


    public void setLambda( ISliderRBA lambda ) {
        this.lambda = lambda;
    }

    /** Constructeur, la position et les dimensions sont définies ensuite par le builder */
    public GuiSliderRBA( int id ) {
        // Position and text start as 0,0 and empty; the chained setters and updateSlider replace
        // them.
        super( id, 0, 0, "" );
        this.field_146124_l = true;
        // field_146125_m gates both draw methods in this class, so setting it here makes the
        // slider render.
        this.field_146125_m = true;
        this.field_146127_k = id;
    }

    /**
     * Retourne le numéro de l'image utilisé pour la texture du bouton, toujours 0 ici
     * 
     * @param flag ignoré
     * @return 0
     * 
     * @see {@link GuiButtonExt#func_146114_a(boolean)}
     */
    public int func_146114_a( boolean flag ) {
        // Returning 0 keeps the vanilla background on row 46 whether or not the mouse hovers; the
        // hover only changes the label colour.
        return 0;
    }

    @Override
    protected void func_146119_b( Minecraft mc, int mouseX, int mouseY ) {
        if (this.field_146125_m) {

            if (this.dragging) {
                // While the mouse is held, the thumb follows the cursor on every frame. Example: x
                // 10, width 200, cursor at 114 gives (114 - 14) / 192 ≈ 0.52 before snapping.
                this.sliderValue = (double) ( mouseX - ( this.field_146128_h + 4 ) )
                    / ( this.field_146120_f - 8 );

                updateSlider();
            }


            // The 8-pixel thumb is two 4-pixel strips, the left edge (u 0) and right edge (u 196)
            // of the 200-wide row at v 66. v is shifted by (20 - height) / 2 to take the middle of
            // the 20-pixel row, e.g. 68 for height 16. The thumb's left side travels width - 8
            // pixels, so it stays inside the button.
            GL11.glColor4f( 1.0F, 1.0F, 1.0F, 1.0F );
            this.func_73729_b(
                this.field_146128_h + (int) ( this.sliderValue * ( this.field_146120_f - 8 ) ),
                this.field_146129_i,
                0,
                66 + ( 20 - this.field_146121_g ) / 2,
                4,
                this.field_146121_g );
            this.func_73729_b(
                this.field_146128_h + (int) ( this.sliderValue * ( this.field_146120_f - 8 ) ) + 4,
                this.field_146129_i,
                196,
                66 + ( 20 - this.field_146121_g ) / 2,
                4,
                this.field_146121_g );
        }
    }


    /** Si le bouton est cliqué, place le slider sous la souris et commence le glissement */
    @Override
    public boolean func_146116_c( Minecraft mc, int mouseX, int mouseY ) {
        // Only when the base check accepts the click does the thumb jump to the cursor, using the
        // same mapping as dragging, and dragging start; otherwise the click is refused.
        if (super.func_146116_c( mc, mouseX, mouseY )) {

            this.sliderValue = (double) ( mouseX - ( this.field_146128_h + 4 ) )
                / ( this.field_146120_f - 8 );
            updateSlider();
            this.dragging = true;
            return true;
        } else return false;
    }

    public void func_146118_a( int mouseX, int mouseY ) {
        // Release ends dragging wherever the cursor is, and the thumb keeps the last snapped
        // value.
        this.dragging = false;
    }


    /** Retourne la valeur actuelle sous un int */
    public int getValue() {
        // Snaps sliderValue to whole steps. Example: min 0, max 100, step 5 gives 20 steps, and
        // 0.37 rounds 7.4 to 7, returning 35. With range 10 and step 3, the top reachable value is
        // min + 9, below max.
        int range = this.maxValue - this.minValue;
        int steps = range / this.step;


        int currentStep = Math.round( (float) this.sliderValue * steps );

        return this.minValue + ( currentStep * this.step );
    }

    public void setValue( int val ) {
        this.sliderValue = (double) ( val - this.minValue ) / ( this.maxValue - this.minValue );
        updateSlider();
    }

    /** Place le slider et le texte sur la valeur donnée sans arrondir au pas ni appeler le lambda */
    public void forceUpdateSlider( int val ) {
        // Computed in double, and an empty range maps to position 0. The value is clamped only for
        // the thumb; the label shows val as given.
        double range = (double) this.maxValue - this.minValue;
        this.sliderValue = range == 0 ? 0 : ( val - this.minValue ) / range;

        if (this.sliderValue < 0.0) this.sliderValue = 0.0;
        if (this.sliderValue > 1.0) this.sliderValue = 1.0;

        this.field_146126_j = this.prefix + val + ( this.suffix != null ? this.suffix : "" );
    }

    public void updateSlider() {
        // Clamps, snaps through getValue, bounds the snapped value, then stores its fraction back
        // so the label and the listener see the snapped result.
        if (this.sliderValue < 0.0) this.sliderValue = 0.0;
        if (this.sliderValue > 1.0) this.sliderValue = 1.0;

        long value = getValue();

        if (value > this.maxValue) value = this.maxValue;
        if (value < this.minValue) value = this.minValue;

        // Writing the snapped fraction back makes the thumb jump between steps instead of
        // following the cursor smoothly, e.g. 0.37 becomes 0.35 with step 5 over 0..100.
        this.sliderValue = (double) ( value - this.minValue )
            / ( this.maxValue - this.minValue );
        this.field_146126_j = this.prefix + getValue() + ( this.suffix != null ? this.suffix : "" );

        // Called last so the listener reads the final value and label.
        if (this.lambda != null) this.lambda.onChangeSliderValue( this );
    }

    @Override
    public void func_146112_a( Minecraft mc, int mouseX, int mouseY ) {
        if (this.field_146125_m) {
            // The hover flag covers the whole button rectangle and picks the text colour below.
            this.field_146123_n = mouseX >= this.field_146128_h
                && mouseY >= this.field_146129_i
                && mouseX < this.field_146128_h + this.field_146120_f
                && mouseY < this.field_146129_i + this.field_146121_g;
            int hoverState = this.func_146114_a( this.field_146123_n );

            // Texture HSB du mod si colorState est défini, sinon texture vanilla
            if (colorState != 0) {
                // The mod's HSB texture is used when colorState is non-zero: row 46, or row 66
                // when colorState is 2. Otherwise the texture in field_146122_a is used at row 46
                // + hoverState * 20. Both stretch a 200x20 source with fixed borders to any size.
                GuiUtils.drawContinuousTexturedBox(
                    ResourceManagerRBA.buttonTexturesHSB,
                    field_146128_h,
                    field_146129_i,
                    0,
                    46 + (colorState == 2 ? 20 : 0),
                    field_146120_f,
                    field_146121_g,
                    200,
                    20,
                    2,
                    3,
                    2,
                    2,
                    this.field_73735_i );
            } else GuiUtils.drawContinuousTexturedBox(
                field_146122_a,
                field_146128_h,
                field_146129_i,
                0,
                46 + hoverState * 20,
                field_146120_f,
                field_146121_g,
                200,
                20,
                2,
                3,
                2,
                2,
                this.field_73735_i );
            // The thumb is drawn after the background and before the label, so the text stays on
            // top.
            this.func_146119_b( mc, mouseX, mouseY );
            // Default colour, replaced by packedFGColour when that is non-zero, else by another
            // value when field_146124_l is false, else by a third when hovered.
            int color = 14737632;

            if (packedFGColour != 0) {
                color = packedFGColour;
            } else if (!this.field_146124_l) {
                color = 10526880;
            } else if (this.field_146123_n) {
                color = 16777120;
            }


            // Tronque le texte avec "..." s'il est trop long pour le bouton
            String buttonText = this.field_146126_j;
            // Example: width 200 leaves 194 pixels; a wider label is cut to 194 minus the width of
            // "...", trimmed, and given the ellipsis.
            int strWidth = mc.field_71466_p.func_78256_a( buttonText );
            int ellipsisWidth = mc.field_71466_p.func_78256_a( "..." );

            if (strWidth > this.field_146120_f - 6 && strWidth > ellipsisWidth)
                buttonText = mc.field_71466_p
                    .func_78269_a( buttonText, this.field_146120_f - 6 - ellipsisWidth )
                    .trim() + "...";

            // Centred horizontally on the button and vertically for 8-pixel-high text.
            this.func_73732_a(
                mc.field_71466_p,
                buttonText,
                this.field_146128_h + this.field_146120_f / 2,
                this.field_146129_i + ( this.field_146121_g - 8 ) / 2,
                color );
        }
    }
}
