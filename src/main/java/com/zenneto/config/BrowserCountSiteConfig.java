package com.zenneto.config;

public class BrowserCountSiteConfig {
}
