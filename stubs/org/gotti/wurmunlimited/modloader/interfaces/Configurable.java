package org.gotti.wurmunlimited.modloader.interfaces;

import java.util.Properties;

/**
 * Stand-in for the mod loader's interface of a mod that takes the properties of its settings file.
 */
public interface Configurable {
    void configure(Properties properties);
}
