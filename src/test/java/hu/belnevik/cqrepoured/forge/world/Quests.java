// Set-up of the quest tests: a server, an NPC authored in SNBT, and dialogue clicks (right-click, then buttons).
package hu.belnevik.cqrepoured.forge.world;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

/**
 * Each instance holds one server and one joined player; the static helpers only assemble SNBT text
 * and send clicks.
 */
final class Quests {
    final MinecraftServer server;
    final ServerPlayer steve;

    Quests(Path world) {
        server = MinecraftServer.start(world, 1L, true);
        steve = server.join("Steve");
    }

    /**
     * tag is pasted between the id and Conversation, so a non-empty tag must end with a comma, as
     * the callers' tags do.
     */
    LegacyVillageNpc npc(String tag, BlockPos pos, String... options) throws Exception {
        var npc = new LegacyVillageNpc(VillageContent.NPC.get(), server.overworld());
        npc.configure(TagParser.parseCompoundFully("{id:'chocolateQuest.CQ_npc'," + tag + "Conversation:{Options:["
                + String.join(",", options) + "]}}"), pos, 0);
        // Centres the NPC on the block's x and z.
        npc.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        server.overworld().addFreshEntity(npc);
        return npc;
    }

    /**
     * Only the first extra string is used, and it goes inside the braces: op(18, "hut", 0, 0,
     * "Surname:'far'") gives {Type:18,Name:'hut',Value:0,Operator:0,Surname:'far'}.
     */
    static String op(int type, String name, int value, int operator, String... extra) {
        return "{Type:" + type + ",Name:'" + name + "',Value:" + value + ",Operator:" + operator
                + (extra.length > 0 ? "," + extra[0] : "") + "}";
    }

    static String op(int type, String name) {
        return op(type, name, 0, 0);
    }

    static String option(String condition, String... actions) {
        return "{Conditions:[" + condition + "],Actions:[" + String.join(",", actions) + "]}";
    }

    /**
     * Wraps the actions in an option whose Conditions list is empty.
     */
    static String act(String... actions) {
        return option("", actions);
    }

    /**
     * Right-clicking opens the dialogue, then each click is sent as a button id to the open menu,
     * in order; with no clicks the call only opens it.
     */
    static void talk(ServerPlayer player, LegacyVillageNpc npc, int... clicks) {
        player.interactOn(npc, InteractionHand.MAIN_HAND);
        for (int click : clicks) player.client.gameMode.handleInventoryButtonClick(player.containerMenu.containerId, click);
    }

    /**
     * Each entry's index is read from the menu's options view, or -1 where an entry has none.
     */
    static List<Integer> visible(ServerPlayer player, LegacyVillageNpc npc) {
        talk(player, npc);
        return ((VillageMenu) player.containerMenu).view.getListOrEmpty("options").stream()
                .map(o -> ((CompoundTag) o).getIntOr("index", -1)).toList();
    }

    /**
     * Needs a message to have been sent; the failure prefix is stripped so tests compare only the
     * bare reason.
     */
    static String failure(ServerPlayer player) {
        return player.lastMessage.getString().replace("That did not work: ", "");
    }
}
