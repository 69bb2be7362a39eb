package com.zenneto.video;

public class MediaUtils {
}
