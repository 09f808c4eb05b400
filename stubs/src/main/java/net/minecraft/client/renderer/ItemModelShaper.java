// Stand-in for Minecraft 1.20.1's ItemModelShaper: only what mti calls.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.ModelManager;

public class ItemModelShaper {
    private final ModelManager modelManager = new ModelManager();

    public ModelManager m_109393_() { return modelManager; }
}
