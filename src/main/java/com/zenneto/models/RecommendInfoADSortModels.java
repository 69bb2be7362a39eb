package com.zenneto.models;

public class RecommendInfoADSortModels {
}
