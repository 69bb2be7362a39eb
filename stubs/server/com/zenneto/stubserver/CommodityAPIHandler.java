package com.zenneto.stubserver;

/**
 * Backend stand-in for ICommodityAPI (host 16000): whether the caller has won goods not yet
 * claimed (Store.unclaimedGoods).
 */
public class CommodityAPIHandler extends BaseHandler {

    public CommodityAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/api/item/hasitem", call -> ok(store.unclaimedGoods.getOrDefault(call.user().id, 0) > 0));
    }
}
