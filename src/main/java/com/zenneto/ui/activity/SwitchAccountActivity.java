/*
 * Shows the signed-in account followed by the other saved accounts, and lets the user switch to
 * one, delete one or add one. onCreate wires the header and list listeners and the adapter, and
 * registers on EventBus. It then creates the helper and UserInfo before loadSwitchAccountInfo,
 * which needs all of these. Tapping any row after the first sends an auto-login request with that
 * row's saved credentials. On success, the current account is exited and the returned account is
 * logged in. A "login" MessageEvent rebuilds the list, and list scrolling pauses or resumes the
 * image loader.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.UserLog;
import com.zenneto.logic.AccountOperation;
import com.zenneto.login.LoginManager;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResult;
import com.zenneto.netdata.request.login.AutoLoginRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.switchaccount.SwitchAccountHelper;
import com.zenneto.switchaccount.SwitchAccountInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.SwitchAccountAdapter;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivitySwitchAccountBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SwitchAccountActivity extends BaseActivity implements OnThemeViewClickListener {

    private ActivitySwitchAccountBinding binding;

    /**
     * Supplies the other saved accounts for the list and removes an account by user id when it is
     * deleted.
     */
    private SwitchAccountHelper switchAccountHelper;

    /**
     * Stored data for the signed-in account; its id, name and passwords fill the first row, and
     * its passwords decide whether adding an account is allowed.
     */
    private UserInfo userInfo;

    private ListView switchAccountLv;

    private SwitchAccountAdapter switchAccountAdapter;

    /**
     * Created on the first switch and reused afterwards; while it is showing, further switch taps
     * are ignored.
     */
    private CustomProgressDialog dialog;

    /**
     * Paused and resumed by listViewOnScrollListener; it is created after the list is loaded.
     */
    private CloudImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_switch_account);
        binding.headTtv.setOnThemeViewClickListener(this);
        // initView must run before initAdapter, because initAdapter sets the adapter on the
        // ListView that initView looks up.
        initView();
        initAdapter();
        // Registered here so onEvent receives login messages; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        switchAccountHelper = new SwitchAccountHelper(this);
        userInfo = new UserInfo(this);
        // Needs the adapter, switchAccountHelper and userInfo, so it must stay after the three
        // lines that create them.
        loadSwitchAccountInfo();
        imageLoader = new CloudImageLoader(this);
    }

    @Override
    public void onThemeViewClick(View target, int id, ActionType type, String text) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (type == ActionType.rightView) {
            addAccount();
        }
    }

    private void initView() {
        switchAccountLv = (ListView) findViewById(R.id.switchAccountLv);
        switchAccountLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // loadSwitchAccountInfo adds the signed-in account first, so row 0 is the account
                // already in use and only a tip is shown.
                if (position == 0) {
                    showToast(R.string.switch_current_account_tip);
                    return;
                }
                SwitchAccountInfo switchAccountInfo = null;
                // A null item is ignored, so no request is sent for it.
                if (switchAccountAdapter.getItem(position) != null) {
                    switchAccountInfo = (SwitchAccountInfo) switchAccountAdapter.getItem(position);
                    switchAccount(switchAccountInfo);
                }

            }
        });
        switchAccountLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The signed-in row gets no delete dialog; returning true consumes the long press,
                // so no click follows it.
                if (position == 0) {
                    return true;
                }
                SwitchAccountInfo switchAccountInfo = null;
                if (switchAccountAdapter.getItem(position) != null) {
                    switchAccountInfo = (SwitchAccountInfo) switchAccountAdapter.getItem(position);
                    showOperationDialog(switchAccountInfo);
                }
                return true;
            }
        });
        // The listener is set in its field declaration, so it is already non-null when initView
        // runs.
        switchAccountLv.setOnScrollListener(listViewOnScrollListener);
    }

    private void initAdapter() {
        switchAccountAdapter = new SwitchAccountAdapter(this);
        switchAccountLv.setAdapter(switchAccountAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addAccount() {
        // Adding an account is refused with a tip only when the signed-in account has neither a
        // plain nor an encrypted password stored.
        if (TextUtils.isEmpty(userInfo.getPassword()) && TextUtils.isEmpty(userInfo.getEncryptPassword())) {
            showToast(R.string.not_support_third_login_tip);
            return;
        }

        // Opens account login with the flag "is_from_switch_account" set to true.
        LoginManager.getInstance().accountLogin(this, "is_from_switch_account", true);
    }

    /**
     * 加载切换账号列表
     */
    private void loadSwitchAccountInfo() {
        // A new list is built on each call and handed whole to updateInfo, with the signed-in
        // account always at index 0.
        List<SwitchAccountInfo> switchAccountInfoList = new ArrayList<SwitchAccountInfo>();
        // 当前账号
        SwitchAccountInfo switchAccountInfo = new SwitchAccountInfo();
        // The same id is also passed to getAllAccountInfo when the other accounts are fetched.
        long userId = userInfo.getUserId();
        switchAccountInfo.setUserId(userId);
        switchAccountInfo.setUserName(userInfo.getName());
        switchAccountInfo.setUserPassword(userInfo.getPassword());
        switchAccountInfo.setEncryptPassword(userInfo.getEncryptPassword());
        switchAccountInfoList.add(switchAccountInfo);
        // 其他已登录账号
        List<SwitchAccountInfo> otherAccountInfoList = switchAccountHelper.getAllAccountInfo(userId);
        // If the helper returns null, the list holds only the signed-in account.
        if (otherAccountInfoList != null) {
            switchAccountInfoList.addAll(otherAccountInfoList);
        }

        switchAccountAdapter.updateInfo(switchAccountInfoList);
    }

    /**
     * 切换账号
     * @param switchAccountInfo
     */
    private void switchAccount(SwitchAccountInfo switchAccountInfo) {
        // A showing loading dialog means a switch request is already running, so this tap is
        // dropped instead of sending a second login.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.setUserName(switchAccountInfo.getUserName());
        autoLoginRequest.setPassword(switchAccountInfo.getUserPassword());
        autoLoginRequest.setEncryptPassword(switchAccountInfo.getEncryptPassword());
        // The dialog is shown before the request starts, and onCompleted dismisses it.
        showLoadingDialog();
        LoginService loginService = new LoginService();
        loginService.autoLogin(autoLoginRequest, new OnSuccessfulListener<PhoneLoginResponse>() {
            @Override
            public void onSuccessful(PhoneLoginResponse data, DataType type, Object... objects) {
                PhoneLoginResult account = data.getResult();
                // Counts as success only when state is 1, a result is present and its user id is
                // above 0; any other combination goes to the message branch.
                if (data.getState() == 1 && account != null && account.getUserID() > 0) {
                    AccountOperation operation = new AccountOperation();
                    // The signed-in account is exited on this AccountOperation before the same
                    // instance logs in the returned account.
                    operation.exit();

                    showToast(R.string.switch_account_success);
                    // The AccountInfo is built from the server's name, password, user id and
                    // access token, with null as its second argument.
                    operation.login(Objects.requireNonNull(operation).new AccountInfo(account.getUserName(), null, account.getPassWord(), account.getUserID(), account.getAccessToken()), true);
                    // After login, the new user name is saved, that user's medals are fetched and
                    // a user log entry of type 1 is registered.
                    userInfo.saveUserName(account.getUserName());
                    Medal.getInstance().getLoginedUserMedal(getActivity());
                    UserLog userLog = new UserLog();
                    userLog.registerUserLog(getActivity(), 1);
                } else {
                    // Shows the server's message when it has one, and otherwise falls back to the
                    // generic failure string.
                    String message = data.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        showToast(R.string.switch_account_failed);
                    } else {
                        showToast(message);
                    }
                }
            }

            @Override
            public void onError(ErrorType type, Object... objects) {
                // Request errors are shown as a toast chosen by ErrorType.
                ToastErrorUtil.showRequestErrorToast(type);
            }

            @Override
            public void onCompleted(Object... objects) {
                dismissDialog();
            }
        });
    }

    /* Loading Dialog */

    private void showLoadingDialog() {
        // The dialog is built once and reused, so only its tip text is reset on each show.
        if (dialog == null) {
            dialog = new CustomProgressDialog(SwitchAccountActivity.this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(R.string.login_loading);
        dialog.show();
    }

    private void dismissDialog() {
        // Any exception thrown by dismiss is ignored, so it does not leave the request callback.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /* Setting Dialog */

    private void showOperationDialog(final SwitchAccountInfo switchAccountInfo) {
        // The only option is delete, so index 0 in the click handler means delete.
        String[] items = new String[1];
        items[0] = getResources().getString(R.string.delete);

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(SwitchAccountActivity.this);
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The option dialog closes before the account is deleted.
                dialog.dismiss();
                if (which == 0) {
                    deleteAccountInfo(switchAccountInfo);// 从数据库和界面delete
                }
            }
        });
        builder.create().show();
    }

    private void deleteAccountInfo(SwitchAccountInfo switchAccountInfo) {
        // Removes the account from the helper's storage by id and from the adapter directly,
        // without rebuilding the list.
        switchAccountHelper.deleteAccountInfo(switchAccountInfo.getUserId());
        switchAccountAdapter.removeInfo(switchAccountInfo);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // Only the "login" message reloads the list; all other messages are ignored.
        if (messageEvent.message.equals("login")) {
            loadSwitchAccountInfo(); // 刷新页面数据
        }
    }

    private AbsListView.OnScrollListener listViewOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // An idle list resumes image loading; fling and every other state, such as
            // SCROLL_STATE_TOUCH_SCROLL, fall through to default and pause it.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                default:
                    imageLoader.pause();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    };
}
