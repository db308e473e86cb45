// Stand-in for com.mojang.datafixers.DataFixer from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.datafixers;

public interface DataFixer {
}
