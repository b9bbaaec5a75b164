// Stand-in for the SingSound speech-scoring SDK's CoreProvideTypeEnum (com.constraint): where scoring runs.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
