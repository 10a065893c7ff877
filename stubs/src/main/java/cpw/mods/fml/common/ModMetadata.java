// Stand-in for FML 1.7.10's cpw.mods.fml.common.ModMetadata: plain fields describing a mod.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public class ModMetadata {
    public String modId;
    public String name;
    public String version;
    public List<String> authorList = new ArrayList<String>();
}
