// Stand-in for Minecraft's EntityDimensions: an entity's box size and eye height.
package net.minecraft.world.entity;

public class EntityDimensions {
    private final float width, height, eyeHeight;

    private EntityDimensions(float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    /** Eyes sit at 85% of the height unless a type says otherwise. */
    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, height * 0.85F);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float eyeHeight() {
        return eyeHeight;
    }
}
