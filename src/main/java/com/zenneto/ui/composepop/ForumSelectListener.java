/*
 * Declares the single callback that receives the forum the user picked.
 */
package com.zenneto.ui.composepop;

import com.zenneto.forum.ForumInfo;

public interface ForumSelectListener {
	void itemClick(ForumInfo info);
}
