/*
 * Matches wind charge entities by their registry id and rebuilds the physics they rely on.
 * hitResultOnMoveVector finds what a charge hits during one tick of motion: it checks blocks
 * first, then entities along the same segment. pushNonLivingEntities applies the burst to every
 * non-living entity nearby. It uses ignoresBurst to skip some entity types and seenPercent to
 * scale the push by how much of each entity the centre can see. Projectiles that are redirected
 * take on the charge owner as their own owner.
 */
package com.velmetia.windcharge;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Recognises vanilla wind charges by their registry id and reproduces the
 * hit detection and burst push they rely on.
 */
public final class VanillaWindCharge {

    private static final ResourceLocation WIND_CHARGE = new ResourceLocation("minecraft", "wind_charge");
    private static final ResourceLocation BREEZE_WIND_CHARGE = new ResourceLocation("minecraft", "breeze_wind_charge");

    /**
     * True for the wind charge and breeze wind charge entity types; false for null.
     */
    public static boolean isWindCharge(@Nullable Entity entity) {
        if (entity == null) {
            return false;
        }

        // The check goes by the registry key rather than the entity's class, so any entity whose
        // type is registered under either id counts.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return WIND_CHARGE.equals(id) || BREEZE_WIND_CHARGE.equals(id);
    }

    /**
     * Finds the nearest entity or block the projectile hits along this tick's
     * motion. The entity hit margin grows from 0 to 0.3 over the first ticks of
     * flight.
     */
    public static HitResult hitResultOnMoveVector(Projectile projectile, Predicate<Entity> canHit) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        Vec3 to = from.m_82549_(motion);

        // Blocks are clipped first, and on a hit the segment end moves to the hit point, so
        // entities behind a wall are never tested.
        HitResult blockHit = level.m_45547_(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            to = blockHit.m_82450_();
        }

        // The margin follows the tick count: at tick 2 or earlier it is 0, at tick 5 it is 0.15,
        // and from tick 8 on it stays at 0.3.
        float margin = Math.max(0.0F, Math.min(0.3F, (projectile.f_19797_ - 2) / 20.0F));
        // The search box covers the projectile's box swept along this tick's motion and then grown
        // by 1 in every direction, so candidates near the path are not missed.
        AABB search = projectile.m_20191_().m_82369_(motion).m_82400_(1.0D);
        double nearest = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitPos = null;

        // The projectile itself is excluded, and only entities that pass canHit are tested.
        for (Entity candidate : level.m_6249_(projectile, search, canHit)) {
            // Each candidate's box is grown by the margin and clipped against the shortened
            // segment; an empty result means the path misses it.
            Optional<Vec3> clip = candidate.m_20191_().m_82400_(margin).m_82371_(from, to);
            if (clip.isPresent()) {
                // Squared distance is enough here, because it is only compared to pick the closest
                // hit.
                double distance = from.m_82557_(clip.get());
                if (distance < nearest) {
                    nearest = distance;
                    hit = candidate;
                    hitPos = clip.get();
                }
            }
        }

        if (hit != null) {
            return new EntityHitResult(hit, hitPos);
        }

        // When no entity is hit, a block hit result from the clip is returned as is, even when its
        // type is MISS. Otherwise a miss result is built at the segment end, facing the direction
        // of motion.
        return blockHit instanceof BlockHitResult
                ? blockHit
                : BlockHitResult.m_82426_(
                        to, Direction.m_122366_(motion.f_82479_, motion.f_82480_, motion.f_82481_), BlockPos.m_274446_(to));
    }

    /**
     * Armor stands, hanging entities and item entities are never pushed. A null owner is not a
     * Mob, so vehicles are pushed in that case.
     */
    public static boolean ignoresBurst(Entity candidate, @Nullable Entity projectileOwner) {
        if (candidate instanceof ArmorStand || candidate instanceof HangingEntity || candidate instanceof ItemEntity) {
            return true;
        }

        // Vehicles are spared from mob-fired charges while mob griefing is off.
        return (candidate instanceof AbstractMinecart || candidate instanceof Boat)
                && projectileOwner instanceof Mob
                && !candidate.m_9236_().m_46469_().m_46207_(GameRules.f_46132_);
    }

    public static boolean isRedirectableProjectile(Entity entity) {
        // Redirectable projectiles are both wind charge types plus the single entity type compared
        // here.
        return isWindCharge(entity) || entity.m_6095_() == EntityType.f_20463_;
    }

    /**
     * Pushes every non-living entity within twice the given radius of the
     * center away from it, scaled by distance, exposure and the knockback
     * multiplier. Redirectable projectiles that get pushed take on the
     * charge's owner. Does nothing on the client.
     */
    public static void pushNonLivingEntities(Level level, Vec3 center, float powerScale,
                                             float knockbackMultiplier, Entity sourceCharge) {
        // Server only, so the push and any owner change happen once, on the authoritative side.
        if (level.f_46443_) {
            return;
        }

        // The radius is twice powerScale: for example, 1.2 gives a radius of 2.4.
        double radius = powerScale * 2.0D;
        // Bounds are floored to whole blocks; with a centre x of 10.5 and a radius of 2.4, x runs
        // from 7 to 13.
        AABB search = new AABB(
                Math.floor(center.f_82479_ - radius - 1.0D),
                Math.floor(center.f_82480_ - radius - 1.0D),
                Math.floor(center.f_82481_ - radius - 1.0D),
                Math.floor(center.f_82479_ + radius + 1.0D),
                Math.floor(center.f_82480_ + radius + 1.0D),
                Math.floor(center.f_82481_ + radius + 1.0D));

        // The owner is read once and shared by the ignore check and the owner change below.
        Entity projectileOwner = sourceCharge instanceof Projectile projectile ? projectile.m_19749_() : null;

        for (Entity candidate : level.m_6249_(sourceCharge, search,
                entity -> !(entity instanceof LivingEntity) && !ignoresBurst(entity, projectileOwner))) {
            // The value is 0 at the centre and 1 at the radius; a distance of 1.2 with a radius of
            // 2.4 gives 0.5, and anything past 1 is skipped.
            double relativeDistance = Math.sqrt(candidate.m_20238_(center)) / radius;

            if (relativeDistance > 1.0D) {
                continue;
            }

            // Primed TNT is pushed from its position; every other entity is pushed from its eye
            // position.
            Vec3 anchor = candidate instanceof PrimedTnt ? candidate.m_20182_() : candidate.m_146892_();
            Vec3 push = anchor.m_82546_(center);

            // A zero offset has no direction to normalise, so an entity whose anchor is exactly at
            // the centre gets no push.
            if (push.m_82556_() == 0.0D) {
                continue;
            }

            // With a relative distance of 0.5, full visibility and a multiplier of 1, the push
            // length is 0.5.
            double magnitude = (1.0D - relativeDistance) * seenPercent(center, candidate) * knockbackMultiplier;
            push = push.m_82541_().m_82490_(magnitude);
            // Added to the entity's current velocity.
            candidate.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);

            if (candidate instanceof Projectile projectile && isRedirectableProjectile(candidate)) {
                // The owner may be null when the charge had none, and that null is then set on the
                // projectile.
                projectile.m_5602_(projectileOwner);
            }
        }
    }

    /**
     * Fraction of sample points across the target's bounding box that have an
     * unobstructed line to the center.
     */
    public static float seenPercent(Vec3 center, Entity target) {
        AABB box = target.m_20191_();
        // The step is 1 over twice the box size plus one; a width of 0.6 gives 1/2.2, about
        // 0.4545, which yields samples at 0, 0.4545 and 0.909.
        double stepX = 1.0D / ((box.f_82291_ - box.f_82288_) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.f_82292_ - box.f_82289_) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.f_82293_ - box.f_82290_) * 2.0D + 1.0D);

        // A step is negative only when a box maximum lies below its minimum by more than half a
        // block.
        if (stepX < 0.0D || stepY < 0.0D || stepZ < 0.0D) {
            return 0.0F;
        }

        // The offset centres the sample grid in x and z: with a step of 1/2.2, floor(2.2) = 2 and
        // the offset is (1 − 0.909) / 2, about 0.045. No such offset is applied on y.
        double offsetX = (1.0D - Math.floor(1.0D / stepX) * stepX) / 2.0D;
        double offsetZ = (1.0D - Math.floor(1.0D / stepZ) * stepZ) / 2.0D;
        int unblocked = 0;
        int samples = 0;

        for (double a = 0.0D; a <= 1.0D; a += stepX) {
            for (double b = 0.0D; b <= 1.0D; b += stepY) {
                for (double c = 0.0D; c <= 1.0D; c += stepZ) {
                    Vec3 sample = new Vec3(
                            Mth.m_14139_(a, box.f_82288_, box.f_82291_) + offsetX,
                            Mth.m_14139_(b, box.f_82289_, box.f_82292_),
                            Mth.m_14139_(c, box.f_82290_, box.f_82293_) + offsetZ);

                    // A ray is cast from each sample to the centre, with fluids ignored; a MISS
                    // means no collider stands between them.
                    HitResult hit = target.m_9236_().m_45547_(new ClipContext(
                            sample, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, target));
                    if (hit.m_6662_() == HitResult.Type.MISS) {
                        unblocked++;
                    }

                    samples++;
                }
            }
        }

        // The guard avoids dividing by zero when the loops produced no samples.
        return samples == 0 ? 0.0F : (float) unblocked / samples;
    }

    private VanillaWindCharge() {}
}
