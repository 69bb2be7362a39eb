/*
 * Builds a grid of module tiles from server-sent blocks and handles taps on them.
 * updateMyActiveModuleView filters blocks and tiles by their show flags, the audit and check
 * state, login state and module type. It then maps each tile to a type, icon and title and lays
 * each block out as an optional heading over rows of four. Each rendered tile's binding is stored
 * by type in activeModuleItems, which the red-dot and lotto tip helpers and the public lookups
 * read. onClick uses the tag on each tile to open pages, ask for login or follow links, and it
 * saves tip state and logs the tap. setActivity should be called before rows are built, because
 * tile inflation, tips and navigation all use that activity.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.MyActiveModuleConfig;
import com.zenneto.enums.MyActiveModuleType;
import com.zenneto.imageloader.ImageLoaderManager;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.logic.NewTips;
import com.zenneto.login.ILoginCheckCallback;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.AuditManager;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.netdata.beans.common.MyActiveModuleBlock;
import com.zenneto.netdata.beans.common.MyActiveModuleInfo;
import com.zenneto.netdata.beans.user.TaskResponse;
import com.zenneto.netdata.beans.user.TaskResult;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ConsumerOrdersActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.databinding.ItemMyActiveLayoutBinding;
import com.cloud.cache.DerivedCache;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.encryption.Md5Utils;
import com.cloud.objects.utils.PathsUtils;
import com.cloud.objects.utils.PixelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 后台配置多模块View
 */
public class MyActiveModuleFrameLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Host activity used to inflate tiles, read and save NewTips state, navigate and ask for
     * login; it stays null until setActivity is called.
     */
    private Activity activity;
    /**
     * Holds one vertical block view for each rendered block; resetActiveModuleView empties it
     * before every rebuild.
     */
    private LinearLayout myActiveModuleLl;                      //模块根布局
    /**
     * Keyed by module type, so there is one entry per type; if two tiles share a type (for example
     * several defaultModule tiles), the last one rendered wins, and tip updates and lookups reach
     * only that tile.
     */
    private HashMap<MyActiveModuleType, ItemMyActiveLayoutBinding> activeModuleItems = new HashMap<>();
    /**
     * Set from the last ctGame tile seen during a build, even when that tile is not added;
     * resetActiveModuleView does not clear it, so it survives rebuilds.
     */
    private String gameCenterLink;
    /**
     * Notified only after a build that leaves at least one block visible.
     */
    private OnActiveModuleListener onActiveModuleListener;      //监听View添加完成

    /**
     * Every constructor calls init, so myActiveModuleLl is set whichever way the view is created.
     */
    public MyActiveModuleFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public MyActiveModuleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyActiveModuleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a non-null root and attach set to true, inflate returns this frame itself, so the
        // lookup below searches inside the inflated layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_my_active_layout, this);
        myActiveModuleLl = (LinearLayout) rootView.findViewById(R.id.myActiveModuleLl);
    }

    /**
     * Must be set before a build, because tile inflation uses LayoutInflater.from(activity).
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void updateMyActiveModuleView(ArrayList<MyActiveModuleBlock> myActiveModuleBlocks) {
        // The check state is read once here; when it is on, the whole view is cleared and hidden,
        // whatever the blocks contain.
        boolean isMyActiveModuleInCheck = MyActiveModuleConfig.getInstance().isInCheck();
        // Clears earlier rows and bindings, then hides the view, so no hidden tile is reported as
        // shown.
        if (ObjectJudge.isNullOrEmpty(myActiveModuleBlocks) || isMyActiveModuleInCheck) {
            resetActiveModuleView();
            setVisibility(GONE);
            return;
        }

        // Non-empty blocks outside check mode go through the full filter-and-layout pass.
        setCommonActiveModule(myActiveModuleBlocks);
    }

    /**
     * Per-tile view model; info keeps the raw server entry, whose image URL and link are read
     * later, and iconResId stays 0 for defaultModule tiles because no case sets it.
     */
    static class ActiveModuleInfo {
        MyActiveModuleInfo info;
        MyActiveModuleType activeModuleType;
        String title;
        int iconResId;
        boolean isShowRedDotTip;
    }

    private void setCommonActiveModule(ArrayList<MyActiveModuleBlock> myActiveModuleBlocks) {
        // isShow records whether any block produced tiles; isFirst gives only the first rendered
        // block the larger heading margin.
        boolean isShow = false, isFirst = true;
        // Rebuilds from scratch, so views and bindings from an earlier call never mix with the new
        // ones.
        resetActiveModuleView();
        for (MyActiveModuleBlock myActiveModuleBlock : myActiveModuleBlocks) {
            // A fresh list for each block keeps tiles from crossing into another block's rows.
            ArrayList<ActiveModuleInfo> activeModuleInfos = new ArrayList<>();
            // A block is shown only when its flag is exactly 1; 0 or any other value skips it.
            if (1 != myActiveModuleBlock.getIsShow()) {
                continue;
            }
            // The block with id 2 also needs AuditManager to allow ads, otherwise the whole block
            // is dropped.
            if (2 == myActiveModuleBlock.getBlockId() && !AuditManager.getInstance().isCanShowAd()) {
                continue;
            }

            for (MyActiveModuleInfo myActiveModuleInfo : myActiveModuleBlock.getUserModules()) {
                // The module id chooses the tile type; an id that matches no known code becomes
                // defaultModule, whose tap opens the tile's own link.
                int moduleTypeId = myActiveModuleInfo.getModuleId();
                if (moduleTypeId == MyActiveModuleType.goldShopModule.getCode()) {            //金币商城
                    addCommonActiveItemInfo(MyActiveModuleType.goldShopModule, myActiveModuleInfo, activeModuleInfos);
                } else if (moduleTypeId == MyActiveModuleType.signInModule.getCode()) {        //每日签到
                    addCommonActiveItemInfo(MyActiveModuleType.signInModule, myActiveModuleInfo, activeModuleInfos);
                } else if (moduleTypeId == MyActiveModuleType.taskCenterModule.getCode()) {    //任务中心
                    addCommonActiveItemInfo(MyActiveModuleType.taskCenterModule, myActiveModuleInfo, activeModuleInfos);
                } else if (moduleTypeId == MyActiveModuleType.myOrder.getCode()) {           //我的订单
                    // The orders tile is added only when an access token exists, that is, when the
                    // user is logged in.
                    if (MyApplication.getInstance().getAccessToken() != null) {
                        addCommonActiveItemInfo(MyActiveModuleType.myOrder, myActiveModuleInfo, activeModuleInfos);
                    }
                } else if (moduleTypeId == MyActiveModuleType.ctGame.getCode()) {
                    if (!MyActiveModuleConfig.getInstance().isInCheck()) {
                        addCommonActiveItemInfo(MyActiveModuleType.ctGame, myActiveModuleInfo, activeModuleInfos);
                    }
                    // The link is recorded whether or not the tile was added above.
                    gameCenterLink = myActiveModuleInfo.getLink();
                } else if (moduleTypeId == MyActiveModuleType.xianWanGame.getCode()) {
                    if (!isHideXianWanGame()) {
                        addCommonActiveItemInfo(MyActiveModuleType.xianWanGame, myActiveModuleInfo, activeModuleInfos);
                    }
                } else if (moduleTypeId == MyActiveModuleType.miniGame.getCode()) {
                    if (!isHideWoWanGame()) {
                        addCommonActiveItemInfo(MyActiveModuleType.miniGame, myActiveModuleInfo, activeModuleInfos);
                    }
                } else if (moduleTypeId == MyActiveModuleType.taobao.getCode()) {
                    addCommonActiveItemInfo(MyActiveModuleType.taobao, myActiveModuleInfo, activeModuleInfos);
                } else if (moduleTypeId == MyActiveModuleType.pinduoduo.getCode()) {
                    addCommonActiveItemInfo(MyActiveModuleType.pinduoduo, myActiveModuleInfo, activeModuleInfos);
                } else {
                    addCommonActiveItemInfo(MyActiveModuleType.defaultModule, myActiveModuleInfo, activeModuleInfos);
                }
            }

            // A block whose tiles were all filtered out adds no view at all, so it neither shows
            // an empty heading nor uses up isFirst.
            boolean hasItems = !ObjectJudge.isNullOrEmpty(activeModuleInfos);
            // Example: blocks with 0, 3 and 0 surviving tiles leave isShow true, and only the
            // second block is rendered, with the first-block margin.
            isShow |= hasItems;
            if (hasItems) {
                addActiveModuleBlockView(myActiveModuleBlock, activeModuleInfos, isFirst);
                isFirst = false;
            }
        }

        // Hidden when no block rendered, so the frame takes no space with nothing in it.
        setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Skipped when nothing is shown, so listeners only hear about builds that display tiles.
        if (null != onActiveModuleListener && isShow) {
            onActiveModuleListener.onAddViewFinish();
        }
    }

    /**
     * Both game-hiding checks read the same check flag, so the two game tiles appear or disappear
     * together.
     */
    private boolean isHideWoWanGame() {
        return MyActiveModuleConfig.getInstance().isInCheck();
    }

    private boolean isHideXianWanGame() {
        return MyActiveModuleConfig.getInstance().isInCheck();
    }

    /**
     * Adds one vertical container for a block: an optional bold heading, then horizontal rows of
     * up to four tiles, and records each tile's binding for the tip helpers.
     */
    private void addActiveModuleBlockView(MyActiveModuleBlock myActiveModuleBlock,
                                          List<ActiveModuleInfo> activeModuleInfos, boolean isFirst) {
        // Repeats the block show-flag rule, so a block whose flag is not 1 adds nothing even if
        // tiles were passed in.
        if (myActiveModuleBlock == null || 1 != myActiveModuleBlock.getIsShow()) {
            return;
        }

        Context context = myActiveModuleLl.getContext();
        LinearLayout activeModuleRowLine = new LinearLayout(context);
        // Fixed at four tiles per row; the row weight sum below uses the same number.
        final int rowCount = 4;
        activeModuleRowLine.setOrientation(LinearLayout.VERTICAL);

        String blockName = myActiveModuleBlock.getBlockName();
        // The heading is added only for a non-empty block name; otherwise the rows start directly.
        if (!TextUtils.isEmpty(blockName)) {
            TextView activeModuleNameTv = new TextView(context);
            activeModuleNameTv.setTextColor(ContextCompat.getColor(context, R.color._222));
            activeModuleNameTv.setTextSize(14);
            LinearLayout.LayoutParams activeModuleNameTvLp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            activeModuleNameTv.setLayoutParams(activeModuleNameTvLp);
            activeModuleNameTv.getPaint().setFakeBoldText(true);
            activeModuleNameTv.setText(blockName);
            // The same params object stays attached to the view, so gravity and margins set after
            // setLayoutParams still apply when it is laid out.
            activeModuleNameTvLp.gravity = GravityCompat.START;
            // The first rendered block gets 13dp above its heading and later blocks get 4dp.
            if (isFirst) {
                activeModuleNameTvLp.topMargin = PixelUtils.dip2px(13);
            } else {
                activeModuleNameTvLp.topMargin = PixelUtils.dip2px(4);
            }
            activeModuleNameTvLp.setMarginStart(PixelUtils.dip2px(10));
            activeModuleRowLine.addView(activeModuleNameTv);
        }

        int count = activeModuleInfos.size();
        int lineCount;
        // Ceiling division: 8 tiles give 2 rows; 6 tiles give 6/4 = 1 plus 1 for the remainder, so
        // 2 rows.
        if (count % rowCount == 0) {
            lineCount = count / rowCount;
        } else {
            lineCount = count / rowCount + 1;
        }
        for (int i = 0; i < lineCount; i++) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight sum of four matches rowCount.
            rowView.setWeightSum(4);
            rowView.setLayoutParams(layoutParams);

            for (int j = 0; j < rowCount; j++) {
                // Flat index into the tile list; for example, row 1 column 1 is 1*4+1 = 5, the
                // sixth tile.
                int currentCount = i * rowCount + j;
                // When the index passes the end, the last row stops early; with 6 tiles the second
                // row holds only 2.
                if (currentCount < activeModuleInfos.size()) {
                    ActiveModuleInfo activeModuleInfo = activeModuleInfos.get(currentCount);
                    // Inflating against rowView without attaching lets the item's layout params be
                    // built for a LinearLayout parent; the view is added explicitly below.
                    View columnView = LayoutInflater.from(activity).inflate(R.layout.item_my_active_layout, rowView, false);
                    ItemMyActiveLayoutBinding itemMyActiveLayoutBinding = DataBindingUtil.bind(columnView);

                    String imageUrl = activeModuleInfo.info.getImageUrl();
                    // A server image is loaded with disk and memory caching, and the local icon is
                    // shown while it loads and if it fails; without a URL, only the local icon is
                    // used.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageOptions.Builder builder = new ImageOptions.Builder();
                        builder.cacheOnDisk(true)
                                .cacheOnMemory(true)
                                .showImageOnFail(activeModuleInfo.iconResId)
                                .showImageOnLoading(activeModuleInfo.iconResId);
                        ImageLoaderManager.getImageLoader(context).displayImage
                                (itemMyActiveLayoutBinding.activeItemIconIv, imageUrl, builder.build());
                    } else {
                        itemMyActiveLayoutBinding.activeItemIconIv.setImageResource(activeModuleInfo.iconResId);
                    }

                    // The red dot follows the flag worked out in addCommonActiveItemInfo; for the
                    // logged-in task center, getTaskStatus may change it later.
                    if (activeModuleInfo.isShowRedDotTip) {
                        itemMyActiveLayoutBinding.activeItemTipIv.setVisibility(VISIBLE);
                    } else {
                        itemMyActiveLayoutBinding.activeItemTipIv.setVisibility(GONE);
                    }

                    itemMyActiveLayoutBinding.activeItemTitleTv.setText(activeModuleInfo.title);

                    // All tiles share this listener; the tag set next is how onClick tells them
                    // apart.
                    columnView.setOnClickListener(this);
                    columnView.setTag(activeModuleInfo);

                    rowView.addView(columnView);
                    // Stored after the view is added, so the tip setters and the public lookups
                    // can find this tile.
                    activeModuleItems.put(activeModuleInfo.activeModuleType, itemMyActiveLayoutBinding);
                } else {
                    break;
                }
            }
            activeModuleRowLine.addView(rowView);
        }
        myActiveModuleLl.addView(activeModuleRowLine);
    }

    /**
     * Builds the view model for one tile and appends it to the block's list only if the tile's own
     * show flag is 1; a type not in the switch falls to default and adds nothing.
     */
    private void addCommonActiveItemInfo(MyActiveModuleType activeModuleType,
                                          MyActiveModuleInfo myActiveModuleInfo, List<ActiveModuleInfo> activeModuleInfos) {
        boolean isShow = myActiveModuleInfo.getIsShow() == 1;
        if (!isShow) {
            return;
        }

        ActiveModuleInfo activeModuleInfo = new ActiveModuleInfo();
        activeModuleInfo.activeModuleType = activeModuleType;
        activeModuleInfo.info = myActiveModuleInfo;
        switch (activeModuleType) {
            case signInModule:
                activeModuleInfo.iconResId = R.drawable.ic_my_sign_in;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.my_sign_in);
                // Sign-in shows its red dot when NewTips reports a new sign-in item for this
                // activity.
                if (NewTips.getInstance(activity).hasGuaNew()) {
                    activeModuleInfo.isShowRedDotTip = true;
                }
                activeModuleInfos.add(activeModuleInfo);
                break;
            case taskCenterModule:
                activeModuleInfo.iconResId = R.drawable.ic_my_task_center_promotion;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.my_task_center);
                // Logged out, the dot depends only on the local task tip; logged in, getTaskStatus
                // asks the server, and its answer can set the dot or lotto tip after the tile is
                // stored.
                if (MyApplication.getInstance().getAccessToken() == null) {
                    // 判断是否有红点提示
                    if (NewTips.getInstance(getContext()).hasTaskNew()) {
                        activeModuleInfo.isShowRedDotTip = true;
                    }
                } else {
                    getTaskStatus();
                }
                activeModuleInfos.add(activeModuleInfo);
                break;
            case goldShopModule:
                activeModuleInfo.iconResId = R.drawable.ic_my_gold_shop_promotion;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.my_gold_shop);
                activeModuleInfos.add(activeModuleInfo);
                break;
            case ctGame:
                activeModuleInfo.iconResId = R.drawable.ic_my_ct_game;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.my_ct_game);
                activeModuleInfos.add(activeModuleInfo);
                break;
            case myOrder:
                activeModuleInfo.iconResId = R.drawable.ic_my_order;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.order_title);
                activeModuleInfos.add(activeModuleInfo);
                break;
            case xianWanGame:
                activeModuleInfo.iconResId = R.drawable.ic_my_xian_wan_game;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.my_xian_wan_game);
                activeModuleInfos.add(activeModuleInfo);
                break;
            case miniGame:
                activeModuleInfo.iconResId = R.drawable.ic_my_mini_game;
                activeModuleInfo.title = getItemTitle(myActiveModuleInfo,R.string.my_mini_game);
                activeModuleInfos.add(activeModuleInfo);
                break;
            case taobao:
                activeModuleInfo.iconResId = R.drawable.ic_my_tb;
                // Tiles of these types take their title only from the server, with no local
                // fallback string, so an empty server title leaves the tile unlabeled.
                activeModuleInfo.title = myActiveModuleInfo.getTitle();
                activeModuleInfos.add(activeModuleInfo);
                break;
            case pinduoduo:
                activeModuleInfo.iconResId = R.drawable.ic_my_pdd;
                activeModuleInfo.title = myActiveModuleInfo.getTitle();
                activeModuleInfos.add(activeModuleInfo);
                break;
            case defaultModule:
                activeModuleInfo.title = myActiveModuleInfo.getTitle();
                activeModuleInfos.add(activeModuleInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 获取模块标题,默认从配置中拿,如果配置为空则使用本地默认
     */
    private String getItemTitle(MyActiveModuleInfo myActiveModuleInfo, int localTitleResId) {
        // Prefers the server title; only a null or empty one falls back to the local string
        // resource.
        String title = "";
        if (TextUtils.isEmpty(myActiveModuleInfo.getTitle())) {
            title = getContext().getString(localTitleResId);
        } else {
            title = myActiveModuleInfo.getTitle();
        }
        return title;
    }

    /**
     * 还原成默认状态
     */
    public void resetActiveModuleView() {
        // Removes all block views and forgets all bindings, so after this isShowActiveModuleItem
        // returns false for every type and the tip setters do nothing.
        if (myActiveModuleLl.getChildCount() > 0) {
            myActiveModuleLl.removeAllViews();
        }
        if (!ObjectJudge.isNullOrEmpty(activeModuleItems)) {
            activeModuleItems.clear();
        }
    }

    /**
     * 任务中心，获取状态
     */
    public void getTaskStatus() {
        // Nothing happens in promotion mode or when no task tip is pending; only then is a network
        // request made.
        if (PromotionManager.getInstance().isPromotionMode()) {
            return;
        }

        boolean isShowTip = NewTips.getInstance(getContext()).hasTaskNew();
        if (!isShowTip) {
            return;
        }

        UserOperationService userOperationService = new UserOperationService();
        userOperationService.getTaskStatus(new OnSuccessfulListener<TaskResponse>() {
            @Override
            public void onSuccessful(TaskResponse response, DataType dataType, Object... args) {
                TaskResult result = response.getResult();
                // A non-zero lottery count shows the lotto tip and hides the red dot, so the two
                // tips never show together from this path.
                if (result != null && result.getCanLottery() != 0) {
                    setLottoTipVisibility(MyActiveModuleType.taskCenterModule, VISIBLE);
                    setRedDotTipVisibility(MyActiveModuleType.taskCenterModule, GONE);
                } else {
                    // With no result or a zero lottery count, the code falls back to the local
                    // red-dot rule.
                    showTaskNewTip();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                // A failed request uses the same local fallback, so network errors never hide a
                // pending task tip.
                showTaskNewTip();
            }
        });
    }

    private void showTaskNewTip() {
        // Re-reads the local flag, since it may have been saved between the request and its reply.
        if (NewTips.getInstance(getContext()).hasTaskNew()) {
            setRedDotTipVisibility(MyActiveModuleType.taskCenterModule, VISIBLE);
        }
    }

    /**
     * Marks the task tip as seen only when a tip is actually visible, checking the lotto tip
     * first; a tap with no tip showing saves nothing.
     */
    private void saveTaskCenterTipStatus() {
        if (getLottoTipVisibility(MyActiveModuleType.taskCenterModule)) {
            NewTips.getInstance(activity).saveTask();
            setLottoTipVisibility(MyActiveModuleType.taskCenterModule, GONE);
        } else if (getRedDotTipVisibility(MyActiveModuleType.taskCenterModule)) {
            NewTips.getInstance(activity).saveTask();
            setRedDotTipVisibility(MyActiveModuleType.taskCenterModule, GONE);

        }
    }

    private void aLiLogClick(String ActionId) {
        // Every tap event is logged under the same MyInfo category, with the action id telling the
        // taps apart.
        AliLogHelper.getInstance().customEvent("MyInfo", ActionId);
    }

    private void updateTabTip() {
        // A missing, finishing or destroyed activity is skipped, so no tab update reaches a dead
        // screen.
        if (isActivityExit()) {
            return;
        }
        // Only a MainActivity host has a tab badge to refresh; other hosts ignore this call.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateMyTabNewTip();
        }
    }

    @Override
    public void onClick(View v) {
        Object tagObject = v.getTag();
        // Views whose tag is not an ActiveModuleInfo are ignored.
        if (tagObject instanceof ActiveModuleInfo) {
            ActiveModuleInfo activeModuleInfo = (ActiveModuleInfo) tagObject;
            MyActiveModuleType myActiveModuleType = activeModuleInfo.activeModuleType;
            switch (myActiveModuleType) {
                case signInModule:
                    // In promotion mode a logged-out tap only asks for login and keeps the tip; a
                    // logged-in tap saves the sign-in tip, hides the dot, updates the tab badge
                    // and opens the web page. The tap is logged either way.
                    if (PromotionManager.getInstance().isPromotionMode()) {
                        if (MyApplication.getInstance().getAccessToken() == null) {
                            LoginManager.getInstance().oneKeyLogin(activity);
                        } else {
                            NewTips.getInstance(activity).saveGua();
                            setRedDotTipVisibility(MyActiveModuleType.signInModule, GONE);
                            updateTabTip();
                            String url = HttpURLConfig.getInstance().getGWebUrl() + "/promotion/daily-sign-in";
                            ActivityJump.startWebViewActivity(activity, url);
                        }
                        aLiLogClick("CoinSignClick");
                    } else {
                        // Outside promotion mode the tip is always saved before the locally cached
                        // sign-in page opens.
                        NewTips.getInstance(activity).saveGua();
                        setRedDotTipVisibility(MyActiveModuleType.signInModule, GONE);
                        updateTabTip();
                        String url = HttpURLConfig.getInstance().getDetailCDNUrl() +
                                "/FrontEnd/widget/daily_sign_in/3.0.0.1/index.html";
                        ActivityJump.startWebViewLocalActivity(activity, url, BundleConstant.KEY_DAILY_SIGN_IN);
                        aLiLogClick("SignClick");
                    }
                    break;
                case taskCenterModule:
                    // In promotion mode, logged-out users are sent to login and the tip stays;
                    // otherwise the task page opens and any visible task tip is saved. Both
                    // branches log the same action.
                    if (PromotionManager.getInstance().isPromotionMode()) {
                        if (MyApplication.getInstance().getAccessToken() == null) {
                            LoginManager.getInstance().oneKeyLogin(activity);
                        } else {
                            ActivityJump.startTaskCenterPromotionActivity(activity);
                            saveTaskCenterTipStatus();
                        }
                    } else {
                        String webUrl = HttpURLConfig.getInstance().getAppUrl() + "/zt/spread/invite/invite.html";
                        ActivityJump.startTaskCenterActivity(activity, webUrl, BundleConstant.KEY_INVITE);
                        saveTaskCenterTipStatus();
                    }
                    aLiLogClick("DailyMissionClick");
                    break;
                case goldShopModule:
                    // Promotion mode only logs the tap, with no bonus tip saved; otherwise the
                    // bonus tip is saved, the dot hidden and the tab badge updated. Both branches
                    // then open the same shop page.
                    if (PromotionManager.getInstance().isPromotionMode()) {
                        aLiLogClick("CoinClick");
                    } else {
                        NewTips.getInstance(activity).saveBonus();
                        setRedDotTipVisibility(MyActiveModuleType.goldShopModule, GONE);
                        updateTabTip();
                        aLiLogClick("MallClick");
                    }
                    // PathsUtils.combine joins the shop base URL and the page path.
                    String url = PathsUtils.combine(UrlsProvider.getUrl(UrlType.BASE_URL_SHOP), "/frontEnd/page/index.html");
                    ActivityJump.startWebViewLocalActivity(activity, url, BundleConstant.KEY_INTEGRAL_SHOP);
                    break;
                case myOrder:
                    // Only logged-in users see this tile, because of the token check during the
                    // build.
                    RedirectUtils.startActivity(activity, ConsumerOrdersActivity.class);
                    break;
                case ctGame:
                    // Navigation needs a non-empty link from the last build, but the tap is logged
                    // either way.
                    if (!TextUtils.isEmpty(gameCenterLink)) {
                        ActivityJump.startGameActivity(activity, gameCenterLink);
                    }
                    aLiLogClick("GameClick");
                    break;
                case xianWanGame:
                    // Needs a FragmentActivity host; for any other host the tap does nothing and
                    // is not logged.
                    if (activity instanceof FragmentActivity) {
                        String deviceId = DeviceInfoManager.getDeviceIdForXianWan((FragmentActivity) activity, true);
                        String oaid = DerivedCache.getInstance().getString("miit_oaid");
                        String osV = String.valueOf(Build.VERSION.SDK_INT);
                        String appSign = String.valueOf(ChInfoManager.INSTANCE.getUserId());
                        // The query carries the device id, the cached OAID, the SDK level and the
                        // user id; keycode is the MD5 of fixed values and these fields joined in a
                        // set order, with the same "2" as ptype.
                        String link = "https://h5.17xianwan.com/try/try_list_plus" +
                                "?ptype=2" +
                                "&androidosv=" + osV +
                                "&deviceid=" + deviceId +
                                "&msaoaid=" + oaid +
                                "&appid=YOUR_XIANWAN_APP_ID" +
                                "&appsign=" + appSign +
                                "&keycode=" + Md5Utils.encrypt(
                                "YOUR_XIANWAN_APP_ID" +
                                        deviceId +
                                        oaid +
                                        osV +
                                        "2" +
                                        appSign +
                                        "YOUR_XIANWAN_APP_SECRET");

                        // The link, including appsign, is built before the login check, so it
                        // carries the user id current at tap time.
                        ILoginCheckCallback iLoginCheckCallback = new ILoginCheckCallback() {
                            @Override
                            public void doCall() {
                                ActivityJump.startXianWanActivity((FragmentActivity) activity, link);
                            }
                        };
                        // The page opens through the callback, which the login manager runs when
                        // its login check allows.
                        LoginManager.getInstance().checkLoginIfNecessaryDoCall(activity, iLoginCheckCallback);
                        aLiLogClick("xianwan_click");
                    }
                    break;
                case miniGame:
                    if (activity instanceof FragmentActivity) {
                        // The tile title is passed on to the started screen.
                        ActivityJump.startMiniGameActivity((FragmentActivity) activity, activeModuleInfo.title);
                        aLiLogClick("wowan_click");
                    }
                    break;
                case taobao:
                case pinduoduo:
                case defaultModule:
                    // These types open the server link through IdentifyUrl and then fall into
                    // default, which only breaks.
                    new IdentifyUrl(activity).identifyAndJump(activeModuleInfo.info.getLink());
                default:
                    break;
            }
        }

    }

    /**
     * 查找对应模块ItemView
     *
     * @param myActiveModuleType 查找模块
     * @return ItemMyActiveLayoutBinding
     */
    private ItemMyActiveLayoutBinding findModuleItemBinding(MyActiveModuleType myActiveModuleType) {
        // Returns null for any type not rendered in the latest build.
        if (activeModuleItems.containsKey(myActiveModuleType)) {
            return activeModuleItems.get(myActiveModuleType);
        }
        return null;
    }

    private boolean getRedDotTipVisibility(MyActiveModuleType myActiveModuleType) {
        ItemMyActiveLayoutBinding itemMyActiveLayoutBinding = findModuleItemBinding(myActiveModuleType);
        // No stored tile or no tip view reads as not visible.
        if (itemMyActiveLayoutBinding == null || itemMyActiveLayoutBinding.activeItemTipIv == null) {
            return false;
        }

        return itemMyActiveLayoutBinding.activeItemTipIv.getVisibility() == View.VISIBLE;
    }

    private void setRedDotTipVisibility(MyActiveModuleType myActiveModuleType, int visibility) {
        ItemMyActiveLayoutBinding itemMyActiveLayoutBinding = findModuleItemBinding(myActiveModuleType);
        if (itemMyActiveLayoutBinding == null || itemMyActiveLayoutBinding.activeItemTipIv == null) {
            return;
        }

        // The visibility is set only when it differs from the current one.
        if (itemMyActiveLayoutBinding.activeItemTipIv.getVisibility() != visibility) {
            itemMyActiveLayoutBinding.activeItemTipIv.setVisibility(visibility);
        }
    }

    private boolean getLottoTipVisibility(MyActiveModuleType myActiveModuleType) {
        ItemMyActiveLayoutBinding itemMyActiveLayoutBinding = findModuleItemBinding(myActiveModuleType);
        // Same lookup as the red-dot getter but for the lotto tip; a missing tile reads as hidden.
        if (itemMyActiveLayoutBinding == null || itemMyActiveLayoutBinding.activeItemLottoTipIv == null) {
            return false;
        }
        return itemMyActiveLayoutBinding.activeItemLottoTipIv.getVisibility() == VISIBLE;
    }

    private void setLottoTipVisibility(MyActiveModuleType myActiveModuleType, int visibility) {
        ItemMyActiveLayoutBinding itemMyActiveLayoutBinding = findModuleItemBinding(myActiveModuleType);
        if (itemMyActiveLayoutBinding == null || itemMyActiveLayoutBinding.activeItemLottoTipIv == null) {
            return;
        }

        // Changes the lotto tip only when the state differs, and does nothing for types that were
        // not rendered.
        if (itemMyActiveLayoutBinding.activeItemLottoTipIv.getVisibility() != visibility) {
            itemMyActiveLayoutBinding.activeItemLottoTipIv.setVisibility(visibility);
        }
    }

    /**
     * 判断某模块是否显示
     *
     * @param myActiveModuleType 查找模块
     * @return true为显示，false为不显示
     */
    public boolean isShowActiveModuleItem(MyActiveModuleType myActiveModuleType) {
        // True only for types rendered in the latest build; filtered-out tiles and tiles from
        // before a reset count as not shown.
        if (activeModuleItems.containsKey(myActiveModuleType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取某个模块的View
     *
     * @param myActiveModuleType 查找模块
     * @return 对应模块的View
     */
    public View getActiveModuleItemView(MyActiveModuleType myActiveModuleType) {
        // Returns the tile's root view from its binding, or null when the type was not rendered.
        ItemMyActiveLayoutBinding itemMyActiveLayoutBinding = activeModuleItems.get(myActiveModuleType);
        if (itemMyActiveLayoutBinding != null) {
            return itemMyActiveLayoutBinding.myActiveItemRl;
        }
        return null;
    }

    /**
     * Activity是否销毁
     *
     * @return true销毁，false未销毁
     */
    private boolean isActivityExit() {
        // A null activity counts as gone, so callers skip work before setActivity is called.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * View添加完成监听
     */
    public interface OnActiveModuleListener {
        /**
         * Called only at the end of a build that leaves the view visible.
         */
        void onAddViewFinish();
    }

    public void setOnActiveModuleListener(OnActiveModuleListener onActiveModuleListener) {
        // One listener at a time; setting a new one replaces the old, and null turns notification
        // off.
        this.onActiveModuleListener = onActiveModuleListener;
    }
}
