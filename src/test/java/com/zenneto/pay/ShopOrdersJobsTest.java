/*
 * Covers the buyer's order tabs and checkout, the merchant's orders, order detail and wallet,
 * WeChat pay results and requests, and routing shop links to shop screens. Setup starts the
 * backend, logs in user 10001 and keeps a bare launcher activity as the Context for starting
 * screens. Screens are built from the Intents their predecessors recorded on Robolectric shadows,
 * so the extras match what the app sent. Ui.texts gathers every visible string under a view, and
 * waitFor polls until the asynchronously loaded data shows.
 */
package com.zenneto.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cloud.coms.options.wheel.WheelView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.ui.activity.BusinessOrderDetailActivity;
import com.zenneto.ui.activity.BusinessOrdersActivity;
import com.zenneto.ui.activity.BusinessWalletActivity;
import com.zenneto.ui.activity.ConsumerOrdersActivity;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.logic.UrlActionHandler;
import com.zenneto.ui.activity.BusinessInfoActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WebViewShopListActivity;
import com.zenneto.ui.activity.WebViewShopMainActivity;
import com.zenneto.ui.activity.WebViewShopkeeperActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.activity.OrderDetailActivity;
import com.zenneto.ui.activity.PayOrderActivity;
import com.zenneto.ui.activity.WelcomeActivity;
import com.zenneto.ui.wxapi.WXEntryActivity;
import com.zenneto.ui.wxapi.WXPayEntryActivity;

import cn.sharesdk.wechat.utils.WXMediaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import static com.zenneto.pay.Ui.texts;
import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by tab, merchant orders and wallet, shops. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersJobsTest {

    /**
     * Backend data: seeded with orders, then compared with what the screens show.
     */
    private Store store;
    /**
     * Context for building screens and for URL handling; launches it records are read by next().
     */
    private Activity launcher;

    @Before
    public void logIn() {
        // Before every test: start the backend and put user 10001's token into MyApplication so
        // screens built later act as that user.
        store = Backend.start().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void myOrdersAllAndToReview() {
        // Seeded by the stand-in: 双人套餐 paid and not yet reviewed, 小笼包两笼 unpaid.
        ConsumerOrdersActivity orders = Robolectric.buildActivity(ConsumerOrdersActivity.class,
                new Intent(launcher, ConsumerOrdersActivity.class)).setup().get();
        // Page 0 of the pager lists all orders; page 1 lists those waiting for a review.
        ViewPager pager = orders.findViewById(R.id.consumer_order_vp);
        // Page 0 must show both seeded orders, and the tab label must count one order to review.
        waitFor(() -> texts(pager.getChildAt(0)).containsAll(List.of("双人套餐", "小笼包两笼"))
                        && texts(orders.getWindow().getDecorView()).contains("待评价(1)"),
                () -> texts(orders.getWindow().getDecorView()).toString());

        // The unpaid row's 去支付 opens its order's checkout, and no detail.
        tapWord(pager, "去支付");
        // The tap records exactly one launch, the checkout; the assertNull below shows the row's
        // detail was not also opened.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertNull(shadowOf(orders).getNextStartedActivity());
        PayOrderActivity checkout = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        waitFor(() -> texts(checkout.getWindow().getDecorView()).contains("小笼包两笼"),
                () -> texts(checkout.getWindow().getDecorView()).toString());

        // Switches to the second tab with no animation; it shows the paid order but not the unpaid
        // one.
        pager.setCurrentItem(1, false);
        waitFor(() -> texts(pager.getChildAt(1)).contains("双人套餐") && !texts(pager.getChildAt(1)).contains("小笼包两笼"),
                () -> texts(pager.getChildAt(1)).toString());

        // A finger on a row opens its order's detail, once.
        tapWord(pager, "双人套餐");
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A single tap must record only one detail launch.
        assertNull(shadowOf(orders).getNextStartedActivity());
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // 双人套餐: 88 paid.
        waitFor(() -> texts(shown.getWindow().getDecorView()).containsAll(List.of("88.0", "已付款")),
                () -> texts(shown.getWindow().getDecorView()).toString());
        // A paid order's detail offers no pay button.
        assertFalse(texts(shown.getWindow().getDecorView()).contains("去支付"));
    }

    @Test
    public void jumpLinkNamingNoScreenOpensInTheBrowser() {
        // A jump link whose PageName names no screen is opened in the in-app web view.
        new UrlActionHandler(launcher).handleUrl("com108sq://jump/?PageName=com.zenneto.netdata.beans.coupon.ConsumerOrderItem&OrderId=1");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void merchantOrdersOfTheMonthWithDetailAndWallet() {
        // Status 2 makes this order count as a sale; the two such orders give the month's
        // turnover: 30.00 + 20.50 = 50.50.
        store.addOrder(10002, 10001, "桂花糕", 30.0).status = 2;
        store.addOrder(10002, 10001, "酱鸭", 20.5).status = 2;
        // Left at its default status, this order adds nothing to the turnover, and its row shows
        // "0.00".
        store.addOrder(10002, 10001, "年糕", 9.0);
        // As BaseJSBridge.toMyOrderList starts it.
        BusinessOrdersActivity orders = Robolectric.buildActivity(BusinessOrdersActivity.class,
                new Intent(launcher, BusinessOrdersActivity.class)).setup().get();
        TextView total = orders.findViewById(R.id.totalMoneyTv);
        // The pull-to-refresh widget wraps a plain ListView, which holds the rows and the header.
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> "本月营业额 ¥50.50".contentEquals(total.getText()) && texts(list).containsAll(List.of("30.00", "20.50", "0.00")),
                () -> total.getText() + " " + texts(list));

        // The newest order (年糕, unpaid) is the first row; the pull header sits before it.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(BusinessOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        BusinessOrderDetailActivity detail = Robolectric.buildActivity(BusinessOrderDetailActivity.class, next).setup().get();
        // The detail of the unpaid order shows its amount as 0.00 along with the buyer's name.
        waitFor(() -> "0.00".contentEquals(((TextView) detail.findViewById(R.id.moneyTv)).getText())
                && "阿强".contentEquals(((TextView) detail.findViewById(R.id.nameTv)).getText()));

        // As BaseJSBridge.toMyWallet starts it: the balance is what the paid orders brought in.
        BusinessWalletActivity wallet = Robolectric.buildActivity(BusinessWalletActivity.class,
                new Intent(launcher, BusinessWalletActivity.class)).setup().get();
        // The balance equals the two sales: 30.00 + 20.50 = 50.50.
        waitFor(() -> "50.50".contentEquals(((TextView) wallet.findViewById(R.id.availableMoneyTv)).getText()),
                () -> texts(wallet.getWindow().getDecorView()).toString());
        // Its records: the money each sale brought in.
        waitFor(() -> texts(wallet.getWindow().getDecorView()).containsAll(List.of("+30.00", "+20.50")),
                () -> texts(wallet.getWindow().getDecorView()).toString());

        // 支出 (money out) lists none of them.
        pick(wallet.findViewById(R.id.recordFilterTv), 1);
        waitFor(() -> "支出".contentEquals(((TextView) wallet.findViewById(R.id.recordFilterTv)).getText())
                && !texts(wallet.getWindow().getDecorView()).contains("+30.00"), () -> texts(wallet.getWindow().getDecorView()).toString());
        // All records again, then January of last year: none of this month's sales.
        pick(wallet.findViewById(R.id.recordFilterTv), 0);
        // Choice 0 brings back every record.
        waitFor(() -> texts(wallet.getWindow().getDecorView()).contains("+30.00"));
        // Opens a time picker dialog with one wheel per field.
        wallet.findViewById(R.id.timeFilterTv).performClick();
        // Child 0 of this container is the year wheel, child 1 the month wheel.
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.content_view_ll);
        WheelView year = (WheelView) wheels.getChildAt(0);
        // One step back on the year wheel; the next step sets the month wheel to its first entry.
        year.setCurrentIndex(year.getCurrentIndex() - 1);
        ((WheelView) wheels.getChildAt(1)).setCurrentIndex(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Expected label: the current year minus one, then "-01".
        String january = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1) + "-01";
        waitFor(() -> january.contentEquals(((TextView) wallet.findViewById(R.id.timeFilterTv)).getText())
                && !texts(wallet.getWindow().getDecorView()).contains("+30.00"), () -> texts(wallet.getWindow().getDecorView()).toString());
    }

    /** Taps the filter and picks the choice at the position in its pop-up list. */
    private static void pick(View filter, int position) {
        // The click opens a dialog whose first ListView holds the choices.
        filter.performClick();
        ListView choices = Ui.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The row is rendered afresh from the adapter and its item child is clicked, as itemOf
        // does in the pay tests.
        choices.getAdapter().getView(position, null, choices).findViewById(R.id.item).performClick();
    }

    @Test
    public void wechatPayResultsReachTheOrderAndWechatRequestsOpenTheApp() {
        // An unpaid order whose detail shows a pay button that the pay results below report to.
        Store.Order order = store.addOrder(10001, 10002, "青团", 8.0);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(launcher, OrderDetailActivity.class).putExtra("OrderId", order.id)).setup().get();
        waitFor(() -> detail.findViewById(R.id.payBtn).isShown(), () -> texts(detail.getWindow().getDecorView()).toString());

        // WeChat opens the manifest's WXPayEntryActivity with the result in its intent: a failed
        // payment, then a paid one.
        WXPayEntryActivity failedEntry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(1)).setup().get();
        // errCode 1 gives the failure toast, finishes the entry, and starts nothing from the
        // detail.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && failedEntry.isFinishing());
        assertNull(shadowOf(detail).peekNextStartedActivity());

        WXPayEntryActivity paidEntry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(0)).setup().get();
        // errCode 0 finishes the entry and makes the detail start a screen whose extras mention
        // "pay_success".
        waitFor(() -> paidEntry.isFinishing() && shadowOf(detail).peekNextStartedActivity() != null);
        assertTrue(String.valueOf(shadowOf(detail).getNextStartedActivity().getExtras()).contains("pay_success"));

        // A message request from WeChat opens the app's launcher screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Handling a message request starts the app's welcome screen.
        entry.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /** The intent WeChat opens the pay entry with: a payment's result, in the extras the OpenSDK's PayResp writes. */
    private Intent fromWechat(int errCode) {
        // errCode 0 means success in the OpenSDK; other values are errors.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields under the keys the pay entry reads back from its
        // Intent.
        resp.toBundle(extras);
        return new Intent(launcher, WXPayEntryActivity.class).putExtras(extras);
    }

    @Test
    public void shopPagesFromTheirLinksAndShopDetails() throws Exception {
        // identify() returns true when it handles the URL by starting a screen, and false when it
        // does not.
        IdentifyUrl router = new IdentifyUrl(launcher);
        assertTrue(router.identify("http://business.108sq.cn/business/haodian/index.html"));
        // Building the screen checks that it starts from the Intent the link produced.
        Robolectric.buildActivity(WebViewShopMainActivity.class, next(WebViewShopMainActivity.class)).setup();
        assertTrue(router.identify("http://business.108sq.cn/business/haodian/shop.html?type=dynamic"));
        // type=dynamic is sent as list type 0; type=shop below is sent as 1.
        assertEquals(0, next(WebViewShopListActivity.class).getIntExtra("shop_list_type", -1));
        assertTrue(router.identify("http://business.108sq.cn/business/haodian/shop.html?type=shop"));
        Intent list = next(WebViewShopListActivity.class);
        assertEquals(1, list.getIntExtra("shop_list_type", -1));
        Robolectric.buildActivity(WebViewShopListActivity.class, list).setup();
        // An empty userID is refused, and nothing is queued, since next() below finds the
        // shopkeeper launch first.
        assertFalse(router.identify("http://business.108sq.cn/business/haodian/home/homepage.html?userID="));

        assertTrue(router.identify("http://business.108sq.cn/business/haodian/home/homepage.html?userID=10002"));
        Intent keeper = next(WebViewShopkeeperActivity.class);
        // The userID from the link is sent as a long extra.
        assertEquals(10002, keeper.getLongExtra("user_id", 0));
        WebViewShopkeeperActivity shop = Robolectric.buildActivity(WebViewShopkeeperActivity.class, keeper).setup().get();
        // The shopkeeper page's script hands the shop's details to its bridge.
        Object bridge = shadowOf((WebView) shop.findViewById(R.id.webview)).getJavascriptInterface("ZenneToJSBridge");
        // Found by reflection because the bridge is only reachable as the Object registered on the
        // WebView.
        Method toDetails = bridge.getClass().getMethod("toBusinessInfoPage", String.class);
        // Null details start nothing.
        toDetails.invoke(bridge, (Object) null);
        assertNull(shadowOf(shop).getNextStartedActivity());
        toDetails.invoke(bridge, "{\"CompanyName\":\"城南小吃有限公司\",\"Content\":\"三十年老店\",\"Address\":\"城南路1号\","
                + "\"Tel\":\"0575-1234567\",\"QrCodeImage\":\"http://business.testhost.example/business/qrcode.png\",\"Images\":["
                + "{\"BigImageUrl\":\"http://img.example/a.jpg\",\"SmallImageUrl\":\"http://img.example/a_s.jpg\"},"
                + "{\"BigImageUrl\":\"http://img.example/b.jpg\",\"SmallImageUrl\":\"http://img.example/b_s.jpg\"}]}");
        // Valid JSON opens the shop details screen with those fields.
        Intent info = shadowOf(shop).getNextStartedActivity();
        assertEquals(BusinessInfoActivity.class.getName(), info.getComponent().getClassName());
        BusinessInfoActivity details = Robolectric.buildActivity(BusinessInfoActivity.class, info).setup().get();
        // No shop name: the company's; no mobile: the fixed line.
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(List.of("城南小吃有限公司", "0575-1234567", "城南路1号", "三十年老店")));
        // The QR code shows once its picture has loaded.
        waitFor(() -> details.findViewById(R.id.shop_code_layout).getVisibility() == View.VISIBLE);
        // One thumbnail per entry in Images, two here.
        ViewGroup thumbs = details.findViewById(R.id.shop_image);
        assertEquals(2, thumbs.getChildCount());
        // Tapping the second thumbnail opens the viewer with all big-image URLs joined by commas
        // and index 1.
        thumbs.getChildAt(1).findViewById(R.id.shop_image_item).performClick();
        Intent browse = shadowOf(details).getNextStartedActivity();
        assertEquals("http://img.example/a.jpg,http://img.example/b.jpg", browse.getStringExtra("image_url"));
        assertEquals(1, browse.getIntExtra("image_index", -1));
    }

    /**
     * Unlike the helper in the pay tests, returns only the Intent, so a test can check extras
     * before building the screen.
     */
    private Intent next(Class<?> type) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
