/*
 * Request body with a list of subject key strings. The list is stored and returned by reference
 * and is null until set.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FMRequestBody {
    private List<String> subjectKeys ;

    public List<String> getSubjectKeys() {
        return subjectKeys;
    }

    public void setSubjectKeys(List<String> subjectKeys) {
        this.subjectKeys = subjectKeys;
    }
}
