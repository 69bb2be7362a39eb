package com.zenneto.imageloader.compress;

public interface OnCompressListener {
}
