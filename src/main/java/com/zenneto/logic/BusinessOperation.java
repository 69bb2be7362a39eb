package com.zenneto.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenneto.response.BusinessInfo;

/**
 * A shop's name and phone as shown to users, and calling the shop.
 */
public class BusinessOperation {

    public interface OnClick {
        void click(String phoneNumber);
    }

    private OnClick onClick;

    public void setOnClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * The shop name, else the company name.
     */
    public String getShopName(BusinessInfo info) {
        return TextUtils.isEmpty(info.getShopName()) ? info.getCompanyName() : info.getShopName();
    }

    /**
     * The mobile number, else the fixed line.
     */
    public String getShopPhone(BusinessInfo info) {
        return TextUtils.isEmpty(info.getMobile()) ? info.getTel() : info.getMobile();
    }

    /**
     * Asks before dialing the number; the listener hears of each call.
     */
    public void showPhoneDialog(final Activity activity, final String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClick != null) {
                            onClick.click(phone);
                        }
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).show();
    }
}
