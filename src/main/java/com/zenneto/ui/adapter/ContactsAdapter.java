/*
 * Backs a contacts ListView. Each row shows an avatar, a name, an optional remark and a section
 * header. The header (sort text plus divider) appears only on the first row or where a row's sort
 * string differs from the row above. Group entries get a fixed avatar, and other entries load the
 * URL from getHeaderUrl by user ID. When isAvatarClick is set, the name and avatar open the user's
 * profile. Subclasses adjust rows through getSortString, setSelectedStatus and the other protected
 * methods.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.LinkedList;

public class ContactsAdapter extends ListAdapter {

    protected Activity activity;
    private LinkedList<ContactUserInfo> contactsList;

    /**
     * False by default; the profile listeners are attached only on binds that happen while it is
     * true.
     */
    private boolean isAvatarClick;

    public ContactsAdapter(Activity activity, ListView listView) {
        super(activity);
        this.activity = activity;
        this.listView = listView;
        contactsList = new LinkedList<ContactUserInfo>();
    }

    @Override
    public int getCount() {
        return contactsList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * A null list is ignored. Otherwise the caller's list is held directly, so later changes to it
     * show up on the next refresh.
     */
    public void updateInfoData(LinkedList<ContactUserInfo> contactsList) {
        if (contactsList == null) {
            return;
        }
        this.contactsList = contactsList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // LinkedList.get walks the nodes, so each bind costs time in proportion to position, and
        // setSort does another walk for position - 1.
        ContactUserInfo contactUserInfo = contactsList.get(position);
        if (contactUserInfo == null) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(R.layout.contacts_item, null);

            ViewHolder holder = new ViewHolder();

            holder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait);
            holder.divide = convertView.findViewById(R.id.title_divide);
            holder.name = (TextView) convertView.findViewById(R.id.tvItemName);
            holder.sort = (TextView) convertView.findViewById(R.id.sort);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.selectedIv = (ImageView) convertView.findViewById(R.id.selectedIv);
            convertView.setTag(holder);

        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        displayAvatar(contactUserInfo, holder.avatar);

        setUserName(contactUserInfo, holder);

        setSort(contactUserInfo, position, holder);

        setRemark(contactUserInfo, holder);
        
        setSelectedStatus(contactUserInfo, holder.selectedIv);

        return convertView;
    }

    protected void setUserName(final ContactUserInfo contactUserInfo, ViewHolder holder) {
        // The nickname is preferred; a null or empty one falls back to the user name.
        String remarkName = contactUserInfo.getNickName();
        if (TextUtils.isEmpty(remarkName)) {
            holder.name.setText(contactUserInfo.getUserName());
        } else {
            holder.name.setText(remarkName);
        }
        if (isAvatarClick) {
            holder.name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityJump.startPersonalInfoActivity(activity, contactUserInfo.getUserId(),
                            contactUserInfo.getUserName());
                }
            });
        }
    }
    
    /**
     * Empty hook: this class shows no selection state, and subclasses override it to drive
     * selectedIv.
     */
    protected void setSelectedStatus(ContactUserInfo contactUserInfo, ImageView view) { }

    protected void displayAvatar(final ContactUserInfo contactUserInfo, SimpleImageView avatar) {
        // Groups get the fixed default image and skip the URL lookup entirely.
        if (contactUserInfo.getIsGroup()) {
            avatar.setImageResource(R.drawable.group_avatar_default);
        } else {
            displayAvatar(getHeaderUrl(contactUserInfo.getUserId()), avatar);
        }
        if (isAvatarClick) {
            avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityJump.startPersonalInfoActivity(activity, contactUserInfo.getUserId(),
                            contactUserInfo.getUserName());
                }
            });
        }
    }

    /**
     * Official accounts are grouped under "官方账号" whatever their sort key, "★" becomes "最近互动", and
     * any other key such as "B" is returned unchanged. getSort must be non-null for accounts that
     * are not official.
     */
    protected String getSortString(ContactUserInfo contactUserInfo) {
        if (contactUserInfo.isOfficial()) {
            return "官方账号";
        } else if (contactUserInfo.getSort().equals("★")) {
            return "最近互动";
        } else {
            return contactUserInfo.getSort();
        }
    }
    
    private void showSortView(ContactUserInfo contactUserInfo, ViewHolder holder) {
        holder.sort.setVisibility(View.VISIBLE);
        holder.divide.setVisibility(View.VISIBLE);
        holder.sort.setText(getSortString(contactUserInfo));
    }

    /**
     * Compares with the previous row's sort string. Example: keys A, A, B give a header "A" on row
     * 0, none on row 1 and "B" on row 2. Both branches set visibility, because recycled rows keep
     * their old state.
     */
    protected void setSort(ContactUserInfo contactUserInfo, int position, ViewHolder holder) {
        if (position == 0) {
            showSortView(contactUserInfo, holder);
        } else if (getSortString(contactsList.get(position - 1)).equals(getSortString(contactUserInfo))) {
            holder.sort.setVisibility(View.GONE);
            holder.divide.setVisibility(View.GONE);
        } else {
            showSortView(contactUserInfo, holder);
        }
    }

    /**
     * The remark is shown only for official accounts and is hidden for every other row.
     */
    private void setRemark(ContactUserInfo contactUserInfo, ViewHolder holder) {
        if (contactUserInfo.isOfficial()) {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(contactUserInfo.getRemark());
        } else {
            holder.remark.setVisibility(View.GONE);
        }
    }

    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> headerUrls = new ArrayList<String>();
        for (ContactUserInfo contacts : contactsList) {
            headerUrls.add(getHeaderUrl(contacts.getUserId()));
        }
        return headerUrls;
    }

    public void setIsAvatarClick(boolean isAvatarClick) {
        this.isAvatarClick = isAvatarClick;
    }

    /**
     * Fields are protected so subclasses overriding the row hooks can reach the views.
     */
    class ViewHolder {
        protected SimpleImageView avatar;
        protected View divide;
        protected TextView name;
        protected TextView sort;
        protected TextView remark;
        protected ImageView selectedIv;
        
    }

}
