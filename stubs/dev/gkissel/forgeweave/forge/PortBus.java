// Stand-in for dev.gkissel.forgeweave.forge.PortBus from ForgeWeave: only what the mod calls, kept plain.
package dev.gkissel.forgeweave.forge;

public class PortBus {
}
