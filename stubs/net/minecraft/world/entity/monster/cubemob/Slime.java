// Stand-in for Minecraft's Slime: a slime whose size scales its box and that splits in two to four halves when killed.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    public void setSize(int size, boolean resetHealth) {
        // Keeps any size and leaves attributes alone, while Minecraft's clamps size to 1 to 127
        // and sets max health to its square.
        this.size = size;
        if (resetHealth) setHealth(getMaxHealth());
    }

    public int getSize() {
        return size;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        EntityDimensions base = super.getDimensions(pose);
        return EntityDimensions.scalable(base.width() * size, base.height() * size);
    }

    @Override
    public void remove(RemovalReason reason) {
        if (reason == RemovalReason.KILLED && size > 1 && level() instanceof ServerLevel server) {
            for (int i = 2 + random.nextInt(3); i > 0; i--) {
                Slime half = (Slime) getType().create(server, EntitySpawnReason.TRIGGERED);
                half.setSize(size / 2, true);
                half.setPos(getX() + (i % 2 - 0.5) * size / 4.0, getY() + 0.5, getZ() + ((i / 2) % 2 - 0.5) * size / 4.0);
                server.addFreshEntity(half);
            }
        }
        super.remove(reason);
    }
}
