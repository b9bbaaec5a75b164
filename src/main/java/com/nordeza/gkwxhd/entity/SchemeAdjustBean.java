/*
 * Wraps a list of Scheme entries, each with mcode, name, a schema string and an isSupport flag, in
 * the envelope fields msg, serverTime, status, isEncryption and _env. The _adDic and _pointData
 * types are empty.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class SchemeAdjustBean implements Serializable {

    public List<Scheme> data;
    public String msg;
    public int serverTime;
    public List<_adDic> _adDic;
    public String _env;
    public _pointData _pointData;
    public int status;
    public int isEncryption;

    public class Scheme implements Serializable {
        public String mcode;
        public String name;
        public String schema;
        public boolean isSupport;
    }

    /**
     * No fields, so entries in the _adDic list keep only their count.
     */
    public class _adDic {
    }

    public class _pointData implements Serializable {
    }
}
