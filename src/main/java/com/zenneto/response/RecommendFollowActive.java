package com.zenneto.response;

public class RecommendFollowActive {

}
