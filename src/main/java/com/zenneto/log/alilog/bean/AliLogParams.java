/*
 * Collects the fields of one Aliyun SLS Log. putContent writes plain fields straight into the
 * wrapped Log, while put queues key/value pairs in args that are only flattened when getLog runs.
 * getLog writes them twice: as a comma-joined "key=value" string under "args" and as a JSON object
 * under "props". Callers should finish all put calls before getLog.
 */
package com.zenneto.log.alilog.bean;

import com.aliyun.sls.android.sdk.model.Log;
import com.cloud.objects.ObjectJudge;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装阿里SDK参数
 * 运营位的所有参数拼接到args进行上报,事件日志也使用这种方式上报
 * 参数同时以JSON形式写入props
 *
 */

public class AliLogParams {

    /**
     * Assigned only in the constructor, so it is non-null for the life of the object.
     */
    private Log log;          //用于添加除运营位参数之外的其它上报参数
    /**
     * Kept in insertion order, and duplicate keys are all kept.
     */
    private ArrayList<Argument> args;   //运营位参数

    public AliLogParams() {
        log = new Log();
        args = new ArrayList<>();
    }

    private class Argument {
        String key;
        String value;
    }

    //添加非运营位参数
    public void putContent(String key, String value) {
        log.PutContent(key, value);
    }

    /**
     * Checks the Log's content map, so keys queued by put only show up here after getLog has run.
     */
    public boolean containerLogKey(String key){
        if (log == null){
            return false;
        }
       Map<String, ?> content =  log.GetContent();
        if (content.containsKey(key)){
            return true;
        }else {
            return false;
        }
    }

    public void putContent(String key, int value) {
        log.PutContent(key, String.valueOf(value));
    }

    public void putContent(String key, long value) {
        log.PutContent(key, String.valueOf(value));
    }

    //添加运营位参数
    public void put(String key, String value) {
        addArg(key, value);
    }

    public void put(String key, int value) {
        addArg(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        addArg(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        addArg(key, String.valueOf(value));
    }

    private void addArg(String key, String value) {
        Argument argument = new Argument();
        argument.key = key;
        argument.value = value;
        args.add(argument);
    }

    /**
     * Appends the given entries as they are, for example a list taken from another instance's
     * getArgsList.
     */
    public void addArg(ArrayList<Argument> addArgs) {
        this.args.addAll(addArgs);
    }

    /**
     * Returns the live list, so changes made through it are seen by the next getLog.
     */
    public ArrayList<Argument> getArgsList() {
        return args;
    }

    public Log getLog() {
        putArgs();
        return log;
    }

    /**
     * Example: put("a","1") then put("b",2) builds "a=1,b=2,", cut to "a=1,b=2", and props becomes
     * {"a":"1","b":"2"}. A repeated key appears twice in args but only with its last value in
     * props.
     */
    private void putArgs() {
        StringBuilder argBuilder = new StringBuilder();
        Map<String, String> props = new HashMap<>();
        for (Argument it : args) {
            argBuilder.append(it.key).append("=").append(it.value).append(",");
            props.put(it.key, it.value);
        }

        int length = argBuilder.length();
        // With no entries the builder is empty, so args is written as an empty string, and props
        // below is also written as an empty string.
        if (length > 1)
            argBuilder.delete(length - 1, length); //去掉最后的逗号

        log.PutContent("args", argBuilder.toString());
        String propsStr = "";
        if (!ObjectJudge.isNullOrEmpty(props)) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            propsStr = gson.toJson(props);
        }
        log.PutContent("props", propsStr);
    }
}
