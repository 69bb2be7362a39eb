package com.zenneto.logic;

public class FindRecommend {
}
