/*
 * Job 21: the client's renderers, made by their registered factories and drawn into a recording
 * buffer, and the village screen's pages in each mode.
 */
package hu.belnevik.cqrepoured.forge.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.chocolatequest.entity.mob.CQNPCEntity;
import com.geckolib.renderer.GeoEntityRenderer;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import hu.belnevik.cqrepoured.forge.world.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
    @TempDir Path world;

    @Test
    void renderersChooseModelsTexturesAndQuads() throws Exception {
        var level = MinecraftServer.start(world, 1L, true).overworld();
        var npc = (LegacyVillageNpc) VillageActors.create(level,
                TagParser.parseCompoundFully("{id:\"chocolateQuest.CQ_npc\",model:5,texture:\"Guard.png\"}"), BlockPos.ZERO, 0);
        var skeleton = draw(npc);
        assertEquals("cqrepoured:geo/entity/legacy_villages/skeleton.geo.json", skeleton.geometry().toString());
        assertEquals("cqrepoured:textures/entity/legacy_villages/npc/guard.png", skeleton.texture().toString());
        var human = draw(new LegacyVillageNpc(VillageContent.NPC.get(), level));
        assertEquals("cqrepoured:geo/entity/biped.geo.json", human.geometry().toString());
        assertEquals("cqrepoured:textures/entity/legacy_villages/npc/pirate.png", human.texture().toString());
        assertEquals("cqrepoured:textures/entity/npc.png", draw(new CQNPCEntity(VillageContent.NPC.get(), level)).texture().toString());

        var boss = new LegacySlimeBoss(VillageContent.SLIME_BOSS.get(), level);
        var idle = draw(boss);
        assertEquals(List.of("cqrepoured:geo/entity/legacy_villages/slime_boss.geo.json",
                "cqrepoured:textures/entity/legacy_villages/slime_boss.png",
                "cqrepoured:animations/entity/legacy_villages/slime_boss.animation.json"),
                List.of(idle.geometry().toString(), idle.texture().toString(), idle.animations().toString()));
        assertEquals("animation.legacy_slime.idle", idle.playing().get(0).stages.get(0).animation());
        boss.setDeltaMovement(0.2, 0, 0);
        assertEquals("animation.legacy_slime.walk", draw(boss).playing().get(0).stages.get(0).animation());
        assertInstanceOf(SlimeRenderer.class, renderer(VillageContent.SLIME_FRAGMENT.get()));

        var banner = new NativeVillageBanner(VillageContent.BANNER.get(), level);
        banner.configure(3, 2.0F);
        var buffers = new MultiBufferSource.BufferSource();
        renderer(VillageContent.BANNER.get()).render(banner, 90.0F, 0.0F, new PoseStack(), buffers, 0);
        var quads = List.copyOf(buffers.buffers.values());
        assertEquals(2, quads.size());
        BufferBuilder.Vertex clothTop = quads.get(0).vertices.get(2), poleTop = quads.get(1).vertices.get(2);
        // Type 3 is the fourth 16 px column, in the first row pair below the top one.
        assertEquals(List.of(0.25F, 0.125F), List.of(clothTop.u, clothTop.v));
        // Size 2 makes the pole 2 wide and 4 tall; yaw 90 turns its +x edge to +z.
        assertTrue(poleTop.position.equals(new Vector3f(0, 4, 1), 1e-5F), poleTop.position.toString());
        assertTrue(poleTop.normal.equals(new Vector3f(-1, 0, 0), 1e-5F), poleTop.normal.toString());
        assertEquals(240 | 240 << 16, poleTop.light);
        assertEquals(4, quads.get(1).vertices.size());
    }

    @Test
    void screenPagesInEveryMode() throws Exception {
        var server = MinecraftServer.start(world, 1L, true);
        var steve = server.join("Steve");
        StringBuilder options = new StringBuilder(), trades = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            options.append(i == 0 ? "" : ",").append("{Name:\"met\",Folder:\"Quest/test/village\"}");
            trades.append(i == 0 ? "" : ",").append("{items:[{name:\"chocolateQuest:daggerIron\",Count:1},{name:\"minecraft:iron_sword\",Count:" + (i + 1) + "}]}");
        }
        var npc = (LegacyVillageNpc) VillageActors.create(server.overworld(), TagParser.parseCompoundFully(
                "{id:\"chocolateQuest.CQ_npc\",Conversation:{Name:\"root\",Folder:\"Quest/test/village\",Options:[" + options
                        + "]},trades:[" + trades + "]}"), new BlockPos(1, 0, 0), 0);
        server.overworld().addFreshEntity(npc);
        var mc = Minecraft.getInstance();
        String buy = Component.translatable("gui.cqrepoured.village.buy").getString();
        VillageMenus.open(steve, npc, "shop", List.of(), 0, 0);
        assertInstanceOf(VillageScreen.class, mc.screen);
        assertEquals(4, count(buy));
        press(">");
        assertEquals(1, count(buy));
        press(">");
        assertEquals(4, count(buy));

        VillageMenus.open(steve, npc, "upgrade", List.of(), 1, 3);
        String first = "enchantment.cqrepoured.legacy_", last = VillageUpgrades.NAMES[(VillageUpgrades.NAMES.length - 1) / 4 * 4];
        assertEquals(1, count(Component.translatable(first + VillageUpgrades.NAMES[0]).getString()));
        press("<");
        assertEquals(1, count(Component.translatable(first + last).getString()));
        assertEquals(0, count(Component.translatable(first + VillageUpgrades.NAMES[0]).getString()));

        VillageMenus.openDialogue(steve, npc, List.of());
        int onFirstPage = mc.screen.children().size();
        press(">");
        assertEquals(onFirstPage - 3, mc.screen.children().size());

        VillageMenus.open(steve, npc, "equipment", List.of(), 0, 0);
        assertEquals(0, count(">"));
    }

    private static long count(String label) {
        return Minecraft.getInstance().screen.children().stream().filter(w -> w.message.getString().equals(label)).count();
    }

    /** The last button with the label: the page pager comes after the speech pager. */
    private static void press(String label) {
        var buttons = Minecraft.getInstance().screen.children().stream().filter(w -> w.message.getString().equals(label)).toList();
        ((net.minecraft.client.gui.components.Button) buttons.getLast()).onPress();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        return ((EntityRendererProvider<T>) ModLoader.RENDERERS.renderers.get(type)).create(new EntityRendererProvider.Context());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GeoEntityRenderer.Frame draw(Entity entity) {
        var renderer = (GeoEntityRenderer) renderer((EntityType) entity.getType());
        renderer.render(entity, 0.0F, 0.0F, new PoseStack(), new MultiBufferSource.BufferSource(), 0);
        return renderer.lastFrame;
    }
}
