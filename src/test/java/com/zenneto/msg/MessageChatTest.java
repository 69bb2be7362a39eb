/*
 * Drives the chat screens end to end against a local backend. Most tests seed users, messages,
 * groups or marks into the server's Store, log a user in and open a screen through ActivityJump.
 * They then type and tap, and wait on the main looper until the list, a toast, a dialog or the
 * server's own history shows the effect. history reads what the server stored over HTTP, so a send
 * is checked on the server and not only on screen. openChat and shown are the shared helpers for
 * reaching a private chat and reading its listed texts, and the last test checks a custom
 * element's link with no screen at all.
 */
package com.zenneto.msg;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import android.content.Intent;
import android.graphics.Bitmap;

import com.zenneto.ui.activity.ImageSelActivity;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.ui.view.MsgChatMoreView;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import android.webkit.WebView;

import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgChatInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CustomElement;
import com.zenneto.pay.Ui;
import com.zenneto.ui.activity.GroupChatActivity;
import com.zenneto.ui.activity.GroupUpdateNickNameActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.webview.BaseJSBridge;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MessageChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Private chat: the history is listed, a typed text is sent and listed, an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class MessageChatTest {

    /**
     * Returns the raw response body of the message history the reader sees with peer, starting
     * from message id 0 with info type 0. Callers search it for substrings instead of parsing it.
     * The peer may also be a group id, as the group test passes 5001.
     */
    private static String history(BackendServer server, Store.User reader, long peer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port()
                + "/message/api/Msg/getUserMsgInfos?FromUserId=" + peer + "&MsgId=0&InfoType=0").openConnection();
        // The TC108INFO header carries the token store.login issues for the reader, so the server
        // answers as that user. On an error status getInputStream throws, and the polling callers
        // turn that into false.
        c.setRequestProperty("TC108INFO", server.store().login(reader));
        try (InputStream in = c.getInputStream()) {
            // Decoding as UTF-8 lets the Chinese texts match the literals the tests search for.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the chat with the peer the way a conversation row does. */
    private static Activity openChat(Store.User peer) {
        // Fills the fields a conversation row's PrivateMsgInfo carries: the peer's id, its name,
        // and the id again as the string peer key.
        PrivateMsgInfo info = new PrivateMsgInfo();
        info.setRelationUserID(peer.id);
        info.setRelationUserName(peer.userName);
        info.setPeer(String.valueOf(peer.id));
        // A plain activity exists only to launch from. Robolectric records the intent ActivityJump
        // starts instead of running it, and the chat is built from that recorded intent, so it
        // gets exactly the extras the app passes.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startMessageChatActivity(from, info);
        return Robolectric.buildActivity(MessageChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sendsTextAndRefusesAnEmptyOne() throws Exception {
        // Two messages from the peer are seeded before login, so the chat's first load already has
        // history to list.
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10031, "阿美", "13800000031", "mei123456");
        Store.User peer = store.addUser(10032, "大刘", "13800000032", "liu123456");
        MessageCentreTest.send(server, peer, me.id, "明天见");
        MessageCentreTest.send(server, peer, me.id, "记得带伞");
        MessageCentreTest.logIn(server, me.id);

        Activity chat = openChat(peer);
        ListView list = MessageCentreTest.findList(chat.getWindow().getDecorView());
        // Header and footer views are subtracted from the adapter count so only data rows count,
        // and the wait lasts until both seeded messages are there.
        waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        // The full count, headers included, is kept so a send can be detected as any growth of the
        // list.
        int listed = list.getAdapter().getCount();
        // The history reads top down, oldest first.
        assertEquals(Arrays.asList("明天见", "记得带伞"), shown(list));

        View box = chat.findViewById(R.id.publish_box);
        EditText content = box.findViewById(R.id.content);
        View publish = box.findViewById(R.id.publish);
        // Whitespace only must leave the send button disabled; that is how an empty text is
        // refused before any request.
        content.setText("   ");
        assertFalse(publish.isEnabled());

        content.setText("好的，明天见");
        assertTrue(publish.isEnabled());
        publish.performClick();
        // The new row appears locally first. The next wait then checks that the server stored it
        // in the peer's view of the chat, counting a failed request as not yet.
        waitFor(() -> list.getAdapter().getCount() > listed);
        waitFor(() -> {
            try {
                return history(server, peer, me.id).contains("好的，明天见");
            } catch (Exception e) {
                return false;
            }
        });
        // No message whose Content is three spaces may have reached the server.
        assertFalse(history(server, peer, me.id).contains("\"Content\":\"   \""));
        // Lets main-thread work that is still posted run before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the listed messages, top down. */
    private static List<String> shown(ListView list) {
        // Walks every adapter position, headers included. Only MsgChatInfo items with an element
        // add a text, so other rows are skipped and the result keeps list order.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MsgChatInfo && ((MsgChatInfo) item).getElem() != null) {
                texts.add(((MsgChatInfo) item).getElem().getText());
            }
        }
        return texts;
    }

    @Test
    public void aBlockedSendShowsTheReasonAndResendsByItsWord() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10038, "阿芳", "13800000038", "fang123456");
        Store.User peer = store.addUser(10039, "老马", "13800000039", "ma1234567");
        MessageCentreTest.send(server, peer, me.id, "在吗");
        // Marks that the peer ignores me: the key is ignore plus the peer's id, and the value is
        // my id. The same key shape is read back in the ignore test with the ids swapped.
        store.mark("ignore:" + peer.id, String.valueOf(me.id), true);
        MessageCentreTest.logIn(server, me.id);
        Activity chat = openChat(peer);
        ListView list = MessageCentreTest.findList(chat.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && shown(list).contains("在吗"));

        // The receiver blocked me: the send fails, the reason shows, and the row's 重发 asks to resend.
        ((EditText) chat.findViewById(R.id.publish_box).findViewById(R.id.content)).setText("周末有空吗");
        // Send is found by its visible label, not by its id.
        Taps.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.msg_send));
        // Polls until the blocked-message reason is the latest toast.
        waitFor(() -> "对方已屏蔽你的消息".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Tapping the failed row's resend word must bring up a showing dialog that holds the
        // resend prompt.
        Taps.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.msg_resend_btn));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertTrue(Ui.texts(ask.getWindow().getDecorView()).contains(chat.getString(R.string.msg_resend_msg)));
    }

    @Test
    public void pageJoinsAGroupChatAndMyGroupNicknameIsChanged() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User member = store.addUser(10035, "小周", "13800000035", "zhou123455");
        // Group 5001 holds user 10001 and the new member. The member's two sends go to the group
        // id, which is why history is later read with 5001 as the peer.
        store.groups.put(5001L, new java.util.HashSet<>(java.util.Arrays.asList(10001L, member.id)));
        MessageCentreTest.send(server, member, 5001, "大家好");
        MessageCentreTest.send(server, member, 5001, "今晚聚餐");
        // Logs in as 10001, whom this test does not add, so the store from Backend.start must
        // already hold that user.
        MessageCentreTest.logIn(server, 10001);
        // A page's bridge joins a chat room: the group chat opens on that group.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The page URL is built from HttpURLConfig's main domain, not from a fixed host.
        ActivityJump.startWebViewActivity(host, "http://m." + HttpURLConfig.getInstance().getMainDomain() + "/chat/room.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The bridge is fetched by the name the web view registered it under, then called directly
        // as a page script would call it.
        WebView view = web.findViewById(R.id.webview);
        ((BaseJSBridge) shadowOf(view).getJavascriptInterface("ZenneToJSBridge")).joinChatRoom("5001");
        // joinChatRoom must start GroupChatActivity with a PrivateMsgInfo extra that is flagged as
        // a group and has the room id as its peer.
        Intent group = shadowOf(web).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
        PrivateMsgInfo info = group.getParcelableExtra("private_msg_info");
        assertTrue(info.getIsGroup());
        assertEquals("5001", info.getPeer());
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, group).setup().get();
        // The members' messages are listed; a blank text is not sent, a typed one reaches the group.
        ListView list = MessageCentreTest.findList(chat.getWindow().getDecorView());
        // Same data-row count as in the private chat: both group messages must be listed first.
        waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        int listed = list.getAdapter().getCount();
        EditText content = chat.findViewById(R.id.publish_box).findViewById(R.id.content);
        View publish = chat.findViewById(R.id.publish_box).findViewById(R.id.publish);
        content.setText("   ");
        assertFalse(publish.isEnabled());
        content.setText("我也来");
        publish.performClick();
        waitFor(() -> list.getAdapter().getCount() > listed);
        waitFor(() -> {
            try {
                return history(server, member, 5001).contains("我也来");
            } catch (Exception e) {
                return false;
            }
        });

        // Launches the nickname screen with the group id and the current nickname. Its commit
        // control is the title bar's right view.
        ActivityJump.startGroupUpdateNickNameActivity(host, "5001", "城南小李");
        Activity nick = Robolectric.buildActivity(GroupUpdateNickNameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ThemeTextView head = nick.findViewById(R.id.head_ttv);
        EditText name = nick.findViewById(R.id.nickNameEt);
        // Unchanged or blank: the commit stays off; a name the pattern refuses sends nothing.
        assertFalse(head.getRightView().isEnabled());
        // Before any edit the name equals the one passed in, so commit is off. A blank name keeps
        // it off too.
        name.setText("   ");
        assertFalse(head.getRightView().isEnabled());
        // This text enables commit, but on tap the name pattern rejects it: the illegality toast
        // shows and the screen stays open.
        name.setText("小李!!");
        assertTrue(head.getRightView().isEnabled());
        ((GroupUpdateNickNameActivity) nick).onThemeViewClick(head, 0, ActionType.rightView, null);
        // The click goes through the theme-view callback the title bar would call. Idling lets the
        // validation toast post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(nick.getString(R.string.msg_im_group_update_nick_illegality_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        // An accepted name, once committed, finishes the screen and shows the success toast.
        name.setText("城南老李");
        ((GroupUpdateNickNameActivity) nick).onThemeViewClick(head, 0, ActionType.rightView, null);
        waitFor(nick::isFinishing);
        assertEquals(nick.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsAPickedImage() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10033, "阿兰", "13800000033", "lan123456");
        Store.User peer = store.addUser(10034, "老周", "13800000034", "zhou123456");
        MessageCentreTest.send(server, peer, me.id, "发张照片看看");
        MessageCentreTest.send(server, peer, me.id, "新家的样子");
        MessageCentreTest.logIn(server, me.id);
        Activity chat = openChat(peer);

        // The more-menu's picture item opens the image picker; the picked photo is uploaded and sent.
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The input box's more key opens the panel; its first item is the photo.
        View sendPic = chat.findViewById(R.id.publish_box).findViewById(R.id.send_pic);
        waitFor(sendPic::isShown);
        tap(sendPic);
        // After the key is tapped, the more panel must be visible. Its photo item is then found by
        // its label.
        MsgChatMoreView more = chat.findViewById(R.id.msgChatMoreLl);
        assertEquals(View.VISIBLE, more.getVisibility());
        Taps.tapWord(more, chat.getString(R.string.msg_chat_photo));
        // A second of main-looper time lets posted work, such as starting the picker, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // Earlier starts of the app are still listed: skip to the picker.
        while (pick != null && !ImageSelActivity.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = shadowOf(chat).getNextStartedActivityForResult();
        }
        assertEquals(ImageSelActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Writes a real 40 by 30 PNG into the cache, so the upload reads an actual file at the
        // path the picker returns.
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageSelInfo picked = new ImageSelInfo();
        picked.setImagePath(photo.getAbsolutePath());
        Intent data = new Intent();
        // A pic_array holding one ImageSelInfo is the result the chat reads. receiveResult
        // delivers it for the picker's own intent.
        data.putParcelableArrayListExtra("pic_array", new ArrayList<>(Collections.singletonList(picked)));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // TIMImageElem appearing in the stored history shows the image message reached the server.
        waitFor(() -> {
            try {
                return history(server, peer, me.id).contains("TIMImageElem");
            } catch (Exception e) {
                return false;
            }
        });
        // The sent address is the photo host's own: its host once, then the uploaded path.
        String sent = history(server, peer, me.id);
        // The expected prefix comes from the config's photo show URL for the upload path, so the
        // check holds whatever photo host is configured.
        assertTrue(sent, sent.contains("\"Url\":\"" + HttpURLConfig.getInstance().getPhotoShowUrl("/Image/upload/")));
    }

    @Test
    public void ignoresThePeerFromTheMenu() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10036, "阿青", "13800000036", "qing123456");
        Store.User peer = store.addUser(10037, "推销员", "13800000037", "tui123456");
        // The peer keeps a shop (identity medal 2): its chat shows 电话, and a finger on it dials the shop's Mobile.
        store.profile(peer.id).put("Medals", List.of(java.util.Map.of("MedalType", 1,
                "MedalInfos", List.of(java.util.Map.of("MedalID", 2, "MedalName", "商家")))));
        store.profile(peer.id).put("Business", java.util.Map.of("CompanyName", "老马卡行", "Mobile", "13912345678"));
        MessageCentreTest.send(server, peer, me.id, "低价办卡");
        MessageCentreTest.logIn(server, me.id);
        Activity chat = openChat(peer);
        View menu = chat.findViewById(R.id.title_btn2);
        // Both title buttons must be up before any word in the menu is tapped.
        waitFor(() -> menu.getVisibility() == View.VISIBLE && chat.findViewById(R.id.title_btn1).isShown());
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Taps.tapWord(menu, chat.getString(R.string.msg_chat_phone));
        Dialog[] call = new Dialog[1];
        // Polls the shown dialogs for one still showing 呼叫. The one-element array lets the lambda
        // hand the found dialog back.
        waitFor(() -> (call[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && Ui.texts(d.getWindow().getDecorView()).contains("呼叫")).findFirst().orElse(null)) != null);
        Taps.tapWord(call[0].getWindow().getDecorView(), "呼叫");
        Intent dial = shadowOf(chat).getNextStartedActivity();
        // Skips earlier recorded starts until the ACTION_DIAL intent. If none is found, dial is
        // null and the string null fails the check.
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(chat).getNextStartedActivity();
        }
        // The dial target must be the Mobile from the peer's Business profile.
        assertEquals("tel:13912345678", String.valueOf(dial == null ? null : dial.getData()));

        // 更多 → 屏蔽此人 → 屏蔽: the peer is ignored and its next message is refused.
        Taps.tapWord(menu, chat.getString(R.string.msg_chat_more_menu));
        // The more menu opens as a popup window, and its list items are string resource ids.
        ListView items = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.moreMenuLv);
        int at = -1;
        // Keeps the last position whose item equals the ignore string's resource id; at stays -1
        // if none does.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (Integer.valueOf(R.string.msg_ignore_msg).equals(items.getAdapter().getItem(i))) {
                at = i;
            }
        }
        items.performItemClick(items.getAdapter().getView(at, null, items), at, at);
        // Idles so the confirmation dialog exists before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> store.marked("ignore:" + me.id, String.valueOf(peer.id)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The ignore must not end in the network-error toast; on failure the message shows the
        // actual latest toast.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()), chat.getString(R.string.msg_network_error).equals(ShadowToast.getTextOfLatestToast()));
        MessageCentreTest.send(server, peer, me.id, "再看看吧");
        // A message the peer sends after the ignore must not appear in my history with the peer.
        assertFalse(history(server, me, peer.id).contains("再看看吧"));
    }

    @Test
    public void aCardsUrlIsTheLinkItOpens() {
        // Checks, with no screen, that the link set on a CustomElement added to a CIMMessage is
        // what getCustomElem's getUrl returns.
        CIMMessage card = new CIMMessage();
        CustomElement element = new CustomElement();
        element.setLink("http://m.testhost.example/post/7.html");
        card.getMessage().addElement(element);
        assertEquals("http://m.testhost.example/post/7.html", card.getCustomElem().getUrl());
    }
}
