/*
 * Shows a full-screen popup with a weather summary for the city site stored in settings, plus
 * shortcuts to a QR scanner and a convenience-services page. Construction reads the site id and
 * shows cached weather if there is any. Otherwise it shows the reload row and fetches remote
 * weather after a one-second spinner. All taps go through one click switch. A backdrop tap runs a
 * 300 ms exit animation before the window closes. The other entries close the popup at once and
 * open a web view or the scanner, and the weather and scan entries first log a statistics event.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.fragment.LocalFragment;
import com.zenneto.weather.ConvenienceServices;
import com.zenneto.weather.WeatherDetail;
import com.zenneto.weather.WeatherFactory;
import com.zenneto.weather.WeatherMap;

/**
 * Popup that is also its own click handler for every interactive view it inflates.
 */
public class ToolPopWin extends PopupWindow implements View.OnClickListener {

    private Activity mContext;
    private LinearLayout lyPop;
    private FrameLayout lyContent;
    private LinearLayout lyScan;
    private LinearLayout lyTool;
    private LinearLayout lyTip;
    private LinearLayout reloadLl;
    private LinearLayout servicesLl;
    private Button btnReload;
    private RelativeLayout lyWeather;
    private ImageView currTemp1;
    private ImageView currTemp2;
    private ImageView negative;
    private ImageView weatherIcon;
    private ImageView icTip;

    private TextView tvTempRange;
    private TextView tvDate;
    private TextView tvWeather;
    private TextView tvWind;

    private int siteId;

    private ToolListener listener;

    private WeatherFactory factory;
    private ConvenienceServices services;

    /**
     * Digit drawables indexed 0 to 9, so each temperature digit character selects its image by
     * numeric value.
     */
    private int[] tempArray = {R.drawable.weather_0, R.drawable.weather_1,
            R.drawable.weather_2, R.drawable.weather_3, R.drawable.weather_4,
            R.drawable.weather_5, R.drawable.weather_6, R.drawable.weather_7,
            R.drawable.weather_8, R.drawable.weather_9};

    /**
     * Callback told when the popup is being closed.
     */
    public interface ToolListener {

        public void onDismiss();

    }

    /**
     * mContext must be assigned before init, because every init step inflates, reads settings or
     * loads resources through it.
     */
    public ToolPopWin(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void initView() {
        View popView = LayoutInflater.from(mContext).inflate(
                R.layout.tool_layout, null);
        setContentView(popView);

        lyPop = (LinearLayout) popView.findViewById(R.id.ly_pop);
        lyContent = (FrameLayout) popView.findViewById(R.id.ly_content);
        lyTool = (LinearLayout) popView.findViewById(R.id.ly_tool);
        lyScan = (LinearLayout) popView.findViewById(R.id.ly_scan);
        lyTip = (LinearLayout) popView.findViewById(R.id.ly_tip);
        reloadLl = (LinearLayout) popView.findViewById(R.id.reloadLl);
        servicesLl = (LinearLayout) popView.findViewById(R.id.servicesLl);

        tvTempRange = (TextView) popView.findViewById(R.id.temp_range);
        tvDate = (TextView) popView.findViewById(R.id.date);
        tvWeather = (TextView) popView.findViewById(R.id.weather);
        tvWind = (TextView) popView.findViewById(R.id.wind);
        lyWeather = (RelativeLayout) popView.findViewById(R.id.ly_weather);
        weatherIcon = (ImageView) popView.findViewById(R.id.weather_icon);
        currTemp1 = (ImageView) popView.findViewById(R.id.curr_temp1);
        currTemp2 = (ImageView) popView.findViewById(R.id.curr_temp2);
        negative = (ImageView) popView.findViewById(R.id.negative);
        icTip = (ImageView) popView.findViewById(R.id.ic_tip);
        btnReload = (Button) popView.findViewById(R.id.btn_reload);

        lyWeather.setOnClickListener(this);
        lyScan.setOnClickListener(this);
        lyPop.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        servicesLl.setOnClickListener(this);
    }

    private void setPopStyle() {
        // Fill-parent size makes the ly_pop backdrop cover the screen, so a tap outside the
        // content reaches the dismiss case.
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
    }

    /**
     * Order matters here: the factory and services must exist, views must be bound and siteId read
     * before setViewContent uses all of them.
     */
    private void init() {
        factory = new WeatherFactory();
        services = new ConvenienceServices(mContext);

        initView();
        setPopStyle();
        getSiteId();
        setViewContent();
    }

    private void getSiteId() {
        SettingInfo settingInfo = new SettingInfo(mContext);
        siteId = settingInfo.getCitySite();
    }

    /**
     * 设置视图内容
     */
    private void setViewContent() {
        // A null result means no cached weather for this site, which switches to the tip view and
        // a remote load.
        WeatherDetail detail = factory.getLocalWeather(siteId);
        if (detail != null) {
            setWeatherViewContent(detail);
            showWeatherView();// 显示天气
        } else {
            showTipView();// 显示缺省
            loadWeather();// 获取远程
        }

        // The services row is only ever hidden, never re-shown, so the check runs once per popup
        // instance.
        if (!services.isHasServices(siteId)) {
            servicesLl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spinning refresh icon and hides the reload row so the user cannot retrigger while
     * loading.
     */
    private void startLoading() {
        lyTip.setVisibility(View.VISIBLE);
        reloadLl.setVisibility(View.GONE);

        icTip.setImageResource(R.drawable.weather_refresh);
        icTip.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.weather_loading));
    }

    /**
     * Swaps back to the error icon before hiding, so the next time the tip is shown it shows the
     * error image unless loading restarts.
     */
    private void stopLoading() {
        icTip.setImageResource(R.drawable.weather_error);
        icTip.clearAnimation();
        lyTip.setVisibility(View.GONE);
    }

    /**
     * On success the views are filled and the weather block replaces the reload row; on failure
     * the reload row is restored and a network toast appears.
     */
    private void delayLoadWeather() {
        factory.getRemoteWeather(siteId, new WeatherFactory.WeatherListener() {

            public void onSuccess(WeatherDetail detail) {
                stopLoading();
                setWeatherViewContent(detail);
                showWeatherView();
            }

            public void onFailure() {
                stopLoading();
                showTipView();
                Toast.makeText(mContext, R.string.network_error_pls_check, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    private void loadWeather() {
        startLoading();
        // The request is posted one second later so the spinner is visible. Each reload press
        // schedules another independent request.
        reloadLl.postDelayed(new Runnable() {
            public void run() {
                delayLoadWeather();
            }
        }, 1000);
    }

    /**
     * Switches to the reload row and hides the weather block; showWeatherView below does the
     * reverse.
     */
    private void showTipView() {
        if (reloadLl.getVisibility() == View.GONE) {
            reloadLl.setVisibility(View.VISIBLE);
        }

        if (lyWeather.getVisibility() == View.VISIBLE) {
            lyWeather.setVisibility(View.GONE);
        }
    }

    private void showWeatherView() {
        if (reloadLl.getVisibility() == View.VISIBLE) {
            reloadLl.setVisibility(View.GONE);
        }

        if (lyWeather.getVisibility() == View.GONE) {
            lyWeather.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the date line by dropping everything up to the first dash, then adding week day and
     * city name. For example "aa-bb-cc" becomes "bb-cc". A dash at position 0 leaves the text
     * whole. A null date is skipped, but the week day and city are still appended.
     */
    private String getDate(WeatherDetail detail) {
        String date = detail.getDate();
        int len = date != null ? date.indexOf("-") : -1;
        StringBuilder sb = new StringBuilder();
        if (len > 0) {
            date = date.substring(len + 1, date.length());
        }

        if (date != null) {
            sb.append(date).append(" ");
        }

        sb.append(detail.getWeekDay()).append(" ");

        SettingInfo settingInfo = new SettingInfo(mContext);
        sb.append(settingInfo.getCityName());

        return sb.toString();
    }

    private int getWeatherIcon(String flag) {
        // Looks up the drawable id that WeatherMap keeps for the given day flag and unboxes it.
        return (Integer) WeatherMap.getInstance().get().get(flag);
    }

    /**
     * "N" shows the zero image only. A leading underscore makes the minus sign visible. Up to two
     * following characters become digit images, and later characters are ignored. For example,
     * "_5" shows the minus and tempArray[5] with currTemp2 untouched, and "23" shows tempArray[2]
     * then tempArray[3].
     */
    private void setTemperature(String temp) {
        if (temp.equals("N")) {
            currTemp1.setImageResource(tempArray[0]);
        } else {
            int index = 0;
            int len = temp.length();
            byte[] array = temp.getBytes();
            if (temp.startsWith("_")) {
                negative.setVisibility(View.VISIBLE);
                index++;
            }

            if (index < len) {
                int num = array[index] - '0';
                currTemp1.setImageResource(tempArray[num]);
                index++;
            }

            if (index < len) {
                int num = array[index] - '0';
                currTemp2.setImageResource(tempArray[num]);
            }
        }
    }

    /**
     * Fills every weather view from one detail object; used for both cached and remote results.
     */
    private void setWeatherViewContent(WeatherDetail detail) {
        setTemperature(detail.getCurrTemperature());
        tvTempRange.setText(detail.getTemperature());
        tvDate.setText(getDate(detail));
        tvWeather.setText(detail.getWeather());
        tvWind.setText(detail.getWind());
        weatherIcon.setImageResource(getWeatherIcon(detail.getDayFlag()));
    }

    /**
     * Notifies the listener and then calls the base dismiss directly, skipping the animated
     * override so the window closes at once.
     */
    private void colseSelf() {
        if (listener != null) {
            listener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Plays the slide-out and fade-out, then closes after 300 ms so the animations can finish
     * first.
     */
    private void closeAnimation() {
        lyTool.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_top_out));
        lyContent.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_fade_out));
        lyContent.postDelayed(new Runnable() {
            public void run() {
                colseSelf();
            }
        }, 300);
    }

    /**
     * Animated dismiss. The listener is notified and cleared right away, so the delayed colseSelf
     * finds it null and does not notify a second time.
     */
    public void dismiss() {
        closeAnimation();
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    /**
     * Entry animations start before the window is shown at the top of the parent with no offset.
     */
    public void show(View parent) {
        showAnimation();
        this.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public void setListener(ToolListener listener) {
        this.listener = listener;
    }

    private void showAnimation() {
        lyTool.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_top_in));
        lyContent.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_fade_in));
    }

    /**
     * Each case matches one of the views registered in initView; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_pop:
                dismiss();
                break;
            case R.id.btn_reload:
                loadWeather();
                break;
            case R.id.ly_weather:
                toWeatherActivity();
                break;
            case R.id.ly_scan:
                toCaptureActivity();
                break;
            case R.id.servicesLl:
                toConvenienceServices();
                break;
        }
    }

    /**
     * Appends the weather page path and the site id as a query parameter to the configured
     * calendar base URL.
     */
    private String getWeatherUrl() {
        StringBuilder sb = new StringBuilder();
        String url = HttpURLConfig.getInstance().getCalendarUrl();
        sb.append(url).append("/Weather/weather.html?siteid=").append(siteId);
        return sb.toString();
    }

    /**
     * 跳转到天气
     */
    private void toWeatherActivity() {
        // The event is logged first, then the popup closes without animation before the web view
        // opens.
        aLiYunStatisticsWeatherClick();
        colseSelf();
        String url = getWeatherUrl();
        ActivityJump.startWebViewActivity(mContext, url);
    }

    /**
     * 跳转到扫一扫界面
     */
    private void toCaptureActivity() {
        aLiYunStatisticsCaptureClick();
        colseSelf();
        // "Tools" is passed to the scanner as the tag for where the scan was started.
        ActivityJump.startCustomScannerActivity(mContext, "Tools");
    }

    /**
     * Logs a custom event named by the click, with LocalFragment's simple class name as the page
     * and no extra properties.
     */
    private void aLiYunStatisticsWeatherClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("WeatherClick",
                LocalFragment.class.getSimpleName(),
                null);
    }

    private void aLiYunStatisticsCaptureClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("QrcodeClick",
                LocalFragment.class.getSimpleName(),
                null);
    }

    /**
     * This path logs no statistics event. The web view URL comes from the services object for the
     * current site.
     */
    private void toConvenienceServices() {
        colseSelf();
        ActivityJump.startWebViewActivity(mContext, services.getUrl(siteId));
    }

}
