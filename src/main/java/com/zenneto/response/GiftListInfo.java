package com.zenneto.response;

public class GiftListInfo {

}
