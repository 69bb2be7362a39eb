/*
 * Page of praise records with paging properties; the records live in PraiseInfos and are read
 * through getList.
 */
package com.zenneto.response;

import java.util.List;

public class UpMeInfosResponse {
	private List<UpMeInfoResponse> PraiseInfos;
	public List<UpMeInfoResponse> getList() {
		return PraiseInfos;
	}
	private PageProps PageProps;
	public PageProps getPageProps() {
		return PageProps;
	}
	
	
}
