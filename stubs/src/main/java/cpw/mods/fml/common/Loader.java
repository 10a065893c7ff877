// Stand-in for FML 1.7.10's cpw.mods.fml.common.Loader: finds the @Mod classes on the class path, constructs
// them, fills their @SidedProxy fields for the side and fires pre-init, init and post-init, as the game does.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.FMLLaunchHandler;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

/**
 * Unlike FML, there are no mod containers or load controller: ids, instances and metadata live in
 * this singleton's maps. Each phase is fired to all mods before the next phase starts.
 */
public class Loader {

    private static final Loader INSTANCE = new Loader();

    private final Set<String> loadedMods = new LinkedHashSet<String>();
    private File configDir = new File("config");

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modname) {
        return INSTANCE.loadedMods.contains(modname);
    }

    public File getConfigDir() {
        return configDir;
    }

    public void setConfigDir(File dir) {
        configDir = dir;
    }

    public void addLoadedMod(String modId) {
        loadedMods.add(modId);
    }

    public Set<String> getLoadedMods() {
        return loadedMods;
    }

    /** The mods by id, in load order, once loadMods has run. */
    public final Map<String, Object> mods = new LinkedHashMap<String, Object>();
    public final Map<String, ModMetadata> metadata = new LinkedHashMap<String, ModMetadata>();

    public void loadMods(Side side, File gameDir) throws Exception {
        FMLLaunchHandler.setSide(side);
        configDir = new File(gameDir, "config");
        configDir.mkdirs();

        List<Class<?>> found = new ArrayList<Class<?>>();
        for (String name : findClasses("Lcpw/mods/fml/common/Mod;")) {
            Class<?> cls = Class.forName(name, false, Loader.class.getClassLoader());
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) continue;
            // "before:<id>" in the dependencies orders the mod ahead of that one.
            int at = found.size();
            for (int i = 0; i < found.size(); i++) {
                // Only a "before:<id>;" entry naming a mod found earlier moves this one, and the
                // trailing semicolon is required here; FML also honours after: and required-
                // entries when it sorts mods.
                if (mod.dependencies().contains("before:" + found.get(i).getAnnotation(Mod.class).modid() + ";")) {
                    at = i;
                    break;
                }
            }
            found.add(at, cls);
        }
        for (Class<?> cls : found) {
            addLoadedMod(cls.getAnnotation(Mod.class).modid());
        }
        // Angelica counts as loaded when its stand-in is on the class path; -Dstandin.angelica=false leaves it out.
        if (Loader.class.getResource("/net/coderbot/iris/Iris.class") != null && !"false".equals(System.getProperty("standin.angelica"))) {
            addLoadedMod("angelica");
        }
        for (Class<?> cls : found) {
            Mod mod = cls.getAnnotation(Mod.class);
            Object instance = cls.newInstance();
            for (Field field : cls.getDeclaredFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    field.setAccessible(true);
                    field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
                }
            }
            ModMetadata meta = new ModMetadata();
            meta.modId = mod.modid();
            meta.name = mod.name();
            meta.version = mod.version();
            mods.put(mod.modid(), instance);
            metadata.put(mod.modid(), meta);
        }
        standin.agent.MixinHost.addLateMixins(loadedMods);
        for (String id : mods.keySet()) {
            if (side == Side.CLIENT) net.minecraft.client.resources.I18n.loadLanguage(id); // the client's languages
            fire(mods.get(id), new FMLPreInitializationEvent(metadata.get(id)));
        }
        for (Object mod : mods.values()) {
            fire(mod, new FMLInitializationEvent());
        }
        for (Object mod : mods.values()) {
            fire(mod, new FMLPostInitializationEvent());
        }
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    /** Names of the classes on the class path (jars, their manifest Class-Path, folders) that name the given type descriptor. */
    public static List<String> findClasses(String descriptor) throws IOException {
        List<String> names = new ArrayList<String>();
        Set<File> seen = new LinkedHashSet<File>();
        List<File> roots = new ArrayList<File>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            roots.add(new File(entry));
        }
        while (!roots.isEmpty()) {
            File root = roots.remove(0).getAbsoluteFile();
            if (!seen.add(root) || !root.exists()) continue;
            if (root.isDirectory()) {
                try (Stream<Path> files = Files.walk(root.toPath())) {
                    for (Path path : (Iterable<Path>) files::iterator) {
                        if (path.toString().endsWith(".class") && names(Files.readAllBytes(path), descriptor)) {
                            String rel = root.toPath().relativize(path).toString();
                            names.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
                        }
                    }
                }
                continue;
            }
            try (JarFile jar = new JarFile(root)) {
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    for (String ref : classPath.trim().split(" +")) {
                        roots.add(new File(root.getParentFile(), ref.startsWith("file:") ? new File(java.net.URI.create(ref)).getPath() : ref));
                    }
                }
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    JarEntry entry = entries.nextElement();
                    if (entry.getName().endsWith(".class") && names(read(jar.getInputStream(entry)), descriptor)) {
                        names.add(entry.getName().substring(0, entry.getName().length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }

    private static boolean names(byte[] classBytes, String descriptor) {
        // FML reads annotations with ASM. Here a class is listed when its bytes contain the
        // descriptor text anywhere, even outside an annotation, and the getAnnotation check in
        // loadMods drops such false hits.
        return new String(classBytes, StandardCharsets.ISO_8859_1).contains(descriptor);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
