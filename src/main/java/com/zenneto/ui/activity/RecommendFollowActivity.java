/*
 * Shows recommended users to follow for the current site, and follows every one not yet followed
 * in a single batch request. onCreate binds the layout, looks up the views, starts the spinning
 * progress view, builds the adapter and then sends the request. The response listener either fills
 * the adapter from two server lists or switches to an empty tip or a network-error tip. onDestroy
 * nulls the list view, and each callback checks for that so that results arriving after the screen
 * is gone are dropped.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.RecommendFollowInfo;
import com.zenneto.netdata.beans.friend.RecommendFollowActive;
import com.zenneto.netdata.beans.friend.RecommendFollowHot;
import com.zenneto.netdata.beans.friend.RecommendFollowResponse;
import com.zenneto.netdata.beans.friend.RecommendFollowResult;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.adapter.RecommendFollowAdapter;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivityRecommendFollowBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendFollowActivity extends BaseActivity implements View.OnClickListener, OnThemeViewClickListener {

    private ActivityRecommendFollowBinding binding;
    private ListView recommendFollowLv;

    private View errorTip;
    private FrameLayout lyProgress;
    private ImageView progressImage;
    private TextView progressTip;
    private ImageView tipImage;
    private ImageView errorImage;
    private TextView tvError;
    private Button reload;
    private TextView allFollowTv;

    private InfoTransfrom infoTransfrom;
    private RecommendFollowAdapter recommendFollowAdapter;

    /**
     * One service instance serves both the initial load and the batch follow request sent from
     * followUsers.
     */
    private FriendsService friendsService = new FriendsService();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_follow);

        // Taps on the title bar's left and right views arrive in onThemeViewClick.
        binding.headTtv.setOnThemeViewClickListener(this);
        // initView must run before init because the adapter is built on recommendFollowLv, and
        // load must run last because the callback fills that adapter.
        initView();
        init();
        load();
    }

    private void initView() {
        initBaseView();
        initProgressView();
    }

    @Override
    public void onThemeViewClick(View view, int id, ActionType type, String extra) {
        // The left view closes the screen without setting a result; the right view goes through
        // goToMain, which reports RESULT_OK.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if(type == ActionType.rightView) {
            goToMain();
        }
    }

    private void initBaseView() {
        recommendFollowLv = (ListView) findViewById(R.id.recommendFollowLv);
        errorTip = findViewById(R.id.ly_tip);
        lyProgress = (FrameLayout) findViewById(R.id.fl_inner);
        progressImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView) findViewById(R.id.pull_to_refresh_text);
        // These views are looked up inside errorTip rather than the whole layout, so the ly_tip
        // layout must contain them.
        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);
        allFollowTv = (TextView) findViewById(R.id.allFollowTv);
        allFollowTv.setOnClickListener(this);
        reload.setOnClickListener(this);
    }

    private void initProgressView() {
        // The rotation animation starts once here and keeps running; later state changes only show
        // or hide the lyProgress frame around it.
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.loading_refresh_header);
        progressImage.startAnimation(animation);
    }

    private void init() {
        recommendFollowAdapter = new RecommendFollowAdapter(this, recommendFollowLv);
        recommendFollowLv.setAdapter(recommendFollowAdapter);
        infoTransfrom = new InfoTransfrom();
    }

    private void load() {
        showProgressView();
        loadNewMsg();
    }

    private void loadNewMsg() {
        // The site id is read on every load, so a reload after a site change queries the new site.
        int siteId = SettingCacheUtils.getSiteId();
        friendsService.requestRecommendFollowUsers(siteId, loadNewResponse);
    }

    private OnSuccessfulListener<RecommendFollowResponse> loadNewResponse =
            new OnSuccessfulListener<RecommendFollowResponse>() {

        @Override
        public void onSuccessful(RecommendFollowResponse recommendFollowResponse, DataType dataType, Object... objects) {
            // After onDestroy the list view is null, so a late response is ignored instead of
            // touching released views.
            if (isActivityExit()) return;
            loadNewMsgSuccess(recommendFollowResponse);
        }

        @Override
        public void onError(ErrorType errorType, Object... objects) {
            if (isActivityExit()) return;
            loadNewMsgFailed();
        }
    };

    private void loadNewMsgSuccess(RecommendFollowResponse response) {
        // A missing result shows the error tip before the state is read, so updateData never
        // receives null.
        if (response.getResult() == null) {
            showErrorTipView();
            return;
        }

        int state = response.getState();
        // State 0 shows the error tip, 1 shows the list and 100 shows the empty tip; any other
        // value switches no view and leaves the progress frame showing on a first load.
        switch (state) {
            case 0:
                showErrorTipView();
                break;
            case 1:
                updateData(response.getResult());
                break;
            case 100:
                showEmptyTipView();
                break;
        }
    }

    private void updateData(RecommendFollowResult result) {
        // Active entries come first and hot entries after them, each in server order; entries that
        // the transformer turns into null are dropped, so 3 active and 2 hot with one null gives 4
        // rows.
        List<RecommendFollowInfo> dataList = new ArrayList<RecommendFollowInfo>();
        List<RecommendFollowActive> listActive = result.getWRecommend();
        List<RecommendFollowHot> listHot = result.getWAU();

        if(listActive != null) {
            for(RecommendFollowActive item : listActive) {
                RecommendFollowInfo  info = infoTransfrom.toRecommendFollowInfo(item);
                if(info != null)
                    dataList.add(info);
            }
        }

        if(listHot != null) {
            for(RecommendFollowHot item : listHot) {
                RecommendFollowInfo  info = infoTransfrom.toRecommendFollowInfo(item);
                if(info != null)
                    dataList.add(info);
            }
        }

        // If both lists are null or every entry converted to null, the empty tip is shown instead
        // of an empty list.
        if (dataList.size() < 1) {
            showEmptyTipView();
        } else {
            recommendFollowAdapter.updateInfoData(dataList);
            showListView();
            // The follow-all button becomes visible only once there are rows and is not hidden
            // again by this class.
            showAllFollowButton();
        }
    }

    private void loadNewMsgFailed() {
        // When rows from an earlier load are still present they stay on screen and only a toast
        // appears; otherwise the full-screen network error with its reload button replaces them.
        if (recommendFollowAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showFollowErrorTip(true);
        }
    }

    /**
     * True selects the network-error variant with reload; false selects the empty variant.
     */
    private void showFollowErrorTip(boolean isShow) {
        if (isShow) {
            showNetErrorTipView();
        } else {
            showEmptyTipView();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.allFollowTv) {
            // The batch follow request is sent and the screen closes at once, without waiting for
            // the response.
            followUsers();
            goToMain();
        } else if (id == R.id.btn_reload) {
            load();
        }
    }

    private void followUsers() {
        List<RecommendFollowInfo> list = recommendFollowAdapter.getRecommendFollowList();
        StringBuilder sb = new StringBuilder();

        // Builds a comma-separated id list: with users 7 and 9 unfollowed and 8 already followed,
        // the builder holds "7,9," and the trailing comma is then removed to give "7,9".
        for(RecommendFollowInfo item : list) {
            // follow status 0: not yet followed
            if(item.getFollowStatus() == 0) {
                sb.append(item.getUserId());
                sb.append(",");
            }
        }

        // When every listed user is already followed, no request is sent.
        if(sb.length() < 1)
            return;

        sb.deleteCharAt(sb.length() - 1);
        friendsService.requestBatchAddFollowUser(sb.toString(), null);
    }

    private void goToMain() {
        // RESULT_OK is set before finish so the caller receives it; the transition keeps the new
        // screen still while this one slides out downward.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the list view is what isActivityExit checks to detect a destroyed screen.
        recommendFollowLv = null;
    }

    /**
     * 页面状态的显示控制
     */
    private void showProgressView(){
        // Exactly one of list, progress frame and tip is left visible by each of the show methods
        // below.
        if (recommendFollowLv.getVisibility() == View.VISIBLE) {
            recommendFollowLv.setVisibility(View.GONE);
        }
        if (lyProgress.getVisibility() == View.GONE){
            lyProgress.setVisibility(View.VISIBLE);
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    private void showListView(){
        if (recommendFollowLv.getVisibility() == View.GONE) {
            recommendFollowLv.setVisibility(View.VISIBLE);
        }
        if (lyProgress.getVisibility() == View.VISIBLE){
            lyProgress.setVisibility(View.GONE);
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }

    }

    /**
     * Reuses the plain error-tip switch, then swaps in the no-message image and hides reload,
     * because an empty result gives nothing to retry.
     */
    private void showEmptyTipView(){
        showErrorTipView();
        errorImage.setVisibility(View.GONE);
        reload.setVisibility(View.GONE);
        tipImage.setVisibility(View.VISIBLE);
        tipImage.setImageResource(R.drawable.error_tip_no_msg);
        tvError.setText(getResources().getString(R.string.error_tip_nothing));
    }

    /**
     * Shows the error image and the reload button, whose click runs load again through onClick.
     */
    private void showNetErrorTipView(){
        showErrorTipView();
        errorImage.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);
        tvError.setText(getResources().getString(R.string.network_error_pls_check));

    }

    /**
     * Common base for both tip variants: it hides the list and progress frame and shows the tip
     * container without setting its content.
     */
    private void showErrorTipView(){
        if (recommendFollowLv.getVisibility() == View.VISIBLE) {
            recommendFollowLv.setVisibility(View.GONE);
        }
        if (lyProgress.getVisibility() == View.VISIBLE){
            lyProgress.setVisibility(View.GONE);
        }
        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
    }

    private void showAllFollowButton() {
        allFollowTv.setVisibility(View.VISIBLE);
    }

    /**
     * True once onDestroy has run, because only onDestroy sets the list view to null.
     */
    private boolean isActivityExit(){
        return recommendFollowLv == null;
    }
}
