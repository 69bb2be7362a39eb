/*
 * Hosts a single express draw video ad loaded through TTAdHelper and shown in adContainer. The
 * DrawAdInfo comes from the fragment arguments; if it is missing or unusable, or if loading,
 * rendering or playback fails, the fragment posts "ch_switch_to_next_video" on EBus so another
 * video is shown. A touch listener on the container adds up drag distance and, when the finger
 * lifts, turns a clear horizontal swipe into a next or previous switch, with true meaning next and
 * false previous. The loaded ad is kept in mTTAd and destroyed when the view is torn down or a new
 * ad arrives.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.DrawAdInfo;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.config.ChInfoManager;
import com.zenneto.ui.R;
import com.cloud.ebus.EBus;

public class DrawAdFragment extends AbstractAppFragment {
    private DrawAdInfo mDrawAdInfo;
    private FrameLayout adContainer;
    /**
     * Kept so it can be destroyed when replaced or when the view is destroyed.
     */
    private TTNativeExpressAd mTTAd;

    private static final String TAG = "DrawAdFragment";

    /**
     * Last raw touch position; 0 also means no ACTION_DOWN has been seen since the last reset.
     */
    private float mPosX = 0;
    private float mPosY = 0;
    /**
     * Drag totals since the gesture began; handleSlidingEvent always sets them back to 0.
     */
    private float xDiff = 0;
    private float yDiff = 0;

    public DrawAdFragment() {

    }

    /**
     * Puts the ad info in the arguments, which Android keeps when it recreates the fragment.
     */
    public static DrawAdFragment newInstance(DrawAdInfo adInfo) {
        DrawAdFragment fragment = new DrawAdFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("draw_ad_info", adInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Destroyed before super.onDestroyView and set to null so the next view builds a new ad.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.draw_ad_layout, container, false);
        adContainer = view.findViewById(R.id.adContainer);
        // The listener returns false, so touches still reach the ad view inside.
        adContainer.setOnTouchListener(touchListener);
        return view;
    }

    private void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDrawAdInfo = bundle.getParcelable("draw_ad_info");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();

        loadExpressDrawNativeAd();
    }

    private void loadExpressDrawNativeAd() {
        // A null info, an empty union id, or any style other than 7 skips the ad and asks at once
        // for the next video.
        if ((mDrawAdInfo == null) || TextUtils.isEmpty(mDrawAdInfo.getAdUnionAndroid())
                || (mDrawAdInfo.getStyle() != 7)) {
            EBus.getInstance().post("ch_switch_to_next_video", true, true);
            return;
        }

        TTAdHelper adHelper = new TTAdHelper(getActivity());

        adHelper.loadExpressDrawNativeAd(getContext(), mDrawAdInfo.getAdUnionAndroid(), new TTAdHelper.OnTDrawExpressAdListener() {
            @Override
            public void onTTDrawAdSuccess(final TTNativeExpressAd ad) {
                // A second success destroys the previous ad before keeping the new one.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ad;
                ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay() {

                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        // 播放失败时直接重新加载下一条视频
                        Log.e(TAG, "onVideoError, the errorCode is " + errorCode + " the extraCode is " + extraCode);

                        // Unlike the fixed true used elsewhere, the direction here comes from the
                        // ad info's getIsNext.
                        EBus.getInstance().post("ch_switch_to_next_video", mDrawAdInfo.getIsNext(), true);
                    }

                    @Override
                    public void onVideoAdContinuePlay() {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoAdComplete() {
                        // 播放完成时直接播放下一条视频
                        if (ChInfoManager.INSTANCE.isPlayContinuously()) {
                            EBus.getInstance().post("ch_switch_to_next_video", true, true);
                        }
                    }

                    @Override
                    public void onClickRetry() {

                    }
                });
                ad.setCanInterruptVideoPlay(true);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "onRenderFail, the msg is " + msg + " the code is " + code);
                        EBus.getInstance().post("ch_switch_to_next_video", mDrawAdInfo.getIsNext(), true);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "onRenderSuccess");
                        // Clearing first leaves exactly one ad view in the container.
                        adContainer.removeAllViews();

                        View adView = ad.getExpressAdView();
                        adContainer.addView(adView);
                    }
                });
                // Rendering leads to onRenderSuccess, which adds the view, or onRenderFail, which
                // skips ahead.
                ad.render();
            }

            @Override
            public void onTTDrawAdError() {
                EBus.getInstance().post("ch_switch_to_next_video", mDrawAdInfo.getIsNext(), true);
            }
        });
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Log.e(TAG, "container view receive touch event " + motionEvent.getAction());
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handleSlidingEvent();
                    break;
                case MotionEvent.ACTION_DOWN:
                    mPosX = motionEvent.getRawX();
                    mPosY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e(TAG, "the x pos is " + motionEvent.getRawX() + " the y pos is " + motionEvent.getRawY());

                    // Movement is added only after a down position was recorded; e.g. down at
                    // x=100, then moves to 130 and 90, give xDiff 30 then -10.
                    if (Math.abs(mPosX) > 1e-5F) {
                        xDiff += (motionEvent.getRawX() - mPosX);
                        yDiff += (motionEvent.getRawY() - mPosY);
                    }

                    mPosX = motionEvent.getRawX();
                    mPosY = motionEvent.getRawY();
                    break;
                default:
                    return false;
            }

            return false;
        }
    };

    private void handleSlidingEvent() {
        float absXDiff = Math.abs(xDiff);
        float absYDiff = Math.abs(yDiff);

        // 判断是上下还是左右，如果上下等同于点击事件，左右则视为滑动事件
        if ((absXDiff < absYDiff) || (Math.abs(absXDiff - absYDiff) < 1e-5F)) {
            mPosX = 0;
            mPosY = 0;
            yDiff = xDiff = 0;
            return;
        }

        // A horizontal drag must exceed 10 px; xDiff 8 resets without posting, xDiff 40 asks for
        // the previous video.
        if ((xDiff > 0) && (absXDiff > 10)) {
            // move right，需要播放前一条
            Log.e(TAG, "move right");
            EBus.getInstance().post("ch_switch_to_next_video", false, true);

        } else if ((xDiff < 0) && (absXDiff > 10)) {
            // move left，需要播放下一条
            Log.e(TAG, "move left");
            EBus.getInstance().post("ch_switch_to_next_video", true, true);

        }

        // Reset after every release so the next gesture starts from zero.
        mPosX = 0;
        mPosY = 0;

        yDiff = xDiff = 0;
    }
}
