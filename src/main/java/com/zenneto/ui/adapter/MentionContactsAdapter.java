/*
 * A contacts adapter whose selection marker is always shown. It only switches between the selected
 * and unselected images according to each contact's getIsSelected flag.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.ui.R;

public class MentionContactsAdapter extends ContactsAdapter {



	public MentionContactsAdapter(Activity activity, ListView listView) {
		super(activity, listView);
	}

	@Override
	protected void setSelectedStatus(ContactUserInfo userinfo, ImageView selectImageView) {
		
		// Made visible on every bind, so a recycled row whose marker was hidden still shows it.
		selectImageView.setVisibility(View.VISIBLE);

		if (userinfo.getIsSelected()) {

			selectImageView.setBackgroundResource(R.drawable.ic_contacts_selected);
		} else {

			selectImageView.setBackgroundResource(R.drawable.ic_contacts_unselect);
		}

	}

}
