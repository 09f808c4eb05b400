// Stand-in for Minecraft 1.20.1's HoneycombItem: the vanilla blocks it waxes, unwaxed to waxed (f_150863_), and back (f_150864_).
package net.minecraft.world.item;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Using it on a block passes here; in the game it waxes the block.
 */
public class HoneycombItem extends Item {
    /**
     * Eight pairs here; the game's map has more.
     */
    public static final Supplier<BiMap<Block, Block>> f_150863_ = Suppliers.memoize(() -> ImmutableBiMap.<Block, Block>builder()
            .put(Blocks.f_152504_, Blocks.f_152571_).put(Blocks.f_152503_, Blocks.f_152573_).put(Blocks.f_152502_, Blocks.f_152572_).put(Blocks.f_152501_, Blocks.f_152574_)
            .put(Blocks.f_152570_, Blocks.f_152586_).put(Blocks.f_152569_, Blocks.f_152585_).put(Blocks.f_152568_, Blocks.f_152584_).put(Blocks.f_152567_, Blocks.f_152583_).build());
    public static final Supplier<BiMap<Block, Block>> f_150864_ = Suppliers.memoize(() -> f_150863_.get().inverse());

    public HoneycombItem(Properties properties) { super(properties); }
}
