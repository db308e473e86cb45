// Stand-in for Minecraft's Player: a named player's inventory, abilities, experience and menu.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** The open menu; null stands for the player's own inventory screen, which is not modelled. */
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    /** The filled part of the bar toward the next level, 0 to 1. */
    public float experienceProgress;
    /** Set when the velocity changed on the server and must reach the client. */
    public boolean syncVelocity;
    public Component lastMessage;
    /** Whether lastMessage went to the action bar rather than the chat. */
    public boolean lastMessageOverlay;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public String getScoreboardName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /** Creative mode is modelled by its instabuild ability. */
    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(inventory.selected) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    /** A right-click with the item in the air: RightClickItem may cancel it with its own result. */
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, getItemInHand(hand));
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return getItemInHand(hand).getItem().use(level(), this, hand);
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        return getItemInHand(hand).getItem().useOn(new UseOnContext(level(), this, hand, getItemInHand(hand), pos, face));
    }

    /** A right-click on an entity runs the entity's interaction. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }

    /** A melee hit for the player's attack damage. */
    public boolean attack(Entity target) {
        return level() instanceof ServerLevel server
                && target.hurtServer(server, server.damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /** Points fill the bar toward the next level; it levels up or down as the bar over- or underflows. */
    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        while (experienceProgress < 0) {
            float left = experienceProgress * getXpNeededForNextLevel();
            boolean had = experienceLevel > 0;
            giveExperienceLevels(-1);
            experienceProgress = had ? 1 + left / getXpNeededForNextLevel() : 0;
        }
        while (experienceProgress >= 1) {
            float over = (experienceProgress - 1) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            experienceProgress = over / getXpNeededForNextLevel();
        }
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        lastMessage = message;
        lastMessageOverlay = overlay;
    }

    /** Worn and carried items tick with the slot they are worn in (none for the rest of the inventory). */
    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel server)) return;
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (!getItemBySlot(slot).isEmpty()) getItemBySlot(slot).getItem().inventoryTick(getItemBySlot(slot), server, this, slot);
        for (int i = 0; i < 36; i++)
            if (i != inventory.selected && !inventory.getItem(i).isEmpty()) inventory.getItem(i).getItem().inventoryTick(inventory.getItem(i), server, this, null);
    }

    /** The stack leaves the player at eye height as an item entity; the flag would name the player as its thrower. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || !(level() instanceof ServerLevel server)) return null;
        ItemEntity drop = new ItemEntity(server, getX(), getEyePosition().y - 0.3, getZ(), stack);
        return server.addFreshEntity(drop) ? drop : null;
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }
}
