/*
 * Hosts a full-screen short-video screen that switches between a recording fragment and an album
 * fragment in one container, showing one at a time. Fragments are found in the fragment manager by
 * their class-name tags, or created and added hidden on first use, then cached in a sparse array
 * keyed by index. currIndex records which one is shown and is kept across recreation through the
 * saved state. Moving to the album goes through a storage permission check and pauses recording,
 * and a successful activity result with post info hands the data to VideoHelper and closes the
 * screen.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.VideoAlbumFragment;
import com.zenneto.ui.fragment.VideoRecordFragment;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.video.audio.AudioPlayerManager;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;

public class VideoRecordActivity extends BaseFragmentActivity {

    /**
     * These indexes are both the SparseArray keys and the values saved under CURR_INDEX.
     */
    private static final int VIDEO_REOCRD = 0;
    private static final int VIDEO_ALBUM = 1;
    private static final String CURR_INDEX = "curr_index";

    /**
     * Maps each index to its fragment. An entry may be null until addFragment creates and stores
     * the fragment.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private VideoPostInfo videoPostInfo;
    /**
     * Index of the fragment on screen. fragmentJump reads it to find the fragment to hide, so it
     * must change only after the jump.
     */
    private int currIndex = VIDEO_REOCRD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AudioPlayerManager.getInstance().halfwayPause();

        // initBundle runs before init, so videoPostInfo is read from the intent before any
        // fragment is shown.
        initBundle();
        init(savedInstanceState);
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when the extra is absent. In that case startEditActivity does nothing.
            videoPostInfo = bundle.getParcelable("video_pub_info");
        }
    }

    private void init(Bundle savedInstanceState) {
        initFragment();
        showFragment(savedInstanceState);
    }

    private void showFragment(Bundle savedInstanceState) {
        // On a fresh start the record fragment is forced visible with autoGet true. Without that,
        // currIndex already equals VIDEO_REOCRD and the call would be skipped as a repeat.
        if (savedInstanceState == null) {
            currIndex = VIDEO_REOCRD;
            showFocusFragment(true, VIDEO_REOCRD);
        } else {
            // 恢复之前保存的当前索引
            currIndex = savedInstanceState.getInt(CURR_INDEX);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURR_INDEX, currIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After the framework restores fragments, every cached one is hidden and the saved index
        // is shown again. initFragment already found the restored fragments by tag in onCreate, so
        // they are present here.
        hiddenAllFragment();
        showFocusFragment(true, currIndex);
    }

    public void hiddenAllFragment() {
        //得到Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //把所有保存的Fragment都执行隐藏
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the hide commit even after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // After recreation the manager still holds fragments under their class-name tags. On a
        // fresh start both lookups give null, and fragmentJump creates the fragments later.
        fragments.append(VIDEO_REOCRD, fragmentManager.findFragmentByTag(VideoRecordFragment.class.getName()));
        fragments.append(VIDEO_ALBUM, fragmentManager.findFragmentByTag(VideoAlbumFragment.class.getName()));
    }

    private VideoRecordFragment getVideoRecordFragment() {
        VideoRecordFragment videoRecordFragment = (VideoRecordFragment) getSupportFragmentManager().findFragmentByTag(VideoRecordFragment.class.getName());
        // Returns a new, unattached instance when no fragment has the tag yet.
        return (videoRecordFragment == null) ? new VideoRecordFragment() : videoRecordFragment;
    }

    private VideoAlbumFragment getVideoAlbumFragment() {
        VideoAlbumFragment videoAlbumFragment = (VideoAlbumFragment) getSupportFragmentManager().findFragmentByTag(VideoAlbumFragment.class.getName());
        return (videoAlbumFragment == null) ? new VideoAlbumFragment() : videoAlbumFragment;
    }

    /**
     * 跳转到制定Fragment
     *
     * @param autoGet 如果true，则即使index与当前索引相同也执行跳转
     * @param index   要跳转的fragmentindex
     */
    private void showFocusFragment(boolean autoGet, int index) {
        // Example: with currIndex 1, a call with autoGet false and index 1 returns at once. With
        // autoGet true the jump runs again.
        if (!autoGet && currIndex == index) {
            //忽略重复操作
            return;
        }

        fragmentJump(index);
        // Set after fragmentJump, because the jump reads the old index to hide the outgoing
        // fragment.
        currIndex = index;
    }

    /**
     * 执行Fragment跳转
     */
    private boolean fragmentJump(int index) {
        Fragment fragment = fragments.get(index);

        //如果不存在，则第一次创建相关的Fragment(根据对应的tag)
        if (fragment == null) {
            // On first use the fragment is added hidden and cached, then shown below.
            fragment = addFragment(index);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //隐藏当前索引的fragment
        if (currIndex != index) {
            // Example: going from 0 to 1 hides the record fragment and shows the album fragment in
            // the same transaction.
            Fragment hideFragment = fragments.get(currIndex);
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            }
        }

        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        return false;
    }

    /**
     * Returns the fragment and the tag to add it under. For any other index both fields stay null.
     */
    private FragmentInfo getFragmentInfo(int index) {
        FragmentInfo fragmentInfo = new FragmentInfo();
        switch (index) {
            case VIDEO_REOCRD:
                fragmentInfo.fragment = getVideoRecordFragment();
                fragmentInfo.name = VideoRecordFragment.class.getName();
                break;

            case VIDEO_ALBUM:
                fragmentInfo.fragment = getVideoAlbumFragment();
                fragmentInfo.name = VideoAlbumFragment.class.getName();
                break;

            default:
                break;
        }
        return fragmentInfo;
    }

    /**
     * Pairs a fragment with the tag it is added under.
     */
    private class FragmentInfo {
        Fragment fragment;
        String name;
    }

    private Fragment addFragment(int index) {
        FragmentInfo fragmentInfo = getFragmentInfo(index);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only a fragment that is not yet attached is added. It is added hidden, so fragmentJump
        // decides when it appears.
        if (!fragmentInfo.fragment.isAdded()) {
            ft.add(R.id.contentFl, fragmentInfo.fragment, fragmentInfo.name);
            ft.hide(fragmentInfo.fragment);
        }

        if (!ft.isEmpty()) {
            ft.commitAllowingStateLoss();
            // Running pending transactions now makes the add take effect before fragmentJump
            // builds its show transaction.
            getSupportFragmentManager().executePendingTransactions();
        }
        // Cached so later jumps skip the lookup and add.
        fragments.append(index, fragmentInfo.fragment);

        return fragmentInfo.fragment;
    }

    public void showRecord() {
        // Skips the jump when recording is already shown, but resumes the record fragment either
        // way.
        showFocusFragment(false, VIDEO_REOCRD);
        getVideoRecordFragment().resume();
    }

    public void showPhotos() {
        // Already on the album, so no permission prompt is shown.
        if (currIndex == VIDEO_ALBUM) {
            return;
        }

        PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
        PermissionTipInfo permissionTipInfo = PermissionInfoUtil.getStoragePost();

        // The callback switches to the album and pauses recording. The PermissionGrantedType it
        // receives is not checked here.
        permissionCheckAuxiliary.apply(this.getActivity(), permissionTipInfo, new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                showFocusFragment(false, VIDEO_ALBUM);
                getVideoRecordFragment().pause();
            }
        }, permissionLogInfo, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the no-animation resources for the closing transition.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_no_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and never reaches the default handling. Leaving the
            // screen therefore depends on the record fragment's onBack.
            getVideoRecordFragment().onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK moves on to editing and then closes this screen.
        if (resultCode == RESULT_OK) {
            startEditActivity(data);
            finish();
        }
    }

    public void startEditActivity(Intent data) {
        // Nothing is started when there is no post info or the screen is finishing. From
        // onActivityResult this runs before finish(), so isFinishing is still false there.
        if (isFinishing() || videoPostInfo == null) {
            return;
        }

        VideoHelper helper = new VideoHelper();
        helper.recordVideoComplete(this, data, videoPostInfo);
    }
}
