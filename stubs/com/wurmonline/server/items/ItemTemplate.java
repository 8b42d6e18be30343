package com.wurmonline.server.items;

/**
 * Stand-in for the game server's item template: only its id and its two mission flags, which the
 * server gives no setter.
 */
public class ItemTemplate {
    private final int templateId;
    boolean missions;
    boolean notMissions;

    ItemTemplate(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }

    /**
     * What the server reads to build the mission rewards list.
     */
    public boolean isMissionItem() {
        return missions && !notMissions;
    }
}
