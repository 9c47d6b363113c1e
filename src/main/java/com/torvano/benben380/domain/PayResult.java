package com.torvano.benben380.domain;

/**
 * The Alipay result string: resultStatus={...};memo={...};result={...}.
 * A status of 9000 means paid, 8000 means still being confirmed.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        String key = "resultStatus={";
        int start = rawResult == null ? -1 : rawResult.indexOf(key);
        if (start >= 0) {
            start += key.length();
            resultStatus = rawResult.substring(start, rawResult.indexOf("}", start));
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
