package com.zenneto.stubserver;

/**
 * Backend stand-in for IAdvertisingAPI (host 14000). No ads are booked: the start ad answers
 * success without an ad, which makes the app clear its cached ad and show its default splash.
 */
public class AdvertisingAPIHandler extends BaseHandler {

    public AdvertisingAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/service/getAppStartAdvertise", call -> ok());
    }
}
