package com.wurmonline.server.items;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the game server's item template factory: holds the templates that the server's
 * start creates, by id.
 */
public class ItemTemplateFactory {
    private static final ItemTemplateFactory instance = new ItemTemplateFactory();
    private final Map<Integer, ItemTemplate> templates = new TreeMap<>();

    public static ItemTemplateFactory getInstance() {
        return instance;
    }

    /**
     * Creates a blank template with this id, in place of any template that had it.
     */
    public ItemTemplate createItemTemplate(int templateId) {
        ItemTemplate template = new ItemTemplate(templateId);
        templates.put(templateId, template);
        return template;
    }

    public ItemTemplate getTemplate(int templateId) throws NoSuchTemplateException {
        ItemTemplate template = templates.get(templateId);
        if (template == null) {
            throw new NoSuchTemplateException("No item template with id " + templateId);
        }
        return template;
    }

    /**
     * All templates, in id order.
     */
    public ItemTemplate[] getTemplates() {
        return templates.values().toArray(new ItemTemplate[0]);
    }
}
