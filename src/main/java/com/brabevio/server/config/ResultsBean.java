/*
 * Serializable result entry holding an int group type, a string result type and a ValuesBean, with
 * plain accessors and a toString.
 */
package com.brabevio.server.config;

import java.io.Serializable;

public class ResultsBean implements Serializable {

    private int groupType;
    private String resultType;
    private ValuesBean values;

    public int getGroupType() {
        return groupType;
    }

    public String getResultType() {
        return resultType;
    }

    public ValuesBean getValues() {
        return values;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setValues(ValuesBean values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // resultType is wrapped in single quotes, so a null one shows as 'null'. values uses
        // ValuesBean's own toString, or prints null when unset.
        return "ResultsBean{" +
                "groupType=" + groupType +
                ", resultType='" + resultType + '\'' +
                ", values=" + values +
                '}';
    }
}
