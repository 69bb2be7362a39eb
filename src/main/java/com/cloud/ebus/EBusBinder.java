/*
 * Binder endpoint for EBus across processes: it reports the process id given at construction and
 * replays incoming events on the local EBus instance.
 */
package com.cloud.ebus;

import com.cloud.objects.utils.JsonUtils;

import java.util.List;

/**
 * 跨进程通信
 */
public class EBusBinder extends IEBusAidl.Stub {
    private int processId = 0;

    public EBusBinder(int processId) {
        this.processId = processId;
    }

    @Override
    public int getProcessId() {
        return processId;
    }

    @Override
    public void receiveEBusData(String eventName, String dataJson) {
        // dataJson is read as a JSON array of strings; each element becomes one post argument, so
        // ["a","b"] gives post(eventName, "a", "b").
        List<String> strings = JsonUtils.parseArray(dataJson, String.class);
        if (strings != null && strings.size() > 0) {
            Object[] objects = new Object[strings.size()];
            for (int index = 0; index < strings.size(); index++) {
                objects[index] = strings.get(index);
            }
            EBus.getInstance().post(eventName, objects);
        } else {
            // A null or empty list posts the event with no arguments.
            EBus.getInstance().post(eventName);
        }
    }
}
