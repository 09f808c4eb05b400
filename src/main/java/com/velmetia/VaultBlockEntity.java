/*
 * Holds a vault block's saved and synced state and runs its behaviour. Server.tick advances a
 * state machine stored in the VAULT_STATE blockstate property (inactive, active, unlocking,
 * ejecting), and tryInsertKey moves an active vault to unlocking when a key rolls loot. Changes to
 * VaultSharedData raise its dirty flag, which tick turns into one block update whose update tag
 * carries only that shared data. Client.tick reads that data to spin the display item and spawn
 * effects.
 */
package com.velmetia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.Vec3;

/**
 * One per vault block. State lives in the {@link VaultBlock#VAULT_STATE} blockstate property;
 * the config, the rewarded players and the loot still to eject are saved with the block entity,
 * and the {@link VaultSharedData} also reaches the client through the update tag.
 */
public class VaultBlockEntity extends BlockEntity {
    /**
     * Written to both the saved tag and the update tag, and it is all the client receives.
     */
    private final VaultSharedData sharedData = new VaultSharedData();
    private final VaultClientData clientData = new VaultClientData();
    // null until loaded: the default config of the block's ominous flag
    @Nullable
    private VaultConfig config;
    /**
     * tryInsertKey refuses any UUID in this set, and the set is saved, so the refusal outlasts
     * reloads.
     */
    private final Set<UUID> rewardedPlayers = new HashSet<>();
    /**
     * Queue of rolled loot; each ejection takes index 0, so items leave in roll order.
     */
    private final List<ItemStack> itemsToEject = new ArrayList<>();
    // game time of the next unlock, ejection or display item change
    private long stateUpdatingResumesAt;
    /**
     * Long.MIN_VALUE lets the first failed insert pass playInsertFail's cooldown check.
     */
    private long lastInsertFailAt = Long.MIN_VALUE;

    public VaultBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.VAULT.get(), pos, state);
    }

    public VaultClientData getClientData() {
        return this.clientData;
    }

    public VaultSharedData getSharedData() {
        return this.sharedData;
    }

    @Override
    public boolean m_6326_() {
        return true;
    }

    private VaultConfig getConfig() {
        // The update tag carries no config, so the client never loads one and always uses the
        // default derived here.
        return this.config != null ? this.config : defaultConfig();
    }

    private VaultConfig defaultConfig() {
        return VaultConfig.forState(this.m_58900_().m_61145_(VaultBlock.OMINOUS).orElse(false));
    }

    private void markUpdated() {
        this.m_6596_();
        // push a block update so clients receive the shared data
        if (this.f_58857_ != null) {
            // Old and new state are the same value, so the update only resends the block entity's
            // data to clients.
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // the client gets the shared data only
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("shared_data", this.sharedData.save());
        return tag;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Writing getConfig rather than the field means a vault without a loaded config saves its
        // default and reloads it as an explicit config.
        tag.m_128365_("config", this.getConfig().save());
        tag.m_128365_("shared_data", this.sharedData.save());
        ListTag rewarded = new ListTag();
        this.rewardedPlayers.forEach(uuid -> rewarded.add(StringTag.m_129297_(uuid.toString())));
        tag.m_128365_("rewarded_players", rewarded);
        ListTag items = new ListTag();
        this.itemsToEject.forEach(stack -> items.add(stack.m_41739_(new CompoundTag())));
        tag.m_128365_("items_to_eject", items);
        tag.m_128356_("state_updating_resumes_at", this.stateUpdatingResumesAt);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128425_("config", 10)) {
            this.config = VaultConfig.load(tag.m_128469_("config"), this.defaultConfig());
        }
        if (tag.m_128425_("shared_data", 10)) {
            // load leaves the dirty flag alone, so loading triggers no block update.
            this.sharedData.load(tag.m_128469_("shared_data"));
        }
        // an update tag carries no server data: keep what is there
        if (tag.m_128441_("rewarded_players")) {
            this.rewardedPlayers.clear();
            ListTag rewarded = tag.m_128437_("rewarded_players", 8);
            for (int i = 0; i < rewarded.size(); i++) {
                this.rewardedPlayers.add(UUID.fromString(rewarded.m_128778_(i)));
            }
        }
        if (tag.m_128441_("items_to_eject")) {
            this.itemsToEject.clear();
            for (Tag item : tag.m_128437_("items_to_eject", 10)) {
                ItemStack stack = ItemStack.m_41712_((CompoundTag) item);
                // Stacks that decode as empty are dropped.
                if (!stack.m_41619_()) {
                    this.itemsToEject.add(stack);
                }
            }
        }
        if (tag.m_128441_("state_updating_resumes_at")) {
            this.stateUpdatingResumesAt = tag.m_128454_("state_updating_resumes_at");
        }
    }

    /** The vault's server logic: players nearby, keys, and the loot's ejection. */
    public static final class Server {
        /**
         * A key inserted at game time 1000 opens the shutter at 1014.
         */
        private static final int UNLOCKING_TICKS = 14;
        private static final int EJECTION_INTERVAL_TICKS = 20;
        private static final int DISPLAY_CYCLE_TICKS = 20;
        /**
         * A fail at time 100 silences further fail sounds until 115.
         */
        private static final int INSERT_FAIL_SOUND_COOLDOWN = 15;

        private Server() {}

        public static void tryInsertKey(ServerLevel level, BlockPos pos, BlockState state, VaultBlockEntity vault,
                                        Player player, ItemStack stack) {
            // Inserts outside ACTIVE are ignored without a sound.
            if (state.m_61143_(VaultBlock.VAULT_STATE) != VaultState.ACTIVE) {
                return;
            }
            VaultConfig config = vault.getConfig();
            // Each refusal below returns before the stack is touched, so nothing is consumed.
            if (!isValidKey(config, stack)) {
                playInsertFail(level, pos, vault, ModSounds.VAULT_INSERT_ITEM_FAIL.get());
                return;
            }
            if (vault.rewardedPlayers.contains(player.m_20148_())) {
                playInsertFail(level, pos, vault, ModSounds.VAULT_REJECT_REWARDED_PLAYER.get());
                return;
            }
            List<ItemStack> loot = roll(level, config.lootTable());
            if (loot.isEmpty()) {
                playInsertFail(level, pos, vault, ModSounds.VAULT_INSERT_ITEM_FAIL.get());
                return;
            }
            if (!player.m_7500_()) {
                // Shrinks by the key's count, so a count-3 key taken from a stack of 5 leaves 2.
                // This is skipped when player.m_7500_() is true.
                stack.m_41774_(config.keyItem().m_41613_());
            }
            // Player, queue and timer are all set before the state change, so the next tick finds
            // a complete UNLOCKING setup.
            vault.rewardedPlayers.add(player.m_20148_());
            vault.itemsToEject.clear();
            vault.itemsToEject.addAll(loot);
            vault.sharedData.setDisplayItem(loot.get(0));
            vault.stateUpdatingResumesAt = level.m_46467_() + UNLOCKING_TICKS;
            playSound(level, pos, ModSounds.VAULT_INSERT_ITEM.get());
            level.m_46597_(pos, state.m_61124_(VaultBlock.VAULT_STATE, VaultState.UNLOCKING));
            // Sends the new display item at once rather than waiting for the next tick's dirty
            // check.
            vault.markUpdated();
        }

        public static void tick(ServerLevel level, BlockPos pos, BlockState state, VaultBlockEntity vault) {
            VaultState current = state.m_61143_(VaultBlock.VAULT_STATE);
            VaultState next = tickAndGetNext(level, pos, state, current, vault);
            // The blockstate is written only on a real change, so idle ticks cause no level write.
            if (next != current) {
                level.m_46597_(pos, state.m_61124_(VaultBlock.VAULT_STATE, next));
                vault.m_6596_();
            }
            // Checked after the state write, so every shared change made during this tick reaches
            // clients in one update.
            if (vault.sharedData.takeDirty()) {
                vault.markUpdated();
            }
        }

        private static VaultState tickAndGetNext(ServerLevel level, BlockPos pos, BlockState state,
                                                 VaultState current, VaultBlockEntity vault) {
            VaultConfig config = vault.getConfig();
            long now = level.m_46467_();
            switch (current) {
                case INACTIVE: {
                    // Activation uses activationRange, while the ACTIVE branch checks
                    // deactivationRange instead.
                    List<UUID> near = playersWithin(level, pos, config.activationRange());
                    vault.sharedData.setConnectedPlayers(near);
                    if (near.isEmpty()) {
                        return VaultState.INACTIVE;
                    }
                    // Setting the timer to now makes ACTIVE roll a display item on its first tick.
                    vault.stateUpdatingResumesAt = now;
                    playSound(level, pos, ModSounds.VAULT_ACTIVATE.get());
                    return VaultState.ACTIVE;
                }
                case ACTIVE: {
                    List<UUID> near = playersWithin(level, pos, config.deactivationRange());
                    vault.sharedData.setConnectedPlayers(near);
                    if (near.isEmpty()) {
                        // The display item and the emptied player list both raise the dirty flag,
                        // so one update carries both.
                        vault.sharedData.setDisplayItem(ItemStack.f_41583_);
                        playSound(level, pos, ModSounds.VAULT_DEACTIVATE.get());
                        return VaultState.INACTIVE;
                    }
                    // A display item shown at 500 is replaced at 520.
                    if (now >= vault.stateUpdatingResumesAt) {
                        vault.sharedData.setDisplayItem(randomDisplayItem(level, config));
                        vault.stateUpdatingResumesAt = now + DISPLAY_CYCLE_TICKS;
                    }
                    return VaultState.ACTIVE;
                }
                case UNLOCKING: {
                    if (now < vault.stateUpdatingResumesAt) {
                        return VaultState.UNLOCKING;
                    }
                    // The first ejection waits one interval after the shutter opens.
                    vault.stateUpdatingResumesAt = now + EJECTION_INTERVAL_TICKS;
                    playSound(level, pos, ModSounds.VAULT_OPEN_SHUTTER.get());
                    return VaultState.EJECTING;
                }
                // Only EJECTING reaches here.
                default: {
                    if (now < vault.stateUpdatingResumesAt) {
                        return VaultState.EJECTING;
                    }
                    // With three items inserted at 1000, the shutter opens at 1014, ejections
                    // happen at 1034, 1054 and 1074, and the vault is back in ACTIVE at 1094.
                    // There the timer set to now brings a fresh display item on the next tick.
                    if (vault.itemsToEject.isEmpty()) {
                        vault.stateUpdatingResumesAt = now;
                        playSound(level, pos, ModSounds.VAULT_CLOSE_SHUTTER.get());
                        return VaultState.ACTIVE;
                    }
                    eject(level, pos, state.m_61143_(VaultBlock.f_54117_), vault.itemsToEject.remove(0));
                    // After the last item the display is emptied.
                    vault.sharedData.setDisplayItem(vault.itemsToEject.isEmpty() ? ItemStack.f_41583_ : vault.itemsToEject.get(0));
                    vault.stateUpdatingResumesAt = now + EJECTION_INTERVAL_TICKS;
                    // The queue is saved data, so each ejection flags the entity even though the
                    // blockstate stays EJECTING.
                    vault.m_6596_();
                    return VaultState.EJECTING;
                }
            }
        }

        // same item and tags as the config's key, and at least its count
        private static boolean isValidKey(VaultConfig config, ItemStack stack) {
            ItemStack key = config.keyItem();
            return !stack.m_41619_() && ItemStack.m_150942_(stack, key) && stack.m_41613_() >= key.m_41613_();
        }

        private static List<UUID> playersWithin(ServerLevel level, BlockPos pos, double range) {
            Vec3 center = Vec3.m_82512_(pos);
            List<UUID> found = new ArrayList<>();
            for (Player player : level.m_6907_()) {
                // Squared distances avoid a root, so a range of 4 admits players up to 16 squared
                // units from the centre. Players for whom m_5833_ is true are skipped.
                if (!player.m_5833_() && player.m_20238_(center) <= range * range) {
                    found.add(player.m_20148_());
                }
            }
            return found;
        }

        private static List<ItemStack> roll(ServerLevel level, ResourceLocation table) {
            // Each call rolls afresh, so display rolls and the reward roll are independent.
            LootTable lootTable = level.m_7654_().m_278653_().m_278676_(table);
            LootParams lootParams = new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_);
            return lootTable.m_287195_(lootParams);
        }

        private static ItemStack randomDisplayItem(ServerLevel level, VaultConfig config) {
            List<ItemStack> items = roll(level, config.overrideLootTableToDisplay().orElse(config.lootTable()));
            // One item of the roll is picked uniformly, and an empty roll shows nothing.
            return items.isEmpty() ? ItemStack.f_41583_ : items.get(level.m_213780_().m_188503_(items.size()));
        }

        private static void eject(ServerLevel level, BlockPos pos, Direction facing, ItemStack stack) {
            // Spawns 0.7 blocks from the centre along the facing, past the front face.
            DefaultDispenseItemBehavior.m_123378_(level, stack, 2, facing, Vec3.m_82512_(pos).m_231075_(facing, 0.7));
            playSound(level, pos, ModSounds.VAULT_EJECT_ITEM.get());
        }

        private static void playInsertFail(ServerLevel level, BlockPos pos, VaultBlockEntity vault, SoundEvent sound) {
            long now = level.m_46467_();
            // The second test restarts the cooldown if game time has moved back below the last
            // fail.
            if (now >= vault.lastInsertFailAt + INSERT_FAIL_SOUND_COOLDOWN || now < vault.lastInsertFailAt) {
                vault.lastInsertFailAt = now;
                playSound(level, pos, sound);
            }
        }

        private static void playSound(ServerLevel level, BlockPos pos, SoundEvent sound) {
            level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /** The vault's client effects: the display item's spin, connection particles and ambience. */
    public static final class Client {
        /**
         * At this rate, 36 ticks make one full turn.
         */
        private static final float SPIN_DEGREES_PER_TICK = 10.0F;
        private static final float CONNECTION_PARTICLE_CHANCE = 0.2F;
        private static final float AMBIENT_SOUND_CHANCE = 0.02F;

        private Client() {}

        public static void tick(Level level, BlockPos pos, BlockState state,
                                VaultClientData clientData, VaultSharedData sharedData) {
            boolean active = shouldDisplayActiveEffects(sharedData);
            // Spinning by 0 still copies current into previous, so a stopped item holds still
            // between frames.
            clientData.spin(active ? SPIN_DEGREES_PER_TICK : 0.0F);
            if (!active) {
                return;
            }
            RandomSource random = level.m_213780_();
            Vec3 center = Vec3.m_82512_(pos);
            // each particle flies from a connected player into the vault
            for (UUID uuid : sharedData.getConnectedPlayers()) {
                Player player = level.m_46003_(uuid);
                // Players not loaded on this client are skipped, and each loaded one gets a
                // particle on about one tick in five.
                if (player != null && random.m_188501_() < CONNECTION_PARTICLE_CHANCE) {
                    // The offset from the centre to the player's eyes is passed as the particle's
                    // velocity arguments.
                    Vec3 offset = player.m_146892_().m_82546_(center);
                    level.m_7106_(ModParticles.VAULT_CONNECTION.get(), center.f_82479_, center.f_82480_, center.f_82481_,
                            offset.f_82479_, offset.f_82480_, offset.f_82481_);
                }
            }
            // Plays on about one ACTIVE tick in fifty, at a volume of 0.75 to 1.0 and a pitch of
            // 0.5 to 1.5.
            if (state.m_61143_(VaultBlock.VAULT_STATE) == VaultState.ACTIVE && random.m_188501_() <= AMBIENT_SOUND_CHANCE) {
                level.m_245747_(pos, ModSounds.VAULT_AMBIENT.get(), SoundSource.BLOCKS,
                        random.m_188501_() * 0.25F + 0.75F, random.m_188501_() + 0.5F, false);
            }
        }

        public static boolean shouldDisplayActiveEffects(VaultSharedData sharedData) {
            // Uses the synced list, which stays unchanged through unlocking and ejection, so
            // effects continue during those states.
            return !sharedData.getConnectedPlayers().isEmpty();
        }
    }
}
