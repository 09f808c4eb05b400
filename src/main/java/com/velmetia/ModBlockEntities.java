/*
 * Declares the block entity types for the vault and trial spawner blocks from ModBlocks, with ids
 * in the mti namespace.
 */
package com.velmetia;

import com.velmetia.spawner.TrialSpawnerBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block entity types for the vault and the trial spawner. */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mti");

    /**
     * The supplier looks up ModBlocks.VAULT only when the type is built during registration, so
     * the block has to be registered by then. The array lists the single block that may hold this
     * entity.
     */
    public static final RegistryObject<BlockEntityType<VaultBlockEntity>> VAULT =
            BLOCK_ENTITIES.register("vault", () ->
                    BlockEntityType.Builder
                            .m_155273_(VaultBlockEntity::new, new Block[]{ModBlocks.VAULT.get()})
                            .m_58966_(null));

    /**
     * Built the same way as VAULT, bound only to ModBlocks.TRIAL_SPAWNER. The null passed to the
     * final build call means no data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<TrialSpawnerBlockEntity>> TRIAL_SPAWNER =
            BLOCK_ENTITIES.register("trial_spawner", () ->
                    BlockEntityType.Builder
                            .m_155273_(TrialSpawnerBlockEntity::new, new Block[]{ModBlocks.TRIAL_SPAWNER.get()})
                            .m_58966_(null));

    private ModBlockEntities() {}
}
