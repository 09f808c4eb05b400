/*
 * Declares the flow and guster banner patterns under the minecraft namespace, plus the item tags
 * that the pattern items in ModItems use.
 */
package com.velmetia;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Custom banner pattern registration: "flow" and "guster" with their item tags. */
public final class ModBannerPatterns {

    /**
     * Both patterns share one register, which MTI attaches to the mod bus.
     */
    public static final DeferredRegister<BannerPattern> PATTERNS =
            DeferredRegister.create(Registries.f_256969_, "minecraft");

    /**
     * The short string given to each pattern is separate from its id, which is minecraft:flow
     * here.
     */
    public static final RegistryObject<BannerPattern> FLOW = PATTERNS.register("flow",
            () -> new BannerPattern("flw"));
    public static final RegistryObject<BannerPattern> GUSTER = PATTERNS.register("guster",
            () -> new BannerPattern("gus"));

    public static final TagKey<BannerPattern> PATTERN_ITEM_FLOW = patternItem("flow");
    public static final TagKey<BannerPattern> PATTERN_ITEM_GUSTER = patternItem("guster");

    /**
     * Builds the tag id minecraft:pattern_item/<pattern>. For example, "guster" gives
     * minecraft:pattern_item/guster. The tag's members come from data files, not from this class.
     */
    private static TagKey<BannerPattern> patternItem(String pattern) {
        return TagKey.m_203882_(Registries.f_256969_,
                new ResourceLocation("minecraft", "pattern_item/" + pattern));
    }

    private ModBannerPatterns() {}
}
