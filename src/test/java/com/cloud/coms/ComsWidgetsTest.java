/*
 * Drives real widgets inside a Robolectric activity and checks them from the outside. Dialogs are
 * fetched through ShadowDialog and searched by their visible text. The refresh layout is fed
 * synthetic touch streams, and the adaptive layout is measured inside a parent of fixed width.
 * setUp builds a fresh, started activity before each test, and findText and drag are the helpers
 * the tests share. Listener overrides record their calls into lists, so the assertions can check
 * both what was reported and in which order.
 */
package com.cloud.coms;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cloud.coms.dialogs.BaseMessageBox;
import com.cloud.coms.dialogs.beans.CmdItem;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.cloud.coms.options.DateWheelPicker;
import com.cloud.coms.options.beans.DateSelectedItem;
import com.cloud.coms.options.wheel.Wheel3DView;
import com.cloud.coms.refresh.SmartRefreshLayout;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.listener.OnLoadMoreListener;
import com.cloud.coms.refresh.listener.OnRefreshListener;
import com.cloud.coms.widgets.RelativeWidthAdaptiveLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the screens rest on: a message box reports the pressed button, a date wheel picker
 * reports the chosen date, a refresh layout calls its listeners and ends its states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComsWidgetsTest {

    /**
     * A fresh activity from setUp for each test; it hosts the dialogs, pickers and layouts.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search, children in index order, for the first TextView whose text equals the
     * string exactly. It returns null when none matches, which the tests use to prove that a title
     * is hidden.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messageBoxShowsItsTextAndReportsThePressedButton() {
        final List<Object> pressed = new ArrayList<>();
        // The enum override receives clicks on the preset buttons, and the command override
        // receives clicks on custom CmdItem buttons. As the assertions show, returning true closes
        // the box and returning false keeps it open.
        BaseMessageBox box = new BaseMessageBox() {
            @Override
            public boolean onItemClickListener(View view, MsgBoxClickButtonEnum which, String target, Object data) {
                pressed.add(which);
                pressed.add(target);
                pressed.add(data);
                return true;
            }

            @Override
            public boolean onItemClickListener(View view, String command, String target, Object data) {
                pressed.add(command);
                // "know" keeps the box open.
                return !"know".equals(command);
            }
        };
        box.setTitle("权限校验");
        box.setContent("是否删除?");
        // The target and data come back unchanged in the click callback, as "delete_prev_video"
        // and 7.
        box.setTarget("delete_prev_video", 7);
        box.show(activity, DialogButtonsEnum.ConfirmCancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "权限校验"));
        assertNotNull(findText(root, "是否删除?"));
        // Only the title and content were set, so the cancel label comes from the ConfirmCancel
        // preset itself.
        assertNotNull(findText(root, "取消"));

        // Each preset button carries its enum as the view tag, so Confirm is clicked by tag.
        root.findViewWithTag(MsgBoxClickButtonEnum.Confirm).performClick();
        assertEquals(MsgBoxClickButtonEnum.Confirm, pressed.get(0));
        assertEquals("delete_prev_video", pressed.get(1));
        assertEquals(7, pressed.get(2));
        assertFalse(dialog.isShowing());

        pressed.clear();
        // The same box is reused with its title hidden and two custom buttons, shown with the
        // Custom preset.
        box.setShowTitle(false);
        box.setButtons(new CmdItem[]{new CmdItem("know", "我知道了"), new CmdItem("go_setting", "去设置")});
        box.show(activity, DialogButtonsEnum.Custom);
        dialog = ShadowDialog.getLatestDialog();
        root = dialog.getWindow().getDecorView();
        assertNull(findText(root, "权限校验"));
        findText(root, "我知道了").performClick();
        assertTrue(dialog.isShowing());
        findText(root, "去设置").performClick();
        assertEquals("know", pressed.get(0));
        assertEquals("go_setting", pressed.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateWheelPickerReportsTheSelectedYearAndMonth() {
        final List<DateSelectedItem> chosen = new ArrayList<>();
        DateWheelPicker picker = new DateWheelPicker() {
            @Override
            public void onDateOptionChange(DateSelectedItem item) {
                chosen.add(item);
            }
        };
        // The range runs from March 2019 to 20 May 2021. GregorianCalendar months start at 0, so 4
        // is May, while setMinDate and setDefaultDate take months starting at 1, as the asserted
        // "6月" shows.
        picker.setMinDate(2019, 3, 1);
        picker.setMaxDate(new java.util.GregorianCalendar(2021, 4, 20).getTimeInMillis());
        picker.setDefaultDate(2020, 6);
        picker.show(activity, false);
        // Runs any work posted to the main looper before the wheels are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheels are the children of content_view_ll: the year wheel first, then the month
        // wheel.
        ViewGroup wheels = root.findViewById(R.id.content_view_ll);
        Wheel3DView years = (Wheel3DView) wheels.getChildAt(0);
        // The years are 2019, 2020 and 2021, so there are 3 items.
        assertEquals(3, years.getItemCount());
        assertEquals("2020年", years.getCurrentItem());
        assertEquals("6月", ((Wheel3DView) wheels.getChildAt(1)).getCurrentItem());

        // The last year ends in May, so June becomes May; the first year starts in March.
        years.setCurrentIndex(2);
        Wheel3DView months = (Wheel3DView) wheels.getChildAt(1);
        assertEquals(5, months.getItemCount());
        assertEquals("5月", months.getCurrentItem());
        // Back on 2019, the month wheel lists March to December, which is 10 items. Index 1 is
        // April, so confirming reports year 2019, month 4.
        years.setCurrentIndex(0);
        months = (Wheel3DView) wheels.getChildAt(1);
        assertEquals(10, months.getItemCount());
        months.setCurrentIndex(1);

        root.findViewById(R.id.confirm_tv).performClick();
        // A single confirm reports exactly once.
        assertEquals(1, chosen.size());
        assertEquals(2019, chosen.get(0).getYear());
        assertEquals(4, chosen.get(0).getMonth());
    }

    /** A refresh layout around a scroll view, laid out at 480 x 800 on the test's screen. */
    private SmartRefreshLayout refreshLayout() {
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.setRefreshContent(new ScrollView(activity));
        activity.setContentView(layout);
        // Measuring and laying out by hand gives the layout its 480 x 800 size at once, so the
        // drags work against a real height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    /**
     * Sends a down at fromY and ten moves in equal steps 100 ms apart, then an up at toY after
     * 1100 ms, all at x 100. For example, 100 to 130 moves 3 px per step: 103, 106 … 130.
     */
    private static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void refreshLayoutCallsItsListenersAndEndsItsStates() {
        final List<String> calls = new ArrayList<>();
        SmartRefreshLayout layout = refreshLayout();
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls.add("refresh");
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                calls.add("load");
            }
        });

        // A short pull springs back; a pull past the trigger distance refreshes.
        drag(layout, 100, 130);
        assertTrue(calls.isEmpty());
        // A 600 px pull down, well past the trigger distance.
        drag(layout, 100, 700);
        assertEquals("refresh", calls.get(0));
        assertTrue(layout.isRefreshing());
        // an unfinished refresh is asked again: its listener runs again
        assertTrue(layout.autoRefresh());
        assertEquals("refresh", calls.get(1));
        layout.finishRefresh();
        assertFalse(layout.isRefreshing());

        // Once the refresh has finished, dragging up from 700 to 100 pulls up and triggers the
        // third call, "load".
        drag(layout, 700, 100);
        assertEquals("load", calls.get(2));
        assertTrue(layout.isLoading());
        // After no-more-data, autoLoadMore refuses and adds no call. resetNoMoreData lets it load
        // again, which gives the fourth call.
        layout.finishLoadMoreWithNoMoreData();
        assertFalse(layout.isLoading());
        assertFalse(layout.autoLoadMore());
        layout.resetNoMoreData();
        assertTrue(layout.autoLoadMore());
        assertEquals(4, calls.size());
    }

    /** A pull down that the finger takes back above its start and lets go is no pull up: nothing loads. */
    @Test
    public void refreshLayoutPullDownTakenBackDoesNotLoad() {
        final List<String> calls = new ArrayList<>();
        SmartRefreshLayout layout = refreshLayout();
        layout.setOnRefreshListener(refreshLayout -> calls.add("refresh"));
        layout.setOnLoadMoreListener(refreshLayout -> calls.add("load"));

        long time = SystemClock.uptimeMillis();
        // The finger goes down at 400, pulls down to 500, then comes back up past its start to 50
        // and lifts there. Neither listener may run for this.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        float[] path = {430, 460, 500, 400, 300, 200, 100, 50};
        for (int i = 0; i < path.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + (i + 1) * 100, MotionEvent.ACTION_MOVE, 100, path[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100, 50, 0));
        // The message lists the recorded calls if any slipped through.
        assertTrue(calls.toString(), calls.isEmpty());
        assertFalse(layout.isLoading());
    }

    /** A layout with an aspect ratio takes the height its measured width gives it. */
    @Test
    public void relativeWidthAdaptiveLayoutTakesItsRatioHeight() {
        // An aspect ratio of 0.5 in a slot 300 px wide gives a height of 300 × 0.5 = 150 px.
        RelativeWidthAdaptiveLayout layout = new RelativeWidthAdaptiveLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.rwal_aspectRatio, "0.5").build());
        FrameLayout root = new FrameLayout(activity);
        // A fixed width of 300 with a wrap_content height leaves the height to the layout's own
        // ratio rule.
        root.addView(layout, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Idling lets the layout pass after setContentView run before getHeight is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(150, layout.getHeight());
    }
}
