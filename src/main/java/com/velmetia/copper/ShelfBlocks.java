/*
 * Registers one shelf block and one matching block item per wood type, plus the shelf sound events
 * and a single block entity type that covers every shelf. Static fields initialize from top to
 * bottom in this order: the sounds, then the SoundType built from them, then the static block that
 * walks WOODS and fills SHELVES, whose contents the block entity supplier reads later. Blocks,
 * items and sounds go into registers kept in CopperBlocks, and only BLOCK_ENTITIES belongs here,
 * attached through register. creativeStacks turns SHELVES into item stacks while
 * CopperBlocks.ACTIVE is set.
 */
package com.velmetia.copper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All shelf blocks, one per wood type, together with their items, sounds and
 * the shared block entity type.
 */
public final class ShelfBlocks {
    /**
     * Attached to the event bus only by register, and until then the shelf block entity type is
     * never created.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "minecraft");

    /** Tag holding the wooden shelves. */
    public static final TagKey<Block> WOODEN_SHELVES = BlockTags.create(
        new ResourceLocation("minecraft", "wooden_shelves"));

    /** Creates a sound event and registers it with the shared sound register. */
    private static SoundEvent sound(String which) {
        // The event is built once from the minecraft-namespaced id, and the register's supplier
        // returns this same instance, so the public field and the registered entry are one object.
        SoundEvent se = SoundEvent.m_262824_(new ResourceLocation("minecraft", which));
        CopperBlocks.SOUNDS.register(which, () -> se);
        return se;
    }

    /**
     * Each field runs sound once during class initialization, and the string serves as both the id
     * path and the register name, for example block.shelf.activate under minecraft.
     */
    public static final SoundEvent SHELF_ACTIVATE = sound("block.shelf.activate");
    public static final SoundEvent SHELF_DEACTIVATE = sound("block.shelf.deactivate");
    public static final SoundEvent SHELF_MULTI_SWAP = sound("block.shelf.multi_swap");

    public static final SoundEvent SHELF_PLACE_ITEM = sound("block.shelf.place_item");
    public static final SoundEvent SHELF_SINGLE_SWAP = sound("block.shelf.single_swap");
    public static final SoundEvent SHELF_TAKE_ITEM = sound("block.shelf.take_item");

    /**
     * These five must stay above SHELF_SOUND because static fields initialize in textual order,
     * and moving them below would hand null events to the SoundType.
     */
    public static final SoundEvent SHELF_BREAK = sound("block.shelf.break");
    public static final SoundEvent SHELF_STEP = sound("block.shelf.step");
    public static final SoundEvent SHELF_PLACE = sound("block.shelf.place");
    public static final SoundEvent SHELF_HIT = sound("block.shelf.hit");
    public static final SoundEvent SHELF_FALL = sound("block.shelf.fall");

    /** Shelf break/step/place/hit/fall sounds. */
    public static final SoundType SHELF_SOUND = new SoundType(1f, 1f, SHELF_BREAK, SHELF_STEP,
        SHELF_PLACE, SHELF_HIT, SHELF_FALL);

    // One entry per wood: its map color and whether the shelf burns.
    private record Wood(String name, MapColor color, boolean burns) {}

    /**
     * There are twelve woods, and only crimson and warped do not burn. The list order fixes the
     * iteration order of SHELVES, so it also sets the creative tab order and the order of the
     * block array given to the block entity type.
     */
    private static final List<Wood> WOODS = List.of(
        new Wood("oak", MapColor.f_283825_, true),
        new Wood("spruce", MapColor.f_283819_, true),
        new Wood("birch", MapColor.f_283761_, true),
        new Wood("jungle", MapColor.f_283762_, true),
        new Wood("acacia", MapColor.f_283750_, true),
        new Wood("dark_oak", MapColor.f_283748_, true),
        new Wood("mangrove", MapColor.f_283913_, true),
        new Wood("cherry", MapColor.f_283919_, true),
        new Wood("pale_oak", MapColor.f_283942_, true),
        new Wood("bamboo", MapColor.f_283832_, true),
        new Wood("crimson", MapColor.f_283804_, false),
        new Wood("warped", MapColor.f_283749_, false)
    );

    /** Per-wood shelf blocks, keyed by their registry id. */
    public static final Map<String, RegistryObject<Block>> SHELVES = new LinkedHashMap<>();

    static {
        // Runs after WOODS and SHELF_SOUND exist because it sits below them in the class.
        for (Wood wood : WOODS) {
            // For example, dark_oak gives dark_oak_shelf, which serves as both the block id and
            // the item id.
            String id = wood.name() + "_shelf";
            // The supplier captures this iteration's wood, so each block gets its own color and
            // burn flag when the register creates it.
            RegistryObject<Block> block = CopperBlocks.BLOCKS.register(id, () -> new ShelfBlock(
                BlockBehaviour.Properties.m_284310_()
                    .m_284180_(wood.color())
                    .m_280658_(NoteBlockInstrument.BASS)
                    .m_60918_(SHELF_SOUND)
                    .m_278183_()
                    // hardness 2.0, explosion resistance 3.0
                    .m_60913_(2.0f, 3.0f),
                wood.burns()));
            // block.get() runs inside the item supplier, so it only works once the block entry has
            // been filled in by its register.
            CopperBlocks.ITEMS.register(id, () -> new ShelfItem(block.get(), wood.burns()));
            // The RegistryObject is stored instead of the block, because the block does not exist
            // yet during class initialization. Callers resolve it with get(), and the block entity
            // type supplier turns every entry into the block array it needs.
            SHELVES.put(id, block);
        }
    }

    /** Block entity type shared by all shelf blocks. */
    public static final RegistryObject<BlockEntityType<ShelfBlockEntity>> SHELF_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("shelf",
            () -> BlockEntityType.Builder.m_155273_(ShelfBlockEntity::new,
                SHELVES.values().stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));

    /** The shelf item; usable as furnace fuel when its wood burns. */
    public static final class ShelfItem extends BlockItem {
        /**
         * Decides the burn time and mirrors the wood's burns flag.
         */
        private final boolean fuel;

        public ShelfItem(Block block, boolean fuel) {
            super(block, new Item.Properties());
            this.fuel = fuel;
        }

        /**
         * Returns 300 for the ten burnable woods and 0 for crimson and warped, whatever the stack
         * or recipe type.
         */
        public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
            return fuel ? 300 : 0;
        }

    }

    /**
     * Must be called with the mod bus for the shared block entity type to be registered. The shelf
     * blocks, items and sounds depend on the CopperBlocks registers instead.
     */
    static void register(IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }

    /** Creative-tab contents: all shelves, or nothing when the copper content is inactive. */
    public static List<ItemStack> creativeStacks() {
        // A fresh list is built on each call and stays empty while the copper content is inactive.
        List<ItemStack> out = new ArrayList<>();
        if (CopperBlocks.ACTIVE) {
            // Follows the WOODS order through the LinkedHashMap, and each get() needs that shelf
            // to be registered already.
            SHELVES.values().forEach(b -> out.add(new ItemStack(b.get())));
        }
        return out;
    }

    private ShelfBlocks() {}
}
