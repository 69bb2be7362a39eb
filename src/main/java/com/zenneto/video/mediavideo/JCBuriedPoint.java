package com.zenneto.video.mediavideo;

public interface JCBuriedPoint {
}
