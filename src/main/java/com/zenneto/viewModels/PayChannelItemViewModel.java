/*
 * Binds a pay channel row: loads the channel icon, shows a ticked or unticked image from the
 * bean's selected flag, and posts the tapped bean on "ch_pay_channel_click" for whichever
 * subscriber handles the selection.
 */
package com.zenneto.viewModels;

import android.view.View;
import android.widget.ImageView;

import com.zenneto.netdata.beans.coupon.PayChannelBean;
import com.zenneto.ui.R;
import com.cloud.ebus.EBus;
import com.cloud.images.glide.GlideOptimize;

public class PayChannelItemViewModel {
    public static void setAvatarImage(ImageView imageView, PayChannelBean model) {
        GlideOptimize.with(imageView.getContext())
                .load(model.getIcon())
                .into(imageView);
    }

    public static void setSelected(ImageView imageView, PayChannelBean model) {
        if (model.getIsSelected()) {
            imageView.setImageResource(R.drawable.ic_confirm_dialog_ticked);
        } else {
            imageView.setImageResource(R.drawable.ic_confirm_dialog_not_tick);
        }
    }

    public void onItemClick(View view, PayChannelBean model) {
        EBus.getInstance().post("ch_pay_channel_click", model);
    }
}
