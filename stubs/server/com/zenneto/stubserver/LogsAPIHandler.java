package com.zenneto.stubserver;

/**
 * Backend stand-in for ILogsAPI: start/register logs, user operation logs and client logs are kept
 * in the store, with the path they came in on.
 */
public class LogsAPIHandler extends BaseHandler {

    public LogsAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        for (String path : new String[]{"/API/ALog/PostLog", "/API/ALog/PostUserOpLog", "/api/LogInfo/Debug",
                "/api/LogInfo/Info", "/api/LogInfo/Warn", "/api/LogInfo/Error"}) {
            server.route(path, call -> {
                store.addLog(call.params(path));
                return ok();
            });
        }
    }
}
