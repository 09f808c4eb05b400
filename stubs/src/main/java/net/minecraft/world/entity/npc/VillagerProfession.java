// Stand-in for Minecraft 1.20.1's VillagerProfession: the professions mti names.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession f_35588_ = new VillagerProfession("cartographer"), f_35594_ = new VillagerProfession("librarian");
}
