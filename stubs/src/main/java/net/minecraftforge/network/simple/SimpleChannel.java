// Stand-in for Forge's SimpleChannel: only what mti calls.
package net.minecraftforge.network.simple;

public class SimpleChannel {}
