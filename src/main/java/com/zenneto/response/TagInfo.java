package com.zenneto.response;

public class TagInfo {

}
