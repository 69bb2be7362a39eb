package com.zenneto.netdata.constants;

//controller层用
public interface ResponseMatch {

    /**
     * 成功状态 int ：1
     */
    int[] successStates = {1};// 接口成功的IsSuccess或status
}
