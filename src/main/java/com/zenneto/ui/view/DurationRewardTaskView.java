/*
 * Runs a gold-coin task bar as a four-state machine (doTask, loading, get, timing) that drives one
 * icon and two text views. initTask asks the view model to create an interval video record.
 * resetData then maps the response's rule state onto get, a running countdown, or doTask.
 * handleClickEvent claims the reward in get; in doTask it checks login and, with autoPlay,
 * requests ad info and plays a rewarded video whose completion is reported back to the view model.
 * Every state switch goes through changeState, which stores the state and redraws through
 * refreshView; two Rx disposables hold a five-second loading fallback and the one-second
 * countdown.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zenneto.IRewardVideoPlay;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.config.ChInfoManager;
import com.zenneto.login.ILoginCheckCallback;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.promotion.IntervalVideoResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.databinding.GoldCoinTaskBarBinding;
import com.zenneto.utils.DateUtils;
import com.zenneto.viewModels.DurationVideoViewModel;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Needs a FragmentActivity as its context, because init casts the context to FragmentActivity and
 * handleClickEvent casts it to Activity.
 */
public class DurationRewardTaskView extends ConstraintLayout {

    /**
     * Holds the inflated bar and the DurationVideoViewModel, whose video response live data is
     * read again during ad playback.
     */
    GoldCoinTaskBarBinding mBinding;

    private Animation loadingAnimation;

    /**
     * The initial doTask is drawn by the refreshView call at the end of init.
     */
    private State mCurrentState = State.doTask;

    /**
     * The first holds the five-second fallback timer that returns a stuck loading bar to doTask;
     * the second holds the countdown subscription so it can be stopped.
     */
    private Disposable mStateChangingDisposable, mTimingDisposable;

    /**
     * Seconds left in the countdown, rendered as minutes and seconds by getFormatTime; resetData
     * assigns it before each countdown starts.
     */
    private long timing = 88;

    private static String TAG = "DurationRewardTaskView";

    private TTAdHelper mTTAdHelper;

    private enum State {
        doTask,
        loading,
        get,
        timing
    }

    /**
     * Set only after createIntervalVideo succeeds; it gates handleClickEvent and makes initTask
     * run once until resetState clears it.
     */
    private boolean isTaskInitialized;

    /**
     * Prize shown in the get and timing states and in the claim dialog; resetData fills it from
     * the result's waitPrize.
     */
    private long mGoldCoinCount;

    public DurationRewardTaskView(Context context) {
        this(context, null);
    }

    public DurationRewardTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DurationRewardTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout attached to this view and binds an activity-scoped view model. The
     * animation must load before refreshView, because the loading state starts it.
     */
    private void init() {
        Context context = getContext();
        mBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.gold_coin_task_bar, this, true);
        mBinding.setViewModel(LiveDataUtils.bindViewModel((FragmentActivity) context,
                MyApplication.getInstance(), DurationVideoViewModel.class));
        loadingAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.loading_refresh_footer);
        refreshView(mCurrentState);
    }

    /**
     * Only stores the count; the bar shows it on the next redraw in get or timing.
     */
    public void initGoldCoinCount(long goldCoinCount) {
        mGoldCoinCount = goldCoinCount;
    }

    /**
     * Skipped while loading or counting down so a second request can't start. On error
     * isTaskInitialized stays false, so a later call retries; on success resetData runs with
     * isInit true, which suppresses auto-claim and auto-play.
     */
    public void initTask() {
        if (isTaskInitialized) return;
        if (mCurrentState == State.loading || mCurrentState == State.timing) return;
        changeState(State.loading);
        mBinding.getViewModel().createIntervalVideo(new OnSuccessfulListener<IntervalVideoResponse>() {
            @Override
            public void onSuccessful(IntervalVideoResponse intervalVideoResponse, DataType dataType, Object... objects) {
                isTaskInitialized = true;
                resetData(intervalVideoResponse, true);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                super.onError(errorType, objects);
                changeStateFromLoadingToDoTask();
            }
        });
    }

    /**
     * 处理点击事件
     *
     * @param autoPlay 是否自动播放广告
     */
    public void handleClickEvent(boolean autoPlay) {
        Log.i(TAG, "handle click:" + autoPlay);
        if (!isTaskInitialized) return;
        // Taps during a request or a countdown are ignored; only get and doTask act below.
        if (State.loading == mCurrentState | State.timing == mCurrentState) return;
        Activity activity = (Activity) getContext();
        switch (mCurrentState) {
            case get:
                mBinding.getViewModel().receiveIntervalVideo(new OnSuccessfulListener<IntervalVideoResponse>() {
                    @Override
                    public void onSuccessful(IntervalVideoResponse data, DataType dataType, Object... objects) {
                        // State 1 means the claim was accepted. The dialog text is taken from
                        // mGoldCoinCount before resetData overwrites it with the new prize.
                        if (data.getState() == 1) {
                            GoldRewardTipDialog goldRewardTipDialog = new GoldRewardTipDialog();
                            String title = activity.getString(R.string.interval_reward);
                            String content = String.valueOf(mGoldCoinCount);
                            goldRewardTipDialog.show(activity, title, content);
                            resetData(data, true);
                        } else {
                            // On any other state the server message is shown and the bar stays in
                            // get.
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... objects) {
                        super.onError(errorType, objects);
                        ToastUtils.show(getContext().getString(R.string.msg_network_error));
                    }
                });
                break;
            case doTask:
                // Without autoPlay, a tap in doTask only runs the login check and changes nothing
                // else.
                LoginManager.getInstance().checkLoginIfNecessaryDoCall(activity, new ILoginCheckCallback() {
                    @Override
                    public void doCall() {
                        if (autoPlay) {
                            changeState(State.loading);
                            //请求完成广告回调后就清除状态
                            ChInfoManager.INSTANCE.maybeRequestDurationTaskAdInfo(new OnSuccessfulListener<AdInfoResponse>() {

                                @Override
                                public void onSuccessful(AdInfoResponse adInfoResponse, DataType dataType, Object... objects) {
                                    // Fallback: if no ad callback cancels this timer within five
                                    // seconds, the bar is put back into doTask. The disposable is
                                    // kept so onComplete, onError, onLoadSuccess and onClose can
                                    // cancel it.
                                    ChRxJavaUtils.defaultTimer(5 * 1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new DefaultChRxObserver<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    super.onSubscribe(d);
                                                    mStateChangingDisposable = d;
                                                }

                                                @Override
                                                public void onNext(Long aLong) {
                                                    changeState(State.doTask);
                                                }
                                            });

                                    // With no result in the stored response no ad is loaded, and
                                    // only the five-second timer takes the bar out of loading.
                                    if (mBinding.getViewModel().getVideoResponseLiveData().getValue().getResult() != null) {
                                        String positionId = mBinding.getViewModel().getVideoResponseLiveData().getValue().getResult().getVideoCode();
                                        ChInfoManager.INSTANCE.loadDurationVideoAd(activity, positionId, new IRewardVideoPlay() {


                                            @Override
                                            public void onComplete(String s) {
                                                // The source string reported by the ad is written
                                                // onto the live-data result before
                                                // completeIntervalVideo is called.
                                                mBinding.getViewModel().getVideoResponseLiveData().getValue().getResult().setVideoSource(s);
                                                mBinding.getViewModel().completeIntervalVideo(new OnSuccessfulListener<IntervalVideoResponse>() {

                                                    @Override
                                                    public void onSuccessful(IntervalVideoResponse data, DataType dataType, Object... objects) {
                                                        // State 1 moves the bar to get for claiming;
                                                        // anything else returns it to doTask. No onError is
                                                        // overridden here, so a failed request leaves the
                                                        // current state as it is.
                                                        if (data.getState() == 1) {
                                                            changeState(State.get);
                                                        } else {
                                                            changeState(State.doTask);
                                                        }
                                                    }
                                                });

                                                disposeStateChange();
                                            }

                                            @Override
                                            public void onError(AdError e) {
                                                disposeStateChange();
                                                changeStateFromLoadingToDoTask();
                                                if (e == null) {
                                                    ToastUtils.show(getContext().getString(R.string.reward_video_play_failed));
                                                } else {
                                                    // Error code 3001 gets the network-error message;
                                                    // every other code, and a null error, gets the
                                                    // play-failed message.
                                                    if (e.getErrorCode() == 3001) {
                                                        ToastUtils.show(getContext().getString(R.string.msg_network_error));
                                                    } else {
                                                        ToastUtils.show(getContext().getString(R.string.reward_video_play_failed));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onLoadSuccess() {
                                                disposeStateChange();
                                                // After the ad has loaded, waits one second and then
                                                // leaves loading, but only if nothing else changed
                                                // the state meanwhile.
                                                ChRxJavaUtils.defaultTimer(1 * 1000, TimeUnit.MILLISECONDS)
                                                        .subscribe(new DefaultChRxObserver<Long>() {
                                                            @Override
                                                            public void onNext(Long aLong) {
                                                                changeStateFromLoadingToDoTask();
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void onClose() {
                                                disposeStateChange();
                                                changeStateFromLoadingToDoTask();

                                                // Posts the update event on close so that
                                                // subscribers to this string can refresh the video
                                                // gold coin task.
                                                EBus.getInstance().post("ch_update_video_gold_coin_task");
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onError(ErrorType errorType, Object... objects) {
                                    super.onError(errorType, objects);
                                    changeStateFromLoadingToDoTask();
                                    ToastUtils.show(getContext().getString(R.string.msg_network_error));
                                }
                            });
                        }
                    }
                });

                break;
        }
    }

    /**
     * The guard keeps late callbacks from overwriting a get or timing state set by another path.
     */
    private void changeStateFromLoadingToDoTask() {
        if (mCurrentState == State.loading) {
            changeState(State.doTask);
        }
    }

    /**
     * Cancels the pending five-second fallback, if any, so it can't reset a state reached later.
     */
    private void disposeStateChange() {
        if (mStateChangingDisposable != null && !mStateChangingDisposable.isDisposed()) {
            mStateChangingDisposable.dispose();
        }
    }

    /**
     * Any running countdown is stopped first, so two intervals never decrement timing together.
     * Each tick runs on the main thread: with timing 2, one tick leaves 1 and shows 00:01, and the
     * next reaches 0, stops the subscription and shows doTask.
     */
    private void startTimingTask() {
        stopTiming();
        clearLoadingAnimation();
        changeState(State.timing);
        Observable.interval(1L, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long integer) throws Exception {
                        // Each tick is held for one second on the emitting thread before it is
                        // passed on to the main thread.
                        Thread.sleep(1000);
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultChRxObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mTimingDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        timing--;
                        if (timing > 0) {
                            changeState(State.timing);
                        } else {
                            stopTiming();
                            changeState(State.doTask);
                        }
                    }
                });
    }

    private void resetData(IntervalVideoResponse data, boolean isInit) {
        IntervalVideoResponse.Result result = data.getResult();
        // The prize is stored before any state change so that get and timing draw the new count.
        initGoldCoinCount(data.getResult().getWaitPrize());
        // Rule state 2 means the reward is ready to claim, and 3 means an interval is running. Any
        // other value only takes the bar out of loading.
        if (2 == result.getRuleState()) {
            changeState(State.get);
            if (!isInit) {
                //自动调用一次
                handleClickEvent(false);
            }
        } else if (3 == result.getRuleState()) {
            // Elapsed seconds since startData, minus the duration. For example, a start 100 s ago
            // with duration 300 gives -200, so timing becomes 200 and the bar counts down from
            // 03:20; a start 400 s ago gives 100, the passed case below. Exactly 0 takes the
            // countdown branch with timing 0, showing 00:00 until the first tick drops it to -1
            // and ends in doTask.
            long startTimeL = DateUtils.parseFormattedTimestamp(result.getStartData(), "yyyy-MM-dd HH:mm:ss");
            long localTimingL = (System.currentTimeMillis() - startTimeL) / 1000 - result.getDuration();
            // The interval has already passed. The bar shows doTask once the ad info request
            // succeeds or fails.
            if (localTimingL > 0) {
                timing = 0;
                ChInfoManager.INSTANCE.maybeRequestDurationTaskAdInfo(new OnSuccessfulListener<AdInfoResponse>() {
                    @Override
                    public void onSuccessful(AdInfoResponse adInfoResponse, DataType dataType, Object... objects) {
                        changeState(State.doTask);
                        // When not initializing, the video is started at once through
                        // handleClickEvent(true), which still needs isTaskInitialized to be set.
                        if (!isInit) {
                            //自动播放视频逻辑
                            handleClickEvent(true);
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... objects) {
                        super.onError(errorType, objects);
                        changeStateFromLoadingToDoTask();
                    }
                });
            } else {
                timing = -localTimingL;
                startTimingTask();
            }
        } else {
            changeStateFromLoadingToDoTask();
        }
    }

    /**
     * Every state switch goes through here, so mCurrentState and the drawn bar stay in step.
     */
    public void changeState(State state) {
        this.mCurrentState = state;
        refreshView(state);
    }

    /**
     * 依据视图状态刷新视图
     *
     * @param state 当前状态
     */
    private void refreshView(State state) {
        // Label size depends on state: 11 dip in get, 10 dip in timing, 9 dip in doTask and
        // loading.
        if (state == State.get) {
            mBinding.tvGoldState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        } else if (state == State.timing) {
            mBinding.tvGoldState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        } else {
            mBinding.tvGoldState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        }
        switch (state) {
            case doTask:
                mBinding.tvGoldState.setText(R.string.gold_coin_do_get);
                mBinding.ivState.setVisibility(VISIBLE);
                clearLoadingAnimation();
                mBinding.tvGoldCoinCount.setVisibility(GONE);
                mBinding.ivState.setImageResource(R.drawable.ic_gold_coin_video);
                break;
            case loading:
                mBinding.tvGoldState.setText(R.string.gold_coin_task_loading);
                mBinding.ivState.setVisibility(VISIBLE);
                mBinding.tvGoldCoinCount.setVisibility(GONE);
                mBinding.ivState.setImageResource(R.drawable.ic_gold_coin_task_loading);
                // Only loading starts the animation; doTask clears it directly, and get and timing
                // clear it through hideIvState.
                mBinding.ivState.startAnimation(loadingAnimation);
                break;
            case get:
                mBinding.tvGoldState.setText(R.string.gold_coin_get);
                hideIvState();
                mBinding.tvGoldCoinCount.setVisibility(VISIBLE);
                mBinding.tvGoldCoinCount.setText(String.valueOf(mGoldCoinCount));
                break;
            case timing:
                mBinding.tvGoldState.setText(getFormatTime());
                hideIvState();
                mBinding.tvGoldCoinCount.setVisibility(VISIBLE);
                mBinding.tvGoldCoinCount.setText(String.valueOf(mGoldCoinCount));
                break;
        }

    }


    /**
     * Pads minutes and seconds to two digits: for example, timing 125 gives m 2 and s 5, so the
     * label shows 02 and 05. A value of 100 minutes or more gives three minute digits.
     */
    private String getFormatTime() {
        //将时间格式化
        long m = timing / 60, s = timing % 60;
        String minute = m < 10 ? "0" + m : String.valueOf(m);
        String second = s < 10 ? "0" + s : String.valueOf(s);

        return getResources().getString(R.string.gold_coin_task_time_format, minute, second);
    }

    private void hideIvState() {
        mBinding.ivState.setVisibility(GONE);
        clearLoadingAnimation();
    }

    private void clearLoadingAnimation() {
        mBinding.ivState.clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown and animation once the view leaves the window, so ticks no longer
        // update a detached bar.
        stopTiming();
        clearLoadingAnimation();
    }

    private void stopTiming() {
        if (mTimingDisposable != null && !mTimingDisposable.isDisposed()) {
            mTimingDisposable.dispose();
        }
    }

    /**
     * Returns the bar to doTask and clears isTaskInitialized, so the next initTask requests a new
     * interval video record.
     */
    public void resetState() {
        stopTiming();
        clearLoadingAnimation();
        changeState(State.doTask);
        isTaskInitialized = false;
    }
}
