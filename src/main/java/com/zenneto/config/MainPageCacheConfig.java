package com.zenneto.config;

public class MainPageCacheConfig {
}
