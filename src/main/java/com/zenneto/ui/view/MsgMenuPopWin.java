/*
 * A popup that lists MsgMenuInfo entries near the bottom of the window and reports the tapped
 * entry. setMenuList() feeds the inner adapter, which shortens each name with
 * StringUtils.getEllipsesStr() at limit 7 and gives the first and last rows their own backgrounds.
 * A tap passes the entry to the listener, if one is set, and always closes the popup. show()
 * centres a 116 dp span on the anchor and places it 60 dp up from the bottom.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.netdata.beans.user.MsgMenuInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class MsgMenuPopWin extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnMenuItemCLickListener {

        void itemOnClick(MsgMenuInfo menu);
    }

    private ListView listView;
    private ListViewAdapter adapter;
    /**
     * Used for inflating the layout and loading the background drawable.
     */
    private Context context;

    private OnMenuItemCLickListener onMenuItemCLickListener;

    public MsgMenuPopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popupwindow_msg_menu, null);
        listView = (ListView) view.findViewById(R.id.menuLv);
        adapter = new ListViewAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(view);
        setPopStyle(view);
    }

    private void setPopStyle(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and closed by an outside touch, sized to its content.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    public void setOnMenuItemClickListener(OnMenuItemCLickListener onMenuItemCLickListener) {
        this.onMenuItemCLickListener = onMenuItemCLickListener;
    }

    public void show(View anchor) {
        update();
        // With BOTTOM | LEFT gravity, x counts from the window's left edge and y upward from its
        // bottom. anchor.getX() is relative to the anchor's parent. For an anchor at x 300 px and
        // 200 px wide, with dip2px(116) = 232, x = 300 + (200 - 232) / 2 = 284.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, (int) anchor.getX() + (anchor.getWidth() - Utility.dip2px(116)) / 2, Utility.dip2px(60));
    }

    public void setMenuList(List<MsgMenuInfo> menuList) {
        adapter.updateData(menuList);
    }

    class ListViewAdapter extends BaseAdapter {

        private Context context;
        /**
         * Starts empty, so getCount() returns 0 until data is set.
         */
        private List<MsgMenuInfo> menuList = new ArrayList<MsgMenuInfo>();

        public ListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        /**
         * Private to the adapter, but the enclosing popup reads it in onItemClick().
         */
        private List<MsgMenuInfo> getData() {
            return menuList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgMenuInfo menu = menuList.get(position);
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_menu, null);
            TextView menuTv = (TextView) itemView.findViewById(R.id.menuTv);

            // A new row is inflated for each call. The name is passed through getEllipsesStr()
            // with 7 as the limit.
            menuTv.setText(StringUtils.getEllipsesStr(menu.getMenuName(), 7));

            // A lone row gets the single shape. Otherwise the first row gets the top shape and the
            // last the bottom shape. With four entries: row 0 top, rows 1 and 2 keep the layout
            // background, row 3 bottom.
            if (position == 0) {
                if (menuList.size() > 1) {
                    menuTv.setBackgroundResource(R.drawable.item_chat_menu_top_selector);
                } else {
                    menuTv.setBackgroundResource(R.drawable.item_chat_menu_single_selector);
                }
            } else if (position == menuList.size() - 1) {
                menuTv.setBackgroundResource(R.drawable.item_chat_menu_bottom_selector);
            }

            return itemView;
        }

        public void updateData(List<MsgMenuInfo> menuList) {
            // The caller's list is stored by reference and the ListView is asked to redraw.
            this.menuList = menuList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != onMenuItemCLickListener) {
            List<MsgMenuInfo> list = adapter.getData();
            // The size check skips positions outside the current list. The popup closes whether or
            // not the listener ran.
            if (list.size() > position) {
                onMenuItemCLickListener.itemOnClick(list.get(position));
            }
        }
        dismiss();
    }
}
