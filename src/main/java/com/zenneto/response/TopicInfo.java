/*
 * Topic view of a tag that adds a quote count, a concern count, a head portrait string and an
 * integer mark type to the inherited tag fields. All four are exposed through getters only.
 */
package com.zenneto.response;

/**
 * 话题的数据类；
 * 一个话题即是一个标签
 *
 */
public class TopicInfo extends TagInfo {
	public int getQuoteCount() {
		return QuoteCount;
	}
	public int getConcernCount() {
		return ConcernCount;
	}
	public String getHeadPortrait() {
		return HeadPortrait;
	}
	
	private int QuoteCount;
	private int ConcernCount;
	private String HeadPortrait;
	
    public int getMarkType() {
        return MarkType;
    }

    private int MarkType;
}
