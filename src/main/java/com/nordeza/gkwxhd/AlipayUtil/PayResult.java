/*
 * Wraps the map returned by Alipay's payV2, copying its three entries into fields once at
 * construction so callers read them only through the getters.
 */
package com.nordeza.gkwxhd.AlipayUtil;

import java.util.Map;

/**
 * What Alipay's payV2 answers: resultStatus ("9000" paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
