/*
 * Shows a top-aligned full-screen dialog saying the user's member level does not allow the action
 * named by tagKey. It offers an upgrade button and, only when canPurchase is set, a buy button.
 * The constructor stores its arguments before init() inflates the layout, so initView, which
 * subclasses override, can already read them. Showing records a statistics event named by
 * getShowEvent(). The upgrade path records one statistics event and one log event, both carrying
 * tagKey, and the buy path records none. show() and dismiss() swallow any exception from the
 * window.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员等级权限不足弹窗
 */
public class MemberPermissionsDialog extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used for inflating the layout, launching the pages and reading the user id
     * for events.
     */
    protected Activity activity;
    /**
     * 操作的关键字
     */
    protected String tagKey;
    /**
     * 是否可以购买会员
     */
    private boolean canPurchase;

    /**
     * The fields are assigned before init() because init() calls the overridable initView(), which
     * reads canPurchase.
     */
    public MemberPermissionsDialog(Activity context, String tagKey, boolean canPurchase) {
        super(context, R.style.FullScreenDialog);
        activity = context;
        this.tagKey = tagKey;
        this.canPurchase = canPurchase;
        init();
    }

    /**
     * The layout is inflated with no parent, and initView() wires the views before the tree
     * becomes the content view.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_member_permissions, null);
        initView(view);
        setContentView(view);
    }

    protected void initView(View view) {
        LinearLayout popFl = (LinearLayout) view.findViewById(R.id.popLl);
        LinearLayout tipLl = (LinearLayout) view.findViewById(R.id.tipLl);
        ImageView delIv = (ImageView) view.findViewById(R.id.delIv);
        Button toUpdateBtn = (Button) view.findViewById(R.id.toUpdateBtn);
        Button toBuyBtn = (Button) view.findViewById(R.id.toBuyBtn);

        // This call only ever makes the buy button visible, so when canPurchase is false it keeps
        // whatever visibility the layout gives it.
        if (canPurchase) {
            toBuyBtn.setVisibility(View.VISIBLE);
        }

        // tipLl is registered too, but onClick has no case for it, so a tap there does nothing
        // instead of reaching popLl and closing the dialog.
        popFl.setOnClickListener(this);
        tipLl.setOnClickListener(this);
        delIv.setOnClickListener(this);
        toUpdateBtn.setOnClickListener(this);
        toBuyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both action buttons launch their page first and then close the dialog. The outer area
        // and the delete icon only close it.
        switch (view.getId()) {
            case R.id.popLl:
            case R.id.delIv:
                dismiss();
                break;
            case R.id.toUpdateBtn:
                startShopActivity();
                dismiss();
                break;
            case R.id.toBuyBtn:
                toBuyActivity();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        try {
            // The gravity must be set on the window before super.show(). If showing throws, the
            // show event is skipped along with it.
            getWindow().setGravity(Gravity.TOP);
            super.show();
            aliyunStatistics(getShowEvent());
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from super.dismiss() is ignored, so callers can dismiss without
            // checking the dialog's state.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 升级会员
     */
    protected void startShopActivity() {
        // The upgrade page is the business base URL plus a fixed path and opens in the shop web
        // view. "ClickPay" then goes to statistics and "LvPayClick" to the log helper.
        String url = HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/apply.html";
        ActivityJump.startWebViewShopCommonActivity(activity, url);

        aliyunStatistics("ClickPay");
        aliLogMemberPermissions("LvPayClick");
    }

    /**
     * A new map is built on every call, and the user id is read from UserInfo each time. With
     * tagKey "x" and user id 42 it yields {Tag=x, UserId=42}.
     */
    protected Map<String, String> getMap() {
        UserInfo userInfo = new UserInfo(activity);
        Map<String, String> map = new HashMap<>();
        map.put("Tag", tagKey);
        map.put("UserId", String.valueOf(userInfo.getUserId()));
        return map;
    }

    protected void aliyunStatistics(String event) {
        // Every statistics event is filed under "PostLimit" with the Tag and UserId map.
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(event, "PostLimit", getMap());
    }

    protected void aliLogMemberPermissions(String event) {
        // Here "PostLimit" is passed first and the event second, the reverse of aliyunStatistics.
        // The params carry only Tag, with no user id.
        AliLogHelper.getInstance().customEvent("PostLimit", event, getAliLogParams());
    }

    private AliLogParams getAliLogParams() {
        AliLogParams map = new AliLogParams();
        map.put("Tag", tagKey);
        return map;
    }

    /**
     * 购买页
     */
    private void toBuyActivity() {
        // The buy page opens in the plain web view rather than the shop web view, and no event is
        // recorded.
        String url = HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/v2/#/buyPost";
        ActivityJump.startWebViewActivity(activity, url);
    }

    /**
     * Subclasses override this to change the event recorded when the dialog is shown.
     */
    protected String getShowEvent() {
        return "UserView";
    }
}
