/*
 * Data model for one module entry: its identity and display fields, a list of version logs, a list
 * of function items and a list of medal values. Fields typed Object accept any value as given,
 * with no conversion or type check. The nested static classes describe a version log entry, that
 * entry's own copy of the module, its log lines, and the function items. None of these types has
 * behavior or shared state.
 */
package com.nordeza.common.liteapp.bean;

import java.util.List;

public class LiteModuleBean {

    public Object category_id;
    public Object grade;
    public Object subject_id;
    public int id;
    public String mcode;
    public String icon;
    public String name;
    public String created_at;
    public String schema;
    public int sort;

    public Object allow_control;
    public int status;

    /**
     * Snake_case and camelCase names are mixed, and each is used exactly as it stands, so renaming
     * a field changes the name any name-based serializer sees.
     */
    public List<NewVersionLogsDTO> newVersionLogs;
    public Object grade_phrase;
    public Object common;
    public List<FuncBean> items;
    public List<PLBValue> nowMedals;

    public static class NewVersionLogsDTO {

        public AppModuleDTO app_module;
        public String created_at;
        public int id;
        public List<LogsDTO> logs;
        public int updated_all;
        public int version_number;
        public int app_module_id;

        /**
         * Repeats the outer module fields so that each version log carries its module without
         * referring back to the containing bean.
         */
        public static class AppModuleDTO {

            public Object category_id;
            public Object grade;
            public Object common;
            public Object subject_id;
            public Object grade_phrase;
            public int id;
            public String mcode;
            public String icon;
            public String name;
            public String created_at;
            public String schema;
            public int sort;
            public Object allow_control;
            public int status;

        }

        public static class LogsDTO {
            public Object app_program_version_id;
            public int app_module_version_id;
            public int id;
            public String description;
            public String img;
            public String created_at;
            public int type;

        }
    }

    /**
     * Static so that instances can be created without an enclosing LiteModuleBean. typeName and
     * url sit alongside the code and schema fields.
     */
    public static class FuncBean {

        public int id;
        public String icon;
        public int seq;
        public String mid;
        public String mcode;
        public String name;
        public int type;
        public String schema;
        public int sort;
        public String created_at;
        public Object updated_at;
        public Object deleted_at;
        public String typeName;
        public String url;

    }

}
