/*
 * Checks pool alias bindings decoded from JSON. A lookup built from the bindings, a start position
 * and a seed must resolve each alias the same way for equal inputs, and one random group must fix
 * both ranged slots to a single family. Config switches add or drop families from the group. The
 * families helper runs 64 lookups at spread-out starts and collects the picked families, so one
 * set comparison shows which groups can be chosen. The reload test posts the reload-listener event
 * and runs the found listener over a temporary data folder, with standard error captured to check
 * the logged read failures.
 */
package com.velmetia.worldgen.alias;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.velmetia.config.McbSwitches;
import com.velmetia.config.RaidConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PoolAliasTest {
    /**
     * RANGED and SLOW are bound together inside each family group of ALIASES, and MELEE is bound
     * by its random binding.
     */
    static final String RANGED = "mti:trials/spawner/contents/ranged", SLOW = "mti:trials/spawner/contents/slow_ranged", MELEE = "mti:trials/spawner/contents/melee";
    /**
     * Three top-level bindings: a random group of three equally weighted families, a random
     * binding of MELEE to one of two pools, and a direct binding; formatted fills the placeholders
     * with the three families and then MELEE.
     */
    static final String ALIASES = """
            [{"type": "minecraft:random_group", "groups": [%s, %s, %s]},
             {"type": "minecraft:random", "alias": "%s", "targets": [{"weight": 1, "data": "mti:trials/spawner/melee/zombie"}, {"weight": 1, "data": "mti:trials/spawner/melee/husk"}]},
             {"type": "minecraft:direct", "alias": "mti:trials/chests/contents/supply", "target": "mti:trials/chests/supply"}]"""
            .formatted(family("skeleton"), family("stray"), family("poison_skeleton"), MELEE);

    /**
     * One weighted group whose data binds RANGED to ranged/<mob> and SLOW to slow_ranged/<mob>, so
     * picking the group fixes both aliases to one mob; for "stray" the targets are
     * mti:trials/spawner/ranged/stray and mti:trials/spawner/slow_ranged/stray.
     */
    static String family(String mob) {
        return ("{\"weight\": 1, \"data\": [{\"type\": \"minecraft:direct\", \"alias\": \"%s\", \"target\": \"mti:trials/spawner/ranged/%s\"},"
                + " {\"type\": \"minecraft:direct\", \"alias\": \"%s\", \"target\": \"mti:trials/spawner/slow_ranged/%s\"}]}").formatted(RANGED, mob, SLOW, mob);
    }

    /**
     * result() is empty when decoding fails, so orElseThrow turns a bad JSON binding into a
     * NoSuchElementException rather than a partial list.
     */
    static List<PoolAliasBinding> bindings(String json) {
        return PoolAliasBinding.CODEC.listOf().parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseThrow();
    }

    /**
     * Gives a key of the same type a lookup takes and returns, so expected pools can be compared
     * with assertEquals.
     */
    static ResourceKey<StructureTemplatePool> key(String id) {
        return ResourceKey.m_135785_(Registries.f_256948_, new ResourceLocation(id));
    }

    /** The ranged families chosen over 64 chamber starts, by the last part of the ranged pool (parched by its add-on pool). */
    static Set<String> families(List<PoolAliasBinding> bindings) {
        // A TreeSet drops repeats and sorts, so the result equals a Set.of(...) whatever order and
        // however often each family was picked.
        Set<String> out = new TreeSet<>();
        // One fixed seed keeps the set reproducible, while x steps by 512 and z by -256 so the
        // start position varies the pick.
        for (int i = 0; i < 64; i++) {
            PoolAliasLookup lookup = PoolAliasLookup.create(bindings, new BlockPos(i * 512, -30, i * -256), 20240613L);
            String ranged = lookup.lookup(key(RANGED)).m_135782_().m_135815_(), slow = lookup.lookup(key(SLOW)).m_135782_().m_135815_();
            // A parched pick is named by its add-on folder and any other by the last segment, so a
            // string ending "/stray" gives "stray".
            String mob = ranged.startsWith("addons/parched/") ? "parched" : ranged.substring(ranged.lastIndexOf('/') + 1);
            // A parched pick needs the slow slot to end in "parched/slow_ranged", and any other
            // mob needs it to end in "/" + mob, which proves both came from the same group.
            assertTrue(slow.endsWith(mob.equals("parched") ? "parched/slow_ranged" : "/" + mob), "one group gives both slots: " + ranged + ", " + slow);
            out.add(mob);
        }
        return out;
    }

    @Test
    void bindingsResolveFromTheSeedAndStartTheSameWayEachTime() throws Exception {
        Launcher.start();
        List<PoolAliasBinding> bindings = bindings(ALIASES);
        BlockPos start = new BlockPos(1024, -30, -512);
        // The second lookup uses separately decoded bindings with the same start and seed, so
        // matching results show the pick depends on these inputs and not on object identity.
        PoolAliasLookup first = PoolAliasLookup.create(bindings, start, 42L), again = PoolAliasLookup.create(bindings(ALIASES), start, 42L);
        for (String alias : List.of(RANGED, SLOW, MELEE)) assertEquals(first.lookup(key(alias)), again.lookup(key(alias)));
        // Either target of the random binding is accepted; which one is picked is not fixed here.
        assertTrue(Set.of(key("mti:trials/spawner/melee/zombie"), key("mti:trials/spawner/melee/husk")).contains(first.lookup(key(MELEE))));
        assertEquals(key("mti:trials/chests/supply"), first.lookup(key("mti:trials/chests/contents/supply")));
        assertEquals(key("mti:trials/other"), first.lookup(key("mti:trials/other")), "an unbound pool is itself");
        // Only the start changes across the 64 lookups, so seeing all three families shows the
        // position takes part in the pick.
        assertEquals(Set.of("poison_skeleton", "skeleton", "stray"), families(bindings), "the start position changes the pick");
    }

    @Test
    void theParchedAddOnJoinsOnlyWhenOnAndFamiliesMcbSwitchesOffAreNeverPicked() {
        List<PoolAliasBinding> bindings = bindings(ALIASES);
        try {
            // The parched spawner option on adds a fourth family alongside the three in ALIASES.
            RaidConfig.setMcbParchedSpawnerForTest(true);
            assertEquals(Set.of("parched", "poison_skeleton", "skeleton", "stray"), families(bindings));
            // This group binds RANGED alone; every one of 64 starts must still give skeleton, so
            // the parched group is not added to it.
            List<PoolAliasBinding> rangedOnly = bindings("[{\"type\": \"minecraft:random_group\", \"groups\": [{\"weight\": 1, \"data\": [{\"type\": \"minecraft:direct\", "
                    + "\"alias\": \"" + RANGED + "\", \"target\": \"mti:trials/spawner/ranged/skeleton\"}]}]}]");
            for (int i = 0; i < 64; i++)
                assertEquals(key("mti:trials/spawner/ranged/skeleton"), PoolAliasLookup.create(rangedOnly, new BlockPos(i * 512, 0, 0), 1L).lookup(key(RANGED)),
                        "the add-on's group joins only groups that bind all its aliases");
            // enableBogged off removes poison_skeleton, while parched stays.
            McbSwitches.setForTest("features.enableBogged", false);
            assertEquals(Set.of("parched", "skeleton", "stray"), families(bindings));
            // enableParched off removes parched even though the spawner option is still on.
            McbSwitches.setForTest("features.enableParched", false);
            assertEquals(Set.of("skeleton", "stray"), families(bindings));
            // With the option off and the bogged override cleared by null, the three base families
            // return.
            RaidConfig.setMcbParchedSpawnerForTest(false);
            McbSwitches.setForTest("features.enableBogged", null);
            assertEquals(Set.of("poison_skeleton", "skeleton", "stray"), families(bindings));
        } finally {
            // Null clears each override so the switches set here do not leak into other tests.
            RaidConfig.setMcbParchedSpawnerForTest(null);
            McbSwitches.setForTest("features.enableBogged", null);
            McbSwitches.setForTest("features.enableParched", null);
        }
    }

    @Test
    void poolAliasDataReadsTheExtraKeyOfStructureFilesAndLogsOneItCannotRead(@TempDir Path data) throws Exception {
        Launcher.start();
        Path structures = Files.createDirectories(data.resolve("data/mtitest/worldgen/structure"));
        Files.writeString(structures.resolve("chambers.json"), "{\"type\": \"minecraft:jigsaw\", \"pool_aliases\": " + ALIASES + "}");
        // A direct binding without a target cannot be read, so the whole list for mtitest:broken
        // comes back empty and a message is logged.
        Files.writeString(structures.resolve("broken.json"), "{\"type\": \"minecraft:jigsaw\", \"pool_aliases\": [{\"type\": \"minecraft:direct\", \"alias\": \"mti:a\"}]}");
        // A structure without pool_aliases reads as an empty list.
        Files.writeString(structures.resolve("plain.json"), "{\"type\": \"minecraft:jigsaw\"}");
        // An unknown binding type next to a valid direct binding: only the valid one is kept, and
        // a message is logged for the structure.
        Files.writeString(structures.resolve("unknown.json"), "{\"type\": \"minecraft:jigsaw\", \"pool_aliases\": [{\"type\": \"mtitest:unknown\"}, "
                + "{\"type\": \"minecraft:direct\", \"alias\": \"mti:a\", \"target\": \"mti:b\"}]}");
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        // Posting the event gathers the registered listeners; the one that is a PoolAliasData is
        // picked by type, and orElseThrow fails the test if none was added.
        PreparableReloadListener listener = event.getListeners().stream().filter(PoolAliasData.class::isInstance).findFirst().orElseThrow();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is swapped for a buffer only during the reload, so the read-failure
        // messages can be searched, and it is restored in finally even if reload throws.
        System.setErr(new PrintStream(log, true));
        try {
            listener.reload(new ResourceManager.ModFiles("data", List.of(data)));
        } finally {
            System.setErr(err);
        }
        // mtitest:chambers holds the three top-level bindings of ALIASES.
        assertEquals(3, PoolAliasData.of(new ResourceLocation("mtitest", "chambers")).size());
        assertEquals(List.of(), PoolAliasData.of(new ResourceLocation("mtitest", "broken")));
        assertEquals(List.of(), PoolAliasData.of(new ResourceLocation("mtitest", "plain")));
        assertTrue(log.toString().contains("pool_aliases of structure mtitest:broken could not be read"), log.toString());
        assertEquals(List.of(new Direct(key("mti:a"), key("mti:b"))), PoolAliasData.of(new ResourceLocation("mtitest", "unknown")), "an unknown type is skipped");
        assertTrue(log.toString().contains("pool_aliases of structure mtitest:unknown could not be read"), log.toString());
        // A second reload without the temporary folder replaces the earlier results, so nothing
        // read before is kept.
        listener.reload(ResourceManager.of("data"));
        assertEquals(List.of(), PoolAliasData.of(new ResourceLocation("mtitest", "chambers")), "a reload replaces what was read");
    }
}
