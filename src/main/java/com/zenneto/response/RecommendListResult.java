/*
 * Holds the three lists of one recommendation result (ad entries, header slides and recommended
 * items), each stored and returned as the same list reference through a getter and setter pair.
 */
package com.zenneto.response;

import java.util.List;

public class RecommendListResult {
	private List<RecommendAdInfo> AdList;
	public List<RecommendAdInfo> getAdList() {
		return AdList;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show through getAdList.
	 */
	public void setAdList(List<RecommendAdInfo> adList) {
		AdList = adList;
	}
	
	
	private List<SlideInfo> Slides;
	public List<SlideInfo> getSlides() {
		return Slides;
	}
	public void setSlides(List<SlideInfo> slides) {
		Slides = slides;
	}


	private List<RecommendInfo> RecommendList;
	public List<RecommendInfo> getRecommendList() {
		return RecommendList;
	}
	public void setRecommendList(List<RecommendInfo> recommendList) {
		RecommendList = recommendList;
	}
}
