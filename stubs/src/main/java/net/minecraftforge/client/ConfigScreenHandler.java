// Stand-in for Forge's ConfigScreenHandler: only what mti calls.
package net.minecraftforge.client;

public class ConfigScreenHandler {
    public static class ConfigScreenFactory {}
}
