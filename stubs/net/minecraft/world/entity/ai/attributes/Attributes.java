// Stand-in for Minecraft's Attributes: the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    /**
     * Built as direct holders, unlike Minecraft's registered attribute references; the defaults
     * and ranges match.
     */
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute(0.0, 0.0, 30.0));
    public static final Holder<Attribute> ARMOR_TOUGHNESS = Holder.direct(new Attribute(0.0, 0.0, 20.0));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute(2.0, 0.0, 2048.0));
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = Holder.direct(new Attribute(3.0, 0.0, 64.0));
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(new Attribute(32.0, 0.0, 2048.0));
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = Holder.direct(new Attribute(0.0, 0.0, 1.0));
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0, 1.0, 1024.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.7, 0.0, 1024.0));
    public static final Holder<Attribute> SCALE = Holder.direct(new Attribute(1.0, 0.0625, 16.0));
}
