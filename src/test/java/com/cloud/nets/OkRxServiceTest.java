/*
 * Runs the networking service against a JDK HttpServer on a free local port and checks request
 * shape, bean parsing, callback thread, error reporting, caching, downloads and token handling.
 * setUp starts the server, points LocalUrls.base at it, gives DBManager its path model and
 * configures OkRx with a cookie token named TC108INFO, a global X-App header, the shared cookies
 * map, and listeners that record logins, errors and alarms into this test's lists. Each test calls
 * an AdService method with a Result listener, blocks in waitFor until onCompleted sets completed,
 * then compares the server's recorded request lines with the listener's fields. The server logs
 * every request into requests and answers with a 500 "down" for paths containing Error, an ad JSON
 * plus a Set-Cookie for getAdInfo, and "ok" for anything else.
 */
package com.cloud.nets;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.cloud.cache.greens.DBManager;
import com.cloud.cache.greens.annotations.ProjectDBPath;
import com.cloud.cache.greens.events.OnDatabasePathListener;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RequestAlarmInfo;
import com.cloud.nets.beans.RequestErrorInfo;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.enums.TokenLocation;
import com.cloud.nets.events.OnAuthListener;
import com.cloud.nets.events.OnConfigParamsListener;
import com.cloud.nets.events.OnDownloadSuccessAction;
import com.cloud.nets.events.OnGlobalReuqestHeaderListener;
import com.cloud.nets.events.OnHeaderCookiesListener;
import com.cloud.nets.events.OnRequestAlarmApiListener;
import com.cloud.nets.events.OnRequestErrorListener;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.nets.properties.OkRxConfigParams;
import com.cloud.objects.enums.RequestContentType;
import com.cloud.objects.events.Func2;
import com.cloud.objects.events.OnRequestApiUrl;
import com.sun.net.httpserver.HttpServer;
import com.zenneto.netdata.api.ILogsAPI;
import com.zenneto.netdata.beans.ad.AdInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Calls against a local server. The app's services name UrlsProvider (HttpURLConfig,
 * MyApplication) and IAdvertisingAPI names beans of BaseBean, not in the build yet: the service
 * here takes the app's form with a provider pointing at the local server, runs the app's ILogsAPI,
 * and for a parsed bean AdApi, IAdvertisingAPI.getAdInfo as the app declares it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkRxServiceTest {

    /**
     * Created fresh in setUp for each test and stopped in tearDown, so the port and recorded
     * traffic never carry over between tests.
     */
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads sizes
     * and entries.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Filled by the OkRx listeners registered in setUp; tests read these only after waitFor has
     * seen the call complete.
     */
    private final List<RequestErrorInfo> errors = new ArrayList<>();
    private final List<RequestAlarmInfo> alarms = new ArrayList<>();
    private final List<String> logins = new ArrayList<>();
    /**
     * The same map object is returned from every onCookiesCall, so what a test puts in or clears
     * here decides the Cookie header of later requests; setUp seeds it and the token test clears
     * it.
     */
    private final Map<String, String> cookies = new HashMap<>();

    /**
     * Resolves base URLs for services annotated with APIUrlInterfaceClass(LocalUrls.class); base
     * is static so setUp can set it without holding an instance.
     */
    public static class LocalUrls implements OnRequestApiUrl {
        static String base;

        @Override
        public String onBaseUrl(Integer key) {
            // Only keys 14000 and 22000 resolve to the local server; any other key gets an empty
            // string.
            return key == 14000 || key == 22000 ? base : "";
        }
    }

    /**
     * Path model handed to DBManager in setUp; the ProjectDBPath field is paired with a getter
     * that places the database at net.db in the Robolectric app's files directory.
     */
    public static class Paths {
        @ProjectDBPath
        private String privacyPath;

        public String getPrivacyPath() {
            // Built on every call rather than stored, so it always follows the current test
            // application's files directory.
            return new File(RuntimeEnvironment.getApplication().getFilesDir(), "net.db").getPath();
        }
    }

    /**
     * Uses base URL key 14000, which LocalUrls maps to the local server, and sends form content.
     */
    @BaseUrlTypeName(value = 14000, contentType = RequestContentType.Form)
    public interface AdApi {
        /**
         * A GET whose two Param values become query parameters in declared order, siteId first,
         * and whose answer is parsed into AdInfoResponse.
         */
        @GET("/service/getAdInfo")
        @DataParam(AdInfoResponse.class)
        RetrofitParams getAdInfo(@Param("siteId") int siteId, @Param("positionValue") int positionValue);
    }

    @APIUrlInterfaceClass(LocalUrls.class)
    public static class AdService extends BaseOkrxService {

        @ApiCheckAnnotation
        public void getAdInfo(int positionValue, int siteId, OnSuccessfulListener<AdInfoResponse> callback) {
            // The public method takes positionValue first while AdApi takes siteId first; the swap
            // happens only inside adInfo, which is why the first test expects
            // siteId=2&positionValue=5.
            adInfo(positionValue, siteId, callback);
        }

        private void adInfo(final int positionValue, final int siteId, OnSuccessfulListener<AdInfoResponse> callback) {
            // The subscriber is bound to this service and carries the caller's listener, so
            // results and errors reach the Result passed in.
            BaseSubscriber subscriber = new BaseSubscriber<>(this);
            subscriber.setOnSuccessfulListener(callback);
            // requestObject hands the Func2 an AdApi instance and a params map; this Func2 ignores
            // the map and builds the request only from the captured arguments.
            requestObject(AdApi.class, this, subscriber, new Func2<RetrofitParams, AdApi, HashMap<String, Object>>() {
                @Override
                public RetrofitParams call(AdApi apis, HashMap<String, Object> params) {
                    return apis.getAdInfo(siteId, positionValue);
                }
            });
        }

        /**
         * Fixed arguments siteId 2 and positionValue 5, cached under "ad_info" for one day; the
         * cache test uses it to put an entry in place from the network.
         */
        @ApiCheckAnnotation(cacheKey = "ad_info", cacheTime = 1, cacheTimeUnit = TimeUnit.DAYS)
        public void getNetAdInfo(OnSuccessfulListener<AdInfoResponse> callback) {
            adInfo(5, 2, callback);
        }

        /**
         * Same cache key but OnlyCache: the cache test expects CacheData while "ad_info" holds an
         * entry and a network call, NetData, once clearCache has removed it.
         */
        @ApiCheckAnnotation(cacheKey = "ad_info", cacheTime = 1, cacheTimeUnit = TimeUnit.DAYS, callStatus = CallStatus.OnlyCache)
        public void getCachedAdInfo(OnSuccessfulListener<AdInfoResponse> callback) {
            adInfo(5, 2, callback);
        }

        /**
         * Requires a token; the token test expects that without one the call ends in a
         * businessProcess error plus an onLoginCall with the URL and never reaches the server.
         */
        @ApiCheckAnnotation(isTokenValid = true)
        public void postLogs(final HashMap<String, String> params, final String type, OnSuccessfulListener<String> callback, Object... extras) {
            BaseSubscriber subscriber = new BaseSubscriber<>(this);
            subscriber.setOnSuccessfulListener(callback);
            // Extras set here come back in the listener's onSuccessful extras, as the form-post
            // test checks with "extra1".
            subscriber.setExtra(extras);
            requestObject(ILogsAPI.class, this, subscriber, new Func2<RetrofitParams, ILogsAPI, HashMap<String, Object>>() {
                @Override
                public RetrofitParams call(ILogsAPI apis, HashMap<String, Object> p) {
                    // The type argument picks the URL path: "info" reaches /api/LogInfo/Info and
                    // "error" reaches /api/LogInfo/Error in the tests below.
                    return apis.postLogs(params, type);
                }
            });
        }
    }

    /** What a listener got, on which thread. */
    static class Result<T> extends OnSuccessfulListener<T> {
        T data;
        DataType dataType;
        ErrorType errorType;
        Object[] extras;
        boolean completed;
        /**
         * Starts true and is ANDed on each success, so a single callback delivered off the main
         * looper leaves it false for good.
         */
        boolean onMain = true;

        @Override
        public void onSuccessful(T t, DataType dataType, Object... extras) {
            this.data = t;
            this.dataType = dataType;
            this.extras = extras;
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(ErrorType errorType, Object... extras) {
            this.errorType = errorType;
        }

        @Override
        public void onCompleted(Object... extras) {
            // The only flag the tests wait on; they expect onCompleted to follow both successful
            // and failing calls.
            completed = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, read back in setUp to build LocalUrls.base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read fully before the response is sent; a GET has an empty body, which
            // shows up as two spaces in the recorded line.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Recorded as "METHOD URI BODY header=X-App cookie=Cookie", the exact form the tests
            // compare against.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body
                    + " header=" + exchange.getRequestHeaders().getFirst("X-App")
                    + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            // Any path containing "Error" fails with 500, so postLogs with type "error" exercises
            // the error and alarm listeners.
            boolean fail = exchange.getRequestURI().getPath().contains("Error");
            byte[] answer = (fail ? "down" : exchange.getRequestURI().getPath().contains("getAdInfo")
                    ? "{\"State\":1,\"Result\":[{\"Id\":7,\"Name\":\"banner\",\"SiteId\":2}]}" : "ok").getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().contains("getAdInfo")) {
                // Only ad answers set the token cookie, to UINFO=t9; the token test relies on this
                // to obtain a token from a response.
                exchange.getResponseHeaders().add("Set-Cookie", "TC108INFO=UINFO=t9; Path=/");
            }
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Seeded each run so requests carry TC108INFO=UINFO=t1 unless a test clears the map.
        cookies.put("TC108INFO", "UINFO=t1");
        LocalUrls.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Set before OkRx is built so the database manager has its path model for net.db.
        DBManager.getInstance().builder().setOnDatabasePathListener(new OnDatabasePathListener() {
            @Override
            public Object onDatabasePathsModel() {
                return new Paths();
            }
        });
        OkRx.getInstance().initialize(RuntimeEnvironment.getApplication()).setOnConfigParamsListener(new OnConfigParamsListener() {
            @Override
            public OkRxConfigParams onConfigParamsCall(OkRxConfigParams params) {
                // Token kept in a cookie named TC108INFO, the same name the server sets and the
                // cookie map seeds, so the t9 answer cookie becomes the token.
                params.getTokenConfig().setLocation(TokenLocation.cookie);
                params.getTokenConfig().setTokenName("TC108INFO");
                return params;
            }
        }).setOnGlobalReuqestHeaderListener(new OnGlobalReuqestHeaderListener() {
            @Override
            public HashMap<String, String> onHeaderParams() {
                HashMap<String, String> headers = new HashMap<>();
                // Appears as header=city in every recorded request line.
                headers.put("X-App", "city");
                return headers;
            }
        }).setOnHeaderCookiesListener(new OnHeaderCookiesListener() {
            @Override
            public Map<String, String> onCookiesCall() {
                return cookies;
            }
        }).setOnAuthListener(new OnAuthListener() {
            @Override
            public void onLoginCall(String url) {
                // Records the URL of each token-requiring call refused for lack of a token; the
                // token test counts these.
                logins.add(url);
            }
        }).setOnRequestErrorListener(new OnRequestErrorListener() {
            @Override
            public void onFailure(RequestErrorInfo errorInfo) {
                errors.add(errorInfo);
            }
        }).setOnRequestAlarmApiListener(new OnRequestAlarmApiListener() {
            @Override
            public void onRequestAlarmApi(RequestAlarmInfo info) {
                alarms.add(info);
            }
        }).build();
    }

    @After
    public void tearDown() {
        // Delay 0 stops the server at once so the next test's fresh server does not compete with
        // it.
        server.stop(0);
    }

    @Test
    public void getSendsQueryHeadersAndCookiesAndParsesTheBean() throws Exception {
        Result<AdInfoResponse> result = new Result<>();
        // positionValue 5 and siteId 2, sent by adInfo in the reversed order.
        new AdService().getAdInfo(5, 2, result);
        waitFor(() -> result.completed);

        // The two spaces after the URI are the empty GET body; the cookie is the value seeded in
        // setUp.
        assertEquals("GET /service/getAdInfo?siteId=2&positionValue=5  header=city cookie=TC108INFO=UINFO=t1", requests.get(0));
        assertEquals(DataType.NetData, result.dataType);
        assertEquals(1, result.data.getState());
        assertEquals("banner", result.data.getResult().get(0).getName());
        // Checks that onSuccessful ran on the main looper rather than the network thread.
        assertTrue(result.onMain);
    }

    @Test
    public void postPicksTheUrlItemAndSendsTheMapAsForm() throws Exception {
        Result<String> result = new Result<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", "a b");
        // The map is form-encoded into the body, with the space in "a b" written as %20, and
        // "extra1" travels through the subscriber back to the listener.
        new AdService().postLogs(params, "info", result, "extra1");
        waitFor(() -> result.completed);

        assertEquals("POST /api/LogInfo/Info msg=a%20b header=city cookie=TC108INFO=UINFO=t1", requests.get(0));
        assertEquals("ok", result.data);
        assertEquals("extra1", result.extras[0]);
    }

    @Test
    public void failingAnswerReachesErrorAndAlarmListeners() throws Exception {
        Result<String> result = new Result<>();
        // Type "error" routes to /api/LogInfo/Error, where the server answers 500 "down".
        new AdService().postLogs(new HashMap<String, String>(), "error", result);
        waitFor(() -> result.completed);

        assertEquals(ErrorType.netRequest, result.errorType);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getUrl().endsWith("/api/LogInfo/Error"));
        // The error info's message carries the HTTP status as "http 500", and the alarm listener
        // gets the code 500.
        assertEquals("http 500", errors.get(0).getMessage());
        assertEquals("POST", errors.get(0).getRequestType());
        assertEquals(500, alarms.get(0).getCode());
    }

    @Test
    public void cachedCallAnswersFromCacheUntilCleared() throws Exception {
        // Cleared first so an entry left by an earlier run cannot answer the first call from
        // cache.
        OkRx.getInstance().clearCache("ad_info");
        Result<AdInfoResponse> first = new Result<>();
        new AdService().getNetAdInfo(first);
        waitFor(() -> first.completed);
        assertEquals(DataType.NetData, first.dataType);

        Result<AdInfoResponse> cached = new Result<>();
        new AdService().getCachedAdInfo(cached);
        waitFor(() -> cached.completed);
        assertEquals(DataType.CacheData, cached.dataType);
        assertEquals("banner", cached.data.getResult().get(0).getName());
        // Still one request, proving the OnlyCache call was answered without touching the server.
        assertEquals(1, requests.size());

        OkRx.getInstance().clearCache("ad_info");
        Result<AdInfoResponse> again = new Result<>();
        new AdService().getCachedAdInfo(again);
        waitFor(() -> again.completed);
        assertEquals(DataType.NetData, again.dataType);
        assertNotNull(again.data);
        // After clearCache the OnlyCache call went to the network, so the server saw a second
        // request.
        assertEquals(2, requests.size());
    }

    @Test
    public void downloadWritesTheFileAndHandsItOn() throws Exception {
        final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad/popup.zip");
        final Result<File> result = new Result<>();
        // Downloads popup.zip, which the server answers with "ok", into a subdirectory of the
        // cache dir; "url1" is passed as an extra for the success action.
        DownloadManager.getInstance().download(LocalUrls.base + "popup.zip", target, new OnDownloadSuccessAction() {
            @Override
            public void call(File file) {
                // getExtras returns the extras given to download, forwarded into Result so the
                // test can check "url1" came back.
                result.onSuccessful(file, DataType.NetData, getExtras());
                result.completed = true;
            }
        }, "url1");
        waitFor(() -> result.completed);
        assertEquals("ok", new String(java.nio.file.Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertEquals("url1", result.extras[0]);
    }

    @Test
    public void tokenCallsWaitForATokenTakenFromTheAnswerUntilCleared() throws Exception {
        // Empty cookies and a cleared token leave OkRx with no token at all for the first call.
        cookies.clear();
        OkRx.getInstance().clearToken();
        Result<String> refused = new Result<>();
        new AdService().postLogs(new HashMap<String, String>(), "info", refused);
        waitFor(() -> refused.completed);
        assertEquals(ErrorType.businessProcess, refused.errorType);
        assertTrue(logins.get(0).endsWith("/api/LogInfo/Info"));
        // No request reached the server: the missing token stopped the call before sending.
        assertTrue(requests.isEmpty());

        Result<AdInfoResponse> ad = new Result<>();
        new AdService().getAdInfo(5, 2, ad);
        waitFor(() -> ad.completed);
        Result<String> sent = new Result<>();
        new AdService().postLogs(new HashMap<String, String>(), "info", sent);
        waitFor(() -> sent.completed);
        // Index 1 is the post, index 0 the ad call; it carries t9, the token taken from the ad
        // answer's Set-Cookie.
        assertTrue(requests.get(1).endsWith("cookie=TC108INFO=UINFO=t9"));

        OkRx.getInstance().clearToken();
        Result<String> again = new Result<>();
        new AdService().postLogs(new HashMap<String, String>(), "info", again);
        waitFor(() -> again.completed);
        assertEquals(2, logins.size());
        // After clearToken the next post is refused again, raising logins to 2 and sending nothing
        // new.
        assertEquals(2, requests.size());
    }
}
