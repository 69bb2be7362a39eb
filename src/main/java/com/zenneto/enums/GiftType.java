package com.zenneto.enums;

public class GiftType {
}
