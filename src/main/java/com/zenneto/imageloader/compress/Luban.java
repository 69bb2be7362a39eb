package com.zenneto.imageloader.compress;

public class Luban {
}
