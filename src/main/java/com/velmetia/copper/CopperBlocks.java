/*
 * Builds every copper block, item, sound and particle in static initialisers and holds them in
 * Forge deferred registers, which reach the mod bus only when register is called and CAB is false.
 * The static table walks Family × STAGES × waxing, derives each id with id, builds blocks through
 * create and properties, and fills BY_ID for get and supplier. Sounds are collected by ownSound
 * into OWN_SOUNDS, registerOwnSounds adds only the ids no other mod took, and registered resolves
 * whichever instance ended up in the registry, which the sound types and the shared door set type
 * depend on.
 */
package com.velmetia.copper;

import com.velmetia.MTI;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the copper block families (every oxidation stage, waxed and unwaxed), the copper torch,
 * the copper horse armor, their sounds and the copper flame particle under the {@code minecraft:}
 * namespace, unless Copper Age Backport is installed.
 */
@SuppressWarnings("unused")
public final class CopperBlocks {
	private CopperBlocks() {}

	/** Copper Age Backport brings the Trial copper blocks itself: MTI's copies stand down. */
	public static final boolean CAB = FMLLoader.getLoadingModList().getModFileById("copperagebackport") != null;

	/** Vanilla Backport brings the same blocks: MTI's versions override VB's. */
	public static final boolean VB = FMLLoader.getLoadingModList().getModFileById("vanillabackport") != null;

	/** Whether MTI registers its own copper content: always unless CAB is installed. */
	public static final boolean ACTIVE = !CAB;

	/**
	 * Both registers use the minecraft namespace, so entries get ids such as
	 * minecraft:copper_door; nothing is registered until register attaches them to the bus.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "minecraft");
	/** Owned sounds collected for registration in {@link #registerOwnSounds}. */
	private static final Map<ResourceLocation, SoundEvent> OWN_SOUNDS = new LinkedHashMap<>();
	/**
	 * Holds only copper_fire_flame, added by the static block below, and stays detached when CAB
	 * is true.
	 */
	public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES,
			"minecraft");
	/** Sound events registered as they are, such as the shelf sounds ShelfBlocks adds. */
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "minecraft");

	/** Copper block families; {@code trial} marks the Trial-chamber set. */
	public enum Family {
		/**
		 * Declaration order drives registration order, since the static table iterates values():
		 * every chiseled variant comes before any grate.
		 */
		CHISELED("chiseled_copper", true),
		GRATE("copper_grate", true),
		BULB("copper_bulb", true),
		DOOR("copper_door", true),
		TRAPDOOR("copper_trapdoor", true),
		BARS("copper_bars", false),
		CHAIN("copper_chain", false),
		LANTERN("copper_lantern", false),
		LIGHTNING_ROD("lightning_rod", false);

		/**
		 * The unwaxed, unaffected id, which id() prefixes with the stage and the waxing.
		 */
		public final String base;

		/** Whether the family belongs to the Trial-chamber copper set. */
		public final boolean trial;

		Family(String base, boolean trial) {
			this.base = base;
			this.trial = trial;
		}
	}

	// =====================  sounds / particles  =====================
	public static final SoundEvent COPPER_BULB_BREAK = sound("block.copper_bulb.break");
	public static final SoundEvent COPPER_BULB_STEP = sound("block.copper_bulb.step");
	public static final SoundEvent COPPER_BULB_PLACE = sound("block.copper_bulb.place");
	public static final SoundEvent COPPER_BULB_HIT = sound("block.copper_bulb.hit");
	public static final SoundEvent COPPER_BULB_FALL = sound("block.copper_bulb.fall");
	public static final SoundEvent COPPER_BULB_TURN_ON = sound("block.copper_bulb.turn_on");
	public static final SoundEvent COPPER_BULB_TURN_OFF = sound("block.copper_bulb.turn_off");
	public static final SoundEvent COPPER_GRATE_BREAK = sound("block.copper_grate.break");
	public static final SoundEvent COPPER_GRATE_STEP = sound("block.copper_grate.step");
	public static final SoundEvent COPPER_GRATE_PLACE = sound("block.copper_grate.place");
	public static final SoundEvent COPPER_GRATE_HIT = sound("block.copper_grate.hit");
	public static final SoundEvent COPPER_GRATE_FALL = sound("block.copper_grate.fall");
	public static final SoundEvent COPPER_DOOR_CLOSE = sound("block.copper_door.close");
	public static final SoundEvent COPPER_DOOR_OPEN = sound("block.copper_door.open");
	public static final SoundEvent COPPER_TRAPDOOR_CLOSE = sound("block.copper_trapdoor.close");
	public static final SoundEvent COPPER_TRAPDOOR_OPEN = sound("block.copper_trapdoor.open");

	/**
	 * Static fields initialise in declaration order, so OWN_SOUNDS must stay above the sound
	 * fields; each of these calls puts into it and would meet a null map if it were declared
	 * later.
	 */
	private static SoundEvent sound(String path) {
		return ownSound(path);
	}

	/** Creates a sound event under {@code minecraft:} and remembers it for registration. */
	static SoundEvent ownSound(String path) {
		SoundEvent event = SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
		// Keyed by the event's id; a second call with the same path replaces the earlier entry, so
		// each id is registered at most once.
		OWN_SOUNDS.put(event.m_11660_(), event);
		return event;
	}

	/**
	 * Registers the own sounds into the sound event registry, skipping any id another mod has
	 * already registered so that its sound is used instead.
	 */
	private static void registerOwnSounds(RegisterEvent event) {
		// RegisterEvent fires once per registry; every other registry returns here untouched.
		if (!event.getRegistryKey().equals(Registries.f_256840_)) return;
		IForgeRegistry<SoundEvent> registry = event.getForgeRegistry();
		int skipped = 0;
		for (Map.Entry<ResourceLocation, SoundEvent> e : OWN_SOUNDS.entrySet()) {
			// The listener runs at LOWEST priority, so other mods' registrations for this event
			// have already happened and their ids show up here; a null registry skips the check
			// and registers everything.
			if (registry != null && registry.containsKey(e.getKey())) {
				skipped++;
				continue;
			}
			// The supplier hands over the instance held in the static field, so registered()
			// returns that same object when no other mod took the id.
			event.register(Registries.f_256840_, e.getKey(), e::getValue);
		}
		// Logs only when something was skipped; with the 16 sounds declared above and 3 taken, it
		// reports 3 of 16.
		if (skipped > 0)
			MTI.LOGGER.info("[MTI] {} of {} copper sound events are already registered by another mod; using those",
					skipped, OWN_SOUNDS.size());
	}

	/**
	 * The sound that is actually registered under the own sound's id: another mod's entry if it took
	 * that id, otherwise the own instance.
	 */
	public static SoundEvent registered(SoundEvent own) {
		// Looks the id up on every call, so the result can differ before and after the sound
		// registry is filled; callers that store it keep whatever it gave at that moment.
		SoundEvent current = ForgeRegistries.SOUND_EVENTS.getValue(own.m_11660_());
		return current != null ? current : own;
	}

	// =====================  copper doors/trapdoors  =====================

	private static BlockSetType copperSet;

	/** The shared copper door/trapdoor set type, built lazily from the currently registered sounds. */
	public static BlockSetType copperSet() {
		// The first call comes from the door and trapdoor suppliers in create; the result is then
		// shared by all 16 of those blocks (2 families × 4 stages × 2 waxings).
		if (copperSet == null) {
			// If the door-open id is not yet in the registry, registered() falls back to the own
			// instances, and the cached set type keeps them from then on.
			if (!ForgeRegistries.SOUND_EVENTS.containsKey(COPPER_DOOR_OPEN.m_11660_()))
				MTI.LOGGER.error("[MTI] copper door sounds are not registered yet; door sounds may not reach clients");
			copperSet = BlockSetType.m_272115_(new BlockSetType("copper", true, SoundType.f_154663_,
					registered(COPPER_DOOR_CLOSE), registered(COPPER_DOOR_OPEN),
					registered(COPPER_TRAPDOOR_CLOSE), registered(COPPER_TRAPDOOR_OPEN),
					SoundEvents.f_12066_, SoundEvents.f_12067_, SoundEvents.f_12443_, SoundEvents.f_12444_));
		}
		return copperSet;
	}

	/**
	 * The suppliers defer the lookup until a sound is asked for, so unlike copperSet these follow
	 * another mod's event for a taken id whatever the registration order.
	 */
	public static final SoundType COPPER_BULB_SOUND = new ForgeSoundType(1.0f, 1.0f,
			() -> registered(COPPER_BULB_BREAK), () -> registered(COPPER_BULB_STEP),
			() -> registered(COPPER_BULB_PLACE), () -> registered(COPPER_BULB_HIT), () -> registered(COPPER_BULB_FALL));

	public static final SoundType COPPER_GRATE_SOUND = new ForgeSoundType(1.0f, 1.0f,
			() -> registered(COPPER_GRATE_BREAK), () -> registered(COPPER_GRATE_STEP),
			() -> registered(COPPER_GRATE_PLACE), () -> registered(COPPER_GRATE_HIT), () -> registered(COPPER_GRATE_FALL));

	// Flame particle used by the copper torches.
	public static final SimpleParticleType COPPER_FIRE_FLAME = new SimpleParticleType(false);
	static {
		// The supplier returns the instance created above, not a new one, so the field, the
		// registry entry and what CopperClient registers a provider for are one object.
		CopperBlocks.PARTICLES.register("copper_fire_flame", () -> CopperBlocks.COPPER_FIRE_FLAME);
	}

	// =====================  registration table  =====================
	public static final List<WeatheringCopper.WeatherState> STAGES = List.of(
			WeatheringCopper.WeatherState.UNAFFECTED, WeatheringCopper.WeatherState.EXPOSED,
			WeatheringCopper.WeatherState.WEATHERED, WeatheringCopper.WeatherState.OXIDIZED);

	/** Vanilla-owned block ids MTI does NOT re-register (see {@link #BY_ID}). */
	public static final Set<String> VANILLA_IDS = Set.of("lightning_rod");

	/** Block id -> block, e.g. {@code BY_ID.get("copper_door").get()}. */
	public static final Map<String, RegistryObject<Block>> BY_ID = new LinkedHashMap<>();

	static {
		// Runs after STAGES, VANILLA_IDS and BY_ID exist because they are declared above; 9
		// families × 4 stages × 2 waxings gives 72 ids, one of them vanilla, leaving 71 blocks and
		// 71 items registered here.
		for (Family family : Family.values())
			for (WeatheringCopper.WeatherState stage : STAGES)
				for (boolean waxed : new boolean[] { false, true }) {
					String name = id(family, stage, waxed);
					// Only the exact id lightning_rod matches; exposed_lightning_rod and
					// waxed_lightning_rod are still registered here.
					if (VANILLA_IDS.contains(name)) {
						// Vanilla owns this id: resolve the existing block lazily instead of re-registering it.
						BY_ID.put(name, RegistryObject.create(new ResourceLocation("minecraft", name), ForgeRegistries.BLOCKS));
						// No item is registered for a vanilla id, but the entry lets get and
						// supplier return the vanilla block.
						continue;
					}
					// The lambda captures this iteration's family, stage and waxed, so create runs
					// later, at registration, with the right values.
					RegistryObject<Block> block = BLOCKS.register(name, () -> create(family, stage, waxed));
					// Doors need the two-block item; every other family gets a plain block item.
					Function<Block, Item> itemFactory = family == Family.DOOR
							? (b -> new DoubleHighBlockItem(b, new Item.Properties()))
							: (b -> new BlockItem(b, new Item.Properties()));
					// block.get() inside the supplier is valid only because blocks are registered
					// before items.
					ITEMS.register(name, () -> itemFactory.apply(block.get()));
					BY_ID.put(name, block);
				}
	}

	/**
	 * Both torches emit COPPER_FIRE_FLAME, which is read when each supplier runs at registration.
	 */
	public static final RegistryObject<Block> COPPER_TORCH = BLOCKS.register("copper_torch",
			() -> new TorchBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60953_(state -> 14)
					.m_60918_(SoundType.f_56736_).m_278166_(PushReaction.DESTROY), COPPER_FIRE_FLAME));

	/**
	 * lootFrom makes the wall torch drop what the standing torch drops, so one item covers both.
	 */
	public static final RegistryObject<Block> COPPER_WALL_TORCH = BLOCKS.register("copper_wall_torch",
			() -> new WallTorchBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60953_(state -> 14)
					.m_60918_(SoundType.f_56736_).lootFrom(COPPER_TORCH).m_278166_(PushReaction.DESTROY), COPPER_FIRE_FLAME));

	/**
	 * One item places either block; Direction.DOWN is the attachment direction it uses for the
	 * standing block.
	 */
	public static final RegistryObject<Item> COPPER_TORCH_ITEM = ITEMS.register("copper_torch",
			() -> new StandingAndWallBlockItem(COPPER_TORCH.get(), COPPER_WALL_TORCH.get(),
					new Item.Properties(), Direction.DOWN));

	/**
	 * Protection value 4, with "copper" as the armor's texture name.
	 */
	public static final RegistryObject<Item> COPPER_HORSE_ARMOR = ITEMS.register("copper_horse_armor",
			() -> new HorseArmorItem(4, "copper", new Item.Properties().m_41487_(1)));

	/** {@code waxed_exposed_chiseled_copper}, {@code oxidized_copper_door}, {@code waxed_lightning_rod}. */
	public static String id(Family family, WeatheringCopper.WeatherState stage, boolean waxed) {
		// UNAFFECTED gets no prefix, so (LIGHTNING_ROD, UNAFFECTED, false) yields plain
		// lightning_rod, the one id in VANILLA_IDS; other stages use the lowercase enum name, so
		// WEATHERED gives weathered_.
		String prefix = stage == WeatheringCopper.WeatherState.UNAFFECTED ? "" : stage.name().toLowerCase(Locale.ROOT) + "_";
		return (waxed ? "waxed_" : "") + prefix + family.base;
	}

	/** Vanilla copper block of a stage, source of the map colour and of the chiseled properties. */
	private static Block vanillaCopper(WeatheringCopper.WeatherState stage) {
		return switch (stage) {
			case UNAFFECTED -> Blocks.f_152504_;
			case EXPOSED -> Blocks.f_152503_;
			case WEATHERED -> Blocks.f_152502_;
			case OXIDIZED -> Blocks.f_152501_;
		};
	}

	/** Bulb light level per oxidation stage. */
	private static final int[] BULB_LIGHT = { 15, 12, 8, 4 };

	/** Block properties of a family at an oxidation stage. */
	static BlockBehaviour.Properties properties(Family family, WeatheringCopper.WeatherState stage) {
		MapColor copperColor = vanillaCopper(stage).m_284356_();
		// Position 0 to 3 in STAGES, which indexes BULB_LIGHT: a lit weathered bulb gets index 2
		// and so light 8, and an unlit bulb gets 0 at any stage.
		int stageIndex = STAGES.indexOf(stage);
		return switch (family) {
			// Copies every property of the vanilla copper block of the same stage.
			case CHISELED -> BlockBehaviour.Properties.m_60926_(vanillaCopper(stage));
			// The unaffected grate takes a fixed colour instead of the stage colour; the four
			// predicates answer false for every state and position.
			case GRATE -> BlockBehaviour.Properties.m_284310_().m_60913_(3.0f, 6.0f).m_60918_(COPPER_GRATE_SOUND)
					.m_284180_(stage == WeatheringCopper.WeatherState.UNAFFECTED ? MapColor.f_283750_ : copperColor)
					.m_60955_().m_60999_().m_60922_((state, level, pos, context) -> false)
					.m_60924_((state, level, pos) -> false).m_60960_((state, level, pos) -> false)
					.m_60971_((state, level, pos) -> false);
			// The light function reads LIT, so it relies on CopperBulbBlock declaring LIT in its
			// state definition.
			case BULB -> BlockBehaviour.Properties.m_284310_().m_284180_(copperColor).m_60913_(3.0f, 6.0f).m_60918_(COPPER_BULB_SOUND)
					.m_60999_().m_60924_((state, level, pos) -> false)
					.m_60953_(state -> state.m_61143_(CopperBulbBlock.LIT) ? BULB_LIGHT[stageIndex] : 0);
			case DOOR -> BlockBehaviour.Properties.m_284310_().m_284180_(copperColor).m_60913_(3.0f, 6.0f).m_60955_()
					.m_278166_(PushReaction.DESTROY);
			case TRAPDOOR -> BlockBehaviour.Properties.m_284310_().m_284180_(copperColor).m_60913_(3.0f, 6.0f).m_60999_()
					.m_60955_().m_60922_((state, level, pos, context) -> false);
			case BARS -> BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(5.0f, 6.0f)
					.m_60918_(SoundType.f_154663_).m_60955_();
			case CHAIN -> BlockBehaviour.Properties.m_284310_().m_280606_().m_60999_()
					.m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56728_).m_60955_();
			// Lanterns ignore the stage: a fixed colour and a constant 15 for every state, unlike
			// the staged bulb levels.
			case LANTERN -> BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_280606_().m_60978_(3.5f).m_60918_(SoundType.f_56762_).m_60953_(state -> 15)
					.m_60955_().m_278166_(PushReaction.DESTROY);
			case LIGHTNING_ROD -> BlockBehaviour.Properties.m_284310_().m_284180_(copperColor).m_280606_()
					.m_60999_().m_60913_(3.0f, 6.0f).m_60918_(SoundType.f_154663_).m_60955_();
		};
	}

	/**
	 * Waxed blocks use non-weathering classes and see the stage only through their properties;
	 * unwaxed ones also receive the stage as their current state.
	 */
	private static Block create(Family family, WeatheringCopper.WeatherState stage, boolean waxed) {
		BlockBehaviour.Properties p = properties(family, stage);
		return switch (family) {
			case CHISELED -> waxed ? new Block(p) : new WeatheringChiseledCopperBlock(stage, p);
			case GRATE -> waxed ? new CopperGrateBlock(p) : new WeatheringCopperGrateBlock(stage, p);
			case BULB -> waxed ? new CopperBulbBlock(p) : new WeatheringCopperBulbBlock(stage, p);
			// Whichever door or trapdoor supplier runs first builds copperSet here.
			case DOOR -> waxed ? new CopperDoorBlock(p, copperSet()) : new WeatheringCopperDoorBlock(stage, p, copperSet());
			case TRAPDOOR -> waxed ? new CopperTrapDoorBlock(p, copperSet()) : new WeatheringCopperTrapDoorBlock(stage, p, copperSet());
			case BARS -> waxed ? new IronBarsBlock(p) : new WeatheringCopperBarsBlock(stage, p);
			case CHAIN -> waxed ? new ChainBlock(p) : new WeatheringCopperChainBlock(stage, p);
			case LANTERN -> waxed ? new LanternBlock(p) : new WeatheringLanternBlock(stage, p);
			case LIGHTNING_ROD -> waxed ? new LightningRodBlock(p) : new WeatheringLightningRodBlock(stage, p);
		};
	}

	/** Wires the registers and the sound listener onto the mod bus, unless CAB is installed. */
	public static void register(IEventBus modBus) {
		// Returning here leaves every register detached: the entries built by the static
		// initialisers, which ran when CAB was read, never reach a registry, so get would fail,
		// which is why CopperClient checks ACTIVE.
		if (CAB) {
			MTI.LOGGER.info("[MTI] Copper Age Backport is installed: it provides the Trial copper blocks, MTI's own copies stand down");
			return;
		}
		if (VB)
			MTI.LOGGER.info("[MTI] Vanilla Backport is installed: MTI's copper blocks override VB's");
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		// LOWEST so that other mods' sound registrations run first and registerOwnSounds can skip
		// their ids.
		modBus.addListener(EventPriority.LOWEST, CopperBlocks::registerOwnSounds);
		PARTICLES.register(modBus);
		// Loading ShelfBlocks adds the shelves to BLOCKS, ITEMS and SOUNDS before any register fires.
		ShelfBlocks.register(modBus);
		SOUNDS.register(modBus);
		// Counts only the trial families: 5 × 4 stages × 2 waxings = 40.
		MTI.LOGGER.info("[MTI] registering the 40 Trial copper blocks + the other 1.21 copper content (no Copper Age Backport installed)");
	}

	/** Registered block for a family, stage and waxing, e.g. {@code get(Family.BULB, EXPOSED, false)}. */
	public static Block get(Family family, WeatheringCopper.WeatherState stage, boolean waxed) {
		// Every family, stage and waxing combination has a BY_ID entry, so the lookup never
		// misses; the block itself must already be registered, or be in the vanilla registry for
		// lightning_rod.
		return BY_ID.get(id(family, stage, waxed)).get();
	}

	/** Supplier of the block with the given id, or null if there is none. */
	public static Supplier<Block> supplier(String id) {
		// The RegistryObject itself is the supplier, so the block is resolved only when get is
		// called.
		return BY_ID.get(id);
	}
}
