/*
 * Reads twelve on/off switches from the mod's properties and, once the server has started, passes
 * fixed lists of item template ids for each switched-on group to ItemHelper. configure fills the
 * static boolean fields and logs the state of each one. onServerStarted later reads those same
 * fields, so configure has to run first; otherwise every group is still false and no ItemHelper
 * call is made. Each group runs inside its own try block, so a failure in one group is logged and
 * the later groups still run.
 */
package org.drabeza.mods.addmissionitems;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.gotti.wurmunlimited.modloader.interfaces.Configurable;
import org.gotti.wurmunlimited.modloader.interfaces.ServerStartedListener;
import org.gotti.wurmunlimited.modloader.interfaces.WurmServerMod;
import org.drabeza.mods.addmissionitems.utils.ItemHelper;

/**
 * Mod entry class that the mod loader reaches through three interfaces: configure for settings,
 * onServerStarted for the item changes, and getVersion for the version string. All of its state is
 * static, so every instance reads and writes the same flags.
 */
public class Initiator implements WurmServerMod, ServerStartedListener, Configurable {
    /**
     * Single logger used for every INFO and SEVERE message in this class, including the exceptions
     * caught around each item group.
     */
    private static Logger logger = Logger.getLogger(Initiator.class
            .getName());
    /**
     * COIN settings
     */
    private static boolean coins = false;
    /**
     * ITEM settings
     */
    private static boolean riftItems = false;
    /**
     * Like the other switches, this starts false and is changed only by configure. onServerStarted
     * checks it to decide whether its group of ids is passed on at all.
     */
    private static boolean miscItems = false;
    private static boolean metalLumps = false;
    private static boolean metalOres = false;
    private static boolean gems = false;
    private static boolean potionsSalvesOils = false;
    private static boolean mineDoors = false;
    private static boolean mirrors = false;
    private static boolean masks = false;
    /**
     * MAGE settings
     */
    private static boolean magicItems = false;
    /**
     * The two mage switches are separate, so magic items and wands can be turned on independently
     * of each other.
     */
    private static boolean wands = false;

    /**
     * Reads each switch by its exact property key and then logs one Enabled or Disabled line per
     * switch. The keys here must match the property names in the mod's settings; a misspelt key is
     * treated as absent and keeps the previous value.
     */
    public void configure(final Properties properties) {
        logger.log(Level.INFO,
                "========================= Add Mission Items Mod =========================");
        logger.log(Level.INFO, "configure called");
        try {
            // The default passed to getProperty is the field's current value, so a missing key
            // leaves the flag unchanged (false on first load). Boolean.valueOf yields true only
            // for "true" in any letter case, so "TRUE" gives true but "yes", "1" or " true" with a
            // space all give false.
            coins = Boolean.valueOf(properties.getProperty(
                    "coins", String.valueOf(coins)));
            riftItems = Boolean.valueOf(properties.getProperty(
                    "riftItems", String.valueOf(riftItems)));
            miscItems = Boolean.valueOf(properties.getProperty(
                    "miscItems", String.valueOf(miscItems)));
            metalLumps = Boolean.valueOf(properties.getProperty(
                    "metalLumps", String.valueOf(metalLumps)));
            metalOres = Boolean.valueOf(properties.getProperty(
                    "metalOres", String.valueOf(metalOres)));
            gems = Boolean.valueOf(properties.getProperty(
                    "gems", String.valueOf(gems)));
            potionsSalvesOils = Boolean.valueOf(properties.getProperty(
                    "potionsSalvesOils", String.valueOf(potionsSalvesOils)));
            mineDoors = Boolean.valueOf(properties.getProperty(
                    "mineDoors", String.valueOf(mineDoors)));
            mirrors = Boolean.valueOf(properties.getProperty(
                    "mirrors", String.valueOf(mirrors)));
            masks = Boolean.valueOf(properties.getProperty(
                    "masks", String.valueOf(masks)));
            magicItems = Boolean.valueOf(properties.getProperty(
                    "magicItems", String.valueOf(magicItems)));
            wands = Boolean.valueOf(properties.getProperty(
                    "wands", String.valueOf(wands)));

            // Each flag is tested twice, once for each state, so exactly one of the two lines is
            // logged for every switch.
            if (coins) logger.log(Level.INFO, "Coins: Enabled");
            if (!coins) logger.log(Level.INFO, "Coins: Disabled");

            if (riftItems) logger.log(Level.INFO, "Rift Items: Enabled");
            if (!riftItems) logger.log(Level.INFO, "Rift Items: Disabled");

            if (miscItems) logger.log(Level.INFO, "Misc Items: Enabled");
            if (!miscItems) logger.log(Level.INFO, "Misc Items: Disabled");

            if (metalLumps) logger.log(Level.INFO, "Metal Lumps: Enabled");
            if (!metalLumps) logger.log(Level.INFO, "Metal Lumps: Disabled");

            if (metalOres) logger.log(Level.INFO, "Metal Ores: Enabled");
            if (!metalOres) logger.log(Level.INFO, "Metal Ores: Disabled");

            if (gems) logger.log(Level.INFO, "Gems: Enabled");
            if (!gems) logger.log(Level.INFO, "Gems: Disabled");

            // This label leaves out oils even though the switch and the later group include them;
            // the text is only used for logging.
            if (potionsSalvesOils) logger.log(Level.INFO, "Potions and Salves: Enabled");
            if (!potionsSalvesOils) logger.log(Level.INFO, "Potions and Salves: Disabled");

            if (mineDoors) logger.log(Level.INFO, "Mine Doors: Enabled");
            if (!mineDoors) logger.log(Level.INFO, "Mine Doors: Disabled");

            if (mirrors) logger.log(Level.INFO, "Mirrors: Enabled");
            if (!mirrors) logger.log(Level.INFO, "Mirrors: Disabled");

            if (masks) logger.log(Level.INFO, "Masks: Enabled");
            if (!masks) logger.log(Level.INFO, "Masks: Disabled");

            if (magicItems) logger.log(Level.INFO, "Magic Items: Enabled");
            if (!magicItems) logger.log(Level.INFO, "Magic Items: Disabled");

            if (wands) logger.log(Level.INFO, "Wands: Enabled");
            if (!wands) logger.log(Level.INFO, "Wands: Disabled");

        } catch (Throwable throwable) {
            logger.log(Level.SEVERE, "Error in configure setting()", throwable);
        }
        // Logged whether or not the try block failed, so this line alone does not show that
        // reading succeeded.
        logger.log(Level.INFO, "all configure completed");
    }

    /**
     * Runs through the groups in a fixed order that differs from the order in configure: coins,
     * rift, magic, wands, misc, lumps, ores, gems, potions, mine doors, mirrors, masks. Each
     * enabled group passes its ids to ItemHelper one call at a time.
     */
    public void onServerStarted() {
        try {
            logger.info("======= Started adding to mission ruler rewards list =======");

            // The numbers below are item template ids.

//COIN SETTINGS
            if (coins) {
                // A throw from any call stops the rest of this group at that point. The calls that
                // were already made are not undone, and the catch below lets the next group run.
                try {
                    ItemHelper.makeMissionItem(51);
                    ItemHelper.makeMissionItem(55);
                    ItemHelper.makeMissionItem(59);
                    ItemHelper.makeMissionItem(50);
                    ItemHelper.makeMissionItem(54);
                    ItemHelper.makeMissionItem(58);
                    ItemHelper.makeMissionItem(52);
                    ItemHelper.makeMissionItem(56);
                    ItemHelper.makeMissionItem(60);
                    ItemHelper.makeMissionItem(53);
                    ItemHelper.makeMissionItem(57);
                    ItemHelper.makeMissionItem(61);
                    // This line is reached only if all twelve calls above returned normally, so it
                    // confirms the whole group went through.
                    logger.log(Level.INFO, "Coins added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Coins", e);
                }
            }

//ITEM SETTINGS
            if (riftItems) {
                try {
                    // Unlike the coins group, these three ids are first passed to makeMissionItem
                    // and then, in the same order, to makeNotMissionItem. The end state depends on
                    // what ItemHelper does with that sequence.
                    ItemHelper.makeMissionItem(1103);
                    ItemHelper.makeMissionItem(1102);
                    ItemHelper.makeMissionItem(1104);
                    ItemHelper.makeNotMissionItem(1103);
                    ItemHelper.makeNotMissionItem(1102);
                    ItemHelper.makeNotMissionItem(1104);
                    logger.log(Level.INFO, "Rift Items added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Rift Items", e);
                }
            }

//MAGE SETTINGS
            if (magicItems) {
                try {
                    // Twelve ids go only to makeMissionItem; this group has no makeNotMissionItem
                    // calls.
                    ItemHelper.makeMissionItem(601);
                    ItemHelper.makeMissionItem(329);
                    ItemHelper.makeMissionItem(1009);
                    ItemHelper.makeMissionItem(666);
                    ItemHelper.makeMissionItem(664);
                    ItemHelper.makeMissionItem(665);
                    ItemHelper.makeMissionItem(667);
                    ItemHelper.makeMissionItem(509);
                    ItemHelper.makeMissionItem(525);
                    ItemHelper.makeMissionItem(524);
                    ItemHelper.makeMissionItem(527);
                    ItemHelper.makeMissionItem(668);
                    logger.log(Level.INFO, "Magic Items added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Magic Items", e);
                }
            }

//MAGE SETTINGS
            if (wands) {
                try {
                    // Six ids are passed to makeMissionItem here. The log line after them confirms
                    // all six calls returned.
                    ItemHelper.makeMissionItem(805);
                    ItemHelper.makeMissionItem(526);
                    ItemHelper.makeMissionItem(602);
                    ItemHelper.makeMissionItem(174);
                    ItemHelper.makeMissionItem(633);
                    ItemHelper.makeMissionItem(1027);
                    logger.log(Level.INFO, "Wands added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Wands", e);
                }
            }

//ITEM SETTINGS
            if (miscItems) {
                try {
                    // Id 300 is passed here and again two calls later, so this group makes seven
                    // calls for six distinct ids.
                    ItemHelper.makeMissionItem(300);
                    ItemHelper.makeMissionItem(299);
                    ItemHelper.makeMissionItem(300);
                    ItemHelper.makeMissionItem(739);
                    ItemHelper.makeMissionItem(442);
                    ItemHelper.makeMissionItem(464);
                    ItemHelper.makeMissionItem(313);
                    logger.log(Level.INFO, "Miscellaneous Items added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Miscellaneous Items", e);
                }
            }

//ITEM SETTINGS
            if (metalLumps) {
                try {
                    // The thirteen ids are first passed to makeMissionItem. The block that follows
                    // then passes the same thirteen to makeNotMissionItem in the same order, as
                    // the rift group does.
                    ItemHelper.makeMissionItem(44);
                    ItemHelper.makeMissionItem(45);
                    ItemHelper.makeMissionItem(46);
                    ItemHelper.makeMissionItem(47);
                    ItemHelper.makeMissionItem(48);
                    ItemHelper.makeMissionItem(49);
                    ItemHelper.makeMissionItem(205);
                    ItemHelper.makeMissionItem(694);
                    ItemHelper.makeMissionItem(698);
                    ItemHelper.makeMissionItem(837);
                    ItemHelper.makeMissionItem(220);
                    ItemHelper.makeMissionItem(221);
                    ItemHelper.makeMissionItem(223);
                    // Starts the second pass over the same thirteen ids, which runs only if every
                    // makeMissionItem call above returned.
                    ItemHelper.makeNotMissionItem(44);
                    ItemHelper.makeNotMissionItem(45);
                    ItemHelper.makeNotMissionItem(46);
                    ItemHelper.makeNotMissionItem(47);
                    ItemHelper.makeNotMissionItem(48);
                    ItemHelper.makeNotMissionItem(49);
                    ItemHelper.makeNotMissionItem(205);
                    ItemHelper.makeNotMissionItem(694);
                    ItemHelper.makeNotMissionItem(698);
                    ItemHelper.makeNotMissionItem(837);
                    ItemHelper.makeNotMissionItem(220);
                    ItemHelper.makeNotMissionItem(221);
                    ItemHelper.makeNotMissionItem(223);
                    logger.log(Level.INFO, "Metal Lumps added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Metal Lumps", e);
                }
            }

//ITEM SETTINGS
            if (metalOres) {
                try {
                    // Nine ore ids follow the same two-pass pattern as the lumps: all
                    // makeMissionItem calls first, then makeNotMissionItem on the same list.
                    ItemHelper.makeMissionItem(38);
                    ItemHelper.makeMissionItem(43);
                    ItemHelper.makeMissionItem(39);
                    ItemHelper.makeMissionItem(40);
                    ItemHelper.makeMissionItem(693);
                    ItemHelper.makeMissionItem(697);
                    ItemHelper.makeMissionItem(41);
                    ItemHelper.makeMissionItem(207);
                    ItemHelper.makeMissionItem(42);
                    // Second pass over the nine ore ids, in the same order as the first.
                    ItemHelper.makeNotMissionItem(38);
                    ItemHelper.makeNotMissionItem(43);
                    ItemHelper.makeNotMissionItem(39);
                    ItemHelper.makeNotMissionItem(40);
                    ItemHelper.makeNotMissionItem(693);
                    ItemHelper.makeNotMissionItem(697);
                    ItemHelper.makeNotMissionItem(41);
                    ItemHelper.makeNotMissionItem(207);
                    ItemHelper.makeNotMissionItem(42);
                    logger.log(Level.INFO, "Metal Ores added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Metal Ores", e);
                }
            }

//ITEM SETTINGS
            if (gems) {
                try {
                    // Ten gem ids are passed only to makeMissionItem.
                    ItemHelper.makeMissionItem(374);
                    ItemHelper.makeMissionItem(376);
                    ItemHelper.makeMissionItem(380);
                    ItemHelper.makeMissionItem(382);
                    ItemHelper.makeMissionItem(378);
                    ItemHelper.makeMissionItem(383);
                    ItemHelper.makeMissionItem(381);
                    ItemHelper.makeMissionItem(375);
                    ItemHelper.makeMissionItem(377);
                    ItemHelper.makeMissionItem(379);
                    logger.log(Level.INFO, "Gems added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Gems", e);
                }
            }

//ITEM SETTINGS
            if (potionsSalvesOils) {
                try {
                    // This group is the largest: twenty-one ids, all passed only to
                    // makeMissionItem. One failing id stops the rest of the list at that point.
                    ItemHelper.makeMissionItem(886);
                    ItemHelper.makeMissionItem(836);
                    ItemHelper.makeMissionItem(876);
                    ItemHelper.makeMissionItem(878);
                    ItemHelper.makeMissionItem(884);
                    ItemHelper.makeMissionItem(887);
                    ItemHelper.makeMissionItem(877);
                    ItemHelper.makeMissionItem(888);
                    ItemHelper.makeMissionItem(834);
                    ItemHelper.makeMissionItem(1091);
                    ItemHelper.makeMissionItem(879);
                    ItemHelper.makeMissionItem(882);
                    ItemHelper.makeMissionItem(874);
                    ItemHelper.makeMissionItem(872);
                    ItemHelper.makeMissionItem(880);
                    ItemHelper.makeMissionItem(881);
                    ItemHelper.makeMissionItem(875);
                    ItemHelper.makeMissionItem(654);
                    ItemHelper.makeMissionItem(873);
                    ItemHelper.makeMissionItem(871);
                    ItemHelper.makeMissionItem(883);
                    logger.log(Level.INFO, "Potions, Salves, and Oils added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Potions, Salves, and Oils", e);
                }
            }

//ITEM SETTINGS
            if (mineDoors) {
                try {
                    // Five door ids use the two-pass pattern: makeMissionItem for all five, then
                    // makeNotMissionItem for the same five.
                    ItemHelper.makeMissionItem(594);
                    ItemHelper.makeMissionItem(592);
                    ItemHelper.makeMissionItem(595);
                    ItemHelper.makeMissionItem(596);
                    ItemHelper.makeMissionItem(593);
                    ItemHelper.makeNotMissionItem(594);
                    ItemHelper.makeNotMissionItem(592);
                    ItemHelper.makeNotMissionItem(595);
                    ItemHelper.makeNotMissionItem(596);
                    ItemHelper.makeNotMissionItem(593);
                    logger.log(Level.INFO, "Mine Doors added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Mine Doors", e);
                }
            }

//ITEM SETTINGS
            if (mirrors) {
                try {
                    // Two ids; if the first call throws, the second is never made and "Mirrors
                    // added" is not logged.
                    ItemHelper.makeMissionItem(1300);
                    ItemHelper.makeMissionItem(781);
                    logger.log(Level.INFO, "Mirrors added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Mirrors", e);
                }
            }

//ITEM SETTINGS
            if (masks) {
                try {
                    // Nine mask ids are passed only to makeMissionItem, and masks are the last
                    // group to run.
                    ItemHelper.makeMissionItem(977);
                    ItemHelper.makeMissionItem(973);
                    ItemHelper.makeMissionItem(978);
                    ItemHelper.makeMissionItem(1099);
                    ItemHelper.makeMissionItem(975);
                    ItemHelper.makeMissionItem(974);
                    ItemHelper.makeMissionItem(976);
                    ItemHelper.makeMissionItem(1321);
                    ItemHelper.makeMissionItem(1306);
                    logger.log(Level.INFO, "Masks added");
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Error in adding Masks", e);
                }
            }

            // Reached even when some groups failed, because every inner catch absorbs its own
            // error. Only a throw outside the group blocks skips this line.
            logger.info("======= Finished adding to mission ruler rewards list =======");
        } catch (Throwable e) {
            // Handles throws that fall outside the group blocks, such as from the opening log
            // call. When that happens, none of the later groups run.
            logger.log(Level.SEVERE, "Error in onServerStarted()", e);
        }
    }

    /**
     * Required by WurmServerMod and returns a fixed version string. The value is not read by any
     * other code in this class.
     */
    public String getVersion() {
        return "v1.1";
    }
}
