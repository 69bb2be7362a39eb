/*
 * Builds a bottom popup listing the editor's built-in filters as tappable icons and reports the
 * tapped filter's name to a FilterListener. The constructor first matches names from
 * VideoFilterContainer against the given PLBuiltinFilter array into filterInfos, then inflates one
 * row per match. The current choice is marked by a mask drawn behind its cover image, and taps
 * move that mask by finding rows through a name tag. Dismissal plays an exit animation and closes
 * the window 100 ms later.
 */
package com.zenneto.ui.view.shortvideo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.FilterInfo;
import com.zenneto.video.shortvideo.VideoFilterContainer;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoFilterPopWin extends PopupWindow {
    private LinearLayout listLl;
    private LinearLayout filterLl;
    private ScrollView listSv;
    private Activity context;
    /**
     * Name of the highlighted filter; it starts as the first matched filter and doubles as the tag
     * used to find that row again.
     */
    private String currentType;
    private FilterListener listener;
    private List<FilterInfo> filterInfos;

    public VideoFilterPopWin(Activity context, PLBuiltinFilter[] plBuiltinFilters) {
        super(context);
        this.context = context;
        // Must run before init, since fillFilterList reads filterInfos.
        setFilters(plBuiltinFilters);
        init();
    }

    /**
     * Linear search by exact name. A null array or no match gives null, and name must not be null
     * because equals is called on it.
     */
    private PLBuiltinFilter getMatchFilter(PLBuiltinFilter[] plBuiltinFilters, String name) {
        if (plBuiltinFilters == null) {
            return null;
        }

        for (PLBuiltinFilter plBuiltinFilter : plBuiltinFilters) {
            if (name.equals(plBuiltinFilter.getName())) {
                return plBuiltinFilter;
            }
        }
        return null;
    }

    private void setFilters(PLBuiltinFilter[] plBuiltinFilters) {
        filterInfos = new ArrayList<>();
        List<String> list = VideoFilterContainer.getInstance().getList();
        Map<String, String> map = VideoFilterContainer.getInstance().getMap();
        // The order follows the container's list, and names with no matching built-in are skipped:
        // for a list [a, b, c] with built-ins for only a and c, filterInfos becomes [a, c].
        for (String name : list) {
            PLBuiltinFilter filter = getMatchFilter(plBuiltinFilters, name);
            if (filter == null) {
                continue;
            }

            FilterInfo filterInfo = new FilterInfo();
            filterInfo.setName(name);
            // The display name comes from the container's map and is null for a name missing from
            // it.
            filterInfo.setChName(map.get(name));
            filterInfo.setPath(filter.getAssetFilePath());
            filterInfos.add(filterInfo);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_video_filter, null);
        setContentView(view);

        filterLl = (LinearLayout) view.findViewById(R.id.filterLl);
        listLl = (LinearLayout) view.findViewById(R.id.listLl);
        fillFilterList();
    }

    private void setPopStyle() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        initView();
        setPopStyle();
    }

    public void show(View anchor) {
        showAnimation();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Outside taps also play the exit animation, since the real close is super.dismiss in
        // closeSelf.
        closeAnimation();
    }

    private void closeAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.filter_bottom_out);
        filterLl.startAnimation(animation);
        // The window stays for 100 ms so filter_bottom_out is seen before removal.
        filterLl.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeSelf();
            }
        }, 100);
    }

    private void closeSelf() {
        super.dismiss();
    }

    public void setFilterListener(FilterListener action) {
        listener = action;
    }

    private void fillFilterList() {
        // At least one matched filter is required; with none, get(0) throws
        // IndexOutOfBoundsException. The first filter is highlighted without notifying the
        // listener.
        currentType = filterInfos.get(0).getName();
        for (int i = 0; i < filterInfos.size(); i++) {
            View filterView = getFilterView(filterInfos.get(i));
            listLl.addView(filterView);
        }
    }

    private View getFilterView(FilterInfo info) {
        View filterView = LayoutInflater.from(context).inflate(R.layout.item_video_filter, null);
        ImageView iconIv = (ImageView) filterView.findViewById(R.id.iconIv);
        ImageView coverIv = (ImageView) filterView.findViewById(R.id.coverIv);
        TextView nameTv = (TextView) filterView.findViewById(R.id.nameTv);
        RelativeLayout iconRl = (RelativeLayout) filterView.findViewById(R.id.iconRl);

        nameTv.setText(info.getChName());
        setIconBitmap(info.getPath(), iconIv);
        // The name is stored as a tag on the clickable icon layout, so itemOnClick can find the
        // previous row with findViewWithTag and read the new name from the clicked view.
        iconRl.setTag(info.getName());
        iconRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick(v);
            }
        });
        if (info.getName().equals(currentType)) {
            coverIv.setBackgroundResource(R.drawable.video_filter_mask);
        }
        return filterView;
    }

    private void itemOnClick(View view) {
        if (currentType != null) {
            // findViewWithTag returns the tagged icon layout, and coverIv is searched inside it,
            // so the cover image must sit inside iconRl in the item layout.
            View last = listLl.findViewWithTag(currentType);
            if (last != null) {
                View v = last.findViewById(R.id.coverIv);
                v.setBackgroundResource(R.drawable.transparent);
            }
        }
        currentType = (String) view.getTag();
        View curr = view.findViewById(R.id.coverIv);
        curr.setBackgroundResource(R.drawable.video_filter_mask);
        if (null != listener) {
            // Called even when the highlighted filter is tapped again; the listener gets the
            // internal name, not the display name.
            listener.onItemClick(currentType);
        }
    }

    private void setIconBitmap(String path, ImageView imageView) {
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            Bitmap bmp = BitmapFactory.decodeStream(is);
            Utility.displayAvatar(bmp, imageView, 57);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    // Closing in finally releases the asset stream whether or not decoding
                    // succeeded.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.filter_bottom_in);
        filterLl.startAnimation(animation);
    }

    public interface FilterListener {
        void onItemClick(String type);
    }
}
