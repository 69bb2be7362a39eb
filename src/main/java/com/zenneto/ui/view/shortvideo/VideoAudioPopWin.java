/*
 * Shows a bottom popup for picking a background music track and balancing original against mixed
 * audio on a PLShortVideoEditor. A list click goes to the adapter, whose selection callback
 * resolves the track's mix path, stops playback and posts the switch. The switch sets the mix
 * file, reapplies the volumes, restarts playback, records the chosen AudioInfo and notifies the
 * AudioListener. The two seek bars store origVolume and mixVolume and push both to the editor on
 * every change. Dismissal plays an exit animation and closes the window only 400 ms later.
 */
package com.zenneto.ui.view.shortvideo;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.adapter.AudioListAdapter;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.AudioData;
import com.zenneto.video.shortvideo.AudioInfo;
import com.zenneto.video.shortvideo.VideoConst;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

import java.util.List;

public class VideoAudioPopWin extends PopupWindow {
    private TextView originalTv;
    private TextView mixTv;
    private SeekBar originalSb;
    private SeekBar mixSb;
    private ListView listLv;
    private LinearLayout audioLl;
    /**
     * Track from the last switch that succeeded; null until the first switch completes, and
     * assigned only inside the posted runnable.
     */
    private AudioInfo audioInfo;
    private Activity context;
    private PLShortVideoEditor shortVideoEditor;
    private AudioListener listener;
    private int origVolume;
    private int mixVolume;
    private AudioListAdapter adapter;
    private AudioData audioData;

    public VideoAudioPopWin(Activity context, PLShortVideoEditor shortVideoEditor) {
        super(context);
        this.context = context;
        this.shortVideoEditor = shortVideoEditor;
        init();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_video_audio, null);
        setContentView(view);
        audioLl = (LinearLayout) view.findViewById(R.id.audioLl);
        initProgressView(view);
        initListView(view);
    }

    private void initListView(View view) {
        listLv = (ListView) view.findViewById(R.id.listLv);
        adapter = new AudioListAdapter(context);
        listLv.setAdapter(adapter);
        // The list shown has the no-music entry at position 0, so each track from AudioData
        // appears one position later than in the list it returned.
        adapter.upadateData(getAudioList());
        listLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click only marks the row in the adapter; the audio switch happens when the
                // adapter fires OnItemSelected.
                onAudioItemClick(position);
            }
        });

        adapter.setOnItemSelectedListener(new AudioListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AudioInfo audioInfo) {
                onAudioItemSelected(audioInfo);
            }
        });
    }

    private void onAudioItemClick(int position) {
        adapter.selecteItem(position);
    }

    private void onAudioItemSelected(final AudioInfo audioInfo) {
        // An entry without a URL gives a null mix path, which is passed to setAudioMixFile as is;
        // with a URL, AudioData maps it to the mix file path.
        String audioMixPath = audioInfo.getUrl() != null ? audioData.getAudioMixPath(audioInfo.getUrl()) : null;
        // Playback stops here, before the posted runnable swaps the file, so the editor is not
        // playing while its mix file changes.
        shortVideoEditor.stopPlayback();
        delayChangeAudio(audioInfo, audioMixPath);
    }

    private void delayChangeAudio(final AudioInfo audioInfo, final String audioMixPath) {
        // Posting to audioLl's queue runs the switch on the UI thread after the current selection
        // handling returns.
        audioLl.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If any step throws, the exception is logged and playback is resumed:
                    // audioInfo keeps its old value and the listener is not called.
                    shortVideoEditor.setAudioMixFile(audioMixPath);
                    // The current seek-bar volumes are reapplied after the file change, so the new
                    // track starts at the chosen balance.
                    updateVolume();
                    shortVideoEditor.startPlayback();
                    VideoAudioPopWin.this.audioInfo = audioInfo;
                    if (null != listener) {
                        listener.onItemClick();
                    }
                } catch (Exception e) {
                    Log.e("VideoAudioPopWin", "Changing the mix audio failed", e);
                    try {
                        // A restart is tried even after a failure so the preview does not stay
                        // stopped; a failure here is only logged.
                        shortVideoEditor.startPlayback();
                    } catch (Exception restartError) {
                        Log.e("VideoAudioPopWin", "Restarting playback failed", restartError);
                    }
                }
            }
        });
    }

    private List<AudioInfo> getAudioList() {
        List<AudioInfo> list = audioData.getAudioList();

        // Prepend a "no music" entry, selected by default
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setName("无音乐");
        audioInfo.setIsSelected(true);
        audioInfo.setStatus(2);
        // The insert changes the list that AudioData returned in place.
        list.add(0, audioInfo);
        return list;
    }

    private void initProgressView(View view) {
        View originalView = view.findViewById(R.id.originalAudio);
        View mixView = view.findViewById(R.id.mixAudio);

        ((TextView) originalView.findViewById(R.id.nameTv)).setText(R.string.video_orginal);
        ((TextView) mixView.findViewById(R.id.nameTv)).setText(R.string.video_audio);
        originalSb = (SeekBar) originalView.findViewById(R.id.progressSb);
        originalTv = (TextView) originalView.findViewById(R.id.rateTv);
        mixSb = (SeekBar) mixView.findViewById(R.id.progressSb);
        mixTv = (TextView) mixView.findViewById(R.id.rateTv);

        // Listeners are attached before the default progress is set below, so that setProgress
        // call can reach setOrigVolume and the editor.
        originalSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOrigVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mixSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setMixVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // These calls fire onProgressChanged only when the default differs from the bar's current
        // progress; otherwise origVolume and mixVolume stay 0 and the rate text stays unset.
        originalSb.setProgress(VideoConst.ORIG_AUDIO_VOLUM_DEFAULT);
        mixSb.setProgress(VideoConst.MIX_AUDIO_VOLUM_DEFAULT);
    }

    private void updateProgressNum(int value, TextView textView) {
        textView.setText(value + "%");
    }

    private void setOrigVolume(int value) {
        origVolume = value;
        updateProgressNum(value, originalTv);
        updateVolume();
    }

    private void setMixVolume(int value) {
        mixVolume = value;
        updateProgressNum(value, mixTv);
        updateVolume();
    }

    public void updateVolume() {
        // The float cast matters: progress 80 gives 0.8f, while integer division would give 0 for
        // any value below 100. Both volumes are always sent together, so moving one bar resends
        // the other's current value.
        shortVideoEditor.setAudioMixVolume((float) origVolume / 100, (float) mixVolume / 100);
    }

    private void setPopStyle() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 312 dp, converted to pixels.
        setHeight(Utility.dip2px(312));
        setFocusable(true);
        // Focus, outside touch and a background let a tap outside close the popup, and that close
        // goes through the overridden dismiss.
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        // Must be created before initView, because building the list calls getAudioList, which
        // reads audioData.
        audioData = new AudioData();
        initView();
        setPopStyle();
    }

    public void show(View anchor) {
        showAnimation();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Every dismiss, outside taps included, plays the exit animation first; the real close is
        // super.dismiss in closeSelf.
        closeAnimation();
    }

    private void closeAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_bottom_out);
        audioLl.startAnimation(animation);
        // The window stays attached for 400 ms so popup_bottom_out is seen before super.dismiss
        // removes it.
        audioLl.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeSelf();
            }
        }, 400);
    }

    private void closeSelf() {
        super.dismiss();
    }

    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_bottom_in);
        audioLl.startAnimation(animation);
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioListener(AudioListener action) {
        listener = action;
    }

    /**
     * Fired only after a switch succeeds and carries no argument, so callers read the new track
     * through getAudioInfo.
     */
    public interface AudioListener {
        void onItemClick();
    }
}
