/*
 * Hosts the on-screen effect animations: startEffect picks one animation out of a chain of name
 * checks against EffectActionType and hands the matching child views from the inflated binding to
 * a shared EffectAnimation. The action string is stored as the tag of the effect container so that
 * clearEffect can later find which views to reset for that same action. setActivity must run
 * before the first startEffect, because the EffectAnimation is built once, on first use, from the
 * activity held at that moment. Callers learn that an effect has finished through the
 * EffectListener callback.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenneto.enums.EffectActionType;
import com.zenneto.logic.EffectAnimation;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.EffectLayoutBinding;

public class EffectLayout extends RelativeLayout {
    /**
     * Passed to the EffectAnimation constructor only once, on the first startEffect, so a later
     * setActivity call never reaches an animation that already exists.
     */
    private Activity activity;
    private EffectLayoutBinding binding;
    /**
     * Created on demand by startEffect and reused by every later effect and by clearEffect, which
     * uses it only after startEffect has set the container tag.
     */
    private EffectAnimation effectAnimation;

    public EffectLayout(Context context) {
        super(context);
        init(context);
    }

    public EffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated effect_layout to this view, so every binding field used below is a
        // child of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.effect_layout, this, true);
        binding.setHandler(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * effectAction must be non-null. The first branch that matches wins, and some branches use
     * startsWith, so a longer action beginning with the type name still selects them. For example
     * "xiangshangcachu" fails the equals test against xiangshang and reaches the xiangshangcachu
     * prefix branch. When no branch matches, nothing plays and listener is never called. listener
     * may be null.
     */
    public void startEffect(final String effectAction, String effectImg, final EffectListener listener) {
        if (effectAnimation == null) {
            effectAnimation = new EffectAnimation(activity, binding.effectRl);
        }

        // Wraps the caller's listener so that a null one is tolerated; the same wrapper is handed
        // to whichever animation runs.
        EffectAnimation.EffectAnimationListener animationListener = new EffectAnimation.EffectAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (listener != null) {
                    listener.onEffectEnd();
                }
            }
        };

        // 记录当前动效类型
        binding.effectRl.setTag(effectAction);

        if (effectAction.startsWith(EffectActionType.diaoluo.name())) {
            // diaoluo and hecheng get the full action string, so any suffix after the type name
            // reaches the animation.
            effectAnimation.startDiaoLuo(binding.diaoLuo, effectAction, effectImg, animationListener);

        } else if (effectAction.equals(EffectActionType.yanhua.name())) {
            effectAnimation.starYanHua(binding.yanHuaRl, animationListener);

        } else if (effectAction.equals(EffectActionType.xiala.name())) {
            effectAnimation.startXiaLa(binding.xiaLaRl, binding.xiaLaIv, effectImg, animationListener);

        } else if (effectAction.equals(EffectActionType.suofang.name())) {
            effectAnimation.startSuoFang(binding.suoFangIv, effectImg, animationListener);

        } else if (effectAction.equals(EffectActionType.danmu.name())) {
            effectAnimation.startDanMu(binding.danMuIv, effectImg, animationListener);

        } else if (effectAction.equals(EffectActionType.xiangshang.name())) {
            effectAnimation.startXiangShang(binding.xiangShangIv, effectImg, animationListener);

        } else if (effectAction.equals(EffectActionType.chuxian.name())) {
            effectAnimation.startChuXian(binding.chuXianIv, effectImg, animationListener);

        } else if (effectAction.equals(EffectActionType.zuoyoujinru.name())) {
            effectAnimation.startZuoYouJinRu(binding.leftEnterIv, binding.rightEnterIv, effectImg, animationListener);

        } else if (effectAction.startsWith(EffectActionType.hecheng.name())) {
            effectAnimation.startHeCheng(binding.heChengRl, effectAction, effectImg, animationListener);

        } else if (effectAction.startsWith(EffectActionType.xiangshangcachu.name())) {
            effectAnimation.startXiangShangCaChu(binding.xianshangcachuIv, effectImg, animationListener);

        } else if (effectAction.startsWith(EffectActionType.youxiaobianda.name())) {
            effectAnimation.startYouXiaoBianDa(binding.youXiaoBianDaIv, effectImg, animationListener);

        } else if (effectAction.startsWith(EffectActionType.huangdong.name())) {
            // huangdong plays on suoFangIv, the same view as suofang, which is why clearEffect
            // resets that view for either action.
            effectAnimation.startHuangDong(binding.suoFangIv, effectImg, animationListener);

        } else if (effectAction.startsWith(EffectActionType.guaqixuyuanshu.name())) {
            effectAnimation.startGuaQi(binding.guaQiRl, effectImg, animationListener);
        }
    }

    /**
     * 清除动效
     */
    public void clearEffect() {
        // 如果没有播放过动效，直接返回
        if (binding.effectRl.getTag() == null) {
            return;
        }
        // The tag is not reset here, so calling clearEffect again repeats the same clearing for
        // the last started action.
        String effectAction = (String) binding.effectRl.getTag();

        // The first chain covers five action types and the second covers the rest, and both chains
        // run in turn on the same action. A null argument means the effect has no container or
        // image that needs resetting.
        if (effectAction.startsWith(EffectActionType.diaoluo.name())) {
            effectAnimation.clearEffect(null, null);
        } else if (effectAction.equals(EffectActionType.yanhua.name())) {
            effectAnimation.clearEffect(null, null);
        } else if (effectAction.equals(EffectActionType.xiala.name())) {
            effectAnimation.clearEffect(binding.xiaLaRl, binding.xiaLaIv);
        } else if (effectAction.equals(EffectActionType.suofang.name()) || effectAction.equals(EffectActionType.huangdong.name())) {
            effectAnimation.clearEffect(null, binding.suoFangIv);
        } else if (effectAction.equals(EffectActionType.danmu.name())) {
            effectAnimation.clearEffect(null, binding.danMuIv);
        }

        if (effectAction.equals(EffectActionType.xiangshang.name())) {
            effectAnimation.clearEffect(null, binding.xiangShangIv);
        } else if (effectAction.equals(EffectActionType.chuxian.name())) {
            effectAnimation.clearEffect(null, binding.chuXianIv);
        } else if (effectAction.equals(EffectActionType.zuoyoujinru.name())) {
            // zuoyoujinru animates two images at once, so both of them are cleared.
            effectAnimation.clearEffect(null, binding.leftEnterIv);
            effectAnimation.clearEffect(null, binding.rightEnterIv);
        } else if (effectAction.startsWith(EffectActionType.hecheng.name())) {
            effectAnimation.clearHeChengEffect(binding.heChengRl);
        } else if (effectAction.startsWith(EffectActionType.xiangshangcachu.name())) {
            effectAnimation.clearEffect(null, binding.xianshangcachuIv);
        } else if (effectAction.startsWith(EffectActionType.youxiaobianda.name())) {
            effectAnimation.clearEffect(null, binding.youXiaoBianDaIv);
        } else if (effectAction.startsWith(EffectActionType.huangdong.name())) {
            effectAnimation.clearEffect(null, binding.suoFangIv);
        } else if (effectAction.startsWith(EffectActionType.guaqixuyuanshu.name())) {
            effectAnimation.clearGuaQiEffect(binding.guaQiRl);
        }
    }

    public void effectOnClick() {
    }

    /**
     * 动效播放监听
     */
    public interface EffectListener {
        /**
         * Invoked through the wrapper in startEffect when EffectAnimation reports the end of the
         * animation.
         */
        void onEffectEnd();
    }
}
