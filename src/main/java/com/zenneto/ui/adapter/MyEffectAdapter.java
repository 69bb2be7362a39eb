/*
 * Shows a list of purchased effects in a ListView with recycled rows. Callers feed data through
 * updateInfoData, which may first empty the list and cache. It skips entries whose info id is
 * already held, then refreshes the list. getView fills each row with image, business flag, title,
 * coin cost and date. Ended effects are drawn in grayscale, both when the image finishes loading
 * and when the business flag is shown.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.enums.EffectPurchaseType;
import com.zenneto.enums.EffectStatus;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.MyEffectInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MyEffectAdapter extends ListAdapter {

    /**
     * Starts empty in the constructor and is only cleared, never replaced, so getCount's null
     * branch never applies here.
     */
    private List<MyEffectInfo> effectInfos;

    public MyEffectAdapter(Activity activity, ListView listView) {
        super(activity);
        this.listView = listView;
        this.effectInfos = new ArrayList<MyEffectInfo>();
    }

    @Override
    public int getCount() {
        return effectInfos == null ? 0 : effectInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return effectInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    class ViewHolder {
        private SimpleImageView imageIv;
        private ImageView businessIv;
        private TextView nameTv;
        private TextView coinsTv;
        private TextView timeTv;
    }

    /**
     * A null list changes nothing and does not refresh. With isClear false, new entries are
     * appended after existing ones. For example, existing ids [a, b] plus incoming [b, c] gives
     * [a, b, c].
     */
    public void updateInfoData(List<MyEffectInfo> infos, boolean isClear) {
        if (infos == null) {
            return;
        }

        clear(isClear);

        for (MyEffectInfo info : infos) {
            if (!isEffectInfoExist(info)) {
                effectInfos.add(info);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Only acts when isClear is true. It then also calls the inherited clearCache before dropping
     * the entries.
     */
    private void clear(boolean isClear) {
        if (isClear) {
            clearCache();
            effectInfos.clear();
        }
    }

    /**
     * Linear scan by info id, so each add costs one pass over the current list.
     */
    private boolean isEffectInfoExist(MyEffectInfo info) {
        for (MyEffectInfo existInfo : effectInfos) {
            if (info.getInfoId().equals(existInfo.getInfoId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyEffectInfo info = effectInfos.get(position);
        if (info == null) {
            return null;
        }

        if (convertView == null) {
            // The row is inflated with the application context and no parent.
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.item_my_effect, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.imageIv = (SimpleImageView) convertView.findViewById(R.id.imageIv);
            viewHolder.businessIv = (ImageView) convertView.findViewById(R.id.businessIv);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.coinsTv = (TextView) convertView.findViewById(R.id.coinsTv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            convertView.setTag(viewHolder);
        }

        // Both new and recycled rows are read back through the tag set when the row was first
        // inflated.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        displayEffectImage(viewHolder.imageIv, info);
        displayBusinessFlag(viewHolder.businessIv, info);
        viewHolder.nameTv.setText(info.getTitle());
        // The coin count and the creation date each get a fixed label prefix.
        viewHolder.coinsTv.setText("消耗金币：" + info.getBuyGoldCoin() + "金币");
        viewHolder.timeTv.setText("使用时间：" + info.getCreateDate());

        return convertView;
    }

    @Override
    protected ArrayList<String> getHeaderUrls() {
        // Returns a new empty list, so this adapter supplies no header URLs.
        return new ArrayList<String>();
    }

    private void displayEffectImage(final SimpleImageView effectIv, final MyEffectInfo effectInfo) {
        imageLoader.displayImage(effectInfo.getEffectImage(), effectIv, getImageOption(), new ImageLoadingListener() {
            @Override
            public void onComplete(String imageUri, SimpleImageView view, Object result) {
                // The filter is applied after the load completes, so the grayscale state matches
                // the image that was just shown.
                setColorMatrix(effectIv, effectInfo);
            }
        });
    }

    private void displayBusinessFlag(ImageView businessIv, MyEffectInfo info) {
        if (info.getPurchaseType() == EffectPurchaseType.business.getValue()) {
            businessIv.setVisibility(View.VISIBLE);
            // The flag icon gets the same grayscale rule as the main image.
            setColorMatrix(businessIv, info);
        } else {
            // GONE removes the flag's space, not just its drawing, for non-business entries.
            businessIv.setVisibility(View.GONE);
        }
    }

    private void setColorMatrix(ImageView view, MyEffectInfo info) {
        // Zero saturation turns every color into gray. Any other status clears the filter. This
        // matters because a recycled view may still carry the filter from an ended effect.
        if (info.getStatus() == EffectStatus.end.getValue()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.invalidate();
        } else {
            view.clearColorFilter();
        }
    }

    /**
     * Public reset: empties the cache and the entries, then refreshes even if the list was already
     * empty.
     */
    public void clear() {
        clear(true);
        notifyDataSetChanged();
    }
}
