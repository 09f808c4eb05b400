// Stand-in for Minecraft 1.20.1's ItemStack: item, count and tag, with NBT as "id", "Count" and "tag".
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(nbt.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128451_("Count"));
        if (nbt.m_128425_("tag", 10)) stack.tag = nbt.m_128469_("tag").m_6426_();
        return stack;
    }
    public CompoundTag m_41739_(CompoundTag nbt) {
        nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_150930_(Item item) { return m_41720_() == item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { m_41764_(count + n); }
    public void m_41774_(int n) { m_41769_(-n); }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public ItemStack m_41620_(int n) { int taken = Math.min(n, count); ItemStack out = m_255036_(taken); m_41774_(taken); return out; }
    public ItemStack m_41777_() { return m_255036_(count); }
    public ItemStack m_255036_(int count) { if (m_41619_()) return f_41583_; ItemStack copy = new ItemStack(item, count); copy.tag = tag == null ? null : tag.m_6426_(); return copy; }

    @Nullable public CompoundTag m_41783_() { return tag; }
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }
    @Nullable public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null; }
    public CompoundTag m_41698_(String key) { if (m_41737_(key) == null) m_41784_().m_128365_(key, new CompoundTag()); return m_41737_(key); }

    // The hover name is kept under display.Name as a component in JSON, as the game does.
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) { if (m_41737_("display") != null) m_41737_("display").m_128473_("Name"); }
        else m_41698_("display").m_128359_("Name", Component.Serializer.toJson(name));
        return this;
    }
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", 8) ? Component.Serializer.fromJson(display.m_128461_("Name")) : m_41720_().m_7626_(this);
    }
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(m_41786_()));
        // Only the name and the item's own lines here; the game also adds enchantments and, for
        // advanced tooltips, durability and the item id.
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    // Durability: the damage taken is kept in the tag as "Damage"; a stack damaged to its item's durability breaks.
    public boolean m_41763_() { return !m_41619_() && m_41720_().m_41465_(); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return m_41720_().m_41462_(); }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) {
        if (!m_41763_() || entity instanceof Player p && p.m_150110_().f_35937_) return;
        // The whole amount is applied; the game first lets Unbreaking cancel some of it.
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) { onBroken.accept(entity); m_41774_(1); m_41721_(0); }
    }
    public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }
    // Adds the enchantment at the level to the stack's Enchantments list.
    public void m_41663_(net.minecraft.world.item.enchantment.Enchantment enchantment, int level) {
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        // Stored as an int here; the game stores lvl as a short.
        e.m_128405_("lvl", level);
        if (!m_41784_().m_128425_("Enchantments", 9)) tag.m_128365_("Enchantments", new net.minecraft.nbt.ListTag());
        tag.m_128437_("Enchantments", 10).add(e);
    }
    // Forge: whether the enchanting table may offer the enchantment for this stack.
    public boolean canApplyAtEnchantingTable(net.minecraft.world.item.enchantment.Enchantment enchantment) { return m_41720_().canApplyAtEnchantingTable(this, enchantment); }

    public ItemStack m_41671_(Level level, LivingEntity user) { return m_41720_().m_5922_(this, level, user); }
    public int m_41779_() { return m_41720_().m_8105_(this); }
    // Forge: how long the stack burns as fuel; the game's own fuel list is not stood in.
    public int getBurnTime(@Nullable net.minecraft.world.item.crafting.RecipeType<?> recipeType) { int time = m_41720_().getBurnTime(this, recipeType); return time < 0 ? 0 : time; }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag)); }
    public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41613_() == b.m_41613_() && m_150942_(a, b); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
