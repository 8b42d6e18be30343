/*
 * Runs Initiator against the factory singleton: each test fills the factory with blank templates,
 * listens on Initiator's logger, configures groups through properties, calls onServerStarted and
 * then checks template flags or the captured log. The singleton outlives each test, and
 * startServer's recreating of every template is what clears the flags left by the test before.
 */
package org.drabeza.mods.addmissionitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.wurmonline.server.items.ItemTemplate;
import com.wurmonline.server.items.ItemTemplateFactory;

/**
 * Drives Initiator as the mod loader does: configure, then onServerStarted once the server has
 * created its item templates.
 */
public class InitiatorTest {
    /**
     * These are the keys configure writes, and each must match a key Initiator reads, because
     * configure turns every listed group off before it turns the chosen ones on.
     */
    private static final String[] GROUPS = {"coins", "riftItems", "miscItems", "metalLumps",
            "metalOres", "gems", "potionsSalvesOils", "mineDoors", "mirrors", "masks", "magicItems",
            "wands"};
    /**
     * The logger is kept in a static field so it stays strongly reachable, because
     * java.util.logging may otherwise collect it and drop the handler.
     */
    private static final Logger initiatorLogger = Logger.getLogger(Initiator.class.getName());
    /**
     * JUnit 4 creates a new test instance for each method, so records, handler and initiator start
     * fresh every time.
     */
    private final List<LogRecord> records = new ArrayList<>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            records.add(record);
        }

        public void flush() {
        }

        public void close() {
        }
    };
    private final Initiator initiator = new Initiator();

    /**
     * The server's start: a blank template for every id up to 1500, but for the mirror 1300,
     * which the error test relies on.
     */
    @Before
    public void startServer() {
        // createItemTemplate replaces any existing template, so this loop also resets flags set by
        // an earlier test; 1300 is never created, so getTemplate(1300) throws.
        for (int id = 1; id <= 1500; id++) {
            if (id != 1300) ItemTemplateFactory.getInstance().createItemTemplate(id);
        }
        initiatorLogger.addHandler(handler);
    }

    @After
    public void stopListening() {
        initiatorLogger.removeHandler(handler);
    }

    @Test
    public void enabledGroupsBecomeMissionItems() throws Exception {
        // Template 594 is marked not for missions first, so its presence in the expected list
        // shows that enabling mineDoors also clears notMissions.
        Field notMissions = ItemTemplate.class.getDeclaredField("notMissions");
        notMissions.setAccessible(true);
        notMissions.setBoolean(template(594), true);
        configure("coins", "mineDoors");
        initiator.onServerStarted();

        List<Integer> expected = new ArrayList<>();
        for (int id = 50; id <= 61; id++) expected.add(id);
        for (int id = 592; id <= 596; id++) expected.add(id);
        // The list comes in id order, 50 to 61 for coins and then 592 to 596 for mineDoors, and
        // equals compares order and length, so any template flagged by a disabled group fails the
        // test.
        assertEquals(expected, missionItems());
    }

    @Test
    public void switchIsOnOnlyForTrueAndKeptWhenItsKeyIsMissing() throws Exception {
        configure("coins", "gems");
        // The second call sends coins as "yes", which is not "true", so coins turns off and 51 is
        // expected off; gems is absent from this call and keeps "true" from the first, so 374 is
        // expected on.
        Properties properties = new Properties();
        properties.setProperty("coins", "yes");
        initiator.configure(properties);
        initiator.onServerStarted();

        assertFalse(template(51).isMissionItem());
        assertTrue(template(374).isMissionItem());
    }

    @Test
    public void missingTemplateFailsOnlyItsGroup() throws Exception {
        configure("mirrors", "masks");
        initiator.onServerStarted();

        // Messages are matched as exact raw text, so rewording Initiator's log lines breaks these
        // checks.
        assertTrue(logged(Level.SEVERE, "Error in adding Mirrors"));
        assertFalse(logged(Level.INFO, "Mirrors added"));
        assertTrue(logged(Level.INFO, "Masks added"));
        assertTrue(template(977).isMissionItem());
    }

    /**
     * Switches on the named groups and every other group off.
     */
    private void configure(String... enabled) {
        Properties properties = new Properties();
        for (String group : GROUPS) properties.setProperty(group, "false");
        for (String group : enabled) properties.setProperty(group, "true");
        initiator.configure(properties);
    }

    private static ItemTemplate template(int templateId) throws Exception {
        return ItemTemplateFactory.getInstance().getTemplate(templateId);
    }

    private static List<Integer> missionItems() {
        List<Integer> ids = new ArrayList<>();
        for (ItemTemplate template : ItemTemplateFactory.getInstance().getTemplates()) {
            if (template.isMissionItem()) ids.add(template.getTemplateId());
        }
        return ids;
    }

    private boolean logged(Level level, String message) {
        for (LogRecord record : records) {
            if (record.getLevel() == level && record.getMessage().equals(message)) return true;
        }
        return false;
    }
}
