package com.zenneto.netdata.beans;

public class BaseRequestParams {

}
