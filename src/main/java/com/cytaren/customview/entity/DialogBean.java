/*
 * Plain holder for a popup's texts and its list of choices, whose element type T the caller picks.
 * It has no logic: every field stays null until its setter runs, and setActions keeps the given
 * list itself rather than a copy.
 */
package com.cytaren.customview.entity;

import java.util.List;

/**
 * What a popup shows: its title and text, the confirm and cancel labels, and the choices it lists.
 */
public class DialogBean<T> {

    private String title;
    private String content;
    /**
     * The confirm label; its accessors keep the same spelling, getConfrim and setConfrim.
     */
    private String confrim;
    private String cancel;
    private List<T> actions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfrim() {
        return confrim;
    }

    public void setConfrim(String confrim) {
        this.confrim = confrim;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public List<T> getActions() {
        return actions;
    }

    public void setActions(List<T> actions) {
        this.actions = actions;
    }
}
