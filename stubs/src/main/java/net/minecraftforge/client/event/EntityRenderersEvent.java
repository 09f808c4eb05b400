// Stand-in for Forge's EntityRenderersEvent: only what mti calls.
package net.minecraftforge.client.event;

public class EntityRenderersEvent {
    public static class RegisterRenderers {}
}
