// Stand-in for Forge 1.7.10's net.minecraftforge.client.model.ModelFormatException: thrown by the
// stand-in model loader when a model cannot be read.
package net.minecraftforge.client.model;

public class ModelFormatException extends RuntimeException {
    public ModelFormatException(String message) {
        super(message);
    }

    public ModelFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
