package com.velmetia.copper;

import net.minecraft.util.StringRepresentable;

/**
 * A powered shelf's place in a side-by-side chain: alone, the left end (joined on its right),
 * the right end (joined on its left), or the center (joined on both sides).
 */
public enum SideChainPart implements StringRepresentable {
    UNCONNECTED("unconnected"),
    LEFT("left"),
    RIGHT("right"),
    CENTER("center");

    private final String name;

    SideChainPart(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    public boolean isConnected() {
        return this != UNCONNECTED;
    }

    /** Ends the walk along a chain: anything but the center has no further link on one side. */
    public boolean isChainEnd() {
        return this != CENTER;
    }

    /** Whether this part links on past the given end: it is that end itself or the center. */
    public boolean isConnectionTowards(SideChainPart side) {
        return this == side || this == CENTER;
    }

    /** A shelf joined on its left becomes the right end, or the center if it was the left end. */
    public SideChainPart whenConnectedToTheLeft() {
        return switch (this) {
            case UNCONNECTED, RIGHT -> RIGHT;
            case LEFT, CENTER -> CENTER;
        };
    }

    public SideChainPart whenConnectedToTheRight() {
        return switch (this) {
            case UNCONNECTED, LEFT -> LEFT;
            case RIGHT, CENTER -> CENTER;
        };
    }

    public SideChainPart whenDisconnectedFromTheLeft() {
        return switch (this) {
            case UNCONNECTED, RIGHT -> UNCONNECTED;
            case LEFT, CENTER -> LEFT;
        };
    }

    public SideChainPart whenDisconnectedFromTheRight() {
        return switch (this) {
            case UNCONNECTED, LEFT -> UNCONNECTED;
            case RIGHT, CENTER -> RIGHT;
        };
    }
}
