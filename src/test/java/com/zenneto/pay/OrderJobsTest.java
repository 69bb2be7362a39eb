package com.zenneto.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.OrderDetailActivity;
import com.zenneto.ui.activity.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zenneto.pay.Ui.texts;
import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's cancel, and checkout with its channels, on orders seeded in the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private Store store;
    private Store.Order unpaid;
    private Store.Order paid;
    private Activity launcher;

    @Before
    public void logIn() {
        store = Backend.start().store();
        unpaid = store.addOrder(10001, 10002, "桂花糕", 12.5);
        paid = store.addOrder(10001, 10002, "酱鸭", 66.0);
        paid.status = 2;
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private OrderDetailActivity detail(Store.Order order) {
        Intent intent = new Intent(launcher, OrderDetailActivity.class).putExtra("OrderId", order.id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(store.user(order.merchantId).userName));
        return detail;
    }

    @Test
    public void cancelAnUnpaidOrderButNotAPaidOne() {
        OrderDetailActivity detail = detail(unpaid);
        tapWord(detail.getWindow().getDecorView(), "取消订单");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> unpaid.status == 3);
        waitFor(detail::isFinishing);
        // The stand-in says what was done.
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()), ShadowToast::getTextOfLatestToast);

        // A paid order offers neither cancel nor pay.
        List<String> shown = texts(detail(paid).getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("取消订单") || shown.contains("去支付"));
        assertEquals(2, paid.status);
    }

    @Test
    public void checkoutShowsTheChannelAndTheOrderStaysUnpaid() {
        OrderDetailActivity detail = detail(unpaid);
        tap(detail.findViewById(R.id.payBtn));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("支付宝"), () -> texts(pay.getWindow().getDecorView()).toString());
        List<String> shown = texts(pay.getWindow().getDecorView());
        // WeChat is listed only when its app is installed; the amount arrives in hundredths.
        assertFalse(shown.contains("微信支付"));
        assertTrue(shown.toString(), shown.contains("12.50") || shown.contains("12.5"));
        assertTrue(shown.toString(), shown.contains("桂花糕"));
        assertTrue(((TextView) pay.findViewById(R.id.timeTv)).getText().toString().startsWith("支付剩余时间: "));
        assertEquals(1, unpaid.status);

        // With WeChat on the phone its channel is listed too. Paying by it hands WeChat's pay request to
        // WeChat's SDK, which finds no genuine WeChat here and says so; the order stays unpaid.
        com.zenneto.testing.Phone.hasWeChat();
        PayOrderActivity again = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("微信支付"));
        tapWord(again.getWindow().getDecorView(), "微信支付");
        tapWord(again.getWindow().getDecorView(), "确认支付");
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), ShadowToast::getTextOfLatestToast);
        assertEquals(1, unpaid.status);
    }

    @Test
    public void checkoutRequeriesTheStatusOnReturnFromPaying() {
        OrderDetailActivity detail = detail(unpaid);
        tap(detail.findViewById(R.id.payBtn));
        Intent next = shadowOf(detail).getNextStartedActivity();
        ActivityController<PayOrderActivity> controller = Robolectric.buildActivity(PayOrderActivity.class, next).setup();
        PayOrderActivity pay = controller.get();
        // The only channel (Alipay) is called at once; its SDK answers unpaid (no connection) and the
        // app says so; the order stays unpaid.
        waitFor(() -> "网络连接出错".equals(ShadowToast.getTextOfLatestToast()), ShadowToast::getTextOfLatestToast);
        assertEquals(1, unpaid.status);

        // Back from the payment app: the order was closed meanwhile.
        unpaid.status = 3;
        controller.pause().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(pay.getString(R.string.pay_order_closed)));

        // Paid meanwhile: the success page opens and the checkout closes.
        Store.Order other = store.addOrder(10001, 10002, "藕粉", 9.9);
        OrderDetailActivity second = detail(other);
        tap(second.findViewById(R.id.payBtn));
        ActivityController<PayOrderActivity> again = Robolectric.buildActivity(PayOrderActivity.class,
                shadowOf(second).getNextStartedActivity()).setup();
        waitFor(() -> texts(again.get().getWindow().getDecorView()).contains("藕粉"));
        other.status = 2;
        again.pause().resume();
        waitFor(() -> again.get().isFinishing());
    }
}
