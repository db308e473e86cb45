// Stand-in for com.mojang.logging.LogUtils from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.logging;

public class LogUtils {
}
