package com.zenneto.enums;

public class ImgRuleType {
}
