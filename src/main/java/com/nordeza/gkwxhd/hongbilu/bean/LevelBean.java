package com.nordeza.gkwxhd.hongbilu.bean;

import java.util.List;

/**
 * A class's questions ("course"): each entry is [question id, state], the state -1 for not done, -2 skipped, else the stars won.
 */
public class LevelBean {

    private List<List<String>> cper;

    public List<List<String>> getCper() {
        return cper;
    }
}
