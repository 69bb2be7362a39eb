/*
 * Drives the pay-password and payout-account screens under Robolectric against a backend started
 * before each test, first logged in as user 10001. A bare launcher activity is the Context for
 * every ActivityJump call. Each step reads the Intent a screen recorded on its Robolectric shadow,
 * checks the target class, and builds that activity from the same Intent so its extras reach it.
 * Input is given by setting EditText text and clicking views. Results are checked on screen
 * (toasts, TextViews, the next started activity) and in the Store, with waitFor polling because
 * the app's replies arrive asynchronously.
 */
package com.zenneto.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneto.encrypt.DESEncrypt;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.BankAccountActivity;
import com.zenneto.ui.activity.BindShopReceiptAccountActivity;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.zenneto.ui.activity.PayAccountSettingActivity;
import com.zenneto.ui.activity.PayThirdAccountActivity;
import com.zenneto.ui.activity.PayThirdAccountConfirmActivity;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.activity.PayPasswordRetypeActivity;
import com.zenneto.ui.activity.PayPasswordSetActivity;
import com.zenneto.ui.activity.PayPasswordVerifyActivity;
import com.zenneto.ui.activity.PhoneValidCodeActivity;
import com.zenneto.ui.activity.SetOkTipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay password retype and the shop receipt account bind, started through the app's ActivityJump. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountJobsTest {

    /**
     * Backend data: used to seed users and pay passwords, and read back to see what the app sent.
     */
    private Store store;
    /**
     * Only a Context and source for ActivityJump launches; the screens they start are found on its
     * shadow.
     */
    private Activity launcher;

    @Before
    public void logIn() {
        // Runs before every test, so each test starts from a backend started here and a fresh
        // login token.
        BackendServer server = Backend.start();
        store = server.store();
        // The token in MyApplication is what the screens built later use, so they act as user
        // 10001 unless a test logs in someone else.
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        // setup() takes the activity through create, start and resume, so it is able to start
        // other activities.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the next Intent the launcher started and builds that screen from it, so its extras
     * arrive as the app sent them. getNextStartedActivity removes the Intent, so repeated calls
     * see later launches. If nothing was started the Intent is null and this fails with a
     * NullPointerException rather than an assertion message.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void retypedPayPasswordMustMatchThenIsSet() {
        // The code the store issued for this phone, passed on as though the SMS step had
        // succeeded.
        String code = store.sendCode("13800000001");
        // "123456" is the password typed on the previous step; the retype screen compares the new
        // entry against it.
        ActivityJump.startPayPasswordRetypeActivity(launcher, "123456", code);
        PayPasswordRetypeActivity retype = next(PayPasswordRetypeActivity.class);
        EditText password = retype.findViewById(R.id.passwordEt);

        // Six different digits with no button click: the screen checks on the text change alone
        // and shows the mismatch toast.
        password.setText("654321");
        waitFor(() -> "密码输入不一致，请修改".equals(ShadowToast.getTextOfLatestToast()),
                () -> password.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        // A mismatch must leave the store untouched and start no screen.
        assertNull(store.payPassword(10001));
        assertNull(shadowOf(retype).getNextStartedActivity());

        // The matching entry is stored without any click, after which the success tip screen is
        // started.
        password.setText("123456");
        // The stand-in keeps the password as the app sends it (DES-encrypted).
        waitFor(() -> store.payPassword(10001) != null);
        // Peeks rather than takes, so the tip's Intent stays queued and the check can be repeated
        // on each poll.
        waitFor(() -> {
            Intent tip = shadowOf(retype).peekNextStartedActivity();
            return tip != null && tip.getComponent().getClassName().equals(SetOkTipActivity.class.getName());
        });
    }

    @Test
    public void receiptAccountWithMalformedCardIsRefused() {
        // As UserService sends it: DES with its key.
        store.setPayPassword(10001, DESEncrypt.encrypt("123456", "CHANGEME", "CHANGEME"));
        // The pay password passed here matches the one seeded just above.
        ActivityJump.startBindShopReceiptAccountActivity(launcher, "123456");
        BindShopReceiptAccountActivity bind = next(BindShopReceiptAccountActivity.class);
        ((EditText) bind.findViewById(R.id.shopReceiptAccountNameEt)).setText("城南小吃");
        ((EditText) bind.findViewById(R.id.shopReceiptAccountIdEt)).setText("M001");
        ((EditText) bind.findViewById(R.id.receiptBankAccountNameEt)).setText("李 四");
        EditText card = bind.findViewById(R.id.bankCardNumEt);
        // 16 digits: the bank is looked up and picked from the card's first digits.
        card.setText("6222021234567890");
        // The bank label is filled in from the card number's prefix once all 16 digits are in.
        TextView bank = bind.findViewById(R.id.bankAccountTv);
        waitFor(() -> "中国工商银行".contentEquals(bank.getText()), () -> card.getText() + " bank " + bank.getText());
        // The space typed into the holder name is removed: "李 四" is read back as "李四".
        assertEquals("李四", ((EditText) bind.findViewById(R.id.receiptBankAccountNameEt)).getText().toString());

        // The bank picker: asked for only once a card number is there; the picked bank replaces the guess.
        card.setText("");
        // With no card number, tapping the bank label only shows the toast and opens no picker.
        bank.performClick();
        waitFor(() -> bind.getString(R.string.shop_pls_enter_bank_number_first).equals(ShadowToast.getTextOfLatestToast()));
        card.setText("6222021234567890");
        // Clears launches queued on the launcher so far, so later lookups see only the picker's.
        drainStarted();
        // Advances the main looper two seconds so pending and delayed work for the refilled card
        // runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bank.performClick();
        // The picker is read from the bind screen's shadow, where its click started it.
        BankAccountActivity banks = started(bind, BankAccountActivity.class);
        RecyclerView rows = banks.findViewById(R.id.listRv);
        // Both the adapter's count and the laid-out rows must be 4 before a row can be tapped by
        // child index.
        waitFor(() -> rows.getAdapter().getItemCount() == 4 && rows.getChildCount() == 4, () -> String.valueOf(rows.getAdapter().getItemCount()));
        // The second row; picking it sets that bank's name on the label and finishes the picker.
        rows.getChildAt(1).performClick();
        waitFor(() -> "中国建设银行".contentEquals(bank.getText()) && banks.isFinishing());
        // Entering the card number again reruns the lookup, and its guess replaces the bank picked
        // by hand.
        card.setText("6222021234567890");
        waitFor(() -> "中国工商银行".contentEquals(bank.getText()));

        // 17 digits: the button stays enabled, so the format is checked only on commit, and
        // nothing is stored.
        card.setText("62220212345678901");
        assertTrue(bind.findViewById(R.id.commitButton).isEnabled());
        bind.findViewById(R.id.commitButton).performClick();
        waitFor(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()), ShadowToast::getTextOfLatestToast);
        assertNull(store.payoutAccount(10001));

        // Back to a 16-digit number: the account is stored and the screen finishes.
        card.setText("6222021234567890");
        bind.findViewById(R.id.commitButton).performClick();
        waitFor(() -> store.payoutAccount(10001) != null);
        waitFor(bind::isFinishing);
    }

    @Test
    public void payPasswordFromSettingsBySmsCodeThenVerified() {
        // A new user with no pay password, logged in in place of 10001.
        Store.User user = store.addUser(10031, "老王", "13800000031", "wang123456");
        MyApplication.getInstance().setAccessToken(store.login(user));
        // No pay password yet: the SMS code step comes first.
        ActivityJump.startPayAccountSettingActivity(launcher);
        PayAccountSettingActivity settings = next(PayAccountSettingActivity.class);
        // Lets the settings screen load the account's state before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicks again on each poll until a launch is recorded, because a click before the state
        // has loaded may start nothing.
        waitFor(() -> {
            settings.findViewById(R.id.payPasswordTv).performClick();
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        // Without a pay password the row opens the SMS code step.
        PhoneValidCodeActivity sms = started(settings, PhoneValidCodeActivity.class);
        drainStarted();
        // Waits until the tip shows the user's phone and the store has recorded a code for it.
        waitFor(() -> ((TextView) sms.findViewById(R.id.phoneNumberTipTv)).getText().toString().contains("13800000031")
                && store.sentCode("13800000031") != null);
        EditText code = sms.findViewById(R.id.validCodeEt);
        // A code that can never equal the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        code.setText(store.sentCode("13800000031").equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.commitButton).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows the error toast and starts nothing.
        assertNull(shadowOf(sms).peekNextStartedActivity());
        code.setText(store.sentCode("13800000031"));
        sms.findViewById(R.id.commitButton).performClick();
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        // The right code opens the set screen, which moves on to retype as soon as six digits are
        // in.
        PayPasswordSetActivity set = started(sms, PayPasswordSetActivity.class);
        ((EditText) set.findViewById(R.id.passwordEt)).setText("246810");
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        // Only the retype Intent is checked; that screen is not built, so the password is seeded
        // directly in the next step.
        Intent retype = shadowOf(set).getNextStartedActivity();
        assertEquals(PayPasswordRetypeActivity.class.getName(), retype.getComponent().getClassName());

        // With a pay password: it is verified first, then may be changed.
        store.setPayPassword(10031, DESEncrypt.encrypt("246810", "CHANGEME", "CHANGEME"));
        // Second visit, now with a pay password, so the row opens the verify screen instead.
        ActivityJump.startPayAccountSettingActivity(launcher);
        PayAccountSettingActivity again = next(PayAccountSettingActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> {
            again.findViewById(R.id.payPasswordTv).performClick();
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        PayPasswordVerifyActivity verify = started(again, PayPasswordVerifyActivity.class);
        drainStarted();
        EditText password = verify.findViewById(R.id.passwordEt);
        // A wrong password shows the error toast and starts nothing.
        password.setText("135790");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Launches from the verify screen are read on the settings screen's shadow here and below.
        assertNull(shadowOf(again).peekNextStartedActivity());
        password.setText("246810");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The right password leads to the set screen, where it may be changed.
        assertEquals(PayPasswordSetActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatPayoutAccountBindAndConfirm() {
        Store.User user = store.addUser(10032, "老陈", "13800000032", "chen123456");
        // Seeded up front, so the verify step below has a password to match.
        store.setPayPassword(10032, DESEncrypt.encrypt("112233", "CHANGEME", "CHANGEME"));
        MyApplication.getInstance().setAccessToken(store.login(user));
        ActivityJump.startPayThirdAccountActivity(launcher, true);
        PayThirdAccountActivity accounts = next(PayThirdAccountActivity.class);
        View bind = accounts.findViewById(R.id.bindWechatButton);
        // The bind button only shows once the accounts screen has loaded.
        waitFor(bind::isShown);
        tap(bind);
        // A personal account: the pay password is verified, then WeChat is asked to authorise.
        MyAlertDialog kinds = (MyAlertDialog) ShadowDialog.getLatestDialog();
        // Clears earlier launches so started() finds the verify screen first.
        drainStarted();
        // Row 0 of the kinds dialog is the personal account, which leads to pay password
        // verification.
        itemOf(kinds, 0).performClick();
        PayPasswordVerifyActivity verify = started(accounts, PayPasswordVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.passwordEt)).setText("112233");
        // No WeChat app here: authorising is refused with a tip.
        waitFor(() -> verify.getString(R.string.chsocial_weixin_noinstall).equals(ShadowToast.getTextOfLatestToast()));

        // The confirm screen, as a granted authorisation opens it.
        SocailAuthResult wechat = new SocailAuthResult();
        // The OpenId and nickname a granted authorisation would carry.
        wechat.setOpenId("o-10032");
        wechat.setNickName("陈记");
        ActivityJump.startPayThirdAccountConfirmActivity(launcher, wechat, "112233");
        PayThirdAccountConfirmActivity confirm = next(PayThirdAccountConfirmActivity.class);
        // A null view is passed since the handler is called directly; an empty real name gives the
        // toast and stores nothing.
        confirm.wechatPayOnClick(null);
        waitFor(() -> "请输入真实姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.payoutAccount(10032));
        ((EditText) confirm.findViewById(R.id.realNameEd)).setText(" 陈 明 ");
        // A name padded and split by spaces is accepted; the account is stored, and the install
        // tip follows because no WeChat app is present.
        confirm.wechatPayOnClick(null);
        waitFor(() -> store.payoutAccount(10032) != null && "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The stored account keeps the authorisation's OpenId under the key "OpenId".
        assertEquals("o-10032", store.payoutAccount(10032).get("OpenId"));
    }

    /** Row i of a list dialog (its rows take the taps). */
    private static View itemOf(Dialog dialog, int i) {
        // Breadth-first search from the dialog's decor view: each popped non-list view has its
        // children queued, until the head of the queue is a ListView. If the dialog holds no
        // ListView the queue empties and pop() throws NoSuchElementException.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(dialog.getWindow().getDecorView()));
        while (!(views.peek() instanceof ListView)) {
            View v = views.pop();
            for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
                views.add(((ViewGroup) v).getChildAt(c));
            }
        }
        ListView list = (ListView) views.peek();
        // Renders row i afresh with no recycled view and returns its item child; that child is the
        // view clicked in place of a row.
        return list.getAdapter().getView(i, null, list).findViewById(R.id.item);
    }

    /** Started screens are tracked app-wide: drops what the earlier taps left. */
    private void drainStarted() {
        // Each call removes one queued Intent; the loop ends at the first null, when none are
        // left.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            continue;
        }
    }

    /**
     * Like next(), but reads launches from any screen's shadow, not just the launcher's.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
