package net.belrevik.ntmrba.gui.internal;

import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;

/** Text field sans fond, limité à 10 caractères, initialisé avec une valeur numérique */
public class GuiTextFieldRBA extends GuiTextField {
    public String name;
    public Consumer<Integer> lambda;

    public GuiTextFieldRBA( FontRenderer fontRenderer, int xPos, int yPos, int width, int height, long currentValue ) {
        super( fontRenderer, xPos, yPos, width, height );
        this.func_146189_e( false );
        this.func_146203_f( 10 );

        // The initial text is the decimal form of currentValue.
        this.func_146180_a( "" + currentValue );
    }


    /** Définit le {@link Consumer} associé à ce champ */
    public void setLambda( Consumer<Integer> lambda ) {
        this.lambda = lambda;
    }

    /** Pour remplir le nom de la valeur, ajoute automatiquement un espace à la fin (.setName("e") => "e ") */
    public void setName( String name ) {
        // A null name becomes "null " through string concatenation.
        this.name = name + " ";
    }


    /**
     * Only rewrites the text; the lambda is not called here.
     */
    public void updateValue( long value ) {
        this.func_146180_a( String.valueOf( value ) );
    }
}
