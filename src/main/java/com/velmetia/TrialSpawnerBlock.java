/*
 * Defines the trial spawner block, whose state holds a TrialSpawnerState and an ominous flag and
 * which creates a TrialSpawnerBlockEntity. It picks a server or client ticker depending on the
 * kind of level. For the item tooltip it reads the stack's stored block-entity data and shows the
 * spawn entity's name when that data names a known entity type; otherwise it shows generic spawner
 * description lines.
 */
package com.velmetia;

import com.velmetia.spawner.TrialSpawnerBlockEntity;
import com.velmetia.spawner.TrialSpawnerState;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.registries.ForgeRegistries;

public class TrialSpawnerBlock extends Block implements EntityBlock {
    /**
     * This is stored in block states under the name trial_spawner_state. Both it and OMINOUS must
     * be listed in m_7926_ for any state to carry them.
     */
    public static final EnumProperty<TrialSpawnerState> TRIAL_SPAWNER_STATE =
            EnumProperty.m_61587_("trial_spawner_state", TrialSpawnerState.class);
    public static final BooleanProperty OMINOUS =
            BooleanProperty.m_61465_("ominous");

    public TrialSpawnerBlock(BlockBehaviour.Properties props) {
        super(props);
        // The state definition is built during super(props) from the properties that m_7926_
        // lists, so this default can only set those. New spawners therefore start INACTIVE and not
        // ominous.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(TRIAL_SPAWNER_STATE, TrialSpawnerState.INACTIVE)
                .m_61124_(OMINOUS, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(TRIAL_SPAWNER_STATE, OMINOUS);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TrialSpawnerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Server levels get serverTick and all other levels get clientTick. In both cases
        // createTicker returns null unless the requested type is the trial spawner type, so no
        // other block entity type is ticked through this block.
        if (level instanceof ServerLevel) return createTicker(type, ModBlockEntities.TRIAL_SPAWNER.get(),
                (lvl, pos, st, be) -> TrialSpawnerBlockEntity.serverTick(lvl, pos, st, be));

        return createTicker(type, ModBlockEntities.TRIAL_SPAWNER.get(),
                (lvl, pos, st, be) -> TrialSpawnerBlockEntity.clientTick(lvl, pos, st, be));
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        super.m_5871_(stack, level, tooltip, flag);
        // A found name adds a single gray line. Otherwise three lines are added: the f_237098_
        // component, then the desc1 key in gray and the desc2 key in blue.
        Component spawnEntity = getSpawnEntityDisplayName(stack);
        if (spawnEntity != null) {
            tooltip.add(spawnEntity);
        } else {
            tooltip.add(CommonComponents.f_237098_);
            tooltip.add(Component.m_237115_("block.minecraft.spawner.desc1").m_130940_(ChatFormatting.GRAY));
            tooltip.add(CommonComponents.m_264333_().m_7220_(Component.m_237115_("block.minecraft.spawner.desc2").m_130940_(ChatFormatting.BLUE)));
        }
    }

    @Nullable
    private static Component getSpawnEntityDisplayName(ItemStack stack) {
        // Expects a block-entity tag holding spawn_data (checked with tag type id 10) with
        // entity.id inside. For an id of minecraft:zombie, it returns a gray component built from
        // the key that the zombie entity type supplies.
        CompoundTag beTag = BlockItem.m_186336_(stack);
        if (beTag != null && beTag.m_128425_("spawn_data", 10)) {
            String id = beTag.m_128469_("spawn_data").m_128469_("entity").m_128461_("id");
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            // A null parse result and an id missing from the entity registry both lead to null, so
            // the tooltip falls back to the description lines.
            if (rl != null && ForgeRegistries.ENTITY_TYPES.containsKey(rl)) {
                return Component.m_237115_(ForgeRegistries.ENTITY_TYPES.getValue(rl).m_20675_())
                        .m_130940_(ChatFormatting.GRAY);
            }
            return null;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <A extends BlockEntity, E extends BlockEntity>
    BlockEntityTicker<A> createTicker(BlockEntityType<A> given,
                                      BlockEntityType<E> expected,
                                      BlockEntityTicker<? super E> ticker) {
        // Compares the two type objects by identity. The unchecked cast relies on given and
        // expected being the same object whenever the cast is taken.
        return expected == given ? (BlockEntityTicker<A>) ticker : null;
    }
}
