// Stand-in for the SingSound speech-scoring SDK's OffLineSourceEnum (com.constraint): the offline resource set.
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_BOTN
}
