package com.zenneto.config;

public class ConfigFile {
}
