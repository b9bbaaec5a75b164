/*
 * Parses a list of keyed option groups: each SaveOptionsDTO pairs a key string with a list of
 * OptionsDTO id-name pairs. Only OptionsDTO can also be built in code.
 */
package com.cytaren.base.entity;

import java.util.List;

public class SaveOptionsBean {

    private List<SaveOptionsDTO> saveOptions;

    public List<SaveOptionsDTO> getSaveOptions() {
        return saveOptions;
    }

    public static class SaveOptionsDTO {

        private String key;
        private List<OptionsDTO> options;

        public String getKey() {
            return key;
        }

        public List<OptionsDTO> getOptions() {
            return options;
        }

        public static class OptionsDTO {

            private int id;
            private String name;

            /**
             * Leaves id 0 and name null; only id has a setter, so name can be given only through
             * the two-argument constructor or reflection.
             */
            public OptionsDTO() {
            }

            public void setId(int id) {
                this.id = id;
            }

            public OptionsDTO(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
