/*
 * Holds the operation name and query text as plain strings plus a variables object that declares
 * nothing, so this request carries no argument values.
 */
package com.norvono.gkenglishhear.pojo;


/**
 * GraphQL 请求体：operationName、query、variables
 */
public class KouyuMainRequestBean {
    private String operationName;
    private String query;
    private VariablesBean variables;

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public void setVariables(VariablesBean variables) {
        this.variables = variables;
    }

    /**
     * Empty, so any value a query needs has to come from another request class with typed
     * variables.
     */
    public static class VariablesBean {
    }
}
