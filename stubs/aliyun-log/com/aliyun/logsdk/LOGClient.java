// Stand-in for the unserved Aliyun log SDK (older com.aliyun.logsdk API).
package com.aliyun.logsdk;

import java.io.IOException;

/**
 * Posts a log group synchronously to a log store of the project on the endpoint it was made with (see
 * the SLS LOGClient).
 */
public class LOGClient {
    private final String endpoint, project;

    public LOGClient(String endpoint, String project) {
        this.endpoint = System.getProperty("aliyun.sls.endpoint", endpoint);
        this.project = project;
    }

    public void PostLog(LogGroup logGroup, String logStore) throws LogException {
        try {
            com.aliyun.sls.android.sdk.LOGClient.post(
                    com.aliyun.sls.android.sdk.LOGClient.storeUrl(endpoint, project, logStore), logGroup.toJson(), 15000, 15000);
        } catch (IOException e) {
            throw new LogException(e.getMessage());
        }
    }
}
