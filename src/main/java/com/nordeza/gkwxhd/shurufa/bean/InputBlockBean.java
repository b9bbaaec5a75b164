/*
 * Serializable holder for five public fields: four strings and a list of BlockBean entries, each
 * carrying type, id and initValue strings. Nothing here reads or checks them.
 */
package com.nordeza.gkwxhd.shurufa.bean;

import java.io.Serializable;
import java.util.List;

public class InputBlockBean implements Serializable {

    public String onResult;
    public String currentId;
    public String onShiftFocus;
    public String onClosed;
    public List<BlockBean> inputIds;


    public static class BlockBean implements Serializable{

        public String type;
        public String id;
        public String initValue;
    }
}
