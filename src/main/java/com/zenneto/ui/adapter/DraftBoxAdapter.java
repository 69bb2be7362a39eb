/*
 * Lists saved drafts as rows of title, content and time relative to now; drafts that failed to
 * send get a red prefix on the title. The adapter holds the caller's list by reference.
 * deleteDraft removes from that same list and update swaps in a new one, and each then refreshes.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.enums.DraftType;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

import java.util.List;

public class DraftBoxAdapter extends BaseAdapter {
    private Activity activity;
    private List<DraftCacheInfo> draftList;

    public DraftBoxAdapter(Activity activity, List<DraftCacheInfo> draftList) {
        this.activity = activity;
        this.draftList = draftList;
    }

    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        return draftList == null ? 0 : draftList.size();
    }

    public Object getItem(int position) {
        return draftList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final DraftCacheInfo draft = draftList.get(position);

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.draft_box_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        }

        holder = (ViewHolder) view.getTag();

        holder.time.setText(Utility.formatTimeByNow(draft.getTime()));
        holder.content.setText(draft.getValue());
        setTitle(holder, draft);

        return view;
    }

    /**
     * The title is built in a SpannableStringBuilder so that only its start is colored. For a
     * draft whose type equals the failure value, the failed-send text is appended first, and
     * characters 0 up to 6 (end exclusive) get a red span. The draft title follows uncolored, and
     * other drafts show the plain title.
     */
    private void setTitle(ViewHolder holder, DraftCacheInfo draft) {
        SpannableStringBuilder style = new SpannableStringBuilder("");
        if (draft.getDraftType() == DraftType.failure.getValue()) {
            style.append(activity.getResources().getString(R.string.draft_send_failed));
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        style.append(draft.getTitle());
        holder.title.setText(style);
    }

    private class ViewHolder {
        private TextView title;

        private TextView content;

        private TextView time;
    }

    public void deleteDraft(DraftCacheInfo draft) {
        // Removes by equals from the shared list, so the caller's list changes too.
        draftList.remove(draft);
        notifyDataSetChanged();
    }

    public void update(List<DraftCacheInfo> draftList) {
        // Keeps the new reference; later deleteDraft calls act on this list.
        this.draftList = draftList;
        notifyDataSetChanged();
    }

}
