// Stand-in for Minecraft 1.20.1's BannerPatternItem: the pattern tag an item puts on a banner.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BannerPatternItem extends Item {
    private final TagKey<BannerPattern> patterns;

    public BannerPatternItem(TagKey<BannerPattern> patterns, Properties properties) { super(properties); this.patterns = patterns; }

    public TagKey<BannerPattern> getBannerPattern() { return patterns; }
}
