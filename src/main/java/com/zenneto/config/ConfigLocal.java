package com.zenneto.config;

public class ConfigLocal {
}
