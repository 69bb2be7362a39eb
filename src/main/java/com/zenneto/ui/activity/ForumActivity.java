/*
 * Hosts one forum page in an empty container and picks a web fragment or a detail fragment from
 * the "forum_code" extra. onCreate first lets SchemeForum handle the intent; if it does, no
 * fragment is added and scheme is set to null. Otherwise the web fragment is chosen for a code
 * equal to one of two literal forum names, to one of two legacy numeric codes, or, when
 * "topic_is_seo" is set, to the digest string of either name; the code is then rewritten to the
 * literal name. Post events from the event bus and the share button are passed to whichever
 * fragment is found by its class-name tag.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.data.MsgInfo;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.scheme.SchemeForum;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityEmptyContainerBinding;
import com.zenneto.ui.fragment.ForumDetailFragment;
import com.zenneto.ui.fragment.ForumWebFragment;
import com.zenneto.utils.CommonUtils;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.events.Action1;

import java.util.HashMap;
import java.util.Map;

/**
 * 版块主页
 * 
 */
public class ForumActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    /**
     * checkOldVersionForumCode maps these two legacy codes to the first and second literal forum
     * names.
     */
    private static final String FORUM_CODE_JOB_RELEASE = "010001";// 接口解析用, 找工作发布子版
    private static final String FORUM_CODE_SECONDHAND_RELEASE = "010004";// 接口解析用, 二手闲置发布子版

    private ActivityEmptyContainerBinding binding;
    /**
     * May be rewritten by the isForumWeb checks and by updateForumCode; share logging and page
     * properties read its current value.
     */
    private String forumCode;
    private boolean isSeo;

    private String from;
    private String fromInfo;

    /**
     * Stays non-null only when the scheme did not handle the intent, so onBackClick calls
     * onBackKey only for a regular launch.
     */
    private SchemeForum scheme;

    @Override
    protected boolean isResetPrePageName() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_container);
        // The header listener is set before scheme handling, so the title bar works on both paths.
        binding.headTtv.setOnThemeViewClickListener(this);

        if (handleScheme()) {
            scheme = null;
            return;
        }

        initBundle();
        initFragment();
    }

    @Override
    public void onThemeViewClick(View view, int viewId, ActionType action, String data) {
        // The left view finishes the activity and the right view shares; other actions are
        // ignored.
        if (action == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (action == ActionType.rightView) {
            showMyListPopMenu();
        }
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
            fromInfo = bundle.getString("from_info");
            forumCode = bundle.getString("forum_code");
            // getBoolean gives false when the extra is absent.
            isSeo = bundle.getBoolean("topic_is_seo");
        }
    }

    private void initFragment() {
        // The intent extras are reused as the fragment's arguments. For the web page, "forum_code"
        // is overwritten with the rewritten code and the page type is set to 1.
        Bundle bundle = getIntent().getExtras();
        Fragment fragment;
        String tag;
        if (isForumWeb()) {
            fragment = new ForumWebFragment();
            bundle.putString("forum_code", forumCode);
            bundle.putInt("forum_web_page_type", 1);
            // The class name is the tag, so getForumDetailFragment and getForumWebFragment can
            // find the fragment later.
            tag = ForumWebFragment.class.getName();
        } else {
            fragment = new ForumDetailFragment();
            tag = ForumDetailFragment.class.getName();
        }
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.containerFl, fragment, tag);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    private ForumDetailFragment getForumDetailFragment() {
        return (ForumDetailFragment) getSupportFragmentManager().findFragmentByTag(ForumDetailFragment.class.getName());
    }

    private ForumWebFragment getForumWebFragment() {
        return (ForumWebFragment) getSupportFragmentManager().findFragmentByTag(ForumWebFragment.class.getName());
    }

    private boolean isForumDetailFragmentExist() {
        Fragment fragment = getForumDetailFragment();
        return fragment != null;
    }

    private boolean isForumWebFragmentExist() {
        Fragment fragment = getForumWebFragment();
        return fragment != null;
    }

    private boolean handleScheme() {
        scheme = new SchemeForum(this);
        return scheme.handleScheme(getIntent());
    }

    @Override
    protected void onBackClick() {
        if (scheme != null) {
            scheme.onBackKey();
        }

        finish();
    }

    @SubscribeEBus(receiveKey = "ch_posts_delete_info")
    public void onDeletePostsMessage(String infoId) {
        // These four handlers do nothing when no detail fragment is hosted, such as for a web page
        // or a handled scheme.
        if (isForumDetailFragmentExist()) {
            getForumDetailFragment().deleteMsg(infoId);
        }
    }

    @SubscribeEBus(receiveKey = "ch_posts_send_success")
    public void onReceivePostsSendSuccessMessage(MsgInfo mMsgInfo) {
        if (isForumDetailFragmentExist()) {
            getForumDetailFragment().publishMsg(mMsgInfo);
        }
    }

    @SubscribeEBus(receiveKey = "posts_info_top")
    public void onEventPostsTop(String infoId) {
        if (isForumDetailFragmentExist()) {
            getForumDetailFragment().topMsg(infoId);
        }
    }

    @SubscribeEBus(receiveKey = "cancel_posts_info_top")
    public void onEventCancelPostsTop(String infoId) {
        if (isForumDetailFragmentExist()) {
            getForumDetailFragment().cancelTopMsg(infoId);
        }
    }

    private void showMyListPopMenu() {
        if (isForumDetailFragmentExist()) {
            getForumDetailFragment().showSharePopMenu();
        } else if (isForumWebFragmentExist()) {
            getForumWebFragment().share();
        }

        // The share click is logged even when neither fragment is found.
        aliLogShareClick();
    }

    private void aliLogShareClick() {
        AliLogParams params = new AliLogParams();
        params.put("ForumName", forumCode);
        AliLogHelper.getInstance().customEvent("Forum", "ShareClick", params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackClick so the scheme is told, and true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> numericalPram = new HashMap<String, String>();
        if (from != null) {
            // From and FromData are added only when non-null; ForumCode is always put, even when
            // it is null.
            numericalPram.put("From", from);
        }

        if (fromInfo != null) {
            numericalPram.put("FromData", fromInfo);
        }

        numericalPram.put("ForumCode", forumCode);
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(numericalPram);
    }

    private boolean isForumWeb() {
        // A null code falls through to the detail fragment.
        if (forumCode == null) {
            return false;
        }

        if (forumCode.equals("\u627e\u5de5\u4f5c") || forumCode.equals("\u4e8c\u624b\u95f2\u7f6e")) {
            return true;
        }

        // Because || short-circuits, the digest check runs only when the legacy check fails; both
        // may rewrite forumCode.
        if (checkOldVersionForumCode() || checkSeoForumCode()) {
            return true;
        }

        return false;
    }

    private boolean checkOldVersionForumCode() {
        if (forumCode.equals(FORUM_CODE_JOB_RELEASE)) {
            // After this rewrite the fragment arguments, share logging and page properties all see
            // the literal name.
            forumCode = "\u627e\u5de5\u4f5c";
            return true;
        }

        if (forumCode.equals(FORUM_CODE_SECONDHAND_RELEASE)) {
            forumCode = "\u4e8c\u624b\u95f2\u7f6e";
            return true;
        }

        return false;
    }

    private boolean checkSeoForumCode() {
        // The digest of each literal name is compared only when the SEO flag is set.
        if (isSeo) {
            // 验证找工作
            String md5ForumCodeString = getMd5String("\u627e\u5de5\u4f5c");
            if (forumCode.equals(md5ForumCodeString)) {
                forumCode = "\u627e\u5de5\u4f5c";
                return true;
            }

            // 验证二手闲置
            md5ForumCodeString = getMd5String("\u4e8c\u624b\u95f2\u7f6e");
            if (forumCode.equals(md5ForumCodeString)) {
                forumCode = "\u4e8c\u624b\u95f2\u7f6e";
                return true;
            }
        }

        return false;
    }

    private String getMd5String(String string) {
        byte[] bytes = MD5Encrypt.pureEncrypt(string);
        if (bytes == null) {
            return "";
        }

        // The digest bytes become a String through the platform's default charset.
        return new String(bytes);
    }

    public void setTitleBarForumName(String name) {
        binding.headTtv.setTitle(name);
    }

    public void updateForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public void updateTitleViewBgByScroll(View scrollView) {
        // The header's bottom line is shown or hidden with the boolean that scrollTopCall reports.
        CommonUtils.scrollTopCall(scrollView, new Action1<Boolean>() {
            @Override
            public void call(Boolean isBound) {
                binding.headTtv.setShowBottomLine(isBound);
            }
        });
    }

}
