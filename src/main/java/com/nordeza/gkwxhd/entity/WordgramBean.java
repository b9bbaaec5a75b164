/*
 * Models a response that holds a timestamp and one exercise, reached through data and then
 * exerciseGetSymbolInfo. The exercise carries an id, a title, createdAt and updatedAt strings,
 * picture and video URLs, and four lists. Every member is a public field with no accessors, so
 * readers must null-check each level of the chain.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class WordgramBean  implements Serializable {

    public long _timestamp;
    public DataBean data;
    /**
     * DataBean and the classes under it are inner, not static: each instance holds a reference to
     * its enclosing object and can only be created through one.
     */
    public class DataBean implements Serializable{

        public ExerciseGetSymbolInfo exerciseGetSymbolInfo;

        public class ExerciseGetSymbolInfo implements Serializable{

            public String id;
            public String title;
            public String createdAt;
            public String updatedAt;
            public String picUrl;
            public String videoUrl;
            public List<ProBean> pro;
            public List<WordBean> word;
            public List<PhraseBean> phrase;
            public List<SentBean> sent;

            public class ProBean implements Serializable{
                /**
                 * name : nǐ
                 * audioUrl :
                 */

                public String name;
                public String audioUrl;
            }

            /**
             * WordBean, PhraseBean and SentBean share the same en, cn and audioUrl shape, while
             * ProBean has only name and audioUrl.
             */
            public class WordBean implements Serializable{
                /**
                 * en :
                 * cn : nǐ
                 * audioUrl :
                 */

                public String en;
                public String cn;
                public String audioUrl;
            }

            public class PhraseBean implements Serializable{
                /**
                 * en :
                 * cn : hǎo de
                 * audioUrl :
                 */

                public String en;
                public String cn;
                public String audioUrl;
            }

            public class SentBean implements Serializable{
                /**
                 * en :
                 * cn : nǐ hǎo a
                 * audioUrl :
                 */

                public String en;
                public String cn;
                public String audioUrl;
            }
        }
    }
}
