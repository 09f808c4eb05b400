/*
 * Defines the vault block, a horizontally facing block whose state also holds a VaultState and an
 * ominous flag, backed by a VaultBlockEntity. Using it with a held item while it is ACTIVE sends
 * the item to VaultBlockEntity.Server.tryInsertKey on the server. Separate server and client
 * tickers drive the block entity. Placement, rotation and mirroring change only the facing
 * property.
 */
package com.velmetia;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class VaultBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final EnumProperty<VaultState> VAULT_STATE =
            EnumProperty.m_61587_("vault_state", VaultState.class);
    public static final BooleanProperty OMINOUS =
            BooleanProperty.m_61465_("ominous");

    public VaultBlock(BlockBehaviour.Properties props) {
        super(props);
        // Defaults are north facing, INACTIVE and not ominous, and all three properties must also
        // be listed in m_7926_.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(VAULT_STATE, VaultState.INACTIVE)
                .m_61124_(OMINOUS, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, VAULT_STATE, OMINOUS);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        // Only a stack for which m_41619_() is false, used on an ACTIVE vault, is handled here.
        // Every other case returns PASS.
        if (       !stack.m_41619_()
                && state.m_61143_(VAULT_STATE) == VaultState.ACTIVE) {
            if (level instanceof ServerLevel serverLevel) {
                BlockEntity be = serverLevel.m_7702_(pos);
                // A missing block entity, or one of another type, also returns PASS, and nothing
                // is inserted.
                if (!(be instanceof VaultBlockEntity vault)) return InteractionResult.PASS;
                VaultBlockEntity.Server.tryInsertKey(serverLevel, pos, state, vault, player, stack);
            }
            // Both sides reach this line, but only the server attempted the insert. The result is
            // chosen from the level's f_46443_ flag.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new VaultBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The server lambda uses serverLevel captured from this call, not its own lvl argument.
        // The client lambda passes the block entity's client data and shared data separately.
        // Either ticker is null unless the requested type is the vault type.
        return level instanceof ServerLevel serverLevel
                ? createTicker(type, ModBlockEntities.VAULT.get(),
                (lvl, pos, st, be) -> VaultBlockEntity.Server.tick(serverLevel, pos, st, be))
                : createTicker(type, ModBlockEntities.VAULT.get(),
                (lvl, pos, st, be) -> VaultBlockEntity.Client.tick(lvl, pos, st,
                        be.getClientData(), be.getSharedData()));
    }

    @SuppressWarnings("unchecked")
    private static <A extends BlockEntity, E extends BlockEntity>
    BlockEntityTicker<A> createTicker(BlockEntityType<A> given, BlockEntityType<E> expect, BlockEntityTicker<? super E> ticker) {
        return expect == given ? (BlockEntityTicker<A>)ticker : null;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Facing is taken from the context's direction after m_122424_() and applied on top of the
        // default state. A placed vault therefore starts INACTIVE and not ominous.
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(f_54117_, rot.m_55954_(state.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation based on the current facing, and that rotation is
        // then applied to the whole state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }
}
