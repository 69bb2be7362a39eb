/*
 * Drives the path from chat to comment end to end against a test backend. A post is seeded for
 * user 10001, a chat with user 10002 is opened, and a comment link is fed to Utility.overrideUrl
 * as a card tap would. The link must bring up the anonymous comment editor fragment inside the
 * chat activity. Publishing from that editor must reach the backend's store. Both tests poll with
 * waitFor, since the editor and the stored comment appear only after the app's requests return.
 */
package com.zenneto.detail;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MessageChatActivity;
import com.zenneto.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import static com.zenneto.detail.CommentListTest.logIn;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An anonymous comment on one's own anonymous post, offered by a comment link opened in a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class AnonymousCommentTest {

    @Test
    public void commentLinkOpensTheAnonymousEditorWhichPostsWithoutAName() throws Exception {
        // Each test starts its own backend and store, so the ids and comments below come only from
        // this test.
        Store store = DetailTest.startBackend().store();
        Store.User me = store.user(10001);
        Map<String, Object> post = store.addPost(me, 1, "美食", "匿名求助", "哪里修车便宜", "", "");
        // A second post by another user. The InfoID check below then shows the comment went to the
        // post the link names, not just to any post.
        store.addPost(store.user(10002), 1, "美食", "别的帖子", "夜市", "", "");
        // The id taken from the store's post map is carried by the link twice: in its path and as
        // infoId.
        String infoId = String.valueOf(post.get("Id"));
        FragmentActivity chat = chatWith10002(store, me);

        // a chat card's link, opened as the card's tap opens it
        Utility.overrideUrl("https://shuo.108sq.cn/detail/" + infoId + "?linkType=comment&infoId=" + infoId
                + "&title=" + URLEncoder.encode("匿名求助", "UTF-8"), chat);
        // The editor is a fragment tagged "AnonymousEditCommentDialog". Its view exists only after
        // the fragment is created, so the wait covers both.
        waitFor(() -> editor(chat) != null && editor(chat).getView() != null);
        View dialog = editor(chat).getView();
        // The publish key reads as the anonymous-publish text, which marks this editor as the
        // anonymous one.
        assertEquals(chat.getString(R.string.anonymous_publish), ((TextView) dialog.findViewById(R.id.publish_btn)).getText().toString());
        // The summary shows the link's title parameter, URL-encoded as UTF-8 above and decoded
        // back to the post's title.
        assertTrue(((TextView) dialog.findViewById(R.id.summaryTv)).getText().toString().contains("匿名求助"));

        // Publishing before any text is typed must be refused with the empty-content toast.
        dialog.findViewById(R.id.publish_btn).performClick();
        String empty = chat.getString(R.string.edit_content_empty);
        waitFor(() -> ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(empty));
        ((EditText) dialog.findViewById(R.id.content)).setText("谢谢大家");
        dialog.findViewById(R.id.publish_btn).performClick();
        // The comment counts as posted once the store holds a comment with exactly this text.
        waitFor(() -> !store.comments(c -> "谢谢大家".equals(c.get("CommentContent"))).isEmpty());
        List<Map<String, Object>> posted = store.comments(c -> "谢谢大家".equals(c.get("CommentContent")));
        assertEquals(1, posted.size());
        // Exactly one such comment, on the linked post, with UserID 0 rather than 10001. So it was
        // posted without the poster's identity.
        assertEquals(infoId, posted.get(0).get("InfoID"));
        assertEquals(0L, ((Number) posted.get(0).get("UserID")).longValue());
    }

    @Test
    public void commentLinkWithAnEmptyParameterStillOpensTheEditor() throws Exception {
        Store store = DetailTest.startBackend().store();
        Store.User me = store.user(10001);
        Map<String, Object> post = store.addPost(me, 1, "美食", "匿名求助", "哪里修车便宜", "", "");
        String infoId = String.valueOf(post.get("Id"));
        FragmentActivity chat = chatWith10002(store, me);

        // the card's link names no commenter: commentUserName has an empty value
        Utility.overrideUrl("https://shuo.108sq.cn/detail/" + infoId + "?linkType=comment&infoId=" + infoId
                + "&commentUserName=&title=" + URLEncoder.encode("匿名求助", "UTF-8"), chat);
        waitFor(() -> editor(chat) != null && editor(chat).getView() != null);
        assertTrue(((TextView) editor(chat).getView().findViewById(R.id.summaryTv)).getText().toString().contains("匿名求助"));
    }

    /** Logs in and opens the chat with user 10002, whose card links the tests follow. */
    private static FragmentActivity chatWith10002(Store store, Store.User me) {
        // The chat needs a logged-in user before it opens.
        logIn(store, me);
        PrivateMsgInfo peer = new PrivateMsgInfo();
        // The peer carries user 10002's id, name and peer string for the chat screen.
        peer.setRelationUserID(10002);
        peer.setRelationUserName(store.user(10002).userName);
        peer.setPeer("10002");
        // A plain host activity starts the chat through ActivityJump. Under Robolectric
        // startActivity only records the intent, so that intent is taken and built into a real
        // MessageChatActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startMessageChatActivity(from, peer);
        FragmentActivity chat = Robolectric.buildActivity(MessageChatActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        return chat;
    }

    private static Fragment editor(FragmentActivity chat) {
        // Null until the editor has been added under this tag.
        return chat.getSupportFragmentManager().findFragmentByTag("AnonymousEditCommentDialog");
    }
}
