package org.gotti.wurmunlimited.modloader.interfaces;

/**
 * Stand-in for the mod loader's interface of a mod that is told once the server has started.
 */
public interface ServerStartedListener {
    void onServerStarted();
}
