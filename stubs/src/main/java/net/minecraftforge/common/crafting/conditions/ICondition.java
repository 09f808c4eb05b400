// Stand-in for Forge's ICondition: a recipe condition by id, tested when the recipe loads.
package net.minecraftforge.common.crafting.conditions;

import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();
    boolean test(IContext context);

    interface IContext { IContext EMPTY = new IContext() {}; }
}
