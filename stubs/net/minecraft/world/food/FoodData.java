// Stand-in for Minecraft's FoodData: only what the mod calls, kept plain.
package net.minecraft.world.food;

public class FoodData {
    public void eat(int nutrition, float saturationModifier) {
        throw new UnsupportedOperationException();
    }
}
