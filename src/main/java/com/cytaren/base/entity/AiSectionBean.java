/*
 * Serializable pair of a name and an integer id.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class AiSectionBean implements Serializable {
    public String name;
    public int id;

}
