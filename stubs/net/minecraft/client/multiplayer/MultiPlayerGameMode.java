// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode from Minecraft: sends the client's actions to the server.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        throw new UnsupportedOperationException();
    }
}
