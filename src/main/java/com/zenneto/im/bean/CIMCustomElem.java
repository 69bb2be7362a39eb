/*
 * Read-only view over the custom element of a wrapped message. Each getter returns 0 or null when
 * there is no element, and otherwise casts the first element to CustomElement.
 * CIMMessage.getCustomElem creates this view only when that first element is a CustomElement.
 */
package com.zenneto.im.bean;

public class CIMCustomElem extends CIMElem {

	public int getMsgType() {
		if (getElement() == null) {
			return 0;
		}

		// The cast relies on the first element being a CustomElement, which getCustomElem checks
		// before wrapping.
		return ((CustomElement) getElement()).getMsgType();
	}

	public String getContent() {
		if (getElement() == null) {
			return null;
		}

		return ((CustomElement) getElement()).getContent();
	}

	public String getLink() {
		if (getElement() == null) {
			return null;
		}

		return ((CustomElement) getElement()).getLink();
	}

	public String getImageUrl() {
		if (getElement() == null) {
			return null;
		}

		return ((CustomElement) getElement()).getImageUrl();
	}

	public int getSourceType() {
		if (getElement() == null) {
			return 0;
		}

		return ((CustomElement) getElement()).getSourceType();
	}

	public String getAnnex() {
		if (getElement() == null) {
			return null;
		}

		return ((CustomElement) getElement()).getAnnex();
	}

	public String getUrl() {
		if (getElement() == null) {
			return null;
		}

		// A card keeps no url of its own; its url is the link it opens.
		return ((CustomElement) getElement()).getLink();
	}

}
