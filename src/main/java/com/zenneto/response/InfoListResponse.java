/*
 * A page of Info items together with the PageProps paging data. Both can be replaced through
 * setters.
 */
package com.zenneto.response;

import java.util.List;

public class InfoListResponse extends BaseResponse {
	private List<Info> List;
	private PageProps PagedProps;

	public PageProps getPagedProps() {
		return PagedProps;
	}

	/**
	 * Sets the PagedProps field, even though this setter's name differs from both the getter and
	 * the field.
	 */
	public void setPageProps(PageProps pageProps) {
		PagedProps = pageProps;
	}


	public List<Info> getList() {
		return List;
	}

	public void setList(List<Info> list) {
		List = list;
	}

}
