// Stand-in for the SingSound speech-scoring SDK's AudioTypeEnum (com.constraint): format of the audio it scores.
package com.constraint;

public enum AudioTypeEnum {
    PCM, WAV
}
