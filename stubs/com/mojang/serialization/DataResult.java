// Stand-in for com.mojang.serialization.DataResult from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.serialization;

public class DataResult<R> {
}
