/*
 * Configures a voice input: upload bucket details, whether an existing recording may be reused, a
 * length limit, and success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class InputVoice implements Serializable {
   public String bucketkey;
   public String uploadbucket;
   public String bucketdomain;
   public boolean canUseExistVoice;
    public int voiceLengthLimit;
    public String onSuccess;
    public String onError;


}
