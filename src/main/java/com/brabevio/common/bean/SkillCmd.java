/*
 * Groups a name, an Integer code and a list of command strings. Each setter returns this, so
 * values can be chained, as in new SkillCmd().setName(n).setCode(1).setCmds(list).
 */
package com.brabevio.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 技能下所有的cmd
 */

public class SkillCmd implements Serializable {

    private List<String> cmds;
    /**
     * Boxed Integer, so an unset code reads as null rather than 0.
     */
    private Integer code;

    private String name;
    public List<String> getCmds() {
        return cmds;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public SkillCmd setCmds(List<String> cmds) {
        this.cmds = cmds;
        return this;
    }

    public SkillCmd setCode(Integer code) {
        this.code = code;
        return this;
    }

    public SkillCmd setName(String name) {
        this.name = name;
        return this;
    }
}
