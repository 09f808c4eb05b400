// Stand-in for Minecraft 1.20.1's MapColor: only what mti calls.
package net.minecraft.world.level.material;

public class MapColor {
    /**
     * These hold no id or RGB, unlike the game's.
     */
    public static final MapColor f_283947_ = new MapColor();
    public static final MapColor f_283750_ = new MapColor(), f_283906_ = new MapColor(), f_283825_ = new MapColor(), f_283819_ = new MapColor(), f_283761_ = new MapColor(),
            f_283762_ = new MapColor(), f_283748_ = new MapColor(), f_283913_ = new MapColor(), f_283919_ = new MapColor(), f_283942_ = new MapColor(), f_283832_ = new MapColor(),
            f_283804_ = new MapColor(), f_283749_ = new MapColor();

    private MapColor() {}
}
