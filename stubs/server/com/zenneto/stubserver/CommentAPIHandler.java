/*
 * Registers the comment routes on the server; the list routes filter store.comments with a
 * predicate, reverse it for orderBy 1 or for the caller's received, sent and mention lists, and
 * pass it to commentPage, which slices one page and decorates each item through withRole with
 * DelRole and up to two replies. Deletion is allowed to the comment's author or the owner
 * (TitularID) of its post. The anonymous post route still calls call.user(), so a guest gets 401,
 * but it stores the comment with a null author. Reading the received list or calling
 * SetCommentReadStatus sets the "read-comments:<id>" mark, after which NewCommentCount returns
 * "0".
 */
package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend stand-in for ICommentAPI: a post's comments (all, by the poster, most praised), the
 * replies of a comment, writing and deleting comments, and the caller's received and sent comments.
 * Records carry netdata.beans.comment.CommentInfo's field names; lists answer in CommentInfoList's
 * shape ({"CommentInfoList": [...], "PageInfo": {...}}).
 */
public class CommentAPIHandler extends BaseHandler {

    public CommentAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/V2/Comment/CommentList", call -> list(call,
                c -> call.str("InfoID", "").equals(c.get("InfoID")) && (long) c.get("PreCommentID") == 0));
        server.route("/V2/Comment/LandlordCommentList", call -> list(call,
                c -> call.str("InfoID", "").equals(c.get("InfoID")) && (long) c.get("UserID") == call.number("UserID", -1)));
        server.route("/V2/Comment/PraiseCommentList", call -> {
            List<Map<String, Object>> all = store.comments(c -> call.str("InfoID", "").equals(c.get("InfoID"))
                    && ((Number) c.get("TopCount")).intValue() > 0);
            all.sort(Comparator.comparing(c -> -((Number) c.get("TopCount")).intValue()));
            return commentPage(call, all);
        });
        server.route("/V2/Comment/CommentReplyList", call -> list(call,
                c -> (long) c.get("PreCommentID") == call.number("commentID", -1)));
        server.route("/V2/Comment/PostComment", call -> postComment(call, call.user()));
        server.route("/V2/Comment/AnonymousPostComment", call -> {
            call.user();
            return postComment(call, null);
        });
        server.route("/API/AComment/DelComment", call -> {
            Map<String, Object> c = store.comment(call.number("commentID", -1));
            if (c == null) {
                return fail("评论不存在");
            }
            if (!canDelete(call.user(), c)) {
                return fail("无权删除");
            }
            store.removeComment((long) c.get("CommentID"));
            return ok(1);
        });
        server.route("/API/AComment/CommentInfo", call -> {
            Map<String, Object> c = store.comment(call.number("commentID", -1));
            // read by the app as the bare comment; an empty body parses to none
            return c == null ? BackendServer.Reply.text("application/json", "") : raw(withRole(call, c));
        });
        server.route("/API/AComment/GetInfoForCommentID", call -> {
            Map<String, Object> c = store.comment(call.number("id", -1));
            return c == null ? fail("评论不存在") : raw(obj("InfoID", c.get("InfoID"), "InfoType", 0));
        });
        // Ids joined by "|"; each count under both keys the app reads it by (CommentCount's PostId, InfoCommentCount's InfoId).
        server.route("/API/AComment/InfosCommentCount", call -> {
            List<Object> counts = new ArrayList<>();
            for (String id : call.str("infoIDS", "").split("[|,]")) {
                Map<String, Object> p = id.matches("\\d+") ? store.post(Long.parseLong(id)) : null;
                if (p != null) {
                    counts.add(obj("PostId", id, "InfoId", id, "Count", p.get("CommentCount")));
                }
            }
            return raw(counts);
        });
        // received: comments on the caller's posts or replies to the caller's comments, by others
        server.route("/API/AComment/MyCommentList", call -> {
            long me = call.user().id;
            store.mark("read-comments:" + me, "all", true);
            return sorted(call, store.comments(c -> (long) c.get("UserID") != me && isToMe(c, me)));
        });
        server.route("/API/AComment/UserSendCommentInfos", call -> {
            long me = call.user().id;
            return sorted(call, store.comments(c -> (long) c.get("UserID") == me));
        });
        server.route("/API/AComment/MetionMyList", call -> {
            String name = "@" + call.user().userName;
            return sorted(call, store.comments(c -> String.valueOf(c.get("CommentContent")).contains(name)));
        });
        server.route("/API/AComment/NewCommentCount", call -> {
            long me = call.user().id;
            boolean read = store.marked("read-comments:" + me, "all");
            int n = read ? 0 : store.comments(c -> (long) c.get("UserID") != me && isToMe(c, me)).size();
            return ok(String.valueOf(n));
        });
        server.route("/API/AComment/SetCommentReadStatus", call -> {
            store.mark("read-comments:" + call.user().id, "all", true);
            return ok();
        });
    }

    private boolean isToMe(Map<String, Object> c, long me) {
        Map<String, Object> post = store.post(Long.parseLong((String) c.get("InfoID")));
        Map<String, Object> pre = store.comment((long) c.get("PreCommentID"));
        return (post != null && ((Number) post.get("TitularID")).longValue() == me)
                || (pre != null && (long) pre.get("UserID") == me);
    }

    private boolean canDelete(Store.User user, Map<String, Object> c) {
        Map<String, Object> post = store.post(Long.parseLong((String) c.get("InfoID")));
        return (long) c.get("UserID") == user.id
                || (post != null && ((Number) post.get("TitularID")).longValue() == user.id);
    }

    private Map<String, Object> withRole(Call call, Map<String, Object> c) {
        Map<String, Object> copy = new java.util.LinkedHashMap<>(c);
        Store.User user = call.userOrNull();
        copy.put("DelRole", user != null && canDelete(user, c));
        List<Map<String, Object>> replies = store.comments(r -> (long) r.get("PreCommentID") == (long) c.get("CommentID"));
        copy.put("ReplyInfo", obj("Infos", replies.subList(0, Math.min(2, replies.size())), "TotalCount", replies.size()));
        return copy;
    }

    private BackendServer.Reply postComment(Call call, Store.User author) {
        String text = call.str("ComTxt", "").trim();
        String infoId = call.str("InfoID", "");
        if (text.isEmpty() && call.str("ImagePath", "").isEmpty()) {
            return fail("评论内容不能为空");
        }
        if (!infoId.matches("\\d+") || store.post(Long.parseLong(infoId)) == null) {
            return fail("信息不存在或已删除");
        }
        Map<String, Object> c = store.addComment(author, infoId, text, call.number("PreCommentID", 0),
                call.str("ImagePath", ""));
        return ok(obj("CommentID", c.get("CommentID"), "CommentStatus", true, "AwardInfos", new ArrayList<>()));
    }

    /** Oldest first; orderBy 1 = newest first. */
    private BackendServer.Reply list(Call call, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> all = store.comments(filter);
        if (call.integer("orderBy", 0) == 1) {
            Collections.reverse(all);
        }
        return commentPage(call, all);
    }

    private BackendServer.Reply sorted(Call call, List<Map<String, Object>> all) {
        Collections.reverse(all);
        return commentPage(call, all);
    }

    private BackendServer.Reply commentPage(Call call, List<Map<String, Object>> all) {
        int index = Math.max(1, call.integer("pageIndex", 1));
        int size = call.integer("pageSize", 20) <= 0 ? 20 : call.integer("pageSize", 20);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size))) {
            items.add(withRole(call, c));
        }
        return raw(obj("CommentInfoList", items, "PageInfo", obj("TotalCount", all.size(), "PageSize", size,
                "PageCount", (all.size() + size - 1) / size, "PageIndex", index)));
    }
}
