/*
 * Shows login choices: two fixed icons for WeChat and QQ, plus a row of text items built from a
 * list of LoginTypeKey values. Each of these views carries its LoginTypeKey as its tag and shares
 * one click handler. That handler passes the key to the registered LoginOnClickListener and
 * records an analytics event through AliLogHelper. Events are recorded only once setAliLogPageName
 * has supplied a non-empty page name, and clicks reach the caller only after setLoginOnClick.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.login.LoginTypeKey;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.IncludeLoginTypeLayoutBinding;
import com.zenneto.ui.databinding.ItemLoginTypeViewBinding;
import com.cloud.objects.ObjectJudge;

import java.util.List;

/**
 * 创建将登录方式的布局放入到RelativeLayout中
 */
public class LoginTypeLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Binding over the inflated root. Its loginTypeLl container holds the text items and is
     * rebuilt by each addLoginTypeItemView call.
     */
    private IncludeLoginTypeLayoutBinding binding;
    /**
     * Optional caller callback. While it is null, clicks are still logged but not passed on.
     */
    private LoginOnClickListener loginOnClickListener;
    /**
     * Page name under which click events are logged. While it is empty, no event is sent.
     */
    private String aliLogPageName;

    public LoginTypeLayout(Context context) {
        super(context);
        init(context);
    }

    public LoginTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 加载相关的ui
     */
    private void init(Context context) {
        // The layout is inflated without a parent, so MATCH_PARENT width and WRAP_CONTENT height
        // are set explicitly before adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.include_login_type_layout, null);
        binding = DataBindingUtil.bind(view);

        binding.weiXinLoginIconView.setOnClickListener(this);
        binding.weiXinLoginIconView.setTag(LoginTypeKey.weChatLogin);
        binding.qqLoginIconView.setOnClickListener(this);
        binding.qqLoginIconView.setTag(LoginTypeKey.qqLogin);

        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // Views whose tag is absent or not a LoginTypeKey are ignored; a null tag also fails the
        // instanceof test on its own.
        if (object == null || !(object instanceof LoginTypeKey)) {
            return;
        }
        LoginTypeKey type = (LoginTypeKey) object;
        // Each key is passed on first and then logged. Only the WeChat and QQ cases add a Channel
        // parameter, "wx" or "qq", to the ThdLoginClick event.
        switch (type) {
            case weChatLogin:
                loginOnClick(LoginTypeKey.weChatLogin);

                aliLogClickEvent("ThdLoginClick", "wx");
                break;
            case qqLogin:
                loginOnClick(LoginTypeKey.qqLogin);

                aliLogClickEvent("ThdLoginClick", "qq");
                break;
            case phoneLogin:
                loginOnClick(LoginTypeKey.phoneLogin);

                aliLogClickEvent("FreeLogin");
                break;
            case accountLogin:
                loginOnClick(LoginTypeKey.accountLogin);

                aliLogClickEvent("AccountLogin");
                break;
            case register:
                loginOnClick(LoginTypeKey.register);

                aliLogClickEvent("Register");
                break;

            case oneKeyLogin:
                loginOnClick(LoginTypeKey.oneKeyLogin);

                aliLogClickEvent("OneClickLogin");
                break;
        }
    }

    private void loginOnClick(LoginTypeKey type) {
        if (loginOnClickListener != null) {
            loginOnClickListener.onClick(type);
        }
    }

    /**
     * 设置登录方式的点击事件
     *
     * @param loginOnClick 点击事件的返回处理
     */
    public void setLoginOnClick(LoginOnClickListener loginOnClick) {
        loginOnClickListener = loginOnClick;
    }

    /**
     * 设置登录方式
     *
     * @param keys 要展示的登录方式
     */
    public void addLoginTypeItemView(List<LoginTypeKey> keys) {
        // Old items are removed first, so each call replaces the list rather than adding to it.
        if (binding.loginTypeLl.getChildCount() > 0) {
            binding.loginTypeLl.removeAllViews();
        }

        // A null or empty list hides the container entirely.
        if (ObjectJudge.isNullOrEmpty(keys)) {
            binding.loginTypeLl.setVisibility(GONE);
            return;
        }
        binding.loginTypeLl.setVisibility(VISIBLE);

        for (int i = 0; i < keys.size(); i++) {
            LoginTypeKey key = keys.get(i);
            String keyName = null;
            switch (key) {
                case phoneLogin:
                    keyName = "免密登录";
                    break;
                case accountLogin:
                    keyName = "密码登录";
                    break;
                case register:
                    keyName = "账号注册";
                    break;
                case oneKeyLogin:
                    keyName = "一键登录";
                    break;
            }
            // WeChat and QQ have no label here. Such a key is skipped, and the keys after it in
            // the list are still added.
            if (TextUtils.isEmpty(keyName)) {
                continue;
            }

            View loginTypeView = LayoutInflater.from(getContext()).inflate(R.layout.item_login_type_view, null);
            ItemLoginTypeViewBinding loginTypeViewBinding = DataBindingUtil.bind(loginTypeView);
            loginTypeViewBinding.loginTypeTv.setText(keyName);
            // The divider is hidden only for the entry at the list's last index. For [phoneLogin,
            // accountLogin], the first item shows a divider and the second does not.
            if (i == keys.size() - 1) {
                loginTypeViewBinding.loginTypeDivide.setVisibility(GONE);
            } else {
                loginTypeViewBinding.loginTypeDivide.setVisibility(VISIBLE);
            }
            // The key tag lets the shared onClick tell which item was pressed.
            loginTypeView.setTag(key);
            loginTypeView.setOnClickListener(this);
            binding.loginTypeLl.addView(loginTypeView);
        }
    }

    /**
     * 设置埋点需要的页面的名字
     *
     * @param pageName 当前页面的名称
     */
    public void setAliLogPageName(String pageName) {
        aliLogPageName = pageName;
    }

    /**
     * 点击的事件的埋点的处理
     */
    private void aliLogClickEvent(String eventName) {
        aliLogClickEvent(eventName, null);
    }

    /**
     * 带参数的点击事件的埋点
     */
    private void aliLogClickEvent(String eventName, String key) {
        // Without a page name nothing is logged, so the page name has to be set before clicks
        // occur.
        if (TextUtils.isEmpty(aliLogPageName)) {
            return;
        }

        AliLogParams params = null;
        // Params stay null when no key is given, so one-argument events carry no parameters. A QQ
        // click, for example, logs ThdLoginClick with Channel set to qq.
        if (!TextUtils.isEmpty(key)) {
            params = new AliLogParams();
            params.put("Channel", key);
        }

        AliLogHelper.getInstance().customEvent(aliLogPageName, eventName, params);
    }

    /**
     * 登录方式点击事件的外部回调
     */
    public interface LoginOnClickListener {
        void onClick(LoginTypeKey key);
    }
}
