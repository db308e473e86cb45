// Stand-in for net.minecraft.commands.CommandSourceStack from Minecraft: only what the mod calls, kept plain.
package net.minecraft.commands;

public class CommandSourceStack {
}
