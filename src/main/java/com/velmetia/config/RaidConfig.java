/*
 * Defines the mod's common Forge config spec with four TOML sections (raids, worldgen, compat,
 * addons), registers it, and exposes static getters for gameplay and worldgen code. Three booleans
 * (modernRaidMechanics, legacyRaidTrigger, protectTrialChambers) are copied into
 * RestartLockedBoolean latches on the first Loading or Reloading event for this spec. After that,
 * later events only log a warning when the file asks for something else. The other settings are
 * read live from the spec and fall back to fixed defaults while it is not loaded. Most getters
 * first consult a volatile test override. settings() packages every entry for an editor, and
 * save() writes edits back.
 */
package com.velmetia.config;

import com.velmetia.MTI;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/** MTI's common config (mti-common.toml). Some values are locked at first load until the
 *  process exits; the others are read live. */
@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RaidConfig {
    /**
     * Latch for modernRaidMechanics. Its get() throws IllegalStateException until capture() has
     * run, so modernRaids() and modernRaidEntry() must not be called before the config's first
     * Loading event.
     */
    private static final RestartLockedBoolean ACTIVE_MODE = new RestartLockedBoolean();

    /**
     * Built once in the static initializer. The event handlers also compare against it by identity
     * to ignore events for other configs.
     */
    public static final ForgeConfigSpec SPEC;
    private static final ForgeConfigSpec.BooleanValue MODERN_RAIDS;
    private static final ForgeConfigSpec.BooleanValue MACE_TRADES;
    private static final ForgeConfigSpec.BooleanValue MACE_RECIPE;
    private static final ForgeConfigSpec.BooleanValue MODERN_RECIPES;
    /**
     * Latch for legacyRaidTrigger, filled in capture() alongside ACTIVE_MODE and with the same
     * throw-before-capture rule.
     */
    private static final RestartLockedBoolean ACTIVE_LEGACY_TRIGGER = new RestartLockedBoolean();
    private static final ForgeConfigSpec.BooleanValue LEGACY_RAID_TRIGGER;
    private static final ForgeConfigSpec.BooleanValue RAID_CAPTAIN_BOTTLES;
    /**
     * Bounded to 1..20 by defineInRange below; encounterRoomWeight() can still return anything a
     * test override supplies.
     */
    private static final ForgeConfigSpec.IntValue ENCOUNTER_ROOM_WEIGHT;
    /**
     * Latch for protectTrialChambers. Reading it before capture throws, unless protectionOverride
     * is set.
     */
    private static final RestartLockedBoolean ACTIVE_PROTECTION = new RestartLockedBoolean();
    private static final ForgeConfigSpec.BooleanValue PROTECT_TRIAL_CHAMBERS;
    private static final ForgeConfigSpec.BooleanValue MCB_PARCHED_SPAWNER;
    private static final ForgeConfigSpec.BooleanValue ADDITIONAL_ROOMS;

    /** Test overrides: when non-null they replace the configured value; null restores it. */
    private static volatile Integer encounterWeightOverride;
    /**
     * Volatile so a test thread's setter is seen by a reading thread. Each getter copies the field
     * into a local once, so the null check and the returned value agree.
     */
    private static volatile Boolean legacyTriggerOverride;
    private static volatile Boolean raidCaptainBottlesOverride;
    private static volatile Boolean maceTradesOverride;
    private static volatile Boolean mcbParchedOverride;
    private static volatile Boolean additionalRoomsOverride;
    private static volatile Boolean protectionOverride;

    static {
        // Each push/pop pair opens and closes a TOML section, so every value's path is
        // section.key. Moving a define across a pop changes where it lives in the file.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("raids");
        MODERN_RAIDS = b
                .comment(
                        "true: captains drop ominous bottles; Bad Omen becomes a 30-second Raid Omen in villages.",
                        "false: captains grant legacy Bad Omen; bottle-granted Bad Omen is Trial-only.",
                        "Requires a FULL process restart. /reload, reconnecting and reopening a world do not apply changes.",
                        "On a dedicated server, this is the server's setting; clients cannot select a different gameplay mode.")
                .translation("mti.config.modernRaidMechanics")
                .worldRestart()
                .define("modernRaidMechanics", true);
        // Only consulted through the latch. modernRaidEntry() is false whenever modernRaids() is
        // false, whatever this value says.
        LEGACY_RAID_TRIGGER = b
                .comment(
                        "true: raids are triggered the 1.20.1 way - killing a pillager captain grants Bad Omen directly and that",
                        "Bad Omen starts the raid when you enter a village, with no Raid Omen countdown. The captain STILL drops an",
                        "ominous bottle, but a bottle's Bad Omen only counts for Trial Chambers and can never start a raid.",
                        "false (default): the 1.21 way - the bottle is the raid trigger and Bad Omen becomes a 30-second Raid Omen.",
                        "Ignored when modernRaidMechanics is false (that mode is already the 1.20.1 one, and captains drop no bottles).",
                        "Requires a FULL process restart.")
                .translation("mti.config.legacyRaidTrigger")
                .worldRestart()
                .define("legacyRaidTrigger", false);
        // Has no worldRestart() mark and no latch. raidCaptainBottles() reads it live, so an edit
        // applies on the next read.
        RAID_CAPTAIN_BOTTLES = b
                .comment(
                        "true (default): exactly vanilla 1.21.11 - killing any pillager captain drops an ominous bottle,",
                        "including a captain fighting in a raid and one that picked a dropped banner up mid-raid.",
                        "Vanilla's own predicate is named CAPTAIN_WITHOUT_RAID, but Raider.die severs the raid link",
                        "(Raid.removeFromRaid -> setCurrentRaid(null)) BEFORE the loot table is rolled, so the has_raid=false",
                        "check is already true for a raid captain and the bottle drops anyway.",
                        "false: a captain killed while it belonged to a raid drops no bottle (its banner still drops).",
                        "This is a DELIBERATE deviation from vanilla; raids stop being an ominous bottle farm.")
                .translation("mti.config.raidCaptainBottles")
                .define("raidCaptainBottles", true);
        // Closes the raids section before worldgen is pushed.
        b.pop();

        b.push("worldgen");
        // Default 1 with bounds 1 and 20. The same default and bounds are repeated in settings(),
        // so a change here must be mirrored there.
        ENCOUNTER_ROOM_WEIGHT = b
                .comment(
                        "How much more often a hallway encounter room may be drawn while a Trial Chamber is assembled.",
                        "1 (default) = exactly vanilla 1.21.11: each of the five encounters keeps its weight of 1 in the",
                        "hallway pool's total of 1231. A higher value multiplies only that draw weight. It is not a percentage:",
                        "how often a chamber ends up with an encounter also depends on how many hallways that chamber draws.",
                        "Measured rates, with the sample they came from, are in the mod documentation.",
                        "This multiplies the weight at generation time only - the shipped pool JSON stays byte-identical to vanilla,",
                        "and chambers that already exist in a save are never changed.")
                .translation("mti.config.encounterRoomWeight")
                .defineInRange("encounterRoomWeight", 1, 1, 20);
        // worldRestart() only flags the entry in the spec. The actual freeze comes from
        // ACTIVE_PROTECTION being captured in capture().
        PROTECT_TRIAL_CHAMBERS = b
                .comment(
                        "true: world generation features (geodes, fluid springs, lakes, ores, cave decoration) are not allowed to",
                        "write inside a Trial Chamber's own pieces, so walls, floors, ceilings, spawners and vaults stay intact.",
                        "Vines, cave vines, glow lichen and the like are still allowed where they only fill air. Structures are not",
                        "affected (a stronghold can still cut in, as in vanilla), and nothing outside the chamber changes.",
                        "Requires a FULL process restart; only newly generated chunks are affected.")
                .translation("mti.config.protectTrialChambers")
                .worldRestart()
                .define("protectTrialChambers", true);
        // Closes worldgen.
        b.pop();

        // Compat values are all read live through maceEnchantmentTrades(), maceRecipe() and
        // modernRecipes().
        b.push("compat");
        MACE_TRADES = b
                .comment(
                        "true: librarians can offer Density and Breach books in newly generated trades, as in vanilla 1.21 (the Trial",
                        "Chambers make the mace obtainable). MCB's own enableMaceEnchantmentTrades is then not needed. Wind Burst is never traded.",
                        "false: MCB's enableMaceEnchantmentTrades decides, as without MTI.")
                .translation("mti.config.maceEnchantmentTrades")
                .define("maceEnchantmentTrades", true);
        MACE_RECIPE = b
                .comment(
                        "true: MTI's own Mace recipe (Heavy Core and Breeze Rod) loads when it is needed: while MTI's backport content",
                        "is active, or when Modern Content Backport has enableModernRecipes=false and so brings no Mace recipe of its own.",
                        "false: MTI never adds a Mace recipe. Takes effect when data packs next load (/reload or entering a world).")
                .translation("mti.config.maceRecipe")
                .define("maceRecipe", true);
        MODERN_RECIPES = b
                .comment(
                        "true: the modern (1.21) recipes and trades: recipes under the mti:modern_recipes condition load, and the",
                        "librarian's level-5 trades follow 1.21. false: the 1.20.1 ones.",
                        "Recipes change when data packs next load (/reload or entering a world); trades in newly generated offers.")
                .translation("mti.config.modernRecipes")
                .define("modernRecipes", true);
        // Closes compat.
        b.pop();

        // Structure add-ons put another mod's mobs into Trial Chambers, so they are off by default.
        b.push("addons");
        // Defaults to false, and mcbParchedSpawner() also answers false before load, so the room
        // stays off until the file enables it.
        MCB_PARCHED_SPAWNER = b
                .comment(
                        "Structure add-ons put another mod's mobs into Trial Chambers. They ship with MTI but stay OFF, so a",
                        "default install generates exactly the rooms MTI itself owns.",
                        "",
                        "Modern Content Backport - Parched spawner room: adds Parched as a fourth skeleton family alongside",
                        "skeleton, stray and bogged. Like the others it takes BOTH ranged slots of a chamber at once, so a",
                        "chamber that rolls it is a Parched chamber. Only chambers generated after switching this on change;",
                        "existing ones are never rewritten.")
                .translation("mti.config.mcbParchedSpawner")
                .define("mcbParchedSpawner", false);
        // Like the parched spawner, this is read live with a false fallback before load.
        ADDITIONAL_ROOMS = b
                .comment(
                        "Additional rooms: the rooms of pool mti:addons/rooms/hallway join the hallway pool a Trial Chamber draws",
                        "its hallways from. Only chambers generated after switching this on change; existing ones are never rewritten.")
                .translation("mti.config.additionalRooms")
                .define("additionalRooms", false);
        // Closes addons. build() below must see a balanced push/pop stack.
        b.pop();
        // Assigned last, after every value field has been defined, so all the final fields are set
        // before the class can be used.
        SPEC = b.build();
    }

    /**
     * Registers the spec as a COMMON config under that file name. Forge then fires
     * ModConfigEvent.Loading, which reaches onLoad and fills the latches.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "mti-common.toml");
    }

    /** The active gameplay mode, locked at the first config load until the process exits. */
    public static boolean modernRaids() { return ACTIVE_MODE.get(); }

    /** legacyRaidTrigger, locked at the first config load like modernRaids(), unless a test
     *  override is set. */
    public static boolean legacyRaidTrigger() {
        // An override, when present, bypasses the latch entirely, so tests can call this before
        // any config has loaded.
        Boolean override = legacyTriggerOverride;
        return override != null ? override : ACTIVE_LEGACY_TRIGGER.get();
    }

    /** True when modern raids are on and the legacy trigger is off. */
    public static boolean modernRaidEntry() { return modernRaids() && !legacyRaidTrigger(); }

    /** The encounter-room weight (worldgen.encounterRoomWeight). A live value, not restart-locked;
     *  1 before the config has loaded. */
    public static int encounterRoomWeight() {
        Integer override = encounterWeightOverride;
        // Override first, then the spec if it is loaded, else 1. For example, with no override and
        // a loaded file holding 5, it returns 5; before loading, it returns 1.
        return override != null ? override : SPEC.isLoaded() ? ENCOUNTER_ROOM_WEIGHT.get() : 1;
    }

    /** Null restores the real config. */
    public static void setEncounterRoomWeightForTest(Integer v) { encounterWeightOverride = v; }
    /**
     * Passing null restores the latched value, which throws again if nothing has been captured
     * yet.
     */
    public static void setLegacyRaidTriggerForTest(Boolean v) { legacyTriggerOverride = v; }

    /** raidCaptainBottles. A live value; true before the config has loaded. */
    public static boolean raidCaptainBottles() {
        Boolean override = raidCaptainBottlesOverride;
        // The short-circuit means the spec value is only read once loaded: unloaded gives true.
        // Loaded with false gives false, and an override of false wins over either.
        return override != null ? override : !SPEC.isLoaded() || RAID_CAPTAIN_BOTTLES.get();
    }

    /** Null restores the real config. */
    public static void setRaidCaptainBottlesForTest(Boolean v) { raidCaptainBottlesOverride = v; }

    /** mcbParchedSpawner. A live value; false before the config has loaded. */
    public static boolean mcbParchedSpawner() {
        Boolean override = mcbParchedOverride;
        // The && short-circuit returns false before load without touching the unloaded spec value.
        return override != null ? override : SPEC.isLoaded() && MCB_PARCHED_SPAWNER.get();
    }

    /** Null restores the real config. */
    public static void setMcbParchedSpawnerForTest(Boolean v) { mcbParchedOverride = v; }

    /** additionalRooms. A live value; false before the config has loaded. */
    public static boolean additionalRooms() {
        Boolean override = additionalRoomsOverride;
        // Same pattern as mcbParchedSpawner(): override, else false until loaded, else the live
        // value.
        return override != null ? override : SPEC.isLoaded() && ADDITIONAL_ROOMS.get();
    }

    /** Null restores the real config. */
    public static void setAdditionalRoomsForTest(Boolean v) { additionalRoomsOverride = v; }

    /** protectTrialChambers, locked at the first config load, so an in-world reload cannot start
     *  or stop protecting chunks mid-save, unless a test override is set. */
    public static boolean protectTrialChambers() {
        Boolean override = protectionOverride;
        // Unlike the live getters there is no pre-load fallback. Without an override this throws
        // until capture() has run.
        return override != null ? override : ACTIVE_PROTECTION.get();
    }

    /** Null restores the running value. */
    public static void setProtectTrialChambersForTest(Boolean v) { protectionOverride = v; }

    /** maceEnchantmentTrades. A live value; false before the config has loaded. */
    public static boolean maceEnchantmentTrades() {
        Boolean override = maceTradesOverride;
        // Override first; otherwise false before load, then the live file value.
        return override != null ? override : SPEC.isLoaded() && MACE_TRADES.get();
    }

    /** Null restores the real config. */
    public static void setMaceEnchantmentTradesForTest(Boolean v) { maceTradesOverride = v; }

    /** maceRecipe. A live value, read when recipes load; true before the config has loaded. */
    public static boolean maceRecipe() { return !SPEC.isLoaded() || MACE_RECIPE.get(); }

    /** modernRecipes. A live value, read when recipes and trades load; true before the config has loaded. */
    public static boolean modernRecipes() { return !SPEC.isLoaded() || MODERN_RECIPES.get(); }

    /** The editable settings, in display order. */
    public static List<ConfigSetting> settings() {
        // List order is display order. Restart-locked entries pass a latched() supplier as the
        // running value so an editor can show a pending edit next to what is in effect. Live
        // entries pass the same getter twice. Each setter casts the Object it receives, so a wrong
        // type throws ClassCastException. Setting a value does not write the file; save() does.
        return List.of(
                ConfigSetting.bool("modernRaidMechanics", "raids",
                        ConfigSetting.Activation.RESTART, true,
                        MODERN_RAIDS::get,
                        () -> latched(ACTIVE_MODE, MODERN_RAIDS),
                        v -> MODERN_RAIDS.set((Boolean) v)),
                ConfigSetting.bool("legacyRaidTrigger", "raids",
                        ConfigSetting.Activation.RESTART, false,
                        LEGACY_RAID_TRIGGER::get,
                        () -> latched(ACTIVE_LEGACY_TRIGGER, LEGACY_RAID_TRIGGER),
                        v -> LEGACY_RAID_TRIGGER.set((Boolean) v)),
                ConfigSetting.bool("raidCaptainBottles", "raids",
                        ConfigSetting.Activation.IMMEDIATE, true,
                        RAID_CAPTAIN_BOTTLES::get, RAID_CAPTAIN_BOTTLES::get,
                        v -> RAID_CAPTAIN_BOTTLES.set((Boolean) v)),
                ConfigSetting.bool("protectTrialChambers", "worldgen",
                        ConfigSetting.Activation.RESTART, true,
                        PROTECT_TRIAL_CHAMBERS::get,
                        () -> latched(ACTIVE_PROTECTION, PROTECT_TRIAL_CHAMBERS),
                        v -> PROTECT_TRIAL_CHAMBERS.set((Boolean) v)),
                ConfigSetting.integer("encounterRoomWeight", "worldgen",
                        ConfigSetting.Activation.NEW_CHAMBERS, 1, 1, 20,
                        ENCOUNTER_ROOM_WEIGHT::get, v -> ENCOUNTER_ROOM_WEIGHT.set((Integer) v)),
                ConfigSetting.bool("maceEnchantmentTrades", "compat",
                        ConfigSetting.Activation.IMMEDIATE, true,
                        MACE_TRADES::get, MACE_TRADES::get, v -> MACE_TRADES.set((Boolean) v)),
                ConfigSetting.bool("maceRecipe", "compat",
                        ConfigSetting.Activation.IMMEDIATE, true,
                        MACE_RECIPE::get, MACE_RECIPE::get, v -> MACE_RECIPE.set((Boolean) v)),
                ConfigSetting.bool("modernRecipes", "compat",
                        ConfigSetting.Activation.IMMEDIATE, true,
                        MODERN_RECIPES::get, MODERN_RECIPES::get, v -> MODERN_RECIPES.set((Boolean) v)),
                ConfigSetting.bool("mcbParchedSpawner", "addons",
                        ConfigSetting.Activation.NEW_CHAMBERS, false,
                        MCB_PARCHED_SPAWNER::get, MCB_PARCHED_SPAWNER::get,
                        v -> MCB_PARCHED_SPAWNER.set((Boolean) v)),
                ConfigSetting.bool("additionalRooms", "addons",
                        ConfigSetting.Activation.NEW_CHAMBERS, false,
                        ADDITIONAL_ROOMS::get, ADDITIONAL_ROOMS::get,
                        v -> ADDITIONAL_ROOMS.set((Boolean) v)));
    }

    /** The running value once captured, otherwise the configured one. */
    private static Object latched(RestartLockedBoolean active, ForgeConfigSpec.BooleanValue configured) {
        // Avoids the IllegalStateException from active.get() before capture by falling back to the
        // file value. After capture, the first value wins: captured true with the file now false
        // still reports true.
        return active.isCaptured() ? active.get() : configured.get();
    }

    /** Persists the Forge spec if it has loaded. */
    public static void save() { if (SPEC.isLoaded()) SPEC.save(); }

    /**
     * Forge routes this mod's config events here through the MOD bus subscription on the class.
     */
    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading e) {
        // Identity check so that any other config of this mod does not trigger capture.
        if (e.getConfig().getSpec() != SPEC) {
            return;
        }
        // The first Loading event fixes all three latches for the rest of the process.
        capture();
    }

    /**
     * Reloading fires after the file changes on disk or is re-read.
     */
    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading e) {
        if (e.getConfig().getSpec() != SPEC) {
            return;
        }
        // Calling capture() again cannot change any latch. It only compares the new file values
        // with the running ones and logs.
        capture();
    }

    /**
     * The three latches are captured independently, so a disagreement in one does not affect the
     * others. The order of the three blocks only changes the log order.
     */
    private static void capture() {
        boolean requestedTrigger = LEGACY_RAID_TRIGGER.get();
        // capture returns the value from the first call. For example, first load true, file edited
        // to false, reload: requested false, active true, so the warning fires.
        boolean activeTrigger = ACTIVE_LEGACY_TRIGGER.capture(requestedTrigger);
        if (requestedTrigger != activeTrigger) {
            MTI.LOGGER.warn("[MTI] legacyRaidTrigger requested {}, still running {}. FULL PROCESS RESTART REQUIRED.",
                    requestedTrigger, activeTrigger);
        }

        boolean requestedProtection = PROTECT_TRIAL_CHAMBERS.get();
        // Same latch-and-compare step for chunk protection.
        boolean activeProtection = ACTIVE_PROTECTION.capture(requestedProtection);
        if (requestedProtection != activeProtection) {
            MTI.LOGGER.warn("[MTI] protectTrialChambers requested {}, still running {}. FULL PROCESS RESTART REQUIRED.",
                    requestedProtection, activeProtection);
        }

        boolean requested = MODERN_RAIDS.get();
        // The mode latch is captured last. A matching value logs at info on every load or reload;
        // a mismatch logs a warning.
        boolean active = ACTIVE_MODE.capture(requested);
        if (requested != active) {
            MTI.LOGGER.warn(
                    "[MTI] modernRaidMechanics requested {}, still running {}. FULL PROCESS RESTART REQUIRED.",
                    requested,
                    active);
        } else {
            // Logged on the first load and again on each reload where the file still matches the
            // running mode.
            MTI.LOGGER.info("[MTI] modernRaidMechanics={} (locked until process exit)", active);
        }
    }

    /**
     * Private constructor: the class only holds static state and is never instantiated.
     */
    private RaidConfig() {}
}
