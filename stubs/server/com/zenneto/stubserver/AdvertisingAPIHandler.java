package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Backend stand-in for IAdvertisingAPI (host 14000): the app's own ads, booked in the Store. The
 * start ad of a site is answered while in its time range (AppStartAdInfo.AdData); without one the
 * answer has no Result, which makes the app clear its cached ad and show its default splash.
 * Pop-up ads are per site and zone, operating-position ads per site and position. Ad images are
 * served at /ad/image?id=N (a small PNG).
 */
public class AdvertisingAPIHandler extends BaseHandler {

    /** A 1x1 PNG, the picture of every booked ad. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    public AdvertisingAPIHandler(Store store) {
        super(store);
        if (store.ads("start", 1, -1).isEmpty()) {
            startAd(store, 1, "http://m.testhost.example/ad/spring.html");
        }
    }

    /** Books a start ad for the site, valid from an hour ago for a day, with two image sizes. */
    static Store.Ad startAd(Store store, int siteId, String linkUrl) {
        long id = store.newId();
        Store.Ad ad = new Store.Ad(id, "start", siteId, 0);
        String image = "http://img.testhost.example/ad/image?id=" + id;
        List<Object> images = new ArrayList<>();
        images.add(obj("Width", 1080, "Height", 1920, "Url", image));
        images.add(obj("Width", 1080, "Height", 1700, "Url", image));
        long now = System.currentTimeMillis() / 1000;
        ad.fields.put("Id", id);
        ad.fields.put("ImageInfors", images);
        ad.fields.put("LinkUrl", linkUrl);
        ad.fields.put("StartTime", now - 3600);
        ad.fields.put("EndTime", now + 86400);
        store.addAd(ad);
        return ad;
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/service/getAppStartAdvertise", call -> {
            long now = System.currentTimeMillis() / 1000;
            for (Store.Ad ad : store.ads("start", call.integer("SiteID", 0), -1)) {
                if (((Number) ad.fields.get("StartTime")).longValue() <= now && now <= ((Number) ad.fields.get("EndTime")).longValue()) {
                    // A union (ad network) booking answers its space type and network ad instead of an own ad.
                    return ok(ad.fields.containsKey("AdUnionData")
                            ? obj("AdSpaceType", ad.fields.get("AdSpaceType"), "AdUnionData", ad.fields.get("AdUnionData"))
                            : obj("AdData", ad.fields));
                }
            }
            return ok();
        });
        server.route("/service/getModulePopAdvertise", call -> {
            List<Store.Ad> ads = store.ads("pop", call.integer("siteId", 0), call.integer("zoneId", 0));
            if (ads.isEmpty()) {
                return ok();
            }
            Store.Ad ad = ads.get(0);
            ad.fields.put("CurSystemTime", System.currentTimeMillis() / 1000);
            return ok(ad.fields);
        });
        server.route("/service/getAdInfo", call -> {
            List<Object> list = new ArrayList<>();
            for (Store.Ad ad : store.ads("info", call.integer("siteId", 0), call.integer("positionValue", 0))) {
                list.add(ad.fields);
            }
            return ok(list);
        });
        server.route("/ad/image", call -> new BackendServer.Reply(200, "image/png", PNG));
        // A user's home page slides (UserHomeSlideInfo: Link, ImageUrl), those the user's profile holds.
        server.route("/service/getUserHomeSlideInfo", call -> {
            Object slides = store.profile(call.number("userId", 0)).get("HomeSlides");
            return ok(slides == null ? new ArrayList<>() : slides);
        });
    }
}
