/*
 * ImageSelAdapter variant that passes its arguments to the base and overrides setSelStatus with an
 * empty body, so that hook draws no selection state.
 */
package com.zenneto.ui.adapter;

import android.widget.GridView;

import com.zenneto.data.ImageInfo;
import com.zenneto.imagesel.ImageSelInfo;

import java.util.ArrayList;

public class SingleImageSelAdapter extends ImageSelAdapter {

	public SingleImageSelAdapter(ArrayList<ImageSelInfo> imageList, ArrayList<ImageInfo> selectList, GridView gridView,
			int currGroup) {
		super(imageList, selectList, gridView, currGroup);
	}

	@Override
	protected void setSelStatus(ImageSelInfo info, ImageSelAdapter.ViewHolder holder) {
	}

}
