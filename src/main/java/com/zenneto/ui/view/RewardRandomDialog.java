/*
 * Dialog that picks an amount with a seek bar scaled from 0 to 1000. setIntegral picks reward
 * points capped at 108, and setFlowersNum picks flowers at 10 points each, capped at 999.
 * changeCurrentIntegral maps the dragged progress to currentIntegral, and setSeekBarProgress maps
 * it back on release so the thumb snaps to the chosen amount. Confirm dismisses and passes the
 * amount to RandomClickListener; cancel only dismisses.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenneto.ui.R;

public class RewardRandomDialog extends Dialog {
	
	private SeekBar seekBar;
	/**
	 * Fixed seek bar resolution that both mapping directions divide by.
	 */
	private int seekBarMax = 1000;
	private TextView tvMyIntegral;
	private TextView tvCurrentIntegral;
	private TextView tvMaxIntegral;
	private Button btCancel;
	private Button btCommit;
	private int maxNum;
	private int currentIntegral;
	private int operateType;
	private RandomClickListener listener;
	
	/**
	 * Only user-driven changes update the amount, so the programmatic setProgress in
	 * setSeekBarProgress does not feed back into it.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// On release the thumb snaps to the exact position of the chosen integer amount.
			setSeekBarProgress();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(fromUser){
				changeCurrentIntegral(progress);
			}
		}
		
	};

	public interface RandomClickListener {
		void onclick(int number);
	}

	public RewardRandomDialog(Context context) {
		super(context);
		init(context);
	}

	public RewardRandomDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	private void init(Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.reward_random_dialog, null);

		tvMyIntegral = (TextView) view.findViewById(R.id.my_integral);
		tvCurrentIntegral = (TextView) view.findViewById(R.id.current_integral);
		tvMaxIntegral = (TextView) view.findViewById(R.id.max_integral);
		seekBar = (SeekBar) view.findViewById(R.id.progress);
		btCancel = (Button) view.findViewById(R.id.negativeButton);
		btCommit = (Button) view.findViewById(R.id.positiveButton);

		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		btCancel.setOnClickListener(onClickListener);
		btCommit.setOnClickListener(onClickListener);
		setContentView(view);
	}

	private void changeCurrentIntegral(int progress) {
		// With maxNum 108, progress 500 gives 108*500/1000+1 = 55; progress 0 gives 1, and 1000
		// gives 109, which is clamped to 108. With maxNum 0 the result 1 is clamped to 0.
		currentIntegral = maxNum * progress / seekBarMax + 1;
		if (currentIntegral > maxNum) {
			currentIntegral = maxNum;
		}
		
		if(isFlowersType()){
			setCurrentText(getCurrentFlowerNum());
		}else{
			setCurrentText(String.valueOf(currentIntegral));
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both buttons dismiss first; only the positive button reports currentIntegral.
			dismiss();
			switch (v.getId()) {
			case R.id.positiveButton:
				if (listener != null) {
					listener.onclick(currentIntegral);
				}
				break;
			default:
				break;
			}
			
		}
	};

	public void setListener(RandomClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}	
	
	public void setIntegral(int myIntegral) {
		// Example: 300 points gives maxNum 108 and a start of 54, while 7 points gives maxNum 7
		// and a start of round(3.5) = 4.
		final int maxRewardIntegral = 108;
		maxNum = Math.min(myIntegral, maxRewardIntegral);
		currentIntegral = Math.round(maxNum / 2f);
		setSeekBarProgress();
		setMyIntegralText(myIntegral);
		setCurrentText(String.valueOf(currentIntegral));
		setMaxText(maxNum);
		setBtCommitText(R.string.reward_commit);
	}
	
	public void setFlowersNum(int myIntegral){
		final int maxFlowerNum = 999;
		// Integer division: 95 points gives 9 flowers, and the start is round(4.5) = 5.
		final int myFlowerNum = myIntegral / 10;
		maxNum = Math.min(myFlowerNum, maxFlowerNum);
		currentIntegral = Math.round(maxNum / 2f);
		setSeekBarProgress();
		setMyIntegralText(myIntegral);
		setCurrentText(getCurrentFlowerNum());
		setMaxText(maxNum);
		setBtCommitText(R.string.flowers_commit);
	}
	
	public void setOperateType(int operateType){
		this.operateType = operateType;
	}
	
	// operate type 5 means sending flowers
	private boolean isFlowersType(){
		return operateType == 5;
	}
	
	private void setSeekBarProgress() {
		int progress = 0;
		// At the maximum the bar is full. Otherwise progress is (current-1)*1000/(max-1), e.g. max
		// 108 and current 54 give 53000/107 = 495; when max is at most 1 and current differs from
		// it, progress stays 0.
		if(currentIntegral == maxNum){
			progress = seekBarMax;
		}else{
			if(maxNum > 1){
				progress = (currentIntegral - 1) * seekBarMax / (maxNum - 1);
			}
		}
		seekBar.setProgress(progress);
	}
	
	private void setMaxText(int maxIntegral){
		tvMaxIntegral.setText(String.valueOf(maxIntegral));
	}
	
	private void setCurrentText(String currentText){
		tvCurrentIntegral.setText(currentText);
	}
	
	private void setMyIntegralText(int myIntegral){
		tvMyIntegral.setText(String.valueOf(myIntegral));
	}
	
	/**
	 * The label pairs the flower count with its point cost at 10 each, e.g. 5 flowers show 50
	 * points.
	 */
	private String getCurrentFlowerNum(){
		final int integralOfFlower = 10;
		return currentIntegral + "朵花(" + (currentIntegral * integralOfFlower) + "积分)";
	}
	
	private void setBtCommitText(int textId){
		btCommit.setText(textId);
	}
}
