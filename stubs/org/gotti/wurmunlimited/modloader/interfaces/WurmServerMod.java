package org.gotti.wurmunlimited.modloader.interfaces;

/**
 * Stand-in for the mod loader's interface of a server mod: the loader creates the class and
 * reports its version.
 */
public interface WurmServerMod {
    String getVersion();
}
