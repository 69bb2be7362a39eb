/*
 * Lists the device's local videos in a grid and hands the one the user picks to the trim screen.
 * setAdapter creates the shared videoBeans list, starts VideoBucket's asynchronous scan and gives
 * that same list to the adapter. Each batch the scan reports is appended to the list and the
 * adapter is refreshed; if the scan completes with nothing found, an error tip replaces the grid.
 * A click is accepted only when the video's duration lies within the allowed range; it then starts
 * trimming and records statistics. onDestroy releases the adapter and the bucket.
 */
package com.zenneto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.VideoRecordActivity;
import com.zenneto.ui.activity.VideoTrimActivity;
import com.zenneto.ui.adapter.VideoAlbumAdapter;
import com.zenneto.video.shortvideo.VideoBean;
import com.zenneto.video.shortvideo.VideoBucket;
import com.zenneto.video.shortvideo.VideoConst;

import java.util.ArrayList;

public class VideoAlbumFragment extends AbstractAppFragment implements View.OnClickListener {

    private GridView thumbnailsGv;
    private LinearLayout errorTipLl;
    private ImageButton backIb;
    private TextView recordTv;

    private ArrayList<VideoBean> videoBeans;
    private VideoAlbumAdapter adapter;
    private VideoBucket videoBucket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_album, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before onViewCreated has run setAdapter.
        if (adapter != null) {
            adapter.destory();
        }

        if (videoBucket != null) {
            videoBucket.clear();
        }

    }

    private void initView(View view) {
        thumbnailsGv = (GridView) view.findViewById(R.id.gridview);
        errorTipLl = (LinearLayout) view.findViewById(R.id.errorTipLl);
        backIb = (ImageButton) view.findViewById(R.id.backIb);
        recordTv = (TextView) view.findViewById(R.id.recordTv);

        backIb.setOnClickListener(this);
        recordTv.setOnClickListener(this);
    }

    /**
     * 获取视频
     */
    private void getVideos() {
        videoBucket = new VideoBucket();
        videoBucket.setVideoListener(new VideoBucket.VideoListener() {
            @Override
            public void onUpdate(ArrayList<VideoBean> beans) {
                // Appends into the very list the adapter holds, so a data-set change notice is all
                // the grid needs.
                videoBeans.addAll(beans);
                // getVideos starts before setAdapter assigns the adapter, so an early batch can
                // find it still null.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                // The error tip appears only when the whole scan ended with no videos.
                if (videoBeans.size() < 1) {
                    showErrorTip();
                }

            }
        });
        videoBucket.getVideosAsync(getContext());
    }

    private void setAdapter() {
        // The list must exist before getVideos, because the listener appends into it.
        videoBeans = new ArrayList<>();
        getVideos();
        adapter = new VideoAlbumAdapter(getContext(), videoBeans, thumbnailsGv);
        thumbnailsGv.setAdapter(adapter);
        thumbnailsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                videoItemClick(position);
            }
        });
    }

    private void showErrorTip() {
        thumbnailsGv.setVisibility(View.GONE);
        errorTipLl.setVisibility(View.VISIBLE);
    }

    private void videoItemClick(int position) {
        VideoBean bean = (VideoBean) adapter.getItem(position);
        // Both bounds are inclusive: a duration equal to VIDEO_DURATION_MIN or VIDEO_DURATION_MAX
        // passes both checks and goes on to trimming.
        if (bean.getDuration() < VideoConst.VIDEO_DURATION_MIN) {
            showToast(R.string.video_too_short);
            return;
        }

        if (bean.getDuration() > VideoConst.VIDEO_DURATION_MAX) {
            showToast(R.string.video_too_long);
            return;
        }

        startVideoTrimActivity(bean);
    }

    private void onClickBack() {
        // Skips finishing when the host activity is already exiting.
        if (isActivityExit()) {
            return;
        }
        getActivity().finish();
    }

    /**
     * The host activity must be a VideoRecordActivity, or the cast below fails.
     */
    private void onClickRecord() {
        if (isActivityExit()) {
            return;
        }
        ((VideoRecordActivity) getActivity()).showRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIb:
                onClickBack();
                break;
            case R.id.recordTv:
                onClickRecord();
                break;
            default:
                break;
        }
    }


    private void startVideoTrimActivity(VideoBean bean) {
        Intent intent = new Intent(getActivity(), VideoTrimActivity.class);
        intent.putExtra("video_info", bean);
        // The trim screen is started from the host activity, so the result with request code 100
        // is delivered to the activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 100);

        // Statistics are recorded only after the trim screen is launched, so clicks rejected for
        // duration are not counted.
        videoStatistics();
        aliLogVideoCut();
    }

    private void videoStatistics() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Cut", "LocalVideoPost", null);
    }


    private void aliLogVideoCut() {
        AliLogHelper.getInstance().customEvent("LocalVideoPost", "Cut");
    }
}
