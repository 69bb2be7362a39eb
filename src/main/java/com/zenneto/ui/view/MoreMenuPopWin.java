/*
 * A drop-down popup that lists menu entries given as string resource ids and reports the chosen
 * id. The caller passes the ids through setMenuListDate(). The inner adapter resolves each id to
 * text and gives the first and last rows their own backgrounds. A tap hands the id to the
 * listener, if one is set, and always closes the popup. The popup sizes itself to its content and
 * closes on an outside touch.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuPopWin extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListViewAdapter listViewAdapter;
    private ListView listView;

    /**
     * Holds the tap listener. It may be null, in which case a tap only closes the popup.
     */
    private OnMenuItemCLickListener OnMenuItemCLickListener;

    public MoreMenuPopWin(Context context) {
        super(context);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popupwindow_more_menu, null);
        listView = (ListView) layout.findViewById(R.id.moreMenuLv);
        listViewAdapter = new ListViewAdapter(context);
        listView.setAdapter(listViewAdapter);
        // The popup itself handles row clicks, turning a position back into the stored resource
        // id.
        listView.setOnItemClickListener(this);

        setContentView(layout);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
        setContentView(layout);
    }

    public interface OnMenuItemCLickListener {

        /**
         * Receives the string resource id of the tapped row, not its position. The parameter name
         * aside, it gets whatever id the menu list holds.
         */
        void listOnClick(int languageId);
    }

    public void setOnMenuItemClickListener(OnMenuItemCLickListener OnMenuItemCLickListener) {
        this.OnMenuItemCLickListener = OnMenuItemCLickListener;
    }

    public void show(View anchor, int offsetx, int offsety) {
        // update() re-applies the current popup settings before showing. The offsets are in pixels
        // from the anchor's bottom-left corner.
        update();
        showAsDropDown(anchor, offsetx, offsety);
    }

    public void setMenuListDate(List<Integer> menuList) {
        // The caller's list is kept by reference, as updateDate() assigns it directly.
        listViewAdapter.updateDate(menuList);
    }

    class ListViewAdapter extends BaseAdapter {

        private Context context;
        /**
         * Starts empty, so getCount() returns 0 until data is set.
         */
        private List<Integer> menuList = new ArrayList<Integer>();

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The text comes from the application context's resources rather than the adapter's
            // context. Any exception during lookup is swallowed and leaves menu null.
            int resId = menuList.get(position);
            String menu = null;
            try {
                menu = MyApplication.getInstance().getApplicationContext().getResources().getString(resId);
            } catch (Exception e) {

            }
            if (menu == null) {
                return null;
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_more_menu_listview, null);
            TextView menuTv = (TextView) itemView.findViewById(R.id.contentTv);

            menuTv.setText(menu);

            // A lone row gets the top-only shape. With two or more rows, the first gets the top
            // shape and the last the bottom shape, and the middle rows keep the layout's
            // background. With three ids: row 0 top, row 1 unchanged, row 2 bottom.
            if (position == 0) {
                if (menuList.size() > 1) {
                    menuTv.setBackgroundResource(R.drawable.dialog_list_item_top_btn_bg_selector);
                } else {
                    menuTv.setBackgroundResource(R.drawable.dialog_list_item_only_top_selector);
                }
            } else if (position == menuList.size() - 1) {
                menuTv.setBackgroundResource(R.drawable.dialog_list_item_bottom_btn_selector);
            }

            return itemView;
        }

        public void updateDate(List<Integer> menuList) {
            // Replaces the list and asks the ListView to redraw.
            this.menuList = menuList;
            notifyDataSetChanged();
        }

        public List<Integer> getMenuList() {
            return menuList;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != OnMenuItemCLickListener) {
            List<Integer> list = listViewAdapter.getMenuList();
            // The size check skips positions outside the current list. The popup closes whether or
            // not a listener is set or the position is valid.
            if (list.size() > position) {
                OnMenuItemCLickListener.listOnClick(list.get(position));
            }
        }
        dismiss();
    }
}
