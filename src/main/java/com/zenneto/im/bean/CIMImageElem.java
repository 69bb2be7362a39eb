/*
 * Typed view over a message's image element. Getters return null or 0 and setters do nothing when
 * there is no element. Setters write into the same element object CIMMessage holds, so changes
 * show through every wrapper of that message.
 */
package com.zenneto.im.bean;

public class CIMImageElem extends CIMElem {

	public String getUrl() {
		if (getElement() == null) {
			return null;
		}

		return ((ImageElement) getElement()).getUrl();
	}

	public void setUrl(String url) {
		if (getElement() == null) {
			return;
		}

		((ImageElement) getElement()).setUrl(url);
	}

	public String getPath() {
		if (getElement() == null) {
			return null;
		}

		return ((ImageElement) getElement()).getPath();
	}

	public int getWidth() {
		if (getElement() == null) {
			return 0;
		}

		return ((ImageElement) getElement()).getWidth();
	}

	public void setWidth(int width) {
		if (getElement() == null) {
			return;
		}

		((ImageElement) getElement()).setWidth(width);
	}

	public int getHeight() {
		if (getElement() == null) {
			return 0;
		}

		return ((ImageElement) getElement()).getHeight();
	}

	public void setHeight(int height) {
		if (getElement() == null) {
			return;
		}

		((ImageElement) getElement()).setHeight(height);
	}
}
