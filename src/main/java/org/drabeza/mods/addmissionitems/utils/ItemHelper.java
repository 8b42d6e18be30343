/*
 * Both methods fetch one template from the factory singleton by id and write one package-private
 * boolean on it through reflection: makeMissionItem sets missions to true, and makeNotMissionItem
 * sets notMissions to false. They share no state and may run in either order. The lookup comes
 * first, so an unknown id throws NoSuchTemplateException before any field is touched.
 */
package org.drabeza.mods.addmissionitems.utils;

import java.lang.reflect.Field;

import com.wurmonline.server.items.ItemTemplate;
import com.wurmonline.server.items.ItemTemplateFactory;
import com.wurmonline.server.items.NoSuchTemplateException;

/**
 * Sets the mission flags of the server's item templates. The server gives those package-private
 * fields no setter, so they are set by reflection. Any failure goes back to the caller.
 */
public class ItemHelper {
    /**
     * Puts the template with this id on the mission rewards list.
     */
    public static void makeMissionItem(int templateId)
            throws NoSuchTemplateException, ReflectiveOperationException {
        ItemTemplate template = ItemTemplateFactory.getInstance().getTemplate(templateId);
        Field missions = ItemTemplate.class.getDeclaredField("missions");
        // The field is package-private in another package, so without this call setBoolean throws
        // IllegalAccessException.
        missions.setAccessible(true);
        missions.setBoolean(template, true);
    }

    /**
     * Takes off the template's "not for missions" flag, which would otherwise keep it off the
     * mission rewards list.
     */
    public static void makeNotMissionItem(int templateId)
            throws NoSuchTemplateException, ReflectiveOperationException {
        ItemTemplate template = ItemTemplateFactory.getInstance().getTemplate(templateId);
        Field notMissions = ItemTemplate.class.getDeclaredField("notMissions");
        notMissions.setAccessible(true);
        notMissions.setBoolean(template, false);
    }
}
