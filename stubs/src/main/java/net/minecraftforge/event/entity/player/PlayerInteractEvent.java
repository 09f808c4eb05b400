// Stand-in for Forge's PlayerInteractEvent: only what mti calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
    public static class RightClickBlock {}
}
