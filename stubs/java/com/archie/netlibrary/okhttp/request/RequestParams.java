// Stand-in for the netlibrary OkHttp wrapper's RequestParams (com.archie.netlibrary.okhttp.request): form or
// query fields, in the order they were put.
package com.archie.netlibrary.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null) {
            urlParams.put(key, value == null ? "" : value);
        }
    }
}
