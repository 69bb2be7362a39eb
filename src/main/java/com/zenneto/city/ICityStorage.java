package com.zenneto.city;

/**
 * 数据管理
 */
public interface ICityStorage {
    /**
     * 从文件读取数据
     *
     * @return String
     */
    String read();

    /**
     * 保存数据到文件
     *
     * @param msg      数据
     * @param listener 异步响应
     */
    void write(String msg, AsyListener listener);
}
