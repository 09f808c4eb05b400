// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks mti names, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Air is a plain block with default properties here; the game's air block is replaceable, has
     * no collision and counts as air.
     */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152496_ = register("tuff", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152504_ = plain("copper_block"), f_152503_ = plain("exposed_copper"), f_152502_ = plain("weathered_copper"), f_152501_ = plain("oxidized_copper");
    public static final Block f_152571_ = plain("waxed_copper_block"), f_152573_ = plain("waxed_exposed_copper"), f_152572_ = plain("waxed_weathered_copper"), f_152574_ = plain("waxed_oxidized_copper");
    public static final Block f_152570_ = slab("cut_copper_slab"), f_152569_ = slab("exposed_cut_copper_slab"), f_152568_ = slab("weathered_cut_copper_slab"), f_152567_ = slab("oxidized_cut_copper_slab");
    public static final Block f_152586_ = slab("waxed_cut_copper_slab"), f_152585_ = slab("waxed_exposed_cut_copper_slab"), f_152584_ = slab("waxed_weathered_cut_copper_slab"), f_152583_ = slab("waxed_oxidized_cut_copper_slab");
    public static final Block f_152587_ = register("lightning_rod", new LightningRodBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * A plain block here, not the game's moving piston block.
     */
    public static final Block f_50110_ = plain("moving_piston");
    public static final Block f_50033_ = register("cobweb", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50330_ = register("redstone_block", new PoweredBlock(BlockBehaviour.Properties.m_284310_()));
    // Water as a block: a water source where it stands.
    public static final Block f_49990_ = register("water", new Block(BlockBehaviour.Properties.m_284310_()) { @Override public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); } });

    private static Block plain(String id) { return register(id, new Block(BlockBehaviour.Properties.m_284310_())); }
    private static Block slab(String id) { return register(id, new SlabBlock(BlockBehaviour.Properties.m_284310_())); }
    private static Block register(String id, Block block) { return Registry.m_122961_(BuiltInRegistries.registry(Registries.f_256747_), id, block); }
}
