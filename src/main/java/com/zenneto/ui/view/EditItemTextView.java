/*
 * A SearchTagTextView styled as a selectable category item for editing. It sets its own tag
 * margin, padding and text size before the base init runs, and switches background and text color
 * when its selection state changes.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenneto.ui.R;

public class EditItemTextView extends SearchTagTextView {

    public EditItemTextView(Context context) {
        super(context);
    }

    public EditItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
	protected void init(Context context){
        // Assigned before calling super.init so that these values are already in place when the
        // base setup runs.
        SEARCH_TAG_MARGIN_RIGHT = 11;
        SEARCH_TAG_PADDING_LEFT = 10;
        SEARCH_TAG_TEXT_SIZE = 15;

        super.init(context);

        setTextColor(context.getResources().getColor(R.color.forum_category_txt));

	}

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        if (isSelected) {
            setBackgroundResource(R.drawable.bg_edit_category_item_h);
            setTextColor(mContext.getResources()
                    .getColor(R.color.default_theme_color));
        } else {
            setBackgroundResource(R.drawable.bg_edit_category_item);
            setTextColor(mContext.getResources()
                    .getColor(R.color.gray_color_1));
        }
    }

    /**
     * Only stores the limit in the inherited SEARCH_TAG_MAX_NUM field.
     */
    public void setContentMaxLength(int itemCharLimit) {
        SEARCH_TAG_MAX_NUM = itemCharLimit;
    }
}
