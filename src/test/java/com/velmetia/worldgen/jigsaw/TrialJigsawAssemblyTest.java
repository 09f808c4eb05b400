/*
 * Checks that additional rooms join an assembly only while the additionalRooms setting is on and
 * both of its pools are registered, and only inside TrialJigsawContext.run. Pool and Single
 * implement the accessor interfaces directly by returning their own fields, so pool elements and
 * template ids can be read through them. Inside run the priorities, padding, alias context and
 * extra hallway elements are visible; after run they are back to off, zero padding, null and
 * empty. encounter calls the mixin's isEncounterRoom check by reflection.
 */
package com.velmetia.worldgen.jigsaw;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Either;
import com.velmetia.config.ConfigSetting;
import com.velmetia.config.RaidConfig;
import com.velmetia.mixin.SinglePoolElementTemplateAccessor;
import com.velmetia.mixin.StructureTemplatePoolAccessor;
import com.velmetia.worldgen.addon.AdditionalRooms;
import com.velmetia.worldgen.alias.PoolAliasContext;
import com.velmetia.worldgen.alias.PoolAliasLookup;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class TrialJigsawAssemblyTest {
    /** A pool as the StructureTemplatePoolAccessor mixin makes it. */
    static final class Pool extends StructureTemplatePool implements StructureTemplatePoolAccessor {
        Pool(StructurePoolElement... elements) { super(List.of(elements)); }
        @Override public ObjectArrayList<StructurePoolElement> mti$templates() { return templates; }
    }

    /** A template element as the SinglePoolElementTemplateAccessor mixin makes it. */
    static final class Single extends SinglePoolElement implements SinglePoolElementTemplateAccessor {
        Single(String id) { super(Either.left(new ResourceLocation(id)), StructureTemplatePool.Projection.RIGID); }
        @Override public Either<ResourceLocation, StructureTemplate> mti$template() { return f_210411_; }
    }

    static boolean encounter(StructurePoolElement element) throws Exception {
        // getDeclaredMethod finds the method whatever its access, setAccessible allows the call,
        // and the null receiver works because the method is static.
        java.lang.reflect.Method method = com.velmetia.mixin.EncounterRoomWeightMixin.class.getDeclaredMethod("isEncounterRoom", StructurePoolElement.class);
        method.setAccessible(true);
        return (boolean) method.invoke(null, element);
    }

    @Test
    void additionalRoomsJoinTheHallwayDrawsOfAnAssemblyOnlyWhenOn() throws Exception {
        Launcher.start();
        RegistryAccess access = Launcher.get().server.m_206579_();
        // orElseThrow fails the test if no setting with this id is listed.
        ConfigSetting setting = RaidConfig.settings().stream().filter(s -> s.id.equals("additionalRooms")).findFirst().orElseThrow();
        assertEquals("addons", setting.section);
        assertEquals(false, setting.defaultValue);
        // Before any commit the setting is at its default of false, and forAssembly gives the
        // shared NONE draw.
        assertSame(AdditionalRooms.Draw.NONE, AdditionalRooms.forAssembly(access), "off by default");
        StructurePoolElement room = new StructurePoolElement(StructureTemplatePool.Projection.RIGID);
        Single crossroads = new Single("mti:addons/rooms/crossroads");
        // hallway holds one plain element; rooms holds the two elements expected to be offered to
        // the hallway.
        Pool hallway = new Pool(new StructurePoolElement(StructureTemplatePool.Projection.RIGID)), rooms = new Pool(room, crossroads);
        // commit changes the live value; the finally block commits false so later tests see the
        // setting off.
        setting.commit(true);
        try {
            // Being on is not enough: while HALLWAY and ROOMS are unregistered, the draw stays
            // NONE.
            assertSame(AdditionalRooms.Draw.NONE, AdditionalRooms.forAssembly(access), "read live; still nothing while the pools are missing");
            Registry.m_122965_(BuiltInRegistries.registry(Registries.f_256948_), AdditionalRooms.HALLWAY, hallway);
            Registry.m_122965_(BuiltInRegistries.registry(Registries.f_256948_), AdditionalRooms.ROOMS, rooms);
            AdditionalRooms.Draw draw = AdditionalRooms.forAssembly(access);
            // With no bindings, this lookup only has to be a distinct object for the assertSame on
            // the alias context.
            PoolAliasLookup aliases = PoolAliasLookup.create(List.of(), new BlockPos(0, 0, 0), 1L);
            TrialDimensionPadding padding = new TrialDimensionPadding(4, 8);
            // The assertions in the lambda hold only while run executes it; each value it installs
            // is checked as cleared once run returns.
            TrialJigsawContext.run(aliases, padding, draw, () -> {
                assertTrue(TrialJigsawContext.prioritiesActive());
                assertSame(padding, TrialJigsawContext.padding());
                assertSame(aliases, PoolAliasContext.current());
                // The hallway pool gets the rooms pool's elements in their pool order.
                assertEquals(List.of(room, crossroads), TrialJigsawContext.extraFor(hallway));
                assertEquals(List.of(), TrialJigsawContext.extraFor(rooms), "only the hallway pool gets them");
            });
            assertFalse(TrialJigsawContext.prioritiesActive());
            assertEquals(TrialDimensionPadding.ZERO, TrialJigsawContext.padding());
            assertTrue(encounter(crossroads), "EncounterRoomWeightMixin weighs the crossroads drawn as an encounter");
            assertFalse(encounter(new Single("mti:addons/rooms/hallway")));
            assertNull(PoolAliasContext.current());
            // Outside run the hallway pool gets nothing extra, even with the setting on and both
            // pools registered.
            assertEquals(List.of(), TrialJigsawContext.extraFor(hallway), "no assembly, no additional rooms");
            // Turning the setting off makes forAssembly return NONE even though both pools stay
            // registered.
            setting.commit(false);
            assertSame(AdditionalRooms.Draw.NONE, AdditionalRooms.forAssembly(access));
        } finally {
            setting.commit(false);
        }
    }
}
