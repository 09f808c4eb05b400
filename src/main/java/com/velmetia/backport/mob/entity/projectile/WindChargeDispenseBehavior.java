/*
 * Lets a dispenser fire wind charges: once common setup runs, the wind charge item gets this
 * behaviour, which shoots one charge from the dispenser's face along its facing.
 */
package com.velmetia.backport.mob.entity.projectile;

import com.velmetia.backport.mob.ModItems;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class WindChargeDispenseBehavior extends DefaultDispenseItemBehavior {
	private static final float VELOCITY = 1.5F;
	private static final float INACCURACY = 1.0F;

	public static void register(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> DispenserBlock.m_52672_(ModItems.WIND_CHARGE.get(), new WindChargeDispenseBehavior()));
	}

	@Override
	protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
		Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
		Position pos = DispenserBlock.m_52720_(source);
		WindChargeEntity charge = WindChargeEntity.at(source.m_7727_(), null, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
		charge.m_6686_(facing.m_122429_(), facing.m_122430_(), facing.m_122431_(), VELOCITY, INACCURACY);
		source.m_7727_().m_7967_(charge);
		stack.m_41774_(1);
		return stack;
	}
}
