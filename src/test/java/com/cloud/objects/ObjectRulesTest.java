/*
 * Exercises the static helpers the screens use: ObjectJudge for emptiness, truth and membership
 * tests, ConvertUtils, PathsUtils, StringUtils and GlobalUtils for conversions with defaults,
 * JsonUtils for parsing and key lookup, UrlParamsEntry for query editing, and ValidUtils with
 * RuleParams patterns for tag extraction. Each test feeds literal inputs and asserts the exact
 * output, including what comes back on bad input.
 */
package com.cloud.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RuleParams;
import com.cloud.objects.mapper.UrlParamsEntry;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.PathsUtils;
import com.cloud.objects.utils.StringUtils;
import com.cloud.objects.utils.ValidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The judgement, conversion, JSON and URL rules the screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectRulesTest {

    /**
     * Plain fields with no accessors, used as the JSON target for round trips and for newNull
     * defaults.
     */
    public static class Item {
        String name;
        int count;
        List<String> tags;
    }

    @Test
    public void emptinessAndMatchingJudgements() {
        assertTrue(ObjectJudge.isNullOrEmpty((String) null));
        assertTrue(ObjectJudge.isNullOrEmpty(""));
        assertTrue(ObjectJudge.isNullOrEmpty(Collections.emptyList()));
        assertTrue(ObjectJudge.isNullOrEmpty(new HashMap<String, String>()));
        assertTrue(ObjectJudge.isNullOrEmpty(new String[0]));
        assertFalse(ObjectJudge.isNullOrEmpty(Arrays.asList("a")));
        // isEmpty is true as soon as one of the values is empty
        assertTrue(ObjectJudge.isEmpty("id", ""));
        assertFalse(ObjectJudge.isEmpty("id", "key"));
        // Whitespace-only text also counts as empty here.
        assertTrue(ObjectJudge.isEmptyString("  "));

        // Accepted as true: the number 1 and the strings "true" and "1"; 0, "no" and null are
        // false.
        assertTrue(ObjectJudge.isTrue(1));
        assertTrue(ObjectJudge.isTrue("true"));
        assertTrue(ObjectJudge.isTrue("1"));
        assertFalse(ObjectJudge.isTrue(0));
        assertFalse(ObjectJudge.isTrue("no"));
        assertFalse(ObjectJudge.isTrue(null));

        // The first argument is the value sought and the rest are the candidates.
        assertTrue(ObjectJudge.isContains(7, 5, 6, 7, 8));
        assertFalse(ObjectJudge.isContains(9, 5, 6, 7, 8));
        assertTrue(ObjectJudge.isContains("draft.db", new String[]{"a.db", "draft.db"}));
        assertTrue(ObjectJudge.isMatch(new int[]{1}, 1));
        assertFalse(ObjectJudge.isMatch(new int[]{1}, 0));

        assertTrue(ObjectJudge.isJson("{\"a\":1}"));
        assertTrue(ObjectJudge.isJson("[1,2]"));
        assertFalse(ObjectJudge.isJson("plain text"));
    }

    @Test
    public void conversionsFallBackToDefaults() {
        assertEquals(12, ConvertUtils.toInt("12"));
        // Fractions are cut off, not rounded: "3.7" gives 3; unparsable text gives the default,
        // and null gives 0.
        assertEquals(3, ConvertUtils.toInt("3.7"));
        assertEquals(5, ConvertUtils.toInt("x", 5));
        assertEquals(0, ConvertUtils.toInt(null));
        assertEquals(1234567890123L, ConvertUtils.toLong("1234567890123"));
        assertEquals(2.5, ConvertUtils.toDouble("2.5"), 0);
        assertEquals("11|12", ConvertUtils.toJoin(Arrays.asList("11", "12"), "|"));
        // Empty segments are dropped, so "a,,b" yields two items.
        assertEquals(Arrays.asList("a", "b"), ConvertUtils.toList("a,,b", ","));
        // 12345 / 10000.0 is 1.2345, which the "0.0" pattern formats as "1.2".
        assertEquals("1.2", ConvertUtils.toAmount("0.0", 12345 / 10000.0));

        // combine joins with exactly one slash whether the sides have none, one each or a trailing
        // one.
        assertEquals("com108sq://home/mine/", PathsUtils.combine("com108sq://", PathsUtils.slash("home/mine")));
        assertEquals("http://h/frontEnd/page/my.html", PathsUtils.combine("http://h/", "/frontEnd/page/my.html"));
        assertEquals("a/b", PathsUtils.combine("a", "b"));

        // Each CJK character counts as 2: "ab" gives 2 and the two CJK characters 4, total 6.
        assertEquals(6, StringUtils.charaterCount("ab中文"));
        // The suffix is added only when the text is longer than the limit; "abc" at limit 3 is
        // returned as is.
        assertEquals("abc...", StringUtils.ellipsize("abcdef", 3, "...", false));
        assertEquals("abc", StringUtils.ellipsize("abc", 3, "...", false));
        // The query string is ignored when taking the extension, and a path without one gives "".
        assertEquals("mp4", GlobalUtils.getSuffixName("http://h/v/abc.mp4?x=1"));
        assertEquals("", GlobalUtils.getSuffixName("http://h/v/abc"));
    }

    @Test
    public void jsonRoundTripAndLookups() {
        Item item = new Item();
        item.name = "城市";
        item.count = 3;
        item.tags = Arrays.asList("a", "b");
        Item back = JsonUtils.parseT(JsonUtils.toJson(item), Item.class);
        assertEquals("城市", back.name);
        assertEquals(3, back.count);
        assertEquals(item.tags, back.tags);

        List<Item> list = JsonUtils.parseArray("[{\"name\":\"x\"},{\"name\":\"y\"}]", Item.class);
        assertEquals("y", list.get(1).name);
        // Invalid JSON gives an empty list from parseArray and null from parseT rather than an
        // exception.
        assertTrue(JsonUtils.parseArray("not json", Item.class).isEmpty());
        assertNull(JsonUtils.parseT("not json", Item.class));

        String json = "{\"State\":1,\"Result\":{\"uptoken\":\"t\"},\"Message\":\"ok\"}";
        assertEquals("1", JsonUtils.getValue("State", json));
        // getValue looks only at top-level keys, so the nested uptoken gives ""; getAccurateValue
        // searches nested objects too.
        assertEquals("", JsonUtils.getValue("uptoken", json));
        assertEquals("t", JsonUtils.getAccurateValue("uptoken", json));
        assertTrue(JsonUtils.containerKey("State", json));
        assertEquals(Arrays.asList("a", "{\"b\":1}"), JsonUtils.parseJsons("[\"a\",{\"b\":1}]"));
        // newNull yields an instance with field defaults, so count is 0.
        assertEquals(0, JsonUtils.newNull(Item.class).count);
    }

    @Test
    public void urlParamsAreParsedReplacedAndAppended() {
        UrlParamsEntry entry = new UrlParamsEntry();
        // mapper splits the URL into the bare address, the query pairs and the fragment.
        entry.mapper("https://m.example.com/shuo/detail/9?from=app&ckey=1#top");
        assertEquals("https://m.example.com/shuo/detail/9", entry.getNoParamUrl());
        assertEquals("app", entry.getParams("from"));
        assertEquals("", entry.getParams("missing"));
        // An existing key such as ckey is replaced in place, a new key is appended at the end, and
        // the fragment stays last.
        entry.appendParams(new MapEntryItem<>("ckey", "2"), new MapEntryItem<>("fromshare108sq", "msg"));
        assertEquals("https://m.example.com/shuo/detail/9?from=app&ckey=2&fromshare108sq=msg#top", entry.getUrl());
    }

    @Test
    public void linkTagRulesFindTagAndContent() {
        String text = "关注了<a rtype=\"privacy_attention\" uid=\"5\">小明</a>的动态";
        // The attribute pattern, filled with tag "a" and attribute "rtype", returns the whole tag
        // from opening to closing.
        String tag = ValidUtils.matche(String.format(RuleParams.MatchThisTagAttr.getValue(), "a", "rtype"), text);
        assertEquals("<a rtype=\"privacy_attention\" uid=\"5\">小明</a>", tag);
        // The between pattern, filled with ">" and "<", returns the text inside the tag.
        assertEquals("小明", ValidUtils.matche(String.format(RuleParams.MatchTagBetweenContent.getValue(), ">", "<"), tag));
        // matches returns every full key=value match, in order, not the captured groups.
        assertEquals(Arrays.asList("rtype=\"privacy_attention\"", "uid=\"5\""), ValidUtils.matches("(\\w+)=([^>\\s]+)", tag));
        assertTrue("https://a.b/c?d=1".matches(RuleParams.Url.getValue()));
        assertFalse("not a url".matches(RuleParams.Url.getValue()));
    }
}
