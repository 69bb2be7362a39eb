package com.zenneto.config;

public class ConfigOnline {
}
