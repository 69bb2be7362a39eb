package com.zenneto.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ConsumerOrdersActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zenneto.pay.Ui.await;
import static com.zenneto.pay.Ui.texts;

/** My orders by tab, merchant orders and wallet, shops. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersJobsTest {

    private Store store;
    private Activity launcher;

    @Before
    public void logIn() {
        store = Backend.start().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void myOrdersAllAndToReview() {
        // Seeded by the stand-in: 双人套餐 paid and not yet reviewed, 小笼包两笼 unpaid.
        ConsumerOrdersActivity orders = Robolectric.buildActivity(ConsumerOrdersActivity.class,
                new Intent(launcher, ConsumerOrdersActivity.class)).setup().get();
        ViewPager pager = orders.findViewById(R.id.consumer_order_vp);
        await(() -> texts(pager.getChildAt(0)).containsAll(List.of("双人套餐", "小笼包两笼"))
                        && texts(orders.getWindow().getDecorView()).contains("待评价(1)"),
                () -> texts(orders.getWindow().getDecorView()).toString());

        pager.setCurrentItem(1);
        await(() -> texts(pager.getChildAt(1)).contains("双人套餐") && !texts(pager.getChildAt(1)).contains("小笼包两笼"),
                () -> texts(pager.getChildAt(1)).toString());
    }
}
