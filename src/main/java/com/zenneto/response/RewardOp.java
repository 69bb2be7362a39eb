/*
 * Carries what follows a reward action: the user's total points afterward, whether the A-pack
 * reward switch is on, and a message. RewardOpResponse exposes one of these as its Result, and
 * each accessor reads or writes its field directly.
 */
package com.zenneto.response;

/**
 * 
 * 描述：打赏积分、打赏开关信息
 */
public class RewardOp {
    /**打赏后，用户总功分*/
    private int Integral;
    /**A包打赏开关是否打开*/
    private boolean ARwardSwitch;
    /**信息*/
    private String Msg;

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public boolean getARwardSwitch() {
        return ARwardSwitch;
    }

    public void setARwardSwitch(boolean aRwardSwitch) {
        ARwardSwitch = aRwardSwitch;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

}
