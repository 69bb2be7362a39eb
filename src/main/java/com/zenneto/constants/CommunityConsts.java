/*
 * Share title and content templates for a circle, with %s placeholders.
 */
package com.zenneto.constants;

public interface CommunityConsts {
    String SHARE_TITLE_1 = "我正在【%s】圈子中，快来一起加入我们！";
    String SHARE_TITLE_2 = "【%s】圈子太有意思啦，你也来加入吧！";
    /**
     * Takes two %s arguments; the bracketed circle-type text is literal wording, not a
     * placeholder.
     */
    String SHARE_CONTENT_1 = "我在这看到很多与%s【%s】相关帖子，找到很多对[圈子类型]感兴趣的圈友，加入我们吧！";
    String SHARE_CONTENT_2 = "%s有很多人都在这里一起讨论【%s】，我加入后发现真的来对地方了，你要和我们一起吗？";
}
