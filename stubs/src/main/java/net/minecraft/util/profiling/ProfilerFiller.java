// Stand-in for Minecraft 1.20.1's ProfilerFiller: nothing is profiled here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller NONE = new ProfilerFiller() {};
}
