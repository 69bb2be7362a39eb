/*
 * Hosts a post list fragment set to the friend-dynamic list type inside the dynamicFl frame, with
 * an empty-state panel drawn over it. With no access token, the panel shows a login prompt whose
 * button is tagged for login, and a login-success event hides it. When the panel's button is
 * pressed, its tag picks the action: log in, open a discovery web page, or post an event asking
 * the list to reload.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.EmptyOperationType;
import com.zenneto.enums.PostListType;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.login.LoginManager;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityFriendDynamicListBinding;
import com.zenneto.ui.fragment.PostListFragment;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.utils.BaseCommonUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.beans.MapEntryItem;

public class DynamicListActivity extends BaseFragmentActivity implements OnDefaultEmptyViewPartsListener, OnThemeViewClickListener {

    private ActivityFriendDynamicListBinding binding;
    /**
     * Created at declaration so the instance already exists when onCreate binds it to the layout's
     * empty view.
     */
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend_dynamic_list);
        binding.headTtv.setOnThemeViewClickListener(this);
        // checkLogin runs only after bindParts, because it shows or hides the bound panel.
        emptyViewParts.bindParts(binding.emptyLl.emptyViewRl, null, this);
        checkLogin();

        // The fragment's arguments are the bundle from getBundle() with listType set to the
        // ordinal of FriendDynamic.
        Bundle bundle = getBundle();
        bundle.putInt("listType", PostListType.FriendDynamic.ordinal());
        PostListFragment listFragment = new PostListFragment();
        listFragment.setArguments(bundle);
        BaseCommonUtils.bindFrameLayout(this, R.id.dynamicFl, listFragment);
    }

    @Override
    public void onThemeViewClick(View view, int index, ActionType type, String data) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void checkLogin() {
        String accessToken = MyApplication.getInstance().getAccessToken();
        // Both a null token and an empty token count as logged out.
        if (TextUtils.isEmpty(accessToken)) {
            emptyViewParts.setButtonText(R.string.dynamic_login, EmptyOperationType.login);
            emptyViewParts.setReloadViewVisibility(View.VISIBLE);
            emptyViewParts.show(R.string.dynamic_login_tip);
        } else {
            emptyViewParts.hide();
        }
    }

    @Override
    public void onReloadCall(View view) {
        // String.valueOf turns a missing tag into the text "null". That matches neither name, so
        // it falls through to the reload branch.
        String tag = String.valueOf(view.getTag());
        if (TextUtils.equals(tag, EmptyOperationType.login.name())) {
            LoginManager.getInstance().login(this);
        } else if (TextUtils.equals(tag, EmptyOperationType.go.name())) {
            MapEntryItem entry = new MapEntryItem("url",
                    HttpURLConfig.getInstance().getDetailCDNUrl()
                            + "/FrontEnd/Widget/discovery/3.0.0/index.html");
            RedirectUtils.startActivity(this, WebViewActivity.class, entry);
        } else {
            // Any tag other than login or go asks the list, through the event bus, to request the
            // friend-dynamic posts again.
            EBus.getInstance().post("ch_request_post_list", PostListType.FriendDynamic);
        }
    }

    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void onEventLoginSuccess() {
        emptyViewParts.hide();
    }
}
