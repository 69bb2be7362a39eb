package com.zenneto.video.mediavideo;

/**
 * 网络媒体——视频、音频监控 接口
 */

public interface JCMediaPlayerListener {

    /**
     * 开始播放
     */
    void onPrepared();

    /**
     * 缓冲进度
     *
     * @param percent 0～100
     */
    void onBufferingUpdate(int percent);

    /**
     * seekTo事件完成
     */
    void onSeekComplete();

    /**
     * 错误 事件
     */
    void onError(int what, int extra);

    /**
     * 播放信息回调， 用于获取播放状态
     */
    void onInfo(int what, int extra);

    /**
     * 播放完成，是否为循环播放
     */
    void onCompletion(boolean isLoop);

    /**
     * 播放完成
     */
    void onAutoCompletion();

    /**
     * 回到上一级监听
     */
    void goBackThisListener();

    /**
     * 是否回退到上一个监听片段
     */
    boolean backToOtherListener();

    /**
     * 视频尺寸改变
     */
    void onVideoSizeChanged();

    /**
     * Network change notice; it carries no arguments, so an implementation has to read the current
     * connection state itself.
     */
    void onNetChange();

    /**
     * 获取实例化jcvdType
     */
    int getScreenType();

    /**
     * 实例化对应Type后的url
     */
    String getUrl();
}
