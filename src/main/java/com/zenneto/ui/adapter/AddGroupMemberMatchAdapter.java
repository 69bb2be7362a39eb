/*
 * Applies the same selection icon rule as `AddGroupMemberAdapter` to the matched-contacts list.
 * The icon is always made visible. Status 1 shows selected, 2 default-selected, and any other
 * value unselected, through the `ContactsMatchedAdapter` hook.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.ui.R;

public class AddGroupMemberMatchAdapter extends ContactsMatchedAdapter {
	
	public AddGroupMemberMatchAdapter(Activity activity,ListView listView) {
		super(activity,listView);
	}
	
	@Override
	protected void setSelectedStatus(ContactUserInfo info, ImageView imageView) {
		imageView.setVisibility(View.VISIBLE);
		int selectStatus = info.getSelectStatus();
		// 1: 已选中, 2: 默认选中
		if(selectStatus == 1) {
			imageView.setBackgroundResource(R.drawable.ic_contacts_selected);
		}else if(selectStatus == 2) {
			imageView.setBackgroundResource(R.drawable.ic_contacts_default_selected);
		}else{
			imageView.setBackgroundResource(R.drawable.ic_contacts_unselect);
		}
		
	}

}
