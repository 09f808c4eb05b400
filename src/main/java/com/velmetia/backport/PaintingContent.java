/*
 * Queues twenty painting variants from a static block onto a DeferredRegister in the minecraft
 * namespace. That register is attached to the mod bus only when BackportContent.ACTIVE is true.
 * Calling register loads the class first, so the static block has always queued every entry before
 * the bus sees them.
 */
package com.velmetia.backport;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Extra painting variants, registered under the minecraft namespace while backport
 * content is active.
 */
public final class PaintingContent {
    private static final net.minecraftforge.registries.DeferredRegister<PaintingVariant> PAINTINGS =
            net.minecraftforge.registries.DeferredRegister.create(Registries.f_256836_, "minecraft");

    private PaintingContent() {}

    static {
        // Sizes are given in blocks of 16 pixels.
        blocks("meditative", 1, 1);
        blocks("prairie_ride", 1, 2);
        blocks("baroque", 2, 2);
        blocks("humble", 2, 2);
        blocks("unpacked", 4, 4);
        blocks("backyard", 3, 4);
        blocks("bouquet", 3, 3);
        blocks("cavebird", 3, 3);
        blocks("changing", 4, 2);
        blocks("cotan", 3, 3);
        blocks("endboss", 3, 3);
        blocks("fern", 3, 3);
        blocks("finding", 4, 2);
        blocks("lowmist", 4, 2);
        blocks("orb", 4, 4);
        blocks("owlemons", 3, 3);
        blocks("passage", 4, 2);
        blocks("pond", 3, 4);
        blocks("sunflowers", 3, 3);
        blocks("tides", 3, 3);
    }

    /**
     * Converts block counts into the pixel sizes that PaintingVariant takes. For example, unpacked
     * at 4 by 4 becomes 64 by 64, and prairie_ride at 1 by 2 becomes 16 by 32.
     */
    private static void blocks(String name, int width, int height) {
        PAINTINGS.register(name, () -> new PaintingVariant(width * 16, height * 16));
    }

    public static void register(IEventBus modBus) {
        if (BackportContent.ACTIVE) {
            PAINTINGS.register(modBus);
        }
    }
}
