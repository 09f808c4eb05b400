// Stand-in for Minecraft 1.20.1's DefaultDispenseItemBehavior: only what mti calls.
package net.minecraft.core.dispenser;

public class DefaultDispenseItemBehavior {}
