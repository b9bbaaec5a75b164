/*
 * Gson target type for the poem response parsed in OnlineDicManager; its nested parameters class
 * declares no fields.
 */
package com.brabevio.online.core;

import java.io.Serializable;

public class OnlineDicBean implements Serializable{
    public IntentParameters parameters;

    public IntentParameters getParameters() {
        return parameters;
    }

    public static class IntentParameters {

    }

}
