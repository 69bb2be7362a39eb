package com.zenneto.video.audio;

public class AudioInfo {
}
