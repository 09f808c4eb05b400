// Stand-in for Minecraft 1.20.1's EquipmentSlot: hand and armor slots by name.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, "mainhand"), OFFHAND(Type.HAND, "offhand"), FEET(Type.ARMOR, "feet"), LEGS(Type.ARMOR, "legs"), CHEST(Type.ARMOR, "chest"), HEAD(Type.ARMOR, "head");

    private final Type type;
    private final String name;

    EquipmentSlot(Type type, String name) { this.type = type; this.name = name; }

    public Type m_20743_() { return type; }
    public String m_20751_() { return name; }
    public boolean m_254934_() { return type == Type.ARMOR; }
    public static EquipmentSlot m_20747_(String name) {
        for (EquipmentSlot slot : values()) if (slot.name.equals(name)) return slot;
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }

    public enum Type { HAND, ARMOR }
}
