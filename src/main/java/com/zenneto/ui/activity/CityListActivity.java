/*
 * Shows a list of city sites so the user can pick one, and also tries to work out which listed
 * city the user is in. The site list comes from CitySiteFactory while a progress pane is shown; an
 * error pane with a reload button appears if it fails. On success the list is shown with an A–Z
 * index, a header with a "located city" row, and a grid of hot cities. The device location (or an
 * IP-derived city name) and the site list can arrive in either order, so the located row fills in
 * only once both exist. Every pick goes through finishSelect, whose effect depends on the
 * "open_flag" extra.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.AppCacheUtils;
import com.zenneto.caches.CityCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.city.CitySiteFactory;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.log.UserLog;
import com.zenneto.logic.CityChange;
import com.zenneto.map.Location;
import com.zenneto.netdata.beans.common.IPLocationResponse;
import com.zenneto.recommend.RecommendConfig;
import com.zenneto.recommend.RecommendList;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.CityListBinding;
import com.zenneto.ui.view.LetterListView;
import com.zenneto.ui.view.TipConfirmDialog;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.icons.IconView;
import com.cloud.coms.themes.ActionType;
import com.cloud.ebus.EBus;
import com.cloud.nets.OkRx;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the reload button, the hot-city buttons and the open-location
 * text, and as the theme listener for the title bar, whose left view acts like back.
 */
public class CityListActivity extends BaseFragmentActivity implements View.OnClickListener, OnThemeViewClickListener {
    private CityListBinding binding;

    private RelativeLayout lyCity;
    private ListView mCityLit;
    private Button reload;
    private FrameLayout lyProgress;
    private View errorTip;
    private ImageView progressImage;
    private TextView progressTip;

    private LinearLayout lyHotCity;
    private LinearLayout lyLocateCity;
    private TextView locateCity;
    private IconView locateIconSelect;

    /**
     * Once loaded, index 0 holds a placeholder entry with the hot sort key and no name, and real
     * cities start at index 1; the name lookup and the adapter both rely on this offset.
     */
    private ArrayList<CityInfo> mCityNames; // 所有的城市名称列表
    private ArrayList<CityInfo> mHotCityNames; // 热门城市名称列表
    /**
     * Index labels for the letter bar, with the hot label put first so it lines up with the
     * placeholder at index 0.
     */
    private ArrayList<String> letters;
    /**
     * Built by the adapter constructor with the same length as mCityNames; only the first index of
     * each sort group is filled, and the rest stay null.
     */
    private String[] sections;
    private LetterListView letterListView; // A-Z listview
    /**
     * Maps each sort key to its first index in mCityNames; it stays null until the adapter is
     * built after a successful load.
     */
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置

    private View headerView;
    private TextView openLocTv;

    /**
     * Prevents a second IP lookup from starting while one is running; the lookup callbacks clear
     * it.
     */
    private boolean isLoadingIPLocation = false;

    private Location location;
    /**
     * Last device location fix, set only while the label still shows the locating text; it stays
     * null until then.
     */
    private MapLocationInfo bdLoc;
    /**
     * City name from the IP lookup; it stays null until that lookup succeeds with a city.
     */
    private String ipLocationCityName;
    /**
     * Taken from the "open_flag" extra; the code tests it against "from_link", against
     * "from_resident_site", and through Utility.isFirstOpen.
     */
    private String openFlag;
    /**
     * Site matched from the device fix or the IP name; on a forced first-open exit it is chosen
     * automatically.
     */
    private CityInfo locateCityInfo;

    /**
     * City whose list row, hot button and located row get the highlight tick; in resident-site
     * mode it is built from extras instead of the cache.
     */
    private CityInfo mCurrentCityInfo;

    /**
     * Hot-city buttons per row; it must match the three button ids in the hot-city row layout.
     */
    private static final int HOT_CITY_ROW = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras can be null when the activity is started without extras, and openFlag then
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            openFlag = bundle.getString("open_flag");
        }

        // The layout must be set before init, because init reads binding and looks up views by id.
        binding = DataBindingUtil.setContentView(this, R.layout.city_list);
        binding.headTtv.setOnThemeViewClickListener(this);
        init();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String data) {
        // Only the left title view is handled; any other action type is ignored.
        if (actionType == ActionType.leftView) {
            exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Location helper that startLocation created.
        if (location != null) {
            location.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is sent through exit, and returning false skips super, so the default back finish
        // does not run; exit alone decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否选择过城市站点
     */
    private boolean hasCitySelected() {
        // A cached site id greater than zero counts as a prior choice, and zero or a negative
        // value counts as none.
        return SettingCacheUtils.getSiteId() > 0;
    }

    /**
     * 如果是先开APP，未选择城市站点情况下点击返回，如果选择过默认进入当前站点，没有选择过提示选择城市
     */
    private void exit() {
        // Outside the first-open flow, leaving without a choice is allowed.
        if (!Utility.isFirstOpen(openFlag)) {
            finish();
            return;
        }
        // With a cached site, it goes straight to the main screen and logs the user visit after
        // finishing.
        if (hasCitySelected()) {
            startMainActivity();
            finish();

            registerUserLog();
        } else {
            // With no cached site and no matched location the screen stays open and shows a toast;
            // with a match, that city is picked for the user.
            if (locateCityInfo == null) {
                ToastUtils.show(R.string.city_pls_select);
            } else {
                finishSelect(locateCityInfo);
            }
        }
    }

    /**
     * 添加热门站点view
     */
    private void addHotCityView() {
        // 计算行数
        int size = mHotCityNames.size();
        // Ceiling division. For example, 7 hot cities gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows,
        // while 6 gives 2 rows and 0 gives no rows.
        int row = (size % HOT_CITY_ROW == 0) ? (size / HOT_CITY_ROW) : (size / HOT_CITY_ROW + 1);

        for (int i = 0; i < row; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.city_hot_items, null);
            lyHotCity.addView(view);

            // counter is the first list position of the row and index is the column, so row 2
            // fills positions 6, 7 and 8.
            setHotCityItemRes(view, i * HOT_CITY_ROW, 0, R.id.hot_city_1);
            setHotCityItemRes(view, i * HOT_CITY_ROW, 1, R.id.hot_city_2);
            setHotCityItemRes(view, i * HOT_CITY_ROW, 2, R.id.hot_city_3);
        }
    }

    private void setHotCityItemRes(View view, int counter, int index, int id) {
        int position = counter + index;
        // On the last, partial row, buttons past the end are not touched and keep the visibility
        // set in the layout.
        if (position >= mHotCityNames.size()) {
            return;
        }

        Button hotCityBtn = (Button)view.findViewById(id);
        CityInfo info = mHotCityNames.get(position);
        hotCityBtn.setText(info.getCityName());
        hotCityBtn.setVisibility(View.VISIBLE);
        hotCityBtn.setOnClickListener(this);
        // Marks the button selected when it equals the current city; nothing clears the mark,
        // because each row is newly inflated.
        if (mCurrentCityInfo != null && mCurrentCityInfo.equals(info)) {
            hotCityBtn.setSelected(true);
        }
        // onClick reads this tag back to learn which city was tapped.
        hotCityBtn.setTag(info);
    }

    private void initView() {
        lyCity = (RelativeLayout)findViewById(R.id.city_layout);
        mCityLit = (ListView)findViewById(R.id.city_list);
        headerView = LayoutInflater.from(this).inflate(R.layout.city_list_header, null);
        // The header becomes ListView position 0 and holds the located-city row and the hot-city
        // grid, so list positions are shifted by one compared with adapter rows.
        mCityLit.addHeaderView(headerView);

        locateCity = (TextView)headerView.findViewById(R.id.locate_city);
        locateIconSelect = (IconView) headerView.findViewById(R.id.icSelect);
        lyLocateCity = (LinearLayout)headerView.findViewById(R.id.ly_locate_city);

        lyHotCity = (LinearLayout)headerView.findViewById(R.id.ly_hot_city);

        openLocTv = (TextView)headerView.findViewById(R.id.openLocTv);
        letterListView = (LetterListView)findViewById(R.id.cityLetterListView);
        // Touching a letter jumps the list through alphaIndexer.
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // A transparent selector hides the default press highlight on list rows.
        mCityLit.setSelector(R.drawable.transparent);

        errorTip = findViewById(R.id.ly_tip);
        reload = (Button)findViewById(R.id.btn_reload);

        lyProgress = (FrameLayout)findViewById(R.id.fl_inner);
        progressImage = (ImageView)findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView)findViewById(R.id.pull_to_refresh_text);

        reload.setOnClickListener(this);
        openLocTv.setOnClickListener(this);

        // Starts the spinner once; the progress pane is later shown and hidden without restarting
        // it.
        initProgressView();
    }

    private void init() {
        mHotCityNames = new ArrayList<CityInfo>();
        mCityNames = new ArrayList<CityInfo>();
        letters = new ArrayList<String>();

        // Resident-site mode uses a different title but the same list.
        if (isFromResidentSite()){
            binding.headTtv.setTitle(getResources().getString(R.string.info_resident_site));
        }

        // Views must exist before loading, because loadCityList switches panes right away;
        // location starts after the request, so its callback may come before or after the list.
        initView();
        loadCityList();
        startLocation();
    }

    private void initProgressView() {
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.loading_refresh_header);
        progressImage.startAnimation(rotate);
    }

    private void showErrorTipView() {
        // Each of the three show methods leaves exactly one of the list, progress and error panes
        // visible.
        if (lyCity.getVisibility() == View.VISIBLE) {
            lyCity.setVisibility(View.GONE);
        }

        if (lyProgress.getVisibility() == View.VISIBLE) {
            lyProgress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressView() {
        if (lyCity.getVisibility() == View.VISIBLE) {
            lyCity.setVisibility(View.GONE);
        }

        if (lyProgress.getVisibility() == View.GONE) {
            lyProgress.setVisibility(View.VISIBLE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    private void showCityList() {
        if (lyCity.getVisibility() == View.GONE) {
            lyCity.setVisibility(View.VISIBLE);
        }

        if (lyProgress.getVisibility() == View.VISIBLE) {
            lyProgress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }

    }

    private void startLocation() {
        // A new helper is made on each call; reloadCityList destroys the old one before calling
        // again.
        location = new Location(this);
        location.setForceCallback(true);
        location.setLocationListener(new Location.LocationListener() {

            @Override
            public void onSuccess(MapLocationInfo info) {
                // A fix is accepted only while the label shows the locating text. After the label
                // shows a city or a tip, later fixes are dropped until openLocTv or a reload
                // resets it.
                if (isLocating()) {
                    bdLoc = info;
                    setLocateCity();
                    openLocTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(boolean isDeviceLocationSet) {
                // When isDeviceLocationSet is true, the label asks the user to turn location on
                // and the open-location link appears; otherwise a not-found tip is shown and the
                // link is hidden.
                if (isDeviceLocationSet) {
                    locateCity.setText(R.string.city_location_open_tip);
                    locateCity.setTextColor(getResources().getColor(R.color._222));
                    openLocTv.setVisibility(View.VISIBLE);
                } else {
                    setLocateCityFailedTip();
                    openLocTv.setVisibility(View.GONE);
                }
            }
        });

        // On first open, reads whether this is the app's first entry and records it, so the next
        // read returns the stored status. The result picks the start call: on a first entry below
        // Android M the permission-checking variant is used, and in every other case
        // startLocationChangeCity is used.
        if (Utility.isFirstOpen(openFlag)) {
            ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Boolean>() {
                @Override
                public Boolean apply(Object param) throws Exception {
                    // 判断是否是首次打开应用
                    boolean isAppFirstEnter = AppCacheUtils.isAppFirstEnter();
                    AppCacheUtils.putAppFirstEnterStatus();
                    return isAppFirstEnter;
                }
            }, "").subscribe(new DefaultChRxObserver<Boolean>() {
                @Override
                public void onNext(Boolean isAppFirstEnter) {
                    if (isAppFirstEnter) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            location.startLocationChangeCity(CityListActivity.this);
                        } else {
                            location.startLocationWithCheckPermission(CityListActivity.this, PermissionInfoUtil.getLocationCity(), null);
                        }
                    } else {
                        location.startLocationChangeCity(CityListActivity.this);
                    }
                }
            });

        } else {
            location.startLocationChangeCity(this);
        }

    }

    /**
     * 设置定位的城市
     */
    private void setLocateCity() {
        // Returns early until both the list and a fix exist; getCityListSuccess calls this again
        // once the list arrives.
        int size = mCityNames.size();
        // 好奇怪的流程,获取位置在加载城市列表之前
        if (size < 1 || bdLoc == null) {
            return;
        }

        // Matches on the district first and then the city name, by prefix against site names.
        locateCityInfo = getCityInfoByLoc(bdLoc);
        if (locateCityInfo == null) {// 没有找到正确的城市
            // No site matched: shows the derived name with an unsupported suffix, greys the text,
            // and hides the tick by making it transparent.
            locateCity.setText(getCity(bdLoc) + "("
                    + getResources().getString(R.string.city_not_support) + ")");
            locateCity.setTextColor(getResources().getColor(R.color.timeline_time_color));
            locateIconSelect.setTextColor(Color.TRANSPARENT);
            return;
        }

        String locatedCity = locateCityInfo.getCityName();
        // The tick is coloured only when the located name equals the current city name.
        if (mCurrentCityInfo != null && locatedCity != null
                && locatedCity.equals(mCurrentCityInfo.getCityName())) {
            locateIconSelect.setTextColor(ContextCompat.getColor(this, R.color.default_theme_color));
        }
        locateCity.setText(locatedCity);
        // Tapping the located row then picks this matched site.
        setLocationCityClick(locateCityInfo);
    }

    private boolean isLocating() {
        return locateCity.getText().equals(getResources().getString(R.string.city_locating));
    }

    private void setLocationCityClick(final CityInfo cityInfo) {
        lyLocateCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishSelect(cityInfo);
            }
        });
    }

    /**
     * 设置换城市
     *
     * @param info
     */
    private void finishSelect(CityInfo info) {
        // In resident-site mode the pick is posted on the event bus under "reset_resident_site",
        // and the cached site is left alone.
        if (isFromResidentSite()) {
            EBus.getInstance().post("reset_resident_site", info);
        } else {
            // When opened from a link, city settings are written and the special-city state is
            // reset before the site is compared.
            if (!TextUtils.isEmpty(openFlag) && openFlag.equals("from_link")) {
                CityCacheUtils.putCitySettings();
                // 如果是从链接打开，重置缓存信息
                SpecialCityFactory.getInstance().resetCity();
            }

            // The city change runs only when the picked site differs from the cached id; picking
            // the same site only shows the toast.
            int siteId = SettingCacheUtils.getSiteId();
            if (info.getCitySite() != siteId) {
                CityChange cityChange = new CityChange();
                cityChange.updateCity(info, siteId);
            }

            ToastUtils.show(getResources().getString(R.string.city_select) + info.getCityName());

            // Only the first-open flow goes on to the main screen; every branch then finishes this
            // activity.
            if (Utility.isFirstOpen(openFlag)) {
                startMainActivity();
            }
        }
        finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 获取市级名字
     *
     * @param loc
     */
    private String getCity(MapLocationInfo loc) {
        // With no fix, a fixed fallback label is returned.
        if (loc == null) {
            return "当前城市";
        }

        // The district is used only when it ends with the city suffix "市" (a county-level city);
        // otherwise the city field is used. The suffix is then cut off, so "X市" becomes "X".
        String city = loc.getDistrict();
        if (city != null && city.endsWith("市")) {

        } else {
            city = null;
        }

        if (city == null) {
            city = loc.getCity();
        }

        if (city != null) {
            if (city.endsWith("市")) {
                return city.substring(0, city.length() - 1);
            }
            return city;
        }

        return "当前城市";
    }

    private CityInfo getCityInfoByLoc(MapLocationInfo loc) {
        if (loc == null) {
            return null;
        }

        CityInfo cityInfo = null;
        // A non-null district that matches a site wins; if it does not match, the city field is
        // tried.
        String city = loc.getDistrict();
        if (city != null) {
            cityInfo = getCityInfoByName(city);
        }

        if (cityInfo != null) {
            return cityInfo;
        }

        city = loc.getCity();
        if (city != null) {
            cityInfo = getCityInfoByName(city);
        }
        return cityInfo;
    }

    private CityInfo getCityInfoByName(String city) {
        // Starts at 1 to skip the unnamed placeholder. Matching is by prefix, so "X市" matches the
        // site "X", and the first site in list order whose name is a prefix wins.
        for (int i = 1; i < mCityNames.size(); i++) {
            String name = mCityNames.get(i).getCityName();

            if (!TextUtils.isEmpty(name) && city.startsWith(name)) {
                return mCityNames.get(i);
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The three hot buttons share one case; each carries its CityInfo as its tag.
        switch (v.getId()) {
            case R.id.btn_reload:
                reloadCityList();
                break;
            case R.id.hot_city_1:
            case R.id.hot_city_2:
            case R.id.hot_city_3:
                CityInfo info = (CityInfo)v.getTag();
                finishSelect(info);
                break;
            case R.id.openLocTv:
                // Resetting the label to the locating text lets isLocating accept the coming fix.
                locateCity.setText(R.string.city_locating);
                location.startLocationWithCheckPermission(this, PermissionInfoUtil.getLocationCity(), null);
                break;
            case R.id.title_back:
                exit();
                break;
        }

    }

    private ListAdapter adapter;

    private void setListAdpter() {
        // The adapter constructor also rebuilds alphaIndexer and sections, so this must run after
        // mCityNames is filled.
        adapter = new ListAdapter(this, mCityNames);
        mCityLit.setAdapter(adapter);
    }

    /**
     * 获取站点列表成功
     */
    private void getCityListSuccess() {
        // The factory lists are appended to the current ones, not swapped in.
        CitySiteFactory factory = CitySiteFactory.getInstance();
        if (factory.getHotCityList() != null) {
            mHotCityNames.addAll(factory.getHotCityList());
        }
        if (factory.getCityList() != null) {
            mCityNames.addAll(factory.getCityList());
        }

        // Inserted at index 0 with the hot sort key, so that key maps to index 0, which in the
        // ListView is the header.
        CityInfo info = new CityInfo();
        info.setCitySort("热门");
        mCityNames.add(0, info);// 用来描述热门模块

        if (factory.getCityTypes() != null) {
            letters.addAll(factory.getCityTypes());
        }
        letters.add(0, "热门");
        letterListView.setOptions(letters);// 加上最开始热门这个拼音

        // In resident-site mode the highlighted city comes from the "site_id" and "site_name"
        // extras; otherwise it comes from the cached settings.
        if (isFromResidentSite()) {
            mCurrentCityInfo = new CityInfo();
            mCurrentCityInfo.setCitySite(getIntBundle("site_id"));
            mCurrentCityInfo.setCityName(getStringBundle("site_name"));
        } else {
            mCurrentCityInfo = SettingCacheUtils.getCityInfo();
        }

        // mCurrentCityInfo is set before the adapter and hot buttons are built, because both read
        // it for the highlight.
        setListAdpter();
        // 设置城市定位
        setLocateCityView();
        // 添加热门站点
        addHotCityView();
        showCityList();
    }

    private void setLocateCityView() {
        // 好奇怪的流程,获取位置在加载城市列表之前
        // 考虑到到网络定位结束,可能还没有加载城市列表,所以要在这里加上判断,城市列表定位时即时更新
        if (bdLoc != null) {
            setLocateCity();
        } else {
            setLocateCityByIP();
        }
    }

    /**
     * 获取站点列表失败
     */
    private void getCityListFailed() {
        showErrorTipView();
    }

    /**
     * 重新加载城市站点列表
     */
    private void reloadCityList() {
        // Location restarts only when there is no fix and none is in progress, and the old helper
        // is destroyed first.
        if (bdLoc == null && !isLocating()) {
            locateCity.setText(R.string.city_locating);
            if (location != null) {
                location.onDestroy();
            }
            startLocation();
        }

        loadCityList();
    }

    /**
     * 加载城市站点列表
     */
    private void loadCityList() {
        // The progress pane shows until the callback switches to the list or to the error pane.
        showProgressView();
        getCityList();
    }

    /**
     * 获取站点列表
     */
    private void getCityList() {
        CitySiteFactory.getInstance().getCitySite(new CitySiteFactory.CityListResponse() {

            @Override
            public void onSuccess() {
                getCityListSuccess();
            }

            @Override
            public void onFailure() {
                getCityListFailed();
            }
        });
    }

    private void registerUserLog() {
        UserLog userLog = new UserLog();
        userLog.registerUserLog(this, 4);
    }

    private void startIPLocation() {
        if (isLoadingIPLocation) {
            return;
        }

        isLoadingIPLocation = true;
        location.setIPLocationListener(new Location.IPLocationListener() {
            @Override
            public void onSuccess(IPLocationResponse response) {
                // Results after destroy are ignored, and the loading flag then stays set.
                if (isActivityDestroy()) {
                    return;
                }

                isLoadingIPLocation = false;
                // 已经有定位城市
                if (bdLoc != null) {
                    return;
                }

                // A missing response or a missing city counts as failure.
                if (response == null || response.getCity() == null) {
                    // 没有定位成功
                    setLocateCityFailedTip();
                    return;
                }

                ipLocationCityName = response.getCity();
                // 通过ip更改当前定位城市
                setLocateCityByIP();
            }

            @Override
            public void onFailed() {
                if (isActivityDestroy()) {
                    return;
                }

                isLoadingIPLocation = false;
                // 已经有定位城市
                if (bdLoc != null) {
                    return;
                }

                // ip定位失败,提示没有找到对应城市
                setLocateCityFailedTip();
            }
        });
        location.startIPLocation();
    }

    /**
     * 定位失败，提示没有找到对应城市
     */
    private void setLocateCityFailedTip() {
        locateCity.setText(R.string.city_not_found);
        locateCity.setTextColor(getResources().getColor(R.color.timeline_time_color));
    }

    /**
     * 通过定位ip设置当前城市
     */
    private void setLocateCityByIP() {
        int size = mCityNames.size();
        // 好奇怪的流程,获取位置在加载城市列表之前
        if (size < 1 || ipLocationCityName == null) {
            return;
        }

        locateCityInfo = getCityInfoByName(ipLocationCityName);
        if (locateCityInfo == null) { // 没有找到正确的城市
            // For display, cuts a trailing "市" unless the name is empty or lacks the suffix: "X市"
            // becomes "X".
            String city = (TextUtils.isEmpty(ipLocationCityName) || !ipLocationCityName
                    .endsWith("市")) ? ipLocationCityName
                    : (ipLocationCityName
                            .substring(0, ipLocationCityName.length() - 1));

            locateCity.setText(city + "("
                    + getResources().getString(R.string.city_not_support) + ")");
            locateCity.setTextColor(getResources().getColor(R.color.timeline_time_color));
        } else {
            // 换成服务器端获取到城市的真实名称
            locateCity.setText(locateCityInfo.getCityName());
            setLocationCityClick(locateCityInfo);
        }
    }

    /**
     * 更新推荐列表的id到服务器
     */
    private void submitRecommendIds(int siteId) {
        // Only recommend sites submit their ids and then clear the cache entry
        // "recommendidscache".
        if (!RecommendConfig.getInstance().isRecommendSite(siteId)) {
            return;
        }

        new RecommendList(this).submitRecommendIds();
        OkRx.getInstance().clearCache("recommendidscache");
    }

    private boolean isFromResidentSite() {
        // TextUtils.equals accepts a null openFlag.
        return TextUtils.equals(openFlag, "from_resident_site");
    }

    private void showLocationTip() {
        TipConfirmDialog dialog = new TipConfirmDialog(this);

        dialog.setTitleText(getResources().getString(R.string.city_location_tip_title));
        dialog.setContentText(getResources().getString(R.string.city_location_tip_content));
        dialog.setPositiveButtonText(getResources().getString(R.string.city_location_tip_positive));
        dialog.setNegativeButtonText(getResources().getString(R.string.city_location_tip_negative));
        // The positive button passes the location permission info to the permission-checking
        // start, and the negative button uses the variant without it.
        dialog.setConfirmButtonClickListener(new TipConfirmDialog.OnClickListener() {
            @Override
            public void onPositiveButtonClick() {
                location.startLocationWithCheckPermission(CityListActivity.this, PermissionInfoUtil.getLocationCity(), null);
            }

            @Override
            public void onNegativeButtonClick() {
                location.startLocationWithCheckPermission(CityListActivity.this);
            }
        });

        // The dialog cannot be dismissed by tapping outside or pressing back, so one of its
        // buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentSize(16);
        dialog.show();
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String letter) {
            // Letters with no entry are ignored.
            if (alphaIndexer.get(letter) != null) {
                int position = alphaIndexer.get(letter);
                // The placeholder offset and the header offset cancel out. Index i in mCityNames
                // is adapter row i−1, which is ListView position i, so index 3 scrolls to the city
                // stored at index 3 and the hot key's index 0 scrolls to the header.
                mCityLit.setSelection(position);
            }
        }

    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityInfo> list;

        public ListAdapter(Context context, List<CityInfo> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;

            // 索引初始化
            alphaIndexer = new HashMap<String, Integer>();
            // Records the first index of each run of equal sort keys. For [hot, A, A, B] this
            // gives {hot:0, A:1, B:3}. At i = 0 the previous key is a blank, so index 0 is always
            // recorded. If a key appears again later, its later start replaces the earlier one.
            sections = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getCitySort();

                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).getCitySort() : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).getCitySort();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            // The placeholder is left out, so adapter row p shows list entry p+1.
            return list.size() - 1; // 减去1个热门部分
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            TextView alpha;
            IconView icSelect;
            TextView name;
            RelativeLayout nameItem;
            View titleDivide;
        }

        private void setAlpha(int position, ViewHolder holder) {
            // 列表第一项是热门标题，所以下标加1
            if (position != 0
                    && list.get(position + 1).getCitySort().equals(list.get(position).getCitySort())) {
                holder.alpha.setVisibility(View.GONE);
                holder.titleDivide.setVisibility(View.GONE);
            } else {
                // 显示汉语拼音首字母
                holder.alpha.setVisibility(View.VISIBLE);
                holder.titleDivide.setVisibility(View.VISIBLE);
                holder.alpha.setText(list.get(position + 1).getCitySort());
            }
        }

        private void setName(int position, ViewHolder holder) {
            // Each row reads the entry after it, and the tag lets the click listener recover the
            // CityInfo.
            CityInfo info = list.get(position + 1);
            holder.name.setText(info.getCityName());
            holder.nameItem.setTag(info);

            Context context = holder.icSelect.getContext();
            // The tick colour is set on every bind, because recycled rows would otherwise keep a
            // stale highlight.
            int color = (mCurrentCityInfo != null && mCurrentCityInfo.equals(info)) ?
                    R.color.default_theme_color : R.color.transparent;
            holder.icSelect.setTextColor(ContextCompat.getColor(context, color));

            holder.nameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityInfo cityInfo = (CityInfo)v.getTag();
                    finishSelect(cityInfo);
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Views are looked up only for new rows; recycled rows reuse the holder stored in the
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView)convertView.findViewById(R.id.alpha);
                holder.icSelect = (IconView) convertView.findViewById(R.id.icSelect);
                holder.titleDivide = convertView.findViewById(R.id.title_divide);
                holder.name = (TextView)convertView.findViewById(R.id.city_name);
                holder.nameItem = (RelativeLayout)convertView.findViewById(R.id.name_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            setAlpha(position, holder);
            setName(position, holder);

            return convertView;
        }

    }
}
