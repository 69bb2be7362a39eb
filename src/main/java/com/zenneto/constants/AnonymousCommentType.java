/*
 * Two string labels that tell an anonymous comment apart from a reply.
 */
package com.zenneto.constants;

public interface AnonymousCommentType {

    String comment = "comment";

    String reply = "reply";

}
