/*
 * Pairs a Result holding audioUrl, text and msg with an Err holding msg; both are inner classes,
 * so direct creation needs an enclosing TTSAudioBean.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class TTSAudioBean implements Serializable {

    public Result result;
    public Err err;

    public class Result implements Serializable {
        public String audioUrl;
        public String text;
        public String msg;
    }


    public class Err implements Serializable {
        public String msg;
    }

}
