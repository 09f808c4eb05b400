/*
 * Owns one TrialSpawner and serves as its StateAccessor, keeping the spawner state in the block's
 * TRIAL_SPAWNER_STATE property. The static serverTick and clientTick methods pass the block's
 * OMINOUS property into the spawner on each tick. Saving writes each config as its reference
 * string or as inline NBT, followed by the spawner data and range values. Loading reads the
 * references first, then the inline configs, keeps the ranges within bounds and loads the data
 * from the legacy wrapper when one is present.
 */
package com.velmetia.spawner;

import com.velmetia.MTI;
import com.velmetia.ModBlockEntities;
import com.velmetia.TrialSpawnerBlock;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One per trial spawner block. State lives in the
 * {@link TrialSpawnerBlock#TRIAL_SPAWNER_STATE} blockstate property.
 */
public class TrialSpawnerBlockEntity extends BlockEntity implements TrialSpawner.StateAccessor {
    // older saves may wrap the spawner data in this compound
    private static final String LEGACY_DATA_TAG = "trial_spawner_data";
    /**
     * Passing this as the accessor makes every state read and write go through this block's
     * property.
     */
    private final TrialSpawner spawner = new TrialSpawner(this);

    public TrialSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRIAL_SPAWNER.get(), pos, state);
    }

    public TrialSpawner getSpawner() {
        return this.spawner;
    }

    public void setEntityId(EntityType<?> type, RandomSource random) {
        // Without a level the override cannot run, so only a warning is logged.
        if (this.f_58857_ == null) {
            MTI.LOGGER.warn("Expected non-null level");
            return;
        }
        this.spawner.overrideEntityToSpawn(type, this.f_58857_);
        this.m_6596_();
    }

    @Override
    public boolean m_6326_() {
        return true;
    }

    @Override
    public TrialSpawnerState getState() {
        // A block state lacking the property reads as INACTIVE instead of failing.
        return !this.m_58900_().m_61138_(TrialSpawnerBlock.TRIAL_SPAWNER_STATE)
                ? TrialSpawnerState.INACTIVE
                : this.m_58900_().m_61143_(TrialSpawnerBlock.TRIAL_SPAWNER_STATE);
    }

    @Override
    public void setState(Level level, TrialSpawnerState state) {
        this.m_6596_();
        // The state is written to the block through the level rather than kept in a field, so
        // getState reads the new value back from the block state.
        level.m_46597_(this.f_58858_, this.m_58900_().m_61124_(TrialSpawnerBlock.TRIAL_SPAWNER_STATE, state));
    }

    @Override
    public void markUpdated() {
        this.m_6596_();
        // push a block update so clients receive the new data
        if (this.f_58857_ != null) {
            this.f_58857_
                    .m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TrialSpawnerBlockEntity entity) {
        if (level instanceof ServerLevel serverLevel) {
            // Runs only on a server level; a block without the OMINOUS property counts as not
            // ominous.
            entity.spawner.tickServer(serverLevel, pos, state.m_61145_(TrialSpawnerBlock.OMINOUS).orElse(false));
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, TrialSpawnerBlockEntity entity) {
        entity.spawner.tickClient(level, pos, state.m_61145_(TrialSpawnerBlock.OMINOUS).orElse(false));
    }

    // the client needs the spawner data for rendering, so the update packet carries it
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Built from the spawner data and the current state.
        return this.spawner.getData().getUpdateTag(getState());
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // configs are saved as their reference when one is set, otherwise inline
        this.spawner
                .getNormalConfigRef()
                .ifPresentOrElse(
                        ref -> tag.m_128359_("normal_config", ref.toString()),
                        () -> writeInline(tag, "normal_config", this.spawner.getNormalConfig())
                );
        // The ominous entry uses the serialization form, so an ominous config equal to the normal
        // one writes nothing here unless it has a reference.
        this.spawner
                .getOminousConfigRef()
                .ifPresentOrElse(
                        ref -> tag.m_128359_("ominous_config", ref.toString()),
                        () -> writeInline(tag, "ominous_config", this.spawner.getOminousConfigForSerialization())
                );
        this.spawner.getData().save(tag);
        // Range and cooldown are always written, even when they hold their defaults.
        tag.m_128405_("target_cooldown_length", this.spawner.getTargetCooldownLength());
        tag.m_128405_("required_player_range", this.spawner.getRequiredPlayerRange());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // string entries are config references, resolved on the first server tick;
        // compound entries are inline configs
        Optional<ResourceLocation> normalRef = readRef(tag, "normal_config");
        Optional<ResourceLocation> ominousRef = readRef(tag, "ominous_config");
        // References are set before the inline configs, so a valid reference still overrides them
        // on the next server tick; an unparseable string yields empty and the inline config stays.
        this.spawner.setConfigRefs(normalRef, ominousRef);
        // the ominous config is the normal config overlaid with the ominous entries
        CompoundTag normalNbt = null;
        CompoundTag ominousNbt = null;
        if (tag.m_128425_("normal_config", 10)) {
            normalNbt = tag.m_128469_("normal_config");
            // Starting from a copy of the normal entry lets missing ominous keys inherit normal
            // values: normal {a:1,b:2} with ominous {b:5} parses as {a:1,b:5}.
            ominousNbt = normalNbt.m_6426_();
            if (tag.m_128425_("ominous_config", 10)) {
                ominousNbt.m_128391_(tag.m_128469_("ominous_config"));
            }
        } else if (tag.m_128425_("ominous_config", 10)) {
            // With no normal compound, the ominous entry is used on its own.
            ominousNbt = tag.m_128469_("ominous_config");
        }
        // A reference string has tag type 8 and fails this compound test, so the config stays
        // DEFAULT until the reference resolves.
        TrialSpawnerConfig normal = tag.m_128425_("normal_config", 10)
                ? parseConfig(tag.m_128469_("normal_config"), "normal_config")
                : TrialSpawnerConfig.DEFAULT;
        TrialSpawnerConfig ominous =
                ominousNbt != null ? parseConfig(ominousNbt, "ominous_config") : TrialSpawnerConfig.DEFAULT;
        this.spawner.setConfigs(normal, ominous);
        // Out-of-range values are brought within 1 to 128, so 200 becomes 128 and 0 becomes 1.
        int range = tag.m_128425_("required_player_range", 99) // any numeric tag
                ? Mth.m_14045_(tag.m_128451_("required_player_range"), 1, 128)
                : TrialSpawner.DEFAULT_PLAYER_SCAN_RANGE;
        // A negative cooldown becomes 0.
        int cooldown = tag.m_128425_("target_cooldown_length", 99)
                ? Math.max(0, tag.m_128451_("target_cooldown_length"))
                : TrialSpawner.DEFAULT_TARGET_COOLDOWN_LENGTH;
        this.spawner.setRanges(range, cooldown);
        // spawner data: legacy wrapper if present, else the root tag
        this.spawner
                .getData()
                .load(tag.m_128425_(LEGACY_DATA_TAG, 10) ? tag.m_128469_(LEGACY_DATA_TAG) : tag);
        // A client update is pushed only when the entity already has a level; a load before
        // placement skips it.
        if (this.f_58857_ != null) {
            this.markUpdated();
        }
    }

    /**
     * Only a string entry counts as a reference; unparseable text is logged and returns empty, and
     * any other tag type returns empty without a log.
     */
    private static Optional<ResourceLocation> readRef(CompoundTag tag, String key) {
        if (tag.m_128425_(key, 8)) {
            String s = tag.m_128461_(key);
            ResourceLocation rl = ResourceLocation.m_135820_(s);
            if (rl == null) {
                MTI.LOGGER.warn("[MTI] bad trial spawner config reference: {}", s);
            }
            return Optional.ofNullable(rl);
        }
        return Optional.empty();
    }

    private static void writeInline(CompoundTag tag, String key, TrialSpawnerConfig config) {
        // Only the DEFAULT instance is skipped, by identity, so an equal but distinct config is
        // still encoded; encoding errors are logged and the key is then left out.
        if (config == TrialSpawnerConfig.DEFAULT) {
            return; // absence decodes to the default too
        }
        TrialSpawnerConfig.CODEC
                .encodeStart(NbtOps.f_128958_, config)
                .resultOrPartial(msg -> MTI.LOGGER.warn("Failed to encode TrialSpawner {}", msg))
                .ifPresent(t -> tag.m_128365_(key, t));
    }

    private static TrialSpawnerConfig parseConfig(CompoundTag tag, String key) {
        // Parse errors are logged, and when no result at all is available the config falls back to
        // DEFAULT instead of stopping the load.
        return TrialSpawnerConfig.CODEC
                .parse(NbtOps.f_128958_, tag)
                .resultOrPartial(msg -> MTI.LOGGER.error("[MTI] bad inline {}: {}", key, msg))
                .orElse(TrialSpawnerConfig.DEFAULT);
    }
}
