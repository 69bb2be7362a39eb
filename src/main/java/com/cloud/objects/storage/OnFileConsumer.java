package com.cloud.objects.storage;

/**
 * 文件处理回调
 *
 * @param <T> 结果类型
 * @param <F> 文件类型
 */
public interface OnFileConsumer<T, F> {
    void accept(T t);
}
