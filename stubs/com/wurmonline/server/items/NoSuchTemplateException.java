package com.wurmonline.server.items;

/**
 * Stand-in for the game server's exception for an item template id that it doesn't hold.
 */
public class NoSuchTemplateException extends Exception {
    public NoSuchTemplateException(String message) {
        super(message);
    }
}
