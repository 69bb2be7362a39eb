package com.zenneto.response;

public class NearPersonInfo {

}
