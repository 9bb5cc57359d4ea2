package cn.net.liantigou.pdu.api;

/**
 * Result of an Api call, on the main thread.
 */
public interface ApiCallBack {
    /** The reply text {"rt":{"s","d"},"dp":{...}}; dpIsUpdated tells whether dp entries were set in the pool. */
    void onResponse(String successResult, boolean dpIsUpdated);

    /** A human-readable message: the server could not be reached or its reply was not understood. */
    void onError(String failedResult);
}
