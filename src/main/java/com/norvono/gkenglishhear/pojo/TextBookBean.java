/*
 * Models a textbook catalog as a list of materials entries, each with a name string, an id string
 * and a list of units. Each unit holds labels, a picture string, a nested MaterialBean and three
 * content counts. Every level is Serializable, so a whole tree can be serialized together. A
 * non-Serializable object at any level would make that serialization fail.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;
import java.util.List;

public class TextBookBean implements Serializable {

    /**
     * The setter stores the given list reference, so later changes by the caller show through the
     * getter.
     */
    private List<BookGetMaterialsByPhaseCodeBean> bookGetMaterialsByPhaseCode;

    public List<BookGetMaterialsByPhaseCodeBean> getBookGetMaterialsByPhaseCode() {
        return bookGetMaterialsByPhaseCode;
    }

    public void setBookGetMaterialsByPhaseCode(List<BookGetMaterialsByPhaseCodeBean> bookGetMaterialsByPhaseCode) {
        this.bookGetMaterialsByPhaseCode = bookGetMaterialsByPhaseCode;
    }

    public static class BookGetMaterialsByPhaseCodeBean implements Serializable {
        private String materials;
        private String materials_id;

        public String getMaterials() {
            return materials;
        }

        public void setMaterials(String materials) {
            this.materials = materials;
        }

        public String getMaterials_id() {
            return materials_id;
        }

        public void setMaterials_id(String materials_id) {
            this.materials_id = materials_id;
        }

        /**
         * Declared after the materials accessors but an ordinary field of the same entry; it stays
         * null until setUnits runs.
         */
        private List<UnitsBean> units;

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        /**
         * Counts are primitive ints that default to 0, and nothing checks them against stored
         * content.
         */
        public static class UnitsBean implements Serializable {
            private String unit;
            private String unit_id;
            private String pic;
            private MaterialBean material;
            private int wordsCount;
            private int sentenceCount;
            private int rolePlayCount;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            public void setMaterial(MaterialBean material) {
                this.material = material;
            }

            public int getWordsCount() {
                return wordsCount;
            }

            public void setWordsCount(int wordsCount) {
                this.wordsCount = wordsCount;
            }

            public int getSentenceCount() {
                return sentenceCount;
            }

            public void setSentenceCount(int sentenceCount) {
                this.sentenceCount = sentenceCount;
            }

            public int getRolePlayCount() {
                return rolePlayCount;
            }

            public void setRolePlayCount(int rolePlayCount) {
                this.rolePlayCount = rolePlayCount;
            }

            /**
             * Separate from KouyuMainBean's MaterialBean despite having the same single field;
             * this one is Serializable, which the enclosing tree needs.
             */
            public static class MaterialBean implements Serializable{
                private String materials;

                public String getMaterials() {
                    return materials;
                }

                public void setMaterials(String materials) {
                    this.materials = materials;
                }
            }
        }
    }
}
