package com.zenneto.stubserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The communities stand-in: create after its checks, join, quit, members and blacklist. */
public class CommunityStandInTest {

    /**
     * Prefix of every community call; the recommend call alone uses its own /talk path.
     */
    private static final String API = "/communityservice/api/";
    private BackendServer server;
    /**
     * Token of user 10001, which the refusals test treats as master of the seeded communities; in
     * the first test it is the joining user.
     */
    private String owner;
    /**
     * Token of user 10002, which creates and manages the community in the first test.
     */
    private String member;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take a free port; host() and port() are read back when each URL
        // is built.
        server = new BackendServer().start(0);
        owner = server.store().login(server.store().user(10001));
        member = server.store().login(server.store().user(10002));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * With a body, setDoOutput makes HttpURLConnection send a POST; without one it sends a GET.
     * getInputStream throws on an error status, so the asserts below can only read refusals such
     * as "State":0 from a successful response body.
     */
    private String call(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port() + path).openConnection();
        c.setRequestProperty("TC108INFO", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private long create(String token, String name) throws Exception {
        String r = call(API + "community/add", token, "{\"CommunityName\":\"" + name + "\",\"CommunityTypeId\":2,\"SiteId\":1}");
        // A refused create gives 0; otherwise the regex keeps the digits after "Result":, so
        // {"State":1,"Result":7} gives 7.
        return r.contains("\"State\":1") ? Long.parseLong(r.replaceAll(".*\"Result\":(\\d+).*", "$1")) : 0;
    }

    @Test
    public void createJoinQuitAndManageMembers() throws Exception {
        // 10002 creates the community, so it is the one allowed to operate on members and rename
        // it below.
        long id = create(member, "钓鱼爱好者");
        assertTrue(id > 0);
        assertTrue(call(API + "community/createList", member, null).contains("钓鱼爱好者"));

        assertTrue(call(API + "communityMember/join?CommunityId=" + id, owner, null).contains("\"State\":1"));
        assertTrue(call(API + "community/2/joinPageList?PageIndex=1&PageSize=20", owner, null).contains("钓鱼爱好者"));
        String members = call(API + "communityMember/2/pageList?CommunityId=" + id + "&PageIndex=1&PageSize=20", member, null);
        // The joined 10001 must now be listed with MemberRole 1.
        assertTrue(members, members.contains("\"MemberUserId\":10001") && members.contains("\"MemberRole\":1"));

        // Operation 2 puts 10001 on the list that pageList type 1 reads back, and while it is
        // there a join is refused with State 0.
        call(API + "communityMember/2/operate?CommunityId=" + id + "&MemberUserId=10001", member, null);
        assertTrue(call(API + "communityMember/1/pageList?CommunityId=" + id, member, null).contains("10001"));
        assertTrue(call(API + "communityMember/join?CommunityId=" + id, owner, null).contains("\"State\":0"));
        // Operation 3 takes 10001 off that list again; the unchecked join that follows must
        // succeed, or the quit after it could not return State 1.
        call(API + "communityMember/3/operate?CommunityId=" + id + "&MemberUserId=10001", member, null);
        call(API + "communityMember/join?CommunityId=" + id, owner, null);
        assertTrue(call(API + "communityMember/quit", owner, "{\"CommunityId\":" + id + ",\"QuitDescs\":[\"没兴趣\"]}").contains("\"State\":1"));
        // After the quit, homeDetail must no longer report 10001 as joined.
        assertFalse(call(API + "community/homeDetail?CommunityId=" + id, owner, null).contains("\"Join\":true"));

        // The new name goes percent-encoded in the query, and the detail must then show 新名.
        assertTrue(call(API + "community/1/update?CommunityId=" + id + "&Content=" + "%E6%96%B0%E5%90%8D", member, null).contains("\"State\":1"));
        assertTrue(call(API + "community/detail?CommunityId=" + id, member, null).contains("新名"));
    }

    @Test
    public void refusals() throws Exception {
        // A blank name is refused with its message before any other check.
        assertTrue(call(API + "community/add", member, "{\"CommunityName\":\" \"}").contains("请填写圈子名称"));
        // 10001 already masters the two seeded communities: the count condition fails.
        assertTrue(call(API + "community/addVerify", owner, null).contains("\"Name\":\"count\",\"Result\":false"));
        // With the count condition failing, create sees no State 1 and returns 0.
        assertTrue(create(owner, "第三个圈子") == 0);
        // 10002 is not master of community 1, so the rename is refused.
        assertTrue(call(API + "community/1/update?CommunityId=1&Content=x", member, null).contains("\"State\":0"));
        String seeded = call(API + "community/someJoinList", member, null);
        // The lazy .*? makes the regex stop at the first CommunityId in the list.
        long id = Long.parseLong(seeded.replaceAll(".*?\"CommunityId\":(\\d+).*", "$1"));
        assertTrue(call(API + "communityMember/quit", owner, "{\"CommunityId\":" + id + "}").contains("圈主不能退出圈子"));
        // Day is appended per call: 16 is outside 1 to 15 and refused, 15 from 10002 lacks
        // permission, and only 15 from the master succeeds.
        String recommend = "/talk/community/setRecommend?InfoId=77&Recommend=true&CommunityId=" + id + "&Day=";
        assertTrue(call(recommend + "16", owner, null).contains("推荐天数为1到15天"));
        assertTrue(call(recommend + "15", member, null).contains("没有权限"));
        assertTrue(call(recommend + "15", owner, null).contains("\"Result\":true"));
    }
}
