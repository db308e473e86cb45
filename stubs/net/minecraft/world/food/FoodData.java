// Stand-in for net.minecraft.world.food.FoodData from Minecraft: only what the mod calls, kept plain.
package net.minecraft.world.food;

public class FoodData {
}
