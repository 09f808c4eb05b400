/*
 * Holds the vault data that clients need as well: the display item and the connected players. The
 * server-side setters raise a dirty flag only when a value really changes, and VaultBlockEntity's
 * tick clears it through takeDirty to send one block update. save and load convert both fields to
 * and from the tag carried in both the saved data and the update data.
 */
package com.velmetia;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

/**
 * Vault data the client needs too (it travels in the block entity's update tag):
 * the display item and the players the vault is connected to.
 */
public final class VaultSharedData {
    private ItemStack displayItem = ItemStack.f_41583_;
    /**
     * Insertion-ordered, so the saved list keeps the order in which players were found.
     */
    private final Set<UUID> connectedPlayers = new LinkedHashSet<>();
    private boolean dirty;

    public ItemStack getDisplayItem() {
        return this.displayItem;
    }

    public Set<UUID> getConnectedPlayers() {
        return this.connectedPlayers;
    }

    void setDisplayItem(ItemStack stack) {
        if (!ItemStack.m_41728_(this.displayItem, stack)) {
            // A copy, so later changes to the passed stack, such as a queued loot item, leave the
            // display alone.
            this.displayItem = stack.m_41777_();
            this.dirty = true;
        }
    }

    void setConnectedPlayers(Collection<UUID> players) {
        // Set.copyOf ignores order and duplicates, so a reordered list of the same players raises
        // no update.
        if (!this.connectedPlayers.equals(Set.copyOf(players))) {
            this.connectedPlayers.clear();
            this.connectedPlayers.addAll(players);
            this.dirty = true;
        }
    }

    // true once per change, so the block entity sends one update
    boolean takeDirty() {
        boolean wasDirty = this.dirty;
        this.dirty = false;
        return wasDirty;
    }

    CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        if (!this.displayItem.m_41619_()) {
            tag.m_128365_("display_item", this.displayItem.m_41739_(new CompoundTag()));
        }
        ListTag players = new ListTag();
        this.connectedPlayers.forEach(uuid -> players.add(StringTag.m_129297_(uuid.toString())));
        tag.m_128365_("connected_players", players);
        return tag;
    }

    void load(CompoundTag tag) {
        // A missing display_item means empty, matching save, which omits empty stacks.
        this.displayItem = tag.m_128425_("display_item", 10)
                ? ItemStack.m_41712_(tag.m_128469_("display_item"))
                : ItemStack.f_41583_;
        this.connectedPlayers.clear();
        ListTag players = tag.m_128437_("connected_players", 8);
        for (int i = 0; i < players.size(); i++) {
            this.connectedPlayers.add(UUID.fromString(players.m_128778_(i)));
        }
    }
}
