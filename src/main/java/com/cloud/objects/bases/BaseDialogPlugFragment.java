/*
 * Keeps the context, data and dialog passed to build so subclasses can read them back; each getter
 * returns null until build runs, and a later build replaces all three.
 */
package com.cloud.objects.bases;

import android.content.Context;
import android.view.View;

/**
 * 弹窗内容部件：build时接收内容视图、数据与所在弹窗
 *
 * @param <T> 数据类型
 * @param <D> 弹窗类型
 */
public class BaseDialogPlugFragment<T, D> {

    private T data;
    private D dialogPlug;
    private Context context;

    public void build(View contentView, Context context, T data, D dialog) {
        this.context = context;
        this.data = data;
        this.dialogPlug = dialog;
    }

    public T getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    public D getDialogPlug() {
        return dialogPlug;
    }
}
