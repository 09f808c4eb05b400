/*
 * Declares the tuff-family building blocks, the vault and the trial spawner under the minecraft
 * namespace. Every block goes through reg, which also registers a plain BlockItem of the same name
 * in ITEMS. ITEMS is shared: ModItems adds its own items to it, so one attach call in MTI covers
 * both classes. Blocks are built lazily by their suppliers when the registry event fires.
 */
package com.velmetia;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** All blocks + block items for MTI (tuff family, vault, trial spawner). */
public final class ModBlocks {

    /**
     * The minecraft namespace gives ids such as minecraft:tuff_bricks.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");
    /**
     * Also filled by ModItems, so this register holds block items and standalone items together.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "minecraft");

    // -------------------------------------------------------------------------
    // Tuff family
    // -------------------------------------------------------------------------

    private static BlockBehaviour.Properties tuffProps() {
        // Returns a new Properties copied from the vanilla base block on each call, so no two
        // blocks share one builder.
        return BlockBehaviour.Properties.m_60926_(Blocks.f_152496_);
    }

    public static final RegistryObject<Block> POLISHED_TUFF            = reg("polished_tuff",            () -> new Block(tuffProps()));
    public static final RegistryObject<Block> TUFF_BRICKS              = reg("tuff_bricks",              () -> new Block(tuffProps()));
    public static final RegistryObject<Block> CHISELED_TUFF            = reg("chiseled_tuff",            () -> new Block(tuffProps()));
    public static final RegistryObject<Block> CHISELED_TUFF_BRICKS     = reg("chiseled_tuff_bricks",     () -> new Block(tuffProps()));
    public static final RegistryObject<Block> TUFF_SLAB                = reg("tuff_slab",                () -> new SlabBlock(tuffProps()));
    /**
     * Stairs take a supplier of the base block's default state. Here the base is the vanilla block
     * itself, passed as a method reference.
     */
    public static final RegistryObject<Block> TUFF_STAIRS              = reg("tuff_stairs",              () -> new StairBlock(Blocks.f_152496_::m_49966_, tuffProps()));
    public static final RegistryObject<Block> TUFF_WALL                = reg("tuff_wall",                () -> new WallBlock(tuffProps()));
    public static final RegistryObject<Block> TUFF_BRICK_SLAB          = reg("tuff_brick_slab",          () -> new SlabBlock(tuffProps()));
    /**
     * The lambda delays TUFF_BRICKS.get() until the stairs are built. Calling get() before the
     * brick block is registered would fail.
     */
    public static final RegistryObject<Block> TUFF_BRICK_STAIRS        = reg("tuff_brick_stairs",        () -> new StairBlock(() -> TUFF_BRICKS.get().m_49966_(), tuffProps()));
    public static final RegistryObject<Block> TUFF_BRICK_WALL          = reg("tuff_brick_wall",          () -> new WallBlock(tuffProps()));
    public static final RegistryObject<Block> POLISHED_TUFF_SLAB       = reg("polished_tuff_slab",       () -> new SlabBlock(tuffProps()));
    public static final RegistryObject<Block> POLISHED_TUFF_STAIRS     = reg("polished_tuff_stairs",     () -> new StairBlock(() -> POLISHED_TUFF.get().m_49966_(), tuffProps()));
    public static final RegistryObject<Block> POLISHED_TUFF_WALL       = reg("polished_tuff_wall",       () -> new WallBlock(tuffProps()));

    // -------------------------------------------------------------------------
    // Vault
    // -------------------------------------------------------------------------

    private static BlockBehaviour.Properties vaultProps() {
        // Sets map colour, the 50.0 and 3,600,000 strength values, the vault sound type and two
        // flag calls. The light-level function reads the VAULT_STATE property, so the light
        // changes whenever that state changes.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(50.0f, 3_600_000f)
                .m_60918_(ModSounds.VAULT_TYPE)
                .m_60999_()
                .m_60955_()
                .m_60953_(state -> state.m_61143_(VaultBlock.VAULT_STATE).lightLevel());
    }

    /**
     * Goes through reg like the tuff blocks, so a minecraft:vault BlockItem is registered too.
     */
    public static final RegistryObject<Block> VAULT = reg("vault",
            () -> new VaultBlock(vaultProps()));

    // -------------------------------------------------------------------------
    // Trial spawner
    // -------------------------------------------------------------------------

    private static BlockBehaviour.Properties trialSpawnerProps() {
        // Matches vaultProps except for the sound type and the state property whose lightLevel()
        // sets the emitted light.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(50.0f, 3_600_000f)
                .m_60918_(ModSounds.TRIAL_SPAWNER_TYPE)
                .m_60999_()
                .m_60955_()
                .m_60953_(state -> state.m_61143_(TrialSpawnerBlock.TRIAL_SPAWNER_STATE).lightLevel());
    }

    public static final RegistryObject<Block> TRIAL_SPAWNER = reg("trial_spawner",
            () -> new TrialSpawnerBlock(trialSpawnerProps()));

    // -------------------------------------------------------------------------
    // Registration helper — registers block + BlockItem in one call
    // -------------------------------------------------------------------------

    private static RegistryObject<Block> reg(String name, Supplier<Block> blockSupplier) {
        // Registers the block first so the returned RegistryObject can be used by the item
        // supplier below.
        RegistryObject<Block> block = BLOCKS.register(name, blockSupplier);
        // block.get() runs only when the item registry is built. The block registry has filled
        // before then, so this does not depend on the order the fields are declared in.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }

    private ModBlocks() {}
}
