/*
 * Client screen for VillageMenu whose layout switches on the menu's mode string: dialogue, shop,
 * upgrade or equipment. All content comes from the menu's view tag. Buttons change nothing locally
 * except paging; they send integer ids to the server through handleInventoryButtonClick. buttons()
 * rebuilds every widget and runs on init, on each page change, and whenever upgrade inputs or XP
 * change. extractBackground and extractTooltip redraw the same page from the shared page fields.
 * Lists page four entries at a time, speech six lines at a time, so coordinates in the three
 * methods must stay in step.
 */
package hu.belnevik.cqrepoured.forge.client;

import hu.belnevik.cqrepoured.forge.NativeItemStacks;
import hu.belnevik.cqrepoured.forge.world.VillageMenu;
import hu.belnevik.cqrepoured.forge.world.VillageUpgrades;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class VillageScreen extends AbstractContainerScreen<VillageMenu> {
    /**
     * Current four-entry page, shared by buttons, background and tooltip; buttons clamps it when
     * the list shrinks.
     */
    private int page;
    /**
     * Current six-line block of speech text; out-of-range values just draw no lines.
     */
    private int speechPage;
    /**
     * Starts at -1 so the first upgrade-mode tick differs from an ordinary level and forces a
     * rebuild.
     */
    private int lastXp = -1;
    private ItemStack lastItem = ItemStack.EMPTY;
    private ItemStack lastCatalyst = ItemStack.EMPTY;

    public VillageScreen(VillageMenu menu, Inventory inventory, Component title) {
        // Panel is 324 by 240 px; the inventory label is pushed down to y 128, below the mode
        // content.
        super(menu, inventory, title, 324, 240);
        this.inventoryLabelY = 128;
    }

    @Override
    protected void init() {
        super.init();
        buttons();
    }

    /**
     * Id scheme used here: list positions or option indices, 1000 back, 1001 done, 2000
     * follow/dismiss, 2010 to 2015 AI buttons; with no game mode the click is dropped.
     */
    private void send(int id) {
        if (this.minecraft.gameMode != null) this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Upgrade buttons' active state and tooltips depend on both upgrade slots and the player's
        // level, so any change to one of them triggers a full rebuild.
        if (this.menu.mode.equals("upgrade") && (!ItemStack.matches(this.lastItem, this.menu.upgradeSlots().getItem(0))
                || !ItemStack.matches(this.lastCatalyst, this.menu.upgradeSlots().getItem(1))
                || this.lastXp != this.minecraft.player.experienceLevel)) {
            // Copies are stored because the slot stacks can change in place, which would make a
            // kept reference always match.
            this.lastItem = this.menu.upgradeSlots().getItem(0).copy();
            this.lastCatalyst = this.menu.upgradeSlots().getItem(1).copy();
            this.lastXp = this.minecraft.player.experienceLevel;
            buttons();
        }
    }

    /**
     * Each stored line is wrapped to 288 px; entries that are not strings become empty lines. The
     * list is rebuilt on every call.
     */
    private List<FormattedCharSequence> speech() {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (var value : this.menu.view.getListOrEmpty("lines"))
            lines.addAll(this.font.split(Component.literal(value.asString().orElse("")), 288));
        return lines;
    }

    private void buttons() {
        // Clearing first lets every rebuild start fresh, so repeated calls never stack duplicate
        // buttons.
        this.clearWidgets();
        int x = this.leftPos;
        int y = this.topPos;
        var options = this.menu.view.getListOrEmpty(this.menu.mode.equals("shop") ? "trades" : "options");
        // upgrade_type 0 counts every registered enchantment; any other value, including the
        // default 1, uses the fixed legacy name table.
        int enchants = this.menu.view.getIntOr("upgrade_type", 1) == 0
                ? this.minecraft.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).size()
                : VillageUpgrades.NAMES.length;
        // Ceiling division by four with at least one page: 9 entries give (9+3)/4 = 3 pages, 0
        // entries give 1.
        int pages = Math.max(1, ((this.menu.mode.equals("upgrade") ? enchants : options.size()) + 3) / 4);
        // Pulls the page back when the list shrinks, for example page 2 with only 2 pages becomes
        // 1.
        this.page = Math.min(this.page, pages - 1);
        if (this.menu.mode.equals("dialogue")) for (int i = 0; i < 4; i++) {
            int index = this.page * 4 + i;
            if (index >= options.size()) break;
            CompoundTag option = options.getCompoundOrEmpty(index);
            // Dialogue buttons send the option's own index tag, not its row; a missing tag sends
            // -1.
            this.addRenderableWidget(Button.builder(Component.literal(option.getStringOr("text", "")),
                    b -> send(option.getIntOr("index", -1))).bounds(x + 16, y + 114 + i * 23, 292, 20).build());
        }
        else if (this.menu.mode.equals("shop")) for (int i = 0; i < 4; i++) {
            int index = this.page * 4 + i;
            if (index >= options.size()) break;
            // Shop buttons send the trade's position in the trades list.
            this.addRenderableWidget(Button.builder(Component.translatable("gui.cqrepoured.village.buy"),
                    b -> send(index)).bounds(x + 230, y + 40 + i * 36, 76, 20).build());
        } else if (this.menu.mode.equals("upgrade")) for (int i = 0; i < 4; i++) {
            int enchantment = page * 4 + i;
            if (enchantment >= enchants) break;
            // The sent id is the position in listElements(), so it names the same enchantment only
            // if the receiver walks the registry in this same order.
            Component label = this.menu.view.getIntOr("upgrade_type", 1) == 0
                    ? this.minecraft.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                            .listElements().toList().get(enchantment).value().description()
                    : Component.translatable("enchantment.cqrepoured.legacy_" + VillageUpgrades.NAMES[enchantment]);
            Button button = this.addRenderableWidget(Button.builder(label, b -> send(enchantment))
                    .bounds(x + 124, y + 37 + i * 23, 184, 20).build());
            VillageUpgrades.Plan plan = VillageUpgrades
                    .plan(this.minecraft.player, this.menu.upgradeSlots(), this.menu.view.getIntOr("upgrade_type", 1),
                    this.menu.view.getIntOr("max_level", 0), enchantment);
            // Enabled only when a plan exists and the player is in creative or has at least the
            // plan's cost in levels.
            button.active = plan != null && (this.minecraft.player.isCreative()
                    || this.minecraft.player.experienceLevel >= plan.cost());
            button.setTooltip(Tooltip.create(plan == null ? Component.translatable("gui.cqrepoured.village.upgrade_unavailable")
                    : Component.translatable("gui.cqrepoured.village.upgrade_cost", plan.cost())));
        }
        // Speech paging appears only past six lines; 13 lines give (13+5)/6 = 3 pages, and
        // floorMod wraps "<" from 0 to the last page.
        if (this.menu.mode.equals("dialogue") && speech().size() > 6) {
            int total = (speech().size() + 5) / 6;
            this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
                this.speechPage = Math.floorMod(this.speechPage - 1, total);
                buttons();
            }).bounds(x + 250, y + 88, 24, 20).build());
            this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
                this.speechPage = (this.speechPage + 1) % total;
                buttons();
            }).bounds(x + 278, y + 88, 24, 20).build());
        }
        if (this.menu.mode.equals("equipment")) {
            this.addRenderableWidget(Button.builder(Component.translatable(this.menu.view.getBooleanOr("owned", false)
                    ? "gui.cqrepoured.village.dismiss" : "gui.cqrepoured.village.follow"),
                    b -> send(2000)).bounds(x + 20, y + 78, 124, 20).build());
            // The six AI buttons appear only for an owned NPC, laid out in 3 columns 98 px apart
            // and 2 rows 22 px apart; i=4 lands at x+118, y+124.
            if (this.menu.view.getBooleanOr("owned", false)) for (int i = 0; i < 6; i++) {
                int finalIndex = i;
                this.addRenderableWidget(Button.builder(Component.translatable("gui.cqrepoured.village.ai_" + i),
                        b -> send(2010 + finalIndex)).bounds(x + 20 + (i % 3) * 98, y + 102 + (i / 3) * 22, 94, 20).build());
            }
        }
        // The page pager wraps in both directions.
        if (pages > 1) {
            this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
                this.page = Math.floorMod(this.page - 1, pages);
                buttons();
            }).bounds(x + 144, y + 216, 24, 20).build());
            this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
                this.page = (this.page + 1) % pages;
                buttons();
            }).bounds(x + 174, y + 216, 24, 20).build());
        }
        // Back and done appear in every mode.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.back"), b -> send(1000))
                .bounds(x + 16, y + 216, 100, 20).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> send(1001))
                .bounds(x + 220, y + 216, 88, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partial) {
        int x = this.leftPos;
        int y = this.topPos;
        // A 3 px dark border, the panel, then an inner area that stops 28 px above the bottom to
        // leave room for the bottom button row.
        g.fill(x - 3, y - 3, x + this.imageWidth + 3, y + this.imageHeight + 3, 0xFF17120F);
        g.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF30261E);
        g.fill(x + 8, y + 24, x + this.imageWidth - 8, y + this.imageHeight - 28, 0xFF211B17);
        if (this.menu.mode.equals("dialogue")) {
            var lines = speech();
            for (int i = 0; i < 6; i++) {
                int index = speechPage * 6 + i;
                if (index >= lines.size()) break;
                // Lines are drawn 9 px apart from the current speech page.
                g.text(this.font, lines.get(index), x + 18, y + 30 + i * 9, 0xFFEEE3C8, false);
            }
        } else if (this.menu.mode.equals("shop")) {
            var trades = this.menu.view.getListOrEmpty("trades");
            for (int i = 0; i < 4; i++) {
                int index = page * 4 + i;
                if (index >= trades.size()) break;
                CompoundTag trade = trades.getCompoundOrEmpty(index);
                var costs = trade.getListOrEmpty("costs");
                // Cost icons start at x+20, 22 px apart, and the result sits at x+132;
                // extractTooltip hit-tests these same positions, so both must change together.
                for (int slot = 0; slot < costs.size(); slot++) icon(g, costs.getCompoundOrEmpty(slot), x + 20 + slot * 22, y + 40 + i * 36);
                g.text(this.font, "→", x + 100, y + 45 + i * 36, 0xFFC9AA69, false);
                icon(g, trade.getCompoundOrEmpty("result"), x + 132, y + 40 + i * 36);
            }
        }
        // Every menu slot gets a 1 px frame around its 16 px cell, drawn under the items.
        for (var slot : this.menu.slots) {
            int sx = x + slot.x;
            int sy = y + slot.y;
            g.fill(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF9A8975);
            g.fill(sx, sy, sx + 16, sy + 16, 0xFF4B4339);
        }
    }

    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        g.text(this.font, this.title, this.titleLabelX, this.titleLabelY, 0xFFEEE3C8, false);
        // The inventory label is shown only in modes that show the player's slots, not in dialogue
        // or shop.
        if (!this.menu.mode.equals("dialogue") && !this.menu.mode.equals("shop"))
            g.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xFFD4C8B0, false);
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor g, int mx, int my) {
        super.extractTooltip(g, mx, my);
        // Only shop mode adds item tooltips; other modes keep just the default slot tooltips.
        if (!this.menu.mode.equals("shop")) return;
        var trades = this.menu.view.getListOrEmpty("trades");
        for (int row = 0; row < 4; row++) {
            int index = page * 4 + row;
            if (index >= trades.size()) break;
            CompoundTag trade = trades.getCompoundOrEmpty(index);
            var costs = trade.getListOrEmpty("costs");
            // One extra pass covers the result: with 2 costs, passes 0 and 1 test x+20 and x+42,
            // and pass 2 tests the result at x+132, each over a half-open 16 px square.
            for (int slot = 0; slot < costs.size() + 1; slot++) {
                int x = this.leftPos + (slot < costs.size() ? 20 + slot * 22 : 132);
                int y = this.topPos + 40 + row * 36;
                if (mx >= x && mx < x + 16 && my >= y && my < y + 16)
                    g.setTooltipForNextFrame(this.font, NativeItemStacks.parse(this.minecraft.level.registryAccess(),
                            slot < costs.size() ? costs.getCompoundOrEmpty(slot) : trade.getCompoundOrEmpty("result")), mx, my);
            }
        }
    }

    private void icon(GuiGraphicsExtractor g, CompoundTag raw, int x, int y) {
        // The stack is parsed from its tag on every call, then drawn inside an 18 px frame with
        // its count and durability decorations.
        var item = NativeItemStacks.parse(this.minecraft.level.registryAccess(), raw);
        g.fill(x - 1, y - 1, x + 17, y + 17, 0xFF93826D);
        g.fill(x, y, x + 16, y + 16, 0xFF443B32);
        g.item(item, x, y);
        g.itemDecorations(this.font, item, x, y);
    }
}
