/*
 * Carries an audio name and uri plus success and error callback-name strings.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class PlayAudio implements Serializable {
    public String name;
    public String uri;
    public String onSuccess;//JSFunc
    public String onError;//JSFunc
}
