// Stand-in for Minecraft 1.20.1's GameEvent: the game events mti sends, by name.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent("block_change");
    public static final GameEvent f_157810_ = new GameEvent("entity_place");
    public static final GameEvent f_157793_ = new GameEvent("block_close");
    public static final GameEvent f_157796_ = new GameEvent("block_open");
    public static final GameEvent f_223702_ = new GameEvent("block_activate"), f_223703_ = new GameEvent("block_deactivate"), f_223697_ = new GameEvent("item_interact_finish"), f_223708_ = new GameEvent("entity_interact");

    private final String name;

    /**
     * The game's constructor also takes a notification radius; this one keeps only the name.
     */
    public GameEvent(String name) { this.name = name; }

    // Who or what caused the event.
    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) { public static Context m_223722_(@Nullable BlockState state) { return new Context(null, state); } }

    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
