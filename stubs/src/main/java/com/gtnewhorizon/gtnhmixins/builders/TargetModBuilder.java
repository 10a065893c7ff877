// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.builders.TargetModBuilder: the mod id that identifies a
// required mod.
package com.gtnewhorizon.gtnhmixins.builders;

public class TargetModBuilder {

    private String modId;

    public TargetModBuilder setModId(String modId) {
        this.modId = modId;
        return this;
    }

    public String getModId() {
        return modId;
    }
}
