/*
 * Full-screen transparent popup that steps through four tip images. Each tap on the root layout
 * hides the current image and shows the next one. After the last image, or on any exception, the
 * popup dismisses itself. The second and third images are padded below the status bar, and the
 * fourth gets right padding sized from the screen width. show anchors the popup at the top of the
 * given view's window.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

public class NewVersionTipPopWin extends PopupWindow {
    private FrameLayout newVersionRl;
    /**
     * Index of the image currently shown; it starts at 0, so the first tap hides the first image.
     */
    private int currentImageIndex = 0;
    private ImageView[] tipImages;

    public NewVersionTipPopWin(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        initView(context);
        setPopStyle(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(com.zenneto.ui.R.layout.popupwindow_new_version_tip, null);
        setContentView(view);
        
        tipImages = new ImageView[4];
        tipImages[0] = (ImageView) view.findViewById(R.id.newVersionIv1);
        tipImages[1] = (ImageView) view.findViewById(R.id.newVersionIv2);
        tipImages[2] = (ImageView) view.findViewById(R.id.newVersionIv3);
        tipImages[3] = (ImageView) view.findViewById(R.id.newVersionIv4);
        
        int statusBarHeight = Utility.getStatusBarHeight();
        // Padding is applied only when a status bar height was found.
        if (statusBarHeight > 0) {
            tipImages[1].setPadding(0, statusBarHeight, 0, 0);
            tipImages[2].setPadding(0, statusBarHeight, 0, 0);
        }
        
        // Thirty percent of the screen width minus 56.5 dp; for a 1080 px screen at density 3 this
        // is 324 minus about 170, roughly 154 px.
        int rightPaddingWidth = (int) (Utility.getScreenWidth() * 0.30f) - Utility.dip2px(56.5f);
        tipImages[3].setPadding(0, 0, rightPaddingWidth, 0);
        
        newVersionRl = (FrameLayout) view.findViewById(R.id.newVersionRl);
        newVersionRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeImageTip();
            }
        });
    }
    
    private void changeImageTip() {
        try {
            tipImages[currentImageIndex].setVisibility(View.GONE);
            currentImageIndex ++;
            // On the fourth tap the index reaches 4, equal to the array length, so the popup
            // dismisses.
            if (currentImageIndex < tipImages.length) {
                tipImages[currentImageIndex].setVisibility(View.VISIBLE);
            } else {
                dismiss();
            }
        } catch (Exception e) {
            dismiss();
        }
    }

    private void setPopStyle(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable and outside-touchable, with a background drawable set, so touches outside or
        // the back key can close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    public void show(View v) {
        showAtLocation(v, Gravity.TOP, 0, 0);
    }
}
