// Stand-in for com.mojang.brigadier.CommandDispatcher from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
