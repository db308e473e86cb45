// Stand-in for Minecraft's DamageTypeTags: the damage type tags the mod checks.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> IS_FALL = TagKey.create(Registries.DAMAGE_TYPE, Identifier.parse("is_fall"));
    public static final TagKey<DamageType> IS_FIRE = TagKey.create(Registries.DAMAGE_TYPE, Identifier.parse("is_fire"));
    public static final TagKey<DamageType> IS_LIGHTNING = TagKey.create(Registries.DAMAGE_TYPE, Identifier.parse("is_lightning"));
    /** The vanilla damage types of each tag, by message id. */
    public static final Map<TagKey<DamageType>, Set<String>> MEMBERS = Map.of(IS_FALL, Set.of("fall"),
            IS_FIRE, Set.of("inFire", "onFire", "lava", "hotFloor", "campfire"), IS_LIGHTNING, Set.of("lightningBolt"));
}
