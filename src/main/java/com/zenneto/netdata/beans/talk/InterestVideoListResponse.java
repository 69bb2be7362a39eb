package com.zenneto.netdata.beans.talk;

public class InterestVideoListResponse {

}
