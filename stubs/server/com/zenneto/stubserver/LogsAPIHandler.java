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
        aliyunLogs(server);
    }

    /**
     * The Aliyun log service (AliLogClient, project app-sdk-logs): with the SDK stand-in's endpoint
     * set to this server (system property aliyun.sls.endpoint=http://host:port), each log of a
     * posted group is kept with its store and topic.
     */
    private void aliyunLogs(BackendServer server) {
        for (String logStore : new String[]{"app-rt-logs", "test-app-rt-logs"}) {
            String path = "/app-sdk-logs/logstores/" + logStore + "/track";
            server.route(path, call -> {
                com.google.gson.JsonObject group = com.google.gson.JsonParser.parseString(call.body()).getAsJsonObject();
                for (com.google.gson.JsonElement log : group.getAsJsonArray("__logs__")) {
                    java.util.Map<String, String> record = new java.util.TreeMap<>();
                    for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : log.getAsJsonObject().entrySet()) {
                        record.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                    record.put("path", path);
                    record.put("__topic__", group.has("__topic__") ? group.get("__topic__").getAsString() : "");
                    store.addLog(record);
                }
                return BackendServer.Reply.text("application/json", "{}");
            });
        }
    }
}
