/*
 * Read-only view of a text element's remind flag and remind remarks. It returns false or null when
 * there is no element.
 */
package com.zenneto.im.bean;

import java.util.List;

public class CIMTextElem extends CIMElem {

	public boolean getRemindCheck() {
		if (getElement() == null) {
			return false;
		}

		return ((TextElement) getElement()).getRemindCheck();
	}

	public List<String> getRemindRemarks() {
		if (getElement() == null) {
			return null;
		}

		return ((TextElement) getElement()).getRemindRemarks();
	}

}
