// Stand-in for Minecraft 1.20.1's DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, List<Direction> values) { super(name, Direction.class, values); }

    /**
     * A stub-only factory; the game's class has none.
     */
    public static DirectionProperty of(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
}
