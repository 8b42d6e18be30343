package org.gotti.wurmunlimited.modloader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import com.wurmonline.server.items.ItemTemplate;
import com.wurmonline.server.items.ItemTemplateFactory;
import org.gotti.wurmunlimited.modloader.interfaces.Configurable;
import org.gotti.wurmunlimited.modloader.interfaces.ServerStartedListener;
import org.gotti.wurmunlimited.modloader.interfaces.WurmServerMod;

/**
 * Example that stands in for the mod loader and the game server's start: loads one mod's settings
 * file, creates and configures the mod, creates the server's item templates, tells the mod that the
 * server has started and prints the mission rewards list. The mod's classes are taken from the
 * class path; the file's classpath key is not read.
 */
public class ExampleLoader {
    private static Logger logger = Logger.getLogger(ExampleLoader.class.getName());

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "mods/addmissionitems.properties";
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        }
        WurmServerMod mod = (WurmServerMod) Class.forName(properties.getProperty("classname"))
                .getDeclaredConstructor().newInstance();
        logger.info("Loaded " + mod.getClass().getName() + " " + mod.getVersion());
        if (mod instanceof Configurable) ((Configurable) mod).configure(properties);

        // The server's start: a blank template for every id from 1 to 1500
        for (int id = 1; id <= 1500; id++) ItemTemplateFactory.getInstance().createItemTemplate(id);
        if (mod instanceof ServerStartedListener) ((ServerStartedListener) mod).onServerStarted();

        List<Integer> missionItems = new ArrayList<>();
        for (ItemTemplate template : ItemTemplateFactory.getInstance().getTemplates()) {
            if (template.isMissionItem()) missionItems.add(template.getTemplateId());
        }
        System.out.println("Mission rewards list: " + missionItems);
    }
}
