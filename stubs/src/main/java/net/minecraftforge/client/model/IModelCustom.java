// Stand-in for Forge 1.7.10's net.minecraftforge.client.model.IModelCustom: renderPart (the mod's
// call) and renderAll.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();

    void renderPart(String partName);
}
