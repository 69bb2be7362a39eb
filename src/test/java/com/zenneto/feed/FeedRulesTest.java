/*
 * Robolectric tests of two rules: ForumCategory returns a forum's six tags from local
 * configuration, and TalkService's tag detail requests are answered from the network first and
 * from a cache kept per tag key afterwards. Each test starts a fresh stub backend, whose store is
 * kept so tests can add topics. detail() turns each asynchronous reply into a "DataType:key"
 * string.
 */
package com.zenneto.feed;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.zenneto.forum.ForumCategory;
import com.zenneto.netdata.beans.talk.TagDetailResponse;
import com.zenneto.netdata.beans.talk.TagInfo;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rules the feed rests on: the forum categories of the local configuration, and tag details cached per tag. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    private Store store;

    @Before
    public void start() {
        store = Backend.start().store();
    }

    @Test
    public void forumCategoriesComeFromTheEncodedLocalConfig() {
        List<TagInfo> tags = new ForumCategory().getTags("同城互助");
        assertNotNull(tags);
        assertEquals(6, tags.size());
        assertEquals("打听本地信息", tags.get(0).getKey());
        assertEquals("社保/办证", tags.get(1).getName());
        assertEquals("其他", tags.get(5).getName());
    }

    /**
     * Requests the detail of one tag on site 1 and blocks until the listener fires, returning its
     * first reply, e.g. "NetData:topicR".
     */
    private String detail(String key, CallStatus status) {
        TagRequestBase request = new TagRequestBase();
        request.setSiteId(1);
        request.setTagKey(key);
        // The anonymous listener cannot assign a local, so replies go into this list, which also
        // tells waitFor that the reply came.
        List<String> keys = new ArrayList<>();
        new TalkService().requestTagDetailInfo(request, status, new OnSuccessfulListener<TagDetailResponse>() {
            @Override
            public void onSuccessful(TagDetailResponse response, DataType type, Object... args) {
                keys.add(type + ":" + response.getTagDetail().getKey());
            }
        });
        waitFor(() -> !keys.isEmpty());
        return keys.get(0);
    }

    @Test
    public void tagDetailsAreCachedPerTag() {
        // Gives the stub a topic keyed topicR on site 1, so the network load has a detail to
        // return.
        store.addTopic(1, "topicR", "端午", "");
        assertEquals("NetData:topicR", detail("topicR", CallStatus.TakNetwork));
        // Another tag on a cache-only load is not answered with the first tag's cached detail.
        assertEquals("NetData:本地新闻", detail("本地新闻", CallStatus.OnlyCache));
        // Only now that topicR has been loaded over the network does a cache-only load answer with
        // CacheData.
        assertEquals("CacheData:topicR", detail("topicR", CallStatus.OnlyCache));
    }
}
