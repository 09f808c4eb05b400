// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks mti names, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152496_ = register("tuff", new Block(BlockBehaviour.Properties.m_284310_()));

    private static Block register(String id, Block block) { return Registry.m_122961_(BuiltInRegistries.registry(Registries.f_256747_), id, block); }
}
