/*
 * Serves a fixed table of configuration strings, keyed by setting name, through the IChConfig
 * lookup method. A static map is built once when the class is initialized, by a static block that
 * fills it with literal pairs. Every instance then reads that same map, and nothing in this class
 * changes it afterwards. Lookups return the stored text unchanged, so values held in escaped form
 * reach callers still escaped. A missing key and a key stored with an empty value both come back
 * as the empty string, so callers cannot tell them apart.
 */
package com.zenneto.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-instance state, so any number of instances give identical answers. Creating the
 * first instance triggers class initialization, which fills the map before getValue can run on it.
 */
public class IChConfigImplPre implements IChConfig {
    /**
     * Static and shared by every instance, and only the static block writes to it. It must be
     * declared above the static block: Java runs static initializers in textual order, and a block
     * that used this field by simple name before its declaration would not compile.
     */
    private static Map<String, String> sMap = new HashMap<>();

    /**
     * Returns the value stored for the given key, or the empty string when the key is absent, so
     * the result is never null. A null key also yields the empty string, because HashMap accepts
     * null keys and none is stored here.
     */
    @Override
    public String getValue(String section) {
        // The map is read twice, once to test for null and once to fetch the value. For
        // "video_fps" the first get finds "30" and the second returns it. For an unknown key the
        // first get gives null, so the empty string is returned. Callers that parse numbers from
        // the result must handle the empty string, since Integer.parseInt("") throws
        // NumberFormatException.
        return sMap.get(section) != null ? sMap.get(section) : "";
    }

    static {
        // Each put adds one pair, and if the same key were put twice the later value would replace
        // the earlier one. Long message values like this one are kept in percent-escaped form and
        // are returned without decoding.
        sMap.put("permissions_select_city_location_describe","%E4%B8%BA%E4%BA%86%E7%BB%99%E6%82%A8%E6%8E%A8%E8%8D%90%E6%9C%AC%E5%9C%B0%E8%B5%84%E8%AE%AF%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AE%9A%E4%BD%8D%E6%9D%83%E9%99%90%E4%BB%A5%E5%8F%8A%E5%9C%A8%E7%B3%BB%E7%BB%9F%E8%AE%BE%E7%BD%AE%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AE%9A%E4%BD%8D%E6%9C%8D%E5%8A%A1%E3%80%82");
        sMap.put("android_version_release_apk_url","http%3A%2F%2Fcdn.portal-files.example%2Fdownloads%2F4.18.1");
        sMap.put("theme_end_time","2018-02-20+23%3A59");
        // Short numeric settings are stored as decimal strings, not numbers, so every caller
        // converts them itself.
        sMap.put("profession_site","37");
        sMap.put("find_position","8");
        sMap.put("web_version","14");
        sMap.put("permissions_web_location_describe","%E5%AE%9A%E4%BD%8D%E6%9C%8D%E5%8A%A1%E6%9C%AA%E5%BC%80%E5%90%AF%EF%BC%8C%E8%AF%B7%E5%9C%A8%E7%B3%BB%E7%BB%9F%E8%AE%BE%E7%BD%AE%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AE%9A%E4%BD%8D%E6%9C%8D%E5%8A%A1%E3%80%82");
        sMap.put("tag_category","%5B%7B%22tag_category_tag_key%22%3A%22%E5%90%8C%E5%9F%8E%E4%BA%92%E5%8A%A9%22%2C%22tag_category_tag_category%22%3A%22%E6%89%93%E5%90%AC%E6%9C%AC%E5%9C%B0%E4%BF%A1%E6%81%AF%7C%E6%89%93%E5%90%AC%E6%9C%AC%E5%9C%B0%E4%BF%A1%E6%81%AF%2C%E7%A4%BE%E4%BF%9D%2F%E5%8A%9E%E8%AF%81%7C%E7%A4%BE%E4%BF%9D%2F%E5%8A%9E%E8%AF%81%2C%E6%97%A5%E5%B8%B8%E7%94%9F%E6%B4%BB%E9%97%AE%E9%A2%98%7C%E6%97%A5%E5%B8%B8%E7%94%9F%E6%B4%BB%E9%97%AE%E9%A2%98%2C%E9%A1%BA%E9%A3%8E%E8%BD%A6%7C%E9%A1%BA%E9%A3%8E%E8%BD%A6%2C%E5%AF%BB%E4%BA%BA%2F%E5%AF%BB%E7%89%A9%7C%E5%AF%BB%E4%BA%BA%2F%E5%AF%BB%E7%89%A9%2C%E5%85%B6%E4%BB%96%E6%B1%82%E5%8A%A9%E4%BF%A1%E6%81%AF%7C%E5%85%B6%E4%BB%96%22%7D%5D");
        sMap.put("share_domain","portal.example");
        // Lists of site ids are stored as one escaped string rather than as a collection. A caller
        // has to unescape and split the string before testing whether an id is in it.
        sMap.put("non_operating_site","3%2C7%2C8%2C9%2C10%2C11%2C12%2C14%2C15%2C17%2C18%2C19%2C20%2C21%2C22%2C23%2C24%2C25%2C26%2C27%2C28%2C29%2C30%2C31%2C32%2C33%2C34%2C37%2C38%2C39%2C40%2C41%2C42%2C43%2C45%2C46%2C47%2C48%2C50%2C51%2C52%2C53%2C54%2C55%2C56%2C57%2C58%2C59%2C61%2C62%2C63%2C65%2C66%2C68%2C69%2C70");
        sMap.put("theme_dir","2018_new_year");
        sMap.put("theme_begin_time","2018-02-15+00%3A00");
        // This entry, like the frame-rate entry further down, is a plain integer in string form;
        // "300000" parses to 300000.
        sMap.put("video_bitrate","300000");
        sMap.put("gift_list_version","18");
        sMap.put("medal_image_version","1");
        // Switch entries use "0" and "1" rather than boolean text, so a check written with
        // Boolean.parseBoolean would read both as false.
        sMap.put("dns_dplus_switch","0");
        sMap.put("permissions_splash_storage_detection_cycle","5");
        // Color entries are six hex digits with no leading '#', such as "000000". A parser that
        // expects the '#' prefix needs one added first.
        sMap.put("theme_v4_8_0_search_text_color_v4_8_0","000000");
        sMap.put("theme_navbar_text_color","0a0a0a");
        sMap.put("permissions_scheme_call_phone_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E8%AF%86%E5%88%AB%E6%89%8B%E6%9C%BA%E8%AE%BE%E5%A4%87%E5%92%8C%E8%BF%90%E8%90%A5%E5%95%86%E7%BD%91%E7%BB%9C%EF%BC%8C%E4%BF%9D%E8%AF%81%E6%82%A8%E6%AD%A3%E5%B8%B8%E4%BD%BF%E7%94%A8%E8%BF%90%E8%90%A5%E5%95%86%E5%85%8D%E6%B5%81%E7%BD%91%E7%BB%9C%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E7%94%B5%E8%AF%9D%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("modify_nickname_switch","1");
        sMap.put("anonymous_post","1");
        sMap.put("recommend_style_site","67%2C16%2C2%2C6%2C5%2C64%2C44%2C49%2C13%2C60%2C35%2C36%2C1%2C3%2C4%2C7%2C8%2C9%2C10%2C11%2C12%2C14%2C15%2C17%2C18%2C19%2C20%2C21%2C22%2C24%2C25%2C26%2C27%2C28%2C29%2C30%2C31%2C32%2C33%2C34%2C37%2C38%2C39%2C40%2C41%2C42%2C43%2C45%2C46%2C47%2C48%2C50%2C51%2C52%2C53%2C54%2C55%2C56%2C57%2C58%2C59%2C61%2C62%2C63%2C65%2C68%2C66");
        // An empty value comes back exactly as a missing key would, so
        // getValue("info_layout_site") gives "" just like an unknown name.
        sMap.put("info_layout_site","");
        sMap.put("tencent_privacy_switch", "0");
        // Keys with the v4_8_0 infix and suffix form a set separate from the plain theme_ keys
        // above. Each set carries its own begin time, end time, directory and color entries, so
        // changing one set leaves the other as it was.
        sMap.put("theme_v4_8_0_end_time_v4_8_0","2022-02-16+00%3A00");
        sMap.put("theme_v4_8_0_search_backgroundColor_v4_8_0","ffffff");
        sMap.put("qiniu_switch","1");
        sMap.put("https_host","0");
        sMap.put("app_hotstart_timeinterval","180");
        sMap.put("permissions_record_video_describe","%E5%8F%91%E5%B8%83%E5%B0%8F%E8%A7%86%E9%A2%91%E9%9C%80%E8%A6%81%E4%BD%BF%E7%94%A8%E6%91%84%E5%83%8F%E5%A4%B4%EF%BC%8C%E9%BA%A6%E5%85%8B%E9%A3%8E%E4%BB%A5%E5%8F%8A%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E3%80%82");
        sMap.put("follow_notify_tip_close_time","24");
        // The version name is dotted text such as "4.18.1", while the version code entry below is
        // a plain integer string. A numeric comparison can therefore use the code directly but not
        // the name.
        sMap.put("android_version_release_version_name","4.18.1");
        sMap.put("enable_filter","0");
        sMap.put("permissions_save_image_describe","%E4%B8%BA%E4%BA%86%E6%82%A8%E6%AD%A3%E5%B8%B8%E4%BF%9D%E5%AD%98%E5%9B%BE%E7%89%87%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("message_notify_tip_time","24");
        sMap.put("permissions_select_images_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E5%8F%91%E5%B8%83%E5%9B%BE%E7%89%87%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("forum_category_version","5");
        // Holds nearly the same id list as the recommend_style_site entry; this one includes 23,
        // which that one omits. The two are separate strings, so editing one does not update the
        // other.
        sMap.put("hot_info_enabled","67%2C16%2C2%2C6%2C5%2C64%2C44%2C49%2C13%2C60%2C35%2C36%2C1%2C3%2C4%2C7%2C8%2C9%2C10%2C11%2C12%2C14%2C15%2C17%2C18%2C19%2C20%2C21%2C22%2C23%2C24%2C25%2C26%2C27%2C28%2C29%2C30%2C31%2C32%2C33%2C34%2C37%2C38%2C39%2C40%2C41%2C42%2C43%2C45%2C46%2C47%2C48%2C50%2C51%2C52%2C53%2C54%2C55%2C56%2C57%2C58%2C59%2C61%2C62%2C63%2C65%2C68%2C66");
        sMap.put("hot_info_default","");
        sMap.put("theme_v4_8_0_begin_time_v4_8_0","2022-01-27+00%3A00");
        sMap.put("forums_version","102");
        sMap.put("dns_custom_dns_switch","0");
        sMap.put("video_fps","30");
        sMap.put("token_time","360");
        sMap.put("main_domain","portal.example");
        sMap.put("dns_custom_version","8");
        sMap.put("theme_text_color","ec1d19");
        // Keys match exactly and case-sensitively, so the spelling "selecetd" must be used as
        // written. This color value is upper case while the others are lower case, so color
        // parsing has to accept both.
        sMap.put("theme_v4_8_0_text_color_selecetd_v4_8_0","DD323B");
        sMap.put("content_share_domain","https%3A%2F%2Fm.portal.example");
        sMap.put("permissions_merchant_call_phone_describe","%E4%B8%BA%E4%BA%86%E6%96%B9%E4%BE%BF%E6%82%A8%E8%81%94%E7%B3%BB%E5%95%86%E5%AE%B6%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E7%94%B5%E8%AF%9D%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("shop_site","2%2C5%2C23%2C6%2C16%2C48%2C13%2C44%2C8%2C49%2C9%2C11%2C4%2C37%2C57");
        sMap.put("theme_v4_8_0_dir_v4_8_0","2022_newyear");
        sMap.put("article_url","%2FfrontEnd%2Fapp%2Farticle%2FV294%2Farticle.zip");
        sMap.put("forumicon_version","19");
        sMap.put("theme_text_color_selecetd","ec1d19");
        sMap.put("stop_albb_analytics","0");
        sMap.put("delete_first_page_cache","0");
        sMap.put("permissions_scan_describe","%E4%B8%BA%E4%BA%86%E6%82%A8%E6%AD%A3%E5%B8%B8%E4%BD%BF%E7%94%A8%E6%89%AB%E7%A0%81%E5%8A%9F%E8%83%BD%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E6%91%84%E5%83%8F%E5%A4%B4%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("anonymous_post_tip","%E5%8C%BF%E5%90%8D%E5%B8%96%E5%8F%91%E5%B8%83%E8%A7%84%E5%88%99%EF%BC%9A%3Cbr%3E1%E3%80%81%E5%8C%BF%E5%90%8D%E5%B8%96%E4%BB%85%E9%99%90%E4%BA%8E%E5%8F%91%E5%B8%83%E4%B8%8E%E8%87%AA%E5%B7%B1%E7%9B%B8%E5%85%B3%E5%8F%88%E4%B8%8D%E5%B8%8C%E6%9C%9B%E5%85%AC%E5%BC%80%E8%87%AA%E5%B7%B1108%E7%94%A8%E6%88%B7%E5%90%8D%E7%9A%84%E9%9D%9E%E5%B9%BF%E5%91%8A%E7%B1%BB%E4%BF%A1%E6%81%AF%E3%80%82%3Cbr%3E2%E3%80%81%E4%B8%BA%E9%98%B2%E6%AD%A2%E5%8C%BF%E5%90%8D%E5%B8%96%E5%8A%9F%E8%83%BD%E8%A2%AB%E6%BB%A5%E7%94%A8%EF%BC%8C%E8%AF%A5%E5%8A%9F%E8%83%BD%E9%9C%80%E8%A6%81%E6%89%A3%E9%99%A4%3Cspan+style%3D%27color%3A%23EB1613%3B%27%3E108%E9%87%91%E5%B8%81%2F%E6%AC%A1%3C%2Fspan%3E%EF%BC%8C%E5%A6%82%E5%9B%A0%E5%B8%96%E5%AD%90%E8%BF%9D%E6%B3%95%E8%BF%9D%E8%A7%84%E8%A2%AB%E5%88%A0%E9%99%A4%EF%BC%8C%E9%87%91%E5%B8%81%E4%B8%8D%E4%BA%88%E9%80%80%E8%BF%98%E3%80%82%3Cbr%3E3%E3%80%81%E6%9C%AC%E6%AC%A1%E6%8F%90%E4%BA%A4%E7%9A%84%E5%86%85%E5%AE%B9%E5%B0%86%E4%BB%A5%E5%8C%BF%E5%90%8D%E8%B4%A6%E5%8F%B7%E7%9A%84%E5%90%8D%E4%B9%89%E5%AF%B9%E5%A4%96%E5%8F%91%E5%B8%83%E3%80%82%3Cbr%3E4%E3%80%81%E5%A6%82%E6%9E%9C%E6%9C%AC%E4%BF%A1%E6%81%AF%E8%BF%9D%E6%B3%95%E8%BF%9D%E8%A7%84%EF%BC%8C%E6%82%A8%E8%BF%98%E6%98%AF%E8%A6%81%E6%89%BF%E6%8B%85%E7%9B%B8%E5%BA%94%E7%9A%84%E6%B3%95%E5%BE%8B%E8%B4%A3%E4%BB%BB%E3%80%82");
        sMap.put("convenience_services_site","5%2C6%2C2%2C64%2C16%2C67%2C44%2C49%2C13%2C60%2C35%2C36%2C42%2C66");
        // Like the numeric lists, this value is one escaped string. It holds names rather than ids
        // and needs the same unescaping before any comparison against a single host.
        sMap.put("white_list_domain","partner-a.example%2Cg.portal.example%2Cactivity.partner-b.example%2Cactivity.partner-c.example%2Cactivity.partner-a.example%2Cactivity.partner-d.example%2Cactivity-data.partner-b.example%2Cactivity-data.partner-c.example%2Cactivity-data.partner-a.example%2Cactivity-data.partner-d.example%2Cpartner-e.example%2Cpartner-d.example");
        // Stored as the string "100597", so parse it before any numeric comparison. Comparing the
        // strings instead would place "99999" after "100597", because '9' sorts above '1'.
        sMap.put("android_version_version_code","100597");
        sMap.put("site_version","40");
        sMap.put("show_community_site","");
        sMap.put("recommend_tags_version","64");
        // The minimum and maximum duration entries are separate strings. Nothing here checks that
        // "2" is below "30", so that order rests on the data alone.
        sMap.put("video_duration_min","2");
        sMap.put("android_version_beta_apk_url","http%3A%2F%2Fcdn.portal-files.example%2Fdownloads%2F4.18.1");
        sMap.put("post_dialog_video_text","%E5%8F%AF%E4%BB%A5%E6%B7%BB%E5%8A%A0%E6%BB%A4%E9%95%9C%E3%80%81%E9%9F%B3%E4%B9%90%E5%95%A6");
        sMap.put("promotion_site","1%2C37%2C23%2C36%2C6%2C49%2C44%2C35%2C13%2C4%2C67%2C60%2C2%2C5%2C16%2C64%2C32%2C7%2C17%2C24%2C61%2C51%2C28%2C30%2C40%2C42%2C50%2C26%2C34%2C43%2C52%2C56%2C58%2C10%2C15%2C19%2C48%2C59%2C65%2C66%2C68%2C20%2C22%2C31%2C27%2C29%2C55%2C53%2C3%2C33%2C8%2C12%2C54%2C9%2C25%2C14%2C18%2C38%2C39%2C41%2C45%2C46%2C47%2C62%2C63%2C11%2C21%2C57");
        sMap.put("video_duration_max","30");
        sMap.put("article_version","5");
        sMap.put("list_regular_filter","%28%28%28%23%5B%5E%23%5D%7B1%2C28%7D%23%29%5Cs%3F%29*%29%24");
        sMap.put("video_list_cache_time","1");
        sMap.put("permissions_posting_location_describe","%E4%B8%BA%E4%BA%86%E5%B0%86%E6%82%A8%E7%9A%84%E5%B8%96%E5%AD%90%E6%8E%A8%E8%8D%90%E7%BB%99%E9%99%84%E8%BF%91%E7%9A%84%E7%94%A8%E6%88%B7%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AE%9A%E4%BD%8D%E6%9D%83%E9%99%90%E4%BB%A5%E5%8F%8A%E5%9C%A8%E7%B3%BB%E7%BB%9F%E8%AE%BE%E7%BD%AE%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AE%9A%E4%BD%8D%E6%9C%8D%E5%8A%A1%E3%80%82");
        sMap.put("permissions_funeng_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E4%BD%BF%E7%94%A8%E5%8A%9F%E8%83%BD%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E6%89%8B%E6%9C%BA%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("enable_tianditu_poi","0");
        sMap.put("special_city","69%7C%E6%B7%B1%E5%9C%B3%7Cshenzhen");
        sMap.put("share_promotion_switch","1");
        sMap.put("article_switch","0");
        // The release and beta description entries hold identical text, as do the two download
        // entries and the two version-name entries. Each copy is a separate put, so editing one
        // leaves its twin unchanged.
        sMap.put("android_version_release_description","1%E3%80%81%E5%A2%9E%E5%8A%A0%E4%BA%86%E5%AF%BC%E8%88%AA%E6%A0%8F%E7%83%AD%E6%A0%87%E7%AD%BE%EF%BC%9B%0A2%E3%80%81%E6%94%AF%E6%8C%81%E7%89%88%E5%9D%97%E5%88%AB%E5%90%8D%EF%BC%9B%0A3%E3%80%81APP%E6%80%A7%E8%83%BD%E4%BC%98%E5%8C%96%EF%BC%9B%0A4%E3%80%81%E4%BC%98%E5%8C%96%E9%83%A8%E5%88%86%E5%8A%9F%E8%83%BD%E7%94%A8%E6%88%B7%E4%BD%93%E9%AA%8C%EF%BC%9B%0A5%E3%80%81%E4%BF%AE%E5%A4%8D%E7%BA%BF%E4%B8%8ABUG%EF%BC%9B");
        sMap.put("android_version_beta_description","1%E3%80%81%E5%A2%9E%E5%8A%A0%E4%BA%86%E5%AF%BC%E8%88%AA%E6%A0%8F%E7%83%AD%E6%A0%87%E7%AD%BE%EF%BC%9B%0A2%E3%80%81%E6%94%AF%E6%8C%81%E7%89%88%E5%9D%97%E5%88%AB%E5%90%8D%EF%BC%9B%0A3%E3%80%81APP%E6%80%A7%E8%83%BD%E4%BC%98%E5%8C%96%EF%BC%9B%0A4%E3%80%81%E4%BC%98%E5%8C%96%E9%83%A8%E5%88%86%E5%8A%9F%E8%83%BD%E7%94%A8%E6%88%B7%E4%BD%93%E9%AA%8C%EF%BC%9B%0A5%E3%80%81%E4%BF%AE%E5%A4%8D%E7%BA%BF%E4%B8%8ABUG%EF%BC%9B");
        sMap.put("browser_count_site","1%2C36%2C3%2C4%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C17%2C18%2C19%2C20%2C21%2C22%2C23%2C24%2C25%2C26%2C27%2C28%2C29%2C30%2C31%2C32%2C33%2C34%2C35%2C37%2C38%2C39%2C40%2C41%2C42%2C43%2C44%2C45%2C46%2C47%2C48%2C49%2C50%2C51%2C52%2C53%2C54%2C55%2C56%2C57%2C58%2C59%2C60%2C61%2C62%2C63%2C65%2C68%2C66%2C16%2C67");
        sMap.put("follow_notify_tip_disappear_time","1");
        sMap.put("ad_show_time","1");
        sMap.put("permissions_modify_portrait_describe","%E4%B8%BA%E4%BA%86%E6%82%A8%E6%AD%A3%E5%B8%B8%E4%BF%AE%E6%94%B9%E5%A4%B4%E5%83%8F%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("notify_tip_time","3");
        sMap.put("theme_v4_8_0_navbar_text_color_v4_8_0","ffffff");
        sMap.put("enable_adscope","0");
        sMap.put("theme_v4_8_0_text_color_v4_8_0","727B83");
        sMap.put("shop_icon_version","0");
        sMap.put("android_version_beta_version_name","4.18.1");
        sMap.put("permissions_scheme_sms_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E4%BD%BF%E7%94%A8%E5%8A%9F%E8%83%BD%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%8F%91%E9%80%81%E7%9F%AD%E4%BF%A1%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("permissions_merchant_save_qrcode_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E4%BF%9D%E5%AD%98%E4%BA%8C%E7%BB%B4%E7%A0%81%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("post_dialog_video_highlight","0");
        sMap.put("permissions_draft_send_posts_describe","%E4%B8%BA%E4%BA%86%E8%83%BD%E6%AD%A3%E5%B8%B8%E5%8F%91%E5%B8%83%E8%8D%89%E7%A8%BF%E7%AE%B1%E4%B8%AD%E7%9A%84%E5%B8%96%E5%AD%90%2C%E9%9C%80%E8%A6%81%E5%BC%80%E5%90%AF%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("permissions_share_storage_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E5%88%86%E4%BA%AB%E7%AD%BE%E5%88%B0%E5%9B%BE%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("info_layout_title_right","0");
        // "1600000" is well within int range (at most 2147483647), so Integer.parseInt reads it
        // without overflow, as it does the smaller bitrate value above.
        sMap.put("video_qiniu_bitrate","1600000");
        sMap.put("limit_check_forums","%E6%89%BE%E5%B7%A5%E4%BD%9C%7C%E4%BA%8C%E6%89%8B%E9%97%B2%E7%BD%AE%7C%E7%A7%9F%E6%88%BF%7C%E5%B9%BF%E8%80%8C%E5%91%8A%E4%B9%8B");
        // Like the other empty entries, this one reads the same as a missing key.
        sMap.put("new_recommend_site","");
        sMap.put("android_version_apk_name","portal.apk");
        sMap.put("permissions_splash_storage_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E7%BC%93%E5%AD%98%E5%9B%BE%E7%89%87%E5%92%8C%E8%A7%86%E9%A2%91%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E6%89%8B%E6%9C%BA%E5%AD%98%E5%82%A8%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("permissions_get_address_book_describe","%E4%B8%BA%E4%BA%86%E6%96%B9%E4%BE%BF%E5%BF%AB%E9%80%9F%E7%9A%84%E9%82%80%E8%AF%B7%E5%A5%BD%E5%8F%8B%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E9%80%9A%E8%AE%AF%E5%BD%95%E5%92%8C%E8%AE%BE%E5%A4%87%E4%BF%A1%E6%81%AF%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("permissions_send_voice_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E4%BD%BF%E7%94%A8%E7%A7%81%E4%BF%A1%E8%AF%AD%E9%9F%B3%E5%8A%9F%E8%83%BD%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E5%BD%95%E9%9F%B3%E6%9D%83%E9%99%90%E3%80%82");
        sMap.put("permissions_taking_pictures_describe","%E4%B8%BA%E4%BA%86%E6%AD%A3%E5%B8%B8%E4%BD%BF%E7%94%A8%E6%8B%8D%E7%85%A7%E5%92%8C%E9%80%89%E6%8B%A9%E7%9B%B8%E5%86%8C%E5%8A%9F%E8%83%BD%EF%BC%8C%E8%AF%B7%E5%9C%A8%E8%AE%BE%E7%BD%AE-%E5%BA%94%E7%94%A8-%E7%95%85%E8%AF%B4108-%E6%9D%83%E9%99%90%E4%B8%AD%E5%BC%80%E5%90%AF%E6%91%84%E5%83%8F%E5%A4%B4%E6%9D%83%E9%99%90%E3%80%82");
        // The last put ends the block. After it the map holds only these literal pairs, and since
        // this class has no other writer, lookups return them for as long as the class is loaded.
        sMap.put("enable_tianditu","0");
    }

}
