package com.velmetia;

import net.minecraft.util.StringRepresentable;

/**
 * The {@link VaultBlock#VAULT_STATE} blockstate property: idle, watching nearby players,
 * taking a key (unlocking) and ejecting the rolled loot.
 */
public enum VaultState implements StringRepresentable {
    INACTIVE("inactive", 6),
    ACTIVE("active", 12),
    UNLOCKING("unlocking", 12),
    EJECTING("ejecting", 12);

    private final String name;
    private final int lightLevel;

    VaultState(String name, int lightLevel) {
        this.name = name;
        this.lightLevel = lightLevel;
    }

    public int lightLevel() {
        return this.lightLevel;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }
}
