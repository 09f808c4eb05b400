// Stand-in for Forge's RegisterShadersEvent: mods load their shaders from the client's resources; each is handed back at once.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterShadersEvent extends Event implements IModBusEvent {
    private final ResourceProvider resources;

    public RegisterShadersEvent(ResourceProvider resources) { this.resources = resources; }

    public ResourceProvider getResourceProvider() { return resources; }
    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) { onLoaded.accept(shader); }
}
