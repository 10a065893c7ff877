// Host-only: Mixin's global properties (Mixin stops without a service for them), kept in a map.
package standin.agent;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Resolves each property name to one key object, created on first use, and keeps the values in a
 * plain map under one lock.
 */
public class StandinGlobalProperties implements IGlobalPropertyService {

    private static final class Key implements IPropertyKey {
    }

    private final Map<String, IPropertyKey> keys = new HashMap<String, IPropertyKey>();
    private final Map<IPropertyKey, Object> values = new HashMap<IPropertyKey, Object>();

    @Override
    public synchronized IPropertyKey resolveKey(String name) {
        IPropertyKey key = keys.get(name);
        if (key == null) keys.put(name, key = new Key());
        return key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getProperty(IPropertyKey key) {
        return (T) values.get(key);
    }

    @Override
    public synchronized void setProperty(IPropertyKey key, Object value) {
        values.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getProperty(IPropertyKey key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    @Override
    public synchronized String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = values.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
