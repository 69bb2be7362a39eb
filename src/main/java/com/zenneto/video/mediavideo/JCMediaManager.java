package com.zenneto.video.mediavideo;

public class JCMediaManager {
}
