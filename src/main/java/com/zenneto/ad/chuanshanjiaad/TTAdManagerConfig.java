package com.zenneto.ad.chuanshanjiaad;

public class TTAdManagerConfig {
}
