package com.zenneto.ui.adapter;

public abstract class ForumSubscribeOtherAdapter extends android.widget.BaseAdapter {
}
