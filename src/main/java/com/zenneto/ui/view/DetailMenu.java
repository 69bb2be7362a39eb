/*
 * A popup menu of comment actions (top, reply, delete, report, copy) inflated from comment_pop_up
 * and shown relative to an anchor view. A tap on any item reports its MENU_ code to
 * ItemClickListener, if one is set, and then dismisses the popup. show decides which of the delete
 * and report rows appear, and setTopText sets the top label and makes that row visible.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

public class DetailMenu extends PopupWindow {
    /**
     * Item codes passed to itemClick: TOP 1, REPLY 2, DELETE 3, REPORT 4, COPY 5. The middle three
     * are derived from MENU_TOP, so the five stay distinct.
     */
    public static final int MENU_TOP = 1;
    public static final int MENU_COPY = 5;
    public static final int MENU_REPLY = MENU_TOP + 1;
    public static final int MENU_DELETE = MENU_TOP + 2;
    public static final int MENU_REPORT = MENU_TOP + 3;
    private Context context;
    private LinearLayout lyDelete;
    private TextView top, reply, delete, tvCopy;
    private View topDivider;
    private LinearLayout lyReport;
    private TextView report;
    /**
     * Each known id reports its code only when a listener is set. dismiss runs after the switch on
     * every click, even with no listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top:
                    if (listener != null) {
                        listener.itemClick(MENU_TOP);
                    }
                    break;
                case R.id.reply:
                    if (listener != null) {
                        listener.itemClick(MENU_REPLY);
                    }
                    break;
                case R.id.delete:
                    if (listener != null) {
                        listener.itemClick(MENU_DELETE);
                    }
                    break;
                case R.id.report:
                    if (listener != null) {
                        listener.itemClick(MENU_REPORT);
                    }
                    break;
                case R.id.copy:
                    if (listener != null) {
                        listener.itemClick(MENU_COPY);
                    }
                    break;
                default:
                    break;
            }

            DetailMenu.this.dismiss();
        }
    };
    private ItemClickListener listener;

    public DetailMenu(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Full width and content height. Being focusable and outside-touchable with a background
     * drawable lets a touch outside the popup close it.
     */
    private void setPopStyle(View view) {
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the popup takes the view through setContentView.
        View view = inflater.inflate(R.layout.comment_pop_up, null);
        setPopStyle(view);
        lyDelete = (LinearLayout) view.findViewById(R.id.ly_delete);
        top = (TextView) view.findViewById(R.id.top);
        reply = (TextView) view.findViewById(R.id.reply);
        delete = (TextView) view.findViewById(R.id.delete);
        lyReport = (LinearLayout) view.findViewById(R.id.ly_report);
        report = (TextView) view.findViewById(R.id.report);
        tvCopy = (TextView) view.findViewById(R.id.copy);
        topDivider = view.findViewById(R.id.topDivider);

        top.setOnClickListener(clickListener);
        reply.setOnClickListener(clickListener);
        delete.setOnClickListener(clickListener);
        report.setOnClickListener(clickListener);
        tvCopy.setOnClickListener(clickListener);
    }

    public void setTopText(boolean pressed) {
        // true shows the top_cancel string and false shows top. Either way the top row and its
        // divider are made visible, and nothing in this class hides them again.
        int resId = pressed ? R.string.top_cancel : R.string.top;
        top.setText(resId);
        showTopView();
    }

    private void showTopView() {
        top.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
    }

    /**
     * @param dy         用于计算弹出菜单的纵向偏移
     * @param menu_value -1：隐藏删除，显示举报；0：显示删除，隐藏举报；1：显示删除和举报
     */
    public void show(View anchor, int dy, int menu_value) {
        // Negative values lift the popup above its drop-down spot under the anchor. With an anchor
        // 100 px high, dy 20 and 51 dip equal to 153 px, yoff is -(100 - 20 + 153) = -233. A
        // larger dy moves the popup lower.
        int yoff = 0 - (anchor.getHeight() - dy + Utility.dip2px(51));
        // Values other than -1, 0 and 1 change no visibility, so the rows keep whatever the
        // previous show set.
        switch (menu_value) {
            case -1:
                lyDelete.setVisibility(View.GONE);
                lyReport.setVisibility(View.VISIBLE);
                break;
            case 0:
                lyDelete.setVisibility(View.VISIBLE);
                // The delete label is reset on every show that makes it visible.
                delete.setText(context.getResources().getString(R.string.comment_list_delete));
                lyReport.setVisibility(View.GONE);
                break;
            case 1:
                lyDelete.setVisibility(View.VISIBLE);
                delete.setText(context.getResources().getString(R.string.comment_list_delete));
                lyReport.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        showAsDropDown(anchor, 0, yoff);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        /**
         * The argument is one of the MENU_ codes, not a list index.
         */
        void itemClick(int position);
    }
}
