/*
 * Gson model for a dictionary entry with English definitions and Chinese translations: headword
 * lists, pronunciations, inflected forms and entries that nest senses, phrasal verbs, idioms,
 * definitions and examples. @SerializedName maps the hyphenated JSON keys, which are not valid
 * Java identifiers, onto public fields with no accessors. Nested class names repeat at several
 * depths, but each is a distinct type with its own fields, so a reference must be qualified by its
 * enclosing class.
 */
package com.nordeza.gkwxhd.dotread.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DictOxfordEnTransCnBean {

    /**
     * Every top-level field is a list, so a JSON scalar in its place makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("Ox-aw")
    public List<String> Oxaw;

    @SerializedName("or-wd")
    public List<String> orwd;

    @SerializedName("pos-g")
    public List<String> posg;

    @SerializedName("h")
    public List<String> h;

    @SerializedName("pron-gs")
    public List<ProngsDTO> prongs;

    @SerializedName("infl-g")
    public List<String> inflg;

    @SerializedName("vp-gs")
    public List<VpgsDTO> vpgs;

    @SerializedName("entry")
    public List<EntryDTO> entry;

    /**
     * This top-level pronunciation group has a phon field that the nested ProngsDTO classes inside
     * examples lack.
     */
    public static class ProngsDTO {
        @SerializedName("geo")
        public String geo;
        @SerializedName("phon")
        public String phon;
        @SerializedName("audio")
        public String audio;
    }

    /**
     * Each inflected form is a single string; absent forms stay null.
     */
    public static class VpgsDTO {
        @SerializedName("pastpart")
        public String pastpart;
        @SerializedName("past")
        public String past;
        @SerializedName("compare")
        public String compare;
        @SerializedName("highest")
        public String highest;
        @SerializedName("prespart")
        public String prespart;
        @SerializedName("thirdps")
        public String thirdps;
    }

    /**
     * An entry groups a part of speech with its senses, phrasal verbs and idioms; any list is null
     * when its key is missing.
     */
    public static class EntryDTO {
        @SerializedName("pv-gs")
        public List<PvgsDTO> pvgs;
        /**
         * Here pos-g is a single string, while the top-level pos-g is a list of strings.
         */
        @SerializedName("pos-g")
        public String posg;
        @SerializedName("idm-gs")
        public List<IdmgsDTO> idmgs;
        @SerializedName("sn-gs")
        public List<SngsDTO> sngs;

        /**
         * Phrasal verb group: the verb forms and their senses, through its own SngsDTO chain
         * rather than EntryDTO.SngsDTO.
         */
        public static class PvgsDTO {
            @SerializedName("pv")
            public List<String> pv;
            @SerializedName("sn-gs")
            public List<SngsDTO> sngs;

            public static class SngsDTO {
                @SerializedName("sn-g")
                public List<SngDTO> sng;

                public static class SngDTO {
                    @SerializedName("def")
                    public List<DefDTO> def;
                    @SerializedName("x-gs")
                    public List<XgsDTO> xgs;

                    public static class DefDTO {
                        @SerializedName("en")
                        public String en;
                        @SerializedName("cn")
                        public String cn;
                    }

                    /**
                     * Example sentence with English and Chinese text and per-region audio.
                     */
                    public static class XgsDTO {
                        @SerializedName("pron-gs")
                        public List<ProngsDTO> prongs;
                        @SerializedName("en")
                        public String en;
                        @SerializedName("cn")
                        public String cn;

                        public static class ProngsDTO {
                            @SerializedName("geo")
                            public String geo;
                            @SerializedName("audio")
                            public String audio;
                        }
                    }
                }
            }
        }

        /**
         * Idiom group: cross-reference strings plus one idiom object rather than a list.
         */
        public static class IdmgsDTO {
            @SerializedName("xr-gs")
            public List<String> xrgs;
            @SerializedName("idm-g")
            public IdmgDTO idmg;

            /**
             * This class has only a constructor with arguments and no no-argument one, so Gson
             * creates instances without calling any constructor; the constructor body does not run
             * during parsing, and unset fields stay null.
             */
            public static class IdmgDTO {

                @SerializedName("idm")
                public List<String> idm;
                @SerializedName("sn-gs")
                public List<SngsDTO> sngs;

                public IdmgDTO(List<String> idm, List<SngsDTO> sngs) {
                    this.idm = idm;
                    this.sngs = sngs;
                }

                public static class SngsDTO {
                    @SerializedName("sn-g")
                    public List<SngDTO> sng;

                    /**
                     * Idiom senses carry definitions only, with no examples.
                     */
                    public static class SngDTO {
                        @SerializedName("def")
                        public List<DefDTO> def;

                        public static class DefDTO {
                            @SerializedName("en")
                            public String en;
                            @SerializedName("cn")
                            public String cn;
                        }
                    }
                }
            }
        }

        /**
         * Unlike the other SngsDTO classes, this one also carries shcut entries of English and
         * Chinese text.
         */
        public static class SngsDTO {
            @SerializedName("shcut")
            public List<ShcutDTO> shcut;
            @SerializedName("sn-g")
            public List<SngDTO> sng;

            public static class ShcutDTO {
                @SerializedName("en")
                public String en;
                @SerializedName("cn")
                public String cn;
            }

            public static class SngDTO {
                @SerializedName("def")
                public List<DefDTO> def;
                @SerializedName("x-gs")
                public List<XgsDTO> xgs;

                public static class DefDTO {
                    @SerializedName("en")
                    public String en;
                    @SerializedName("cn")
                    public String cn;
                }

                public static class XgsDTO {
                    @SerializedName("pron-gs")
                    public List<ProngsDTO> prongs;
                    @SerializedName("en")
                    public String en;
                    @SerializedName("cn")
                    public String cn;

                    public static class ProngsDTO {
                        @SerializedName("geo")
                        public String geo;
                        @SerializedName("audio")
                        public String audio;
                    }
                }
            }
        }
    }
}
