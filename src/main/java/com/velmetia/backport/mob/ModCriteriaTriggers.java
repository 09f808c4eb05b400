/*
 * Holds the fall_after_explosion distance trigger, registered with CriteriaTriggers under the
 * minecraft namespace.
 */
package com.velmetia.backport.mob;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.DistanceTrigger;
import net.minecraft.resources.ResourceLocation;

public final class ModCriteriaTriggers {
    public static final DistanceTrigger FALL_AFTER_EXPLOSION =
            CriteriaTriggers.m_10595_(new DistanceTrigger(new ResourceLocation(MobContent.NAMESPACE, "fall_after_explosion")));

    /**
     * Has no body; calling it loads the class, so the field above gets registered.
     */
    public static void bootstrap() {}
}
