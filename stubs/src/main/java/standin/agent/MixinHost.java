// Host-only (no counterpart in the game): the Java agent that plays the part of FML's coremod loading and of
// GTNHMixins. premain starts the real Mixin library on StandinMixinService, adds the early configs of the
// coremods (named in fml.coreMods.load, or FMLCorePlugin in a jar manifest on the class path) and mixes every
// class as it loads; addLateMixins adds the configs of the @LateMixin loaders once the mods are known. A mixin
// that fails to apply stops the JVM.
package standin.agent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;
import com.gtnewhorizon.gtnhmixins.ILateMixinLoader;
import com.gtnewhorizon.gtnhmixins.LateMixin;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import cpw.mods.fml.common.Loader;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinHost implements ClassFileTransformer {

    /** Packages never mixed: the JDK, Mixin, ASM, MixinExtras, Guava, Gson, the test tools and this agent. */
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/llamalad7/mixinextras/", "com/google/common/", "com/google/gson/",
            "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "standin/agent/"};

    /** The configs handed to Mixin: the mod's JSON with the list its loader gave. */
    static final Map<String, byte[]> CONFIGS = new ConcurrentHashMap<String, byte[]>();
    static Instrumentation instrumentation;
    private static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation inst) throws Exception {
        instrumentation = inst;
        System.setProperty("mixin.service", StandinMixinService.class.getName());
        System.setProperty("mixin.bootstrapService", StandinMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        transformer = StandinMixinService.factory.createTransformer();
        MixinExtrasBootstrap.init();

        Set<String> coreMods = findCoreMods();
        for (String name : coreMods) {
            // Unlike FML, only the IEarlyMixinLoader methods are used; no transformer, setup class
            // or injectData of the coremod runs.
            Object plugin = Class.forName(name).newInstance();
            if (plugin instanceof IEarlyMixinLoader) {
                IEarlyMixinLoader loader = (IEarlyMixinLoader) plugin;
                addConfig(loader.getMixinConfig(), loader.getMixins(coreMods));
            }
        }
        StandinMixinService.phases.accept(MixinEnvironment.Phase.INIT);
        StandinMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new MixinHost());
    }

    /** Called by Loader.loadMods once the mods are constructed: the late configs for the loaded mod ids. */
    public static void addLateMixins(Set<String> loadedMods) throws Exception {
        if (transformer == null) return;
        for (String name : Loader.findClasses("Lcom/gtnewhorizon/gtnhmixins/LateMixin;")) {
            Class<?> cls = Class.forName(name);
            if (cls.isAnnotationPresent(LateMixin.class)) {
                ILateMixinLoader loader = (ILateMixinLoader) cls.newInstance();
                addConfig(loader.getMixinConfig(), loader.getMixins(loadedMods));
            }
        }
    }

    private static Set<String> findCoreMods() throws Exception {
        Set<String> names = new LinkedHashSet<String>();
        for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
            if (!name.trim().isEmpty()) names.add(name.trim());
        }
        // Reads every manifest on the class path, where FML takes FMLCorePlugin only from jars in
        // the mods folder.
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String plugin = new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
                if (plugin != null) names.add(plugin.trim());
            }
        }
        return names;
    }

    private static void addConfig(String name, List<String> mixins) throws Exception {
        JsonObject json;
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
            json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonArray list = new JsonArray();
        for (String mixin : mixins) list.add(new JsonPrimitive(mixin));
        json.add("mixins", list);
        CONFIGS.put(name, json.toString().getBytes(StandardCharsets.UTF_8));
        Mixins.addConfiguration(name);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null) return null;
        for (String prefix : SKIP) {
            if (name.startsWith(prefix)) return null;
        }
        try {
            String className = name.replace('/', '.');
            return transformer.transformClassBytes(className, className, bytes);
        } catch (Throwable t) {
            // The JVM would drop the error and load the class unmixed: stop the run instead, told on the process's
            // own stderr (a test runner's System.err may not be flushed before the halt).
            PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
            err.println("[standin] mixin failed while loading " + name);
            t.printStackTrace(err);
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
