package com.zenneto.response;

public class GiftInfoBase {

}
