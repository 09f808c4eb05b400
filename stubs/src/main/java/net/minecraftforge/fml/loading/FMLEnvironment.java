// Stand-in for Forge's FMLEnvironment: this process is a client with its integrated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    private FMLEnvironment() {}
}
