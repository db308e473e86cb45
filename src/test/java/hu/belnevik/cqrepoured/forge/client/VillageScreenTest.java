/*
 * A right-click on a village NPC made from authored data opens VillageScreen on
 * the client; its buttons page the screen and run the dialogue, the shop and the equipment and
 * inventory views on the server.
 */
package hu.belnevik.cqrepoured.forge.client;

import static org.junit.jupiter.api.Assertions.*;

import hu.belnevik.cqrepoured.forge.world.LegacyVillageNpc;
import hu.belnevik.cqrepoured.forge.world.VillageActors;
import hu.belnevik.cqrepoured.forge.world.VillageItems;
import hu.belnevik.cqrepoured.forge.world.VillageMenu;

import java.awt.image.DataBufferInt;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test calls talk first, so every test gets its own server in a fresh temporary world; the
 * helpers then read whatever screen the client currently shows and press its widgets, so they only
 * work after talk has opened one.
 */
class VillageScreenTest {
    // Options: 0 hidden until "met" sets met@sp; 2 SHOP, 3 EQUIPMENT, 4 the inventory view, 5 an invalid AI mode.
    private static final String NPC = "{id:'chocolateQuest.CQ_npc',displayName:'Bob',Conversation:{Name:'root',Folder:'Quest/test/bob',Options:["
            + "{Name:'secret',Conditions:[{Type:0,Name:'met@sp',Value:1}]},{Name:'met',Folder:'Quest/test/bob',Actions:[{Type:4,Name:'met@sp',Value:1}]},"
            + "{Name:'shop',Actions:[{Type:0}]},{Name:'gear',Actions:[{Type:2}]},{Name:'bag',Actions:[{Type:2,Operator:1}]},"
            + "{Name:'oops',Actions:[{Type:12,Operator:9}]}]},trades:[{items:[{name:'chocolateQuest:healingPotion',Damage:2},"
            + "{name:'chocolateQuest:material',Damage:5,Count:3}]}]}";
    /**
     * Set by talk and replaced on each test; the tests use them to check server state after
     * pressing buttons on the client screen.
     */
    private MinecraftServer server;
    private ServerPlayer player;
    private LegacyVillageNpc npc;

    /**
     * The NPC is built from the NPC tag at (2, 0, 0), added to the overworld, then right-clicked
     * with the main hand, which is what opens the VillageScreen the other helpers read.
     */
    private void talk(Path world) throws Exception {
        server = MinecraftServer.start(world, 1L, true);
        player = server.join("Steve");
        npc = (LegacyVillageNpc) VillageActors.create(server.overworld(), TagParser.parseCompoundFully(NPC), new BlockPos(2, 0, 0), 0);
        server.overworld().addFreshEntity(npc);
        player.interactOn(npc, InteractionHand.MAIN_HAND);
    }

    /**
     * Gives the message text of every child widget in screen order; press(int) indexes into this
     * same order.
     */
    private static List<String> labels() {
        return Minecraft.getInstance().screen.children().stream().map(w -> w.message.getString()).toList();
    }

    /**
     * indexOf picks the first match, so repeated labels such as the two "<" and ">" pagers are
     * pressed by index instead; a missing label gives -1 and the get in press(int) then throws.
     */
    private static void press(String label) {
        press(labels().indexOf(label));
    }

    /**
     * The cast fails if the widget at that index is not a Button.
     */
    private static void press(int widget) {
        ((Button) Minecraft.getInstance().screen.children().get(widget)).onPress();
    }

    /**
     * The client-side copy of the menu, whose view compound holds the prompt and the speech lines
     * the screen shows.
     */
    private static VillageMenu client() {
        return ((VillageScreen) Minecraft.getInstance().screen).getMenu();
    }

    /**
     * Renders the current screen with the mouse at the given point and returns the raw ARGB pixel
     * array; (-1, -1) puts the mouse outside the screen.
     */
    private static int[] pixels(int mouseX, int mouseY) {
        return ((DataBufferInt) Minecraft.getInstance().renderScreen(mouseX, mouseY).getRaster().getDataBuffer()).getData();
    }

    private ItemStack item(String snbt) throws Exception {
        return VillageItems.decode(TagParser.parseCompoundFully(snbt), player.registryAccess(), "");
    }

    @Test
    void dialoguePagesRunsOptionsAndGoesBack(@TempDir Path world) throws Exception {
        talk(world);
        assertEquals("Hello Steve", client().view.getStringOr("prompt", ""));
        assertEquals("I am Bob.", client().view.getListOrEmpty("lines").getStringOr(0, ""));
        // Four visible options (index 0 hidden), the speech pager, the option pager, back and done.
        assertEquals(List.of("Nice to meet you", "shop", "gear", "bag", "<", ">", "<", ">", "Back", "Done"), labels());
        // Seven speech lines: the speech pager's ">" shows the second page, then wraps to the first.
        int[] first = pixels(-1, -1);
        // With labels Nice, shop, gear, bag at 0 to 3, index 5 is the speech pager's ">".
        press(5);
        assertFalse(java.util.Arrays.equals(first, pixels(-1, -1)));
        press(5);
        assertArrayEquals(first, pixels(-1, -1));
        // Index 7 is the option pager's ">"; the second option page holds only the sixth option,
        // oops.
        press(7);
        assertEquals(List.of("oops", "<", ">", "<", ">", "Back", "Done"), labels());
        press("oops");
        assertEquals("That did not work: Unknown original AI mode", player.lastMessage.getString());
        // On that page the labels are oops, <, >, <, >, so index 3 is the option pager's "<", back
        // to the first page.
        press(3);
        press("Nice to meet you");
        // The action named met@sp is stored for this player as metSteve.
        assertEquals(1, npc.quest().variable("metSteve"));
        assertEquals("Likewise, Steve.", client().view.getListOrEmpty("lines").getStringOr(0, ""));
        assertEquals(List.of("Back", "Done"), labels());
        press("Back");
        // Back restores the option list, and the secret option's condition on the met variable now
        // holds, so it shows up first.
        assertEquals(List.of("secret", "Nice to meet you", "shop", "gear"), labels().subList(0, 4));
        press("Done");
        assertNull(Minecraft.getInstance().screen);
        // Done closes both the client screen and the server-side menu.
        assertNull(player.containerMenu);
    }

    @Test
    void shopBuysOnlyWithCostsAndRoom(@TempDir Path world) throws Exception {
        talk(world);
        press("shop");
        assertEquals(List.of("Buy", "Back", "Done"), labels());
        // The result icon at (210, 55) shows its tooltip box, framed from 4 px left of the mouse + 12.
        assertEquals(0xFF28007F, pixels(215, 60)[2 * 44 * 960 + 2 * 223]);
        Inventory inventory = player.getInventory();
        // The trade costs three of this material, so two are too few.
        inventory.setItem(0, item("{name:'chocolateQuest:material',Damage:5,Count:2}"));
        press("Buy");
        assertEquals("You lack what this trade costs", player.lastMessage.getString());
        inventory.getItem(0).setCount(5);
        // Slots 1 to 35 plus slot 0 fill all 36 main inventory slots, so the result has nowhere to
        // go.
        for (int i = 1; i < 36; i++) inventory.setItem(i, item("{name:'chocolateQuest:witchHat'}"));
        press("Buy");
        assertEquals("You have no room for this trade", player.lastMessage.getString());
        // A refused trade takes nothing from the cost stack.
        assertEquals(5, inventory.getItem(0).getCount());
        inventory.setItem(7, ItemStack.EMPTY);
        press("Buy");
        // Five minus the cost of three leaves 2, and the potion lands in the freed slot 7.
        assertEquals(2, inventory.getItem(0).getCount());
        assertEquals("Healing Potion II", inventory.getItem(7).getItem().getName(inventory.getItem(7)).getString());
    }

    @Test
    void equipmentSlotsOwnerAndAiButtons(@TempDir Path world) throws Exception {
        talk(world);
        press("gear");
        VillageMenu menu = (VillageMenu) player.containerMenu;
        // 42 is 6 NPC slots followed by the 36 player slots, matching the hotbar offset 6 + 27
        // used below.
        assertEquals(42, client().slots.size());
        assertEquals(List.of("Follow me", "Back", "Done"), labels());
        ItemStack hat = item("{name:'chocolateQuest:witchHat'}");
        Item witchHat = hat.getItem();
        // Slot 4 is the head slot, which refuses the robe.
        assertFalse(menu.slots.get(4).mayPlace(item("{name:'chocolateQuest:mageRobe'}")));
        // Hotbar slot 0 is menu slot 6 + 27; shift-click puts the hat on the head, slot 4.
        player.getInventory().setItem(0, hat);
        menu.quickMoveStack(player, 33);
        assertSame(witchHat, npc.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // Following makes the player the owner, and the button row switches to the owner's AI
        // commands.
        press("Follow me");
        assertEquals(player.getUUID(), npc.ownerId());
        assertEquals(witchHat, client().slots.get(4).getItem().getItem());
        assertEquals(List.of("Dismiss", "Follow", "Formation", "Stay home", "Patrol", "Sit", "Wander", "Back", "Done"), labels());
        press("Sit");
        assertEquals(4, npc.aiMode());
        press("Dismiss");
        assertNull(npc.ownerId());
        // Applying the patch keeps the AI mode, and with the inventory locked, shift-clicking out
        // of the NPC's head slot moves nothing.
        npc.loadAuthoredPatch(TagParser.parseCompoundFully("{inventoryLocked:1b}"));
        assertEquals(4, npc.aiMode());
        press("Follow me");
        assertTrue(((VillageMenu) player.containerMenu).quickMoveStack(player, 4).isEmpty());
        press("Back");
        press("bag");
        npc.cargo.setItem(0, item("{name:'chocolateQuest:witchHat'}"));
        // In the bag view the menu has 63 slots: 27 cargo slots before the 36 player slots.
        assertEquals(63, client().slots.size());
        ((VillageMenu) player.containerMenu).quickMoveStack(player, 0);
        // Shift-clicking cargo slot 0 puts the hat in hotbar slot 8.
        assertSame(witchHat, player.getInventory().getItem(8).getItem());
        // Only the owner keeps an owned NPC's inventory open.
        assertFalse(player.containerMenu.stillValid(server.join("Alex")));
        assertTrue(player.containerMenu.stillValid(player));
    }
}
