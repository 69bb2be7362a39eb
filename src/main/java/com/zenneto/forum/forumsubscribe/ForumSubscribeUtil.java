/*
 * Compares two forum lists position by position, one method by key and one by name, and returns
 * true when they differ. A size difference always counts as a change, and a null first list counts
 * as changed only in the key check.
 */
package com.zenneto.forum.forumsubscribe;

import java.util.List;

public class ForumSubscribeUtil {

	/**
	 * Order matters, so the same keys in a different order report a change. list2 and every key
	 * read must be non-null.
	 */
	public static boolean isForumSubscribeListChange(List<ForumSubscribeInfo> list1,
	                                                 List<ForumSubscribeInfo> list2) {
		if(list1 == null) {
			return true;
		} else {
			if(list1.size() != list2.size()){
				return true;
			}
			for(int i=0; i<list2.size(); i++) {
				if(!list2.get(i).getKey().equals(list1.get(i).getKey())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * A rename at the same position reports a change even when the keys all match.
	 */
	public static boolean isForumSubscribeListNameChange(List<ForumSubscribeInfo> list1,
	                                                 List<ForumSubscribeInfo> list2) {
		if(list1.size() != list2.size()){
			return true;
		}
		for(int i=0; i<list2.size(); i++) {
			if(!list2.get(i).getName().equals(list1.get(i).getName())) {
				return true;
			}
		}
		return false;
	}

}
