package com.zenneto.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneto.encrypt.DESEncrypt;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.BindShopReceiptAccountActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PayPasswordRetypeActivity;
import com.zenneto.ui.activity.SetOkTipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenneto.pay.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay password retype and the shop receipt account bind, started through the app's ActivityJump. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountJobsTest {

    private Store store;
    private Activity launcher;

    @Before
    public void logIn() {
        BackendServer server = Backend.start();
        store = server.store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void retypedPayPasswordMustMatchThenIsSet() {
        String code = store.sendCode("13800000001");
        ActivityJump.startPayPasswordRetypeActivity(launcher, "123456", code);
        PayPasswordRetypeActivity retype = next(PayPasswordRetypeActivity.class);
        EditText password = retype.findViewById(R.id.passwordEt);

        password.setText("654321");
        await(() -> "密码输入不一致，请修改".equals(ShadowToast.getTextOfLatestToast()),
                () -> password.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        assertNull(store.payPassword(10001));
        assertNull(shadowOf(retype).getNextStartedActivity());

        password.setText("123456");
        // The stand-in keeps the password as the app sends it (DES-encrypted).
        await(() -> store.payPassword(10001) != null);
        await(() -> {
            Intent tip = shadowOf(retype).peekNextStartedActivity();
            return tip != null && tip.getComponent().getClassName().equals(SetOkTipActivity.class.getName());
        });
    }

    @Test
    public void receiptAccountWithMalformedCardIsRefused() {
        // As UserService sends it: DES with its key.
        store.setPayPassword(10001, DESEncrypt.encrypt("123456", "CHANGEME", "CHANGEME"));
        ActivityJump.startBindShopReceiptAccountActivity(launcher, "123456");
        BindShopReceiptAccountActivity bind = next(BindShopReceiptAccountActivity.class);
        ((EditText) bind.findViewById(R.id.shopReceiptAccountNameEt)).setText("城南小吃");
        ((EditText) bind.findViewById(R.id.shopReceiptAccountIdEt)).setText("M001");
        ((EditText) bind.findViewById(R.id.receiptBankAccountNameEt)).setText("李 四");
        EditText card = bind.findViewById(R.id.bankCardNumEt);
        // 16 digits: the bank is looked up and picked from the card's first digits.
        card.setText("6222021234567890");
        TextView bank = bind.findViewById(R.id.bankAccountTv);
        await(() -> "中国工商银行".contentEquals(bank.getText()), () -> card.getText() + " bank " + bank.getText());
        assertEquals("李四", ((EditText) bind.findViewById(R.id.receiptBankAccountNameEt)).getText().toString());

        card.setText("62220212345678901");
        assertTrue(bind.findViewById(R.id.commitButton).isEnabled());
        bind.findViewById(R.id.commitButton).performClick();
        await(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()), ShadowToast::getTextOfLatestToast);
        assertNull(store.payoutAccount(10001));

        card.setText("6222021234567890");
        bind.findViewById(R.id.commitButton).performClick();
        await(() -> store.payoutAccount(10001) != null);
        await(bind::isFinishing);
    }
}
