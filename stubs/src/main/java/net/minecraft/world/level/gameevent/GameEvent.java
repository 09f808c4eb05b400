// Stand-in for Minecraft 1.20.1's GameEvent: the game events mti sends, by name.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent("block_change");
    public static final GameEvent f_157810_ = new GameEvent("entity_place");

    private final String name;

    public GameEvent(String name) { this.name = name; }

    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
