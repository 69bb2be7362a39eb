package com.zenneto.org.photoview;

public class PhotoViewAttacher {
}
