// Stand-in for com.mojang.math.Axis from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.math;

public interface Axis {
}
