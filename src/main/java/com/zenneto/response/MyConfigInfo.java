package com.zenneto.response;

public class MyConfigInfo {

}
