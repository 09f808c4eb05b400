// Stand-in for Minecraft 1.20.1's SensorType: makes a sensor of its kind; registered by id.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

public class SensorType<U extends Sensor<?>> {
    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) { this.factory = factory; }

    public U m_26827_() { return factory.get(); }
}
