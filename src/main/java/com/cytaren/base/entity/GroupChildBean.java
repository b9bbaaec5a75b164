/*
 * Holds an item's id, name and level, all set once by the constructor. It also has a position that
 * starts at 0 and is the only field with a setter.
 */
package com.cytaren.base.entity;

public class GroupChildBean {

    private String id;
    private String name;
    private String level;
    private int position;

    public GroupChildBean(String id, String name, String level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
