package com.velmetia.worldgen.addon;

import com.velmetia.config.RaidConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Structure addons: content that feeds into a structure's pool aliases without owning
 * the structure. Each addon is a configuration row in {@link #ADDONS}.
 */
public final class StructureAddons {

    /**
     * One addon route: the pool alias {@code alias} is redirected to {@code target}.
     */
    public record Binding(String alias, String target) { }

    /**
     * @param id         diagnostic name
     * @param compat     the id of the mod this addon is for
     * @param poolMarker marker naming the pools this addon belongs to
     * @param enabled    the config switch
     * @param bindings   the alias redirects this addon contributes as one group
     */
    public record Addon(String id, String compat, String poolMarker,
                        BooleanSupplier enabled, List<Binding> bindings) { }

    /** Every addon this mod knows. */
    private static final List<Addon> ADDONS = List.of(
            // MCB Parched as an alternative group for the ranged spawner contents.
            new Addon("mcbParchedSpawner", "mcb", "parched",
                    RaidConfig::mcbParchedSpawner,
                    List.of(
                            new Binding("mti:trials/spawner/contents/ranged",
                                    "mti:addons/parched/ranged"),
                            new Binding("mti:trials/spawner/contents/slow_ranged",
                                    "mti:addons/parched/slow_ranged"))));

    /** The full roster, enabled or not. */
    public static List<Addon> addons() {
        return ADDONS;
    }

    /** Only the addons whose config switch is on. */
    public static List<Addon> enabled() {
        List<Addon> on = new ArrayList<>(ADDONS.size());
        for (Addon addon : ADDONS) {
            if (addon.enabled().getAsBoolean()) {
                on.add(addon);
            }
        }
        return on;
    }

    private StructureAddons() { }
}
