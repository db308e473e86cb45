// Stand-in for Minecraft's InteractionResult: the outcome of using an item or interacting with an entity.
package net.minecraft.world;

public class InteractionResult {
    public static final InteractionResult SUCCESS = new InteractionResult();
    public static final InteractionResult CONSUME = new InteractionResult();
    public static final InteractionResult FAIL = new InteractionResult();
    public static final InteractionResult PASS = new InteractionResult();

    private InteractionResult() {}
}
