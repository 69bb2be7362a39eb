/*
 * Decides which profile screen to open for a user, then closes itself. The userId field is shared
 * state. It comes from the intent, and when it is not positive it is replaced by the id returned
 * from the name lookup before the medal request uses it. The loading view and the error tip swap
 * places: each failure path hides the loading view and shows the tip. The tip's reload button
 * reruns the decision from the start.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.http.HttpMainHelper;
import com.zenneto.json.MainJson;
import com.zenneto.medal.Medal;
import com.zenneto.medal.OnGetUsersMedalListener;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.response.MedalDetailResponse;
import com.zenneto.response.UserInfoResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

/**
 * 点击用户头像或用户名称时，会跳转到该页面，根据传过来的userId或userName判断是否为商家，逻辑是：
 * 如果用户id>0，则直接用该id请求身份勋章;
 * 否则先根据用户名称userName获取用户id;
 * 再拿用户id请求身份勋章去判断是否为商家，如果是，则跳转到商家页面；否则跳到用户信息页面。
 */
public class PersonalInfoEntryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the user_id extra; stays 0 when there are no extras, which sends the flow to the
     * name lookup.
     */
    private long userId;
    private String userName;
    /**
     * Created before getUserIdentity runs, so getUserInfoSuccess always has a parser for the
     * response.
     */
    private MainJson mainJson;
    private Button btnReload;
    private TextView tvProgressTip;
    private ImageView tvProgressImage;
    private FrameLayout lyProgress;
    private View errorTip;

    @Override
    protected boolean isResetPrePageName() {
        return false;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestCustomTitle(R.layout.personal_info_entry_layout, R.layout.title_custom);
        // Views must be found before getUserIdentity, because showLoadingView and the error paths
        // use them.
        initView();
        // Must run before getUserIdentity, which branches on userId.
        initBundle();
        mainJson = new MainJson();
        getUserIdentity();
    }

    /**
     * 判断是否是商家或者用户，从而跳到他们各自的信息详情页
     */
    private void getUserIdentity() {
        showLoadingView();
        // For example, userId 15 goes straight to the medal request, while 0 makes getUserInfo
        // resolve the id from userName first.
        if (userId > 0) {
            getIdentityMedal();
        } else {
            getUserInfo();
        }
    }

    /**
     * 初始化页面传过来的参数
     */
    private void initBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getLong returns 0 when the extra is absent, so a missing id falls through to the
            // name lookup.
            userId = bundle.getLong("user_id");
            userName = bundle.getString("user_name");
        }
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        lyProgress = (FrameLayout) findViewById(R.id.fl_inner);
        tvProgressImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        tvProgressTip = (TextView) findViewById(R.id.pull_to_refresh_text);
        errorTip = findViewById(R.id.ly_tip);
        btnReload = (Button) findViewById(R.id.btn_reload);
        tvProgressImage.setImageResource(R.drawable.default_ptr_rotate);
        tvProgressTip.setText(R.string.pull_to_refresh_refreshing_label);
        btnReload.setOnClickListener(this);
        initTitleBack();
    }

    /**
     * 获取用户身份：如果已经是商家，则展现商家详细信息
     */
    private void getIdentityMedal() {
        // The medal request takes a set of ids; here it holds only the current userId, whose entry
        // isShopkeeper later reads.
        Set<Long> ids = new HashSet<Long>();
        ids.add(userId);
        Medal.getInstance(this).getUsersMedalsByIdentity(ids, new OnGetUsersMedalListener() {

            @Override
            public void onSuccess(Map<Long, Integer> logoMap,
                                  Map<Long, List<MedalDetailResponse>>... maps) {
                if (PersonalInfoEntryActivity.this != null) {
                    // Only the first map of the varargs is read; it maps user id to that user's
                    // identity medals.
                    getIdentityMedalSuccess(maps[0]);
                }
            }

            @Override
            public void onFail(String message) {
                if (PersonalInfoEntryActivity.this != null) {
                    showNetErrorTipView();
                }
            }
        });
    }

    /**
     * 根据身份勋章跳转到商家页面或用户信息页面
     *
     * @param sMap 用户id与身份勋章列表的映射
     */
    private void getIdentityMedalSuccess(Map<Long, List<MedalDetailResponse>> sMap) {
        if (isShopkeeper(sMap)) {
            // The shopkeeper page also gets a homepage URL built from the same userId.
            ActivityJump.startShopkeeperActivityNoAction(this, userId, userName, getShopkeeperInfoUrl());
        } else {
            ActivityJump.startPersonalInfoActivity(this, userId, userName);
        }
        // finish runs after either jump, so going back from the opened page does not return to
        // this routing screen.
        finish();
    }

    /**
     * 判断是否是商家
     *
     * @param sMap map
     * @return boolean
     */
    private boolean isShopkeeper(Map<Long, List<MedalDetailResponse>> sMap) {
        // A medal with id 2 marks a shopkeeper. For example, a list with medal ids 5 then 2
        // returns true on the second entry.
        final int shopkeeperId = 2;
        final int minSize = 1;
        // A null or empty map means no medals came back, which counts as an ordinary user.
        if (sMap == null || sMap.size() <= 0) {
            return false;
        }
        // Looks up by the current userId; if there is no entry, or the list is empty, the user is
        // not a shopkeeper.
        List<MedalDetailResponse> medalList = sMap.get(userId);
        if (medalList == null || medalList.size() < minSize) {
            return false;
        }
        for (MedalDetailResponse rsp : medalList) {
            if (rsp.getId() == shopkeeperId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据用户名称，调用接口确定用户id
     */
    private void getUserInfo() {
        AsyncHttpResponseHandler userInfoRsp = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (PersonalInfoEntryActivity.this != null) {
                    // The raw body is turned into a string and parsed in getUserInfoSuccess.
                    getUserInfoSuccess(StringUtils.byteToString(responseBody));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (PersonalInfoEntryActivity.this != null) {
                    showNetErrorTipView();
                }
            }
        };
        HttpMainHelper.getUserInfo(this, userName, userInfoRsp);
    }

    /**
     * 根据用户名称获取用户id
     *
     * @param response 用户信息接口返回的内容
     */
    private void getUserInfoSuccess(String response) {
        UserInfoResponse rsp = mainJson.getUserInfo(response);
        // A response that cannot be parsed is handled like a network failure and shows the reload
        // tip.
        if (rsp == null) {
            showNetErrorTipView();
        } else {
            // Overwrites userId, so the medal request and both page jumps use the resolved id. A
            // later reload then skips the name lookup if this id is positive.
            userId = rsp.getUserID();
            getIdentityMedal();
        }
    }

    /**
     * 显示用户判断身份时，显示进度条
     */
    private void showLoadingView() {
        lyProgress.setVisibility(View.VISIBLE);
        tvProgressTip.setVisibility(View.VISIBLE);
        tvProgressImage.setVisibility(View.VISIBLE);
        // The rotation keeps running until hiddenLoadingView clears it.
        tvProgressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_refresh_footer));
        // Hides any tip left from an earlier failure, so a reload shows only the progress view.
        errorTip.setVisibility(View.GONE);
    }

    /**
     * 隐藏用户判断身份时显示的进度条
     */
    private void hiddenLoadingView() {
        lyProgress.setVisibility(View.GONE);
        tvProgressTip.setVisibility(View.GONE);
        tvProgressImage.setVisibility(View.GONE);
        tvProgressImage.clearAnimation();
    }

    /**
     * 显示网络错误（需要用户重新操作）页面
     */
    protected void showNetErrorTipView() {
        // Both checks make a repeated call change nothing: the second call finds the progress
        // already hidden and the tip already shown.
        if (lyProgress.getVisibility() == View.VISIBLE) {
            hiddenLoadingView();
        }
        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                // Reload repeats the whole decision with the current userId instead of the value
                // from the intent.
                getUserIdentity();
                break;
            default:
                break;
        }
    }

    /**
     * 获取商家店铺详细信息URL
     *
     * @return String
     */
    private String getShopkeeperInfoUrl() {
        // For userId 42 this appends /business/haodian/home/homepage.html?userID=42 to the
        // configured business URL.
        String url = HttpURLConfig.getInstance().getBusinessUrl()
                + "/business/haodian/home/homepage.html?userID=" + userId;
        return url;
    }

}
