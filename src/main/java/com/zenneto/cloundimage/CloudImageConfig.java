package com.zenneto.cloundimage;

public class CloudImageConfig {
}
