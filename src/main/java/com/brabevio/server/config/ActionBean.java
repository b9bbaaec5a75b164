/*
 * Serializable pair of action and emotion strings; toString lists emotion before action, each in
 * single quotes, and an unset field prints as null.
 */
package com.brabevio.server.config;

import java.io.Serializable;

public class ActionBean implements Serializable {
    private String action;
    private String emotion;

    public String getAction() {
        return this.action;
    }

    public String getEmotion() {
        return this.emotion;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    @Override
    public String toString() {
        return "ActionBean{emotion='" + this.emotion + '\'' + ", action='" + this.action + '\'' + '}';
    }
}
