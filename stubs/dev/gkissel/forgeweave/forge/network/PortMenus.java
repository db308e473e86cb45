// Stand-in for dev.gkissel.forgeweave.forge.network.PortMenus from ForgeWeave: only what the mod calls, kept plain.
package dev.gkissel.forgeweave.forge.network;

public class PortMenus {
}
