/*
 * Response envelope with a DataBean payload and an untyped err value, each read and written
 * through plain getters and setters. DataBean carries an int ret, a session_id string, three int
 * counts and five lists. Two of those lists are typed as String lists and three are left as
 * wildcards. Nothing in these classes validates or derives values; each field holds exactly what
 * was last set.
 */
package com.nordeza.gkwxhd.shurufa.bean;

import java.io.Serializable;
import java.util.List;

public class ShurufaResult implements Serializable {

    private DataBean data;
    /**
     * Declared as Object, so a caller must check its runtime type before using it.
     */
    private Object err;

    public Object getErr() {
        return err;
    }

    public void setErr(Object err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names stay in snake_case as they stand; renaming them changes the property names
         * any reflection-based mapper sees.
         */
        private int ret;
        private String session_id;
        /**
         * The counts are stored on their own; nothing here keeps them equal to the sizes of cand,
         * asso or assos.
         */
        private int cand_count;
        private int asso_count;
        private int assos_count;
        private List<String> cand;
        private List<String> cand_py;
        /**
         * Wildcard lists: their elements can only be read as Object.
         */
        private List<?> asso;
        private List<?> asso_py;
        private List<?> assos;

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public int getCand_count() {
            return cand_count;
        }

        public void setCand_count(int cand_count) {
            this.cand_count = cand_count;
        }

        public int getAsso_count() {
            return asso_count;
        }

        public void setAsso_count(int asso_count) {
            this.asso_count = asso_count;
        }

        public int getAssos_count() {
            return assos_count;
        }

        public void setAssos_count(int assos_count) {
            this.assos_count = assos_count;
        }

        public List<String> getCand() {
            return cand;
        }

        public void setCand(List<String> cand) {
            this.cand = cand;
        }

        public List<String> getCand_py() {
            return cand_py;
        }

        public void setCand_py(List<String> cand_py) {
            this.cand_py = cand_py;
        }

        public List<?> getAsso() {
            return asso;
        }

        public void setAsso(List<?> asso) {
            this.asso = asso;
        }

        public List<?> getAsso_py() {
            return asso_py;
        }

        public void setAsso_py(List<?> asso_py) {
            this.asso_py = asso_py;
        }

        public List<?> getAssos() {
            return assos;
        }

        public void setAssos(List<?> assos) {
            this.assos = assos;
        }
    }
}
