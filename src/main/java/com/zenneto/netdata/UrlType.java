/*
 * Integer codes naming base addresses, each a distinct multiple of 1000 from 1000 to 25000; the
 * declaration order differs from numeric order, and 19000, 21000 and 23000 are not assigned.
 */
package com.zenneto.netdata;

public interface UrlType {

    int BASE_URL_MTALKSVC = 1000;
    int BASE_URL_MTALKSVC_V2 = 2000;
    int BASE_URL_API = 5000;
    int BASE_URL_API_HTTPS = 6000;
    int BASE_URL_AD = 14000;
    int BASE_URL_LOGIN = 15000;
    int BASE_URL_MTALKDNS = 3000;
    int BASE_URL_LOVE = 4000;
    int BASE_URL_DISCUSS_V2 = 7000;
    int BASE_URL_APP = 8000;
    int BASE_URL_IM = 9000;
    int BASE_URL_IM_GROUP = 10000;
    int BASE_URL_USER_OPERATION = 11000;
    int BASE_URL_USER_REWARD = 12000;
    int BASE_URL_GIFT = 13000;
    int BASE_URL_SHOP = 16000;
    int BASE_URL_PHOTO = 17000;
    int BASE_URL_AUDIO = 18000;
    int BASE_URL_CLIENT_LOG = 22000;
    int BASE_URL_CALENDAR = 20000;
    int BASE_URL_BUSINESS= 25000;
    int BASE_URL_COUPON = 24000;

}
