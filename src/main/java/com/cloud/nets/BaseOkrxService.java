/*
 * Turns one call on an annotated api interface into an OkHttp request and a parsed answer.
 * requestObject builds a dynamic proxy whose methods only record the method and its arguments,
 * lets the decision function pick one, and runs call on a shared worker pool. call gathers
 * parameters, path substitutions, url variant and call status from the parameter annotations, then
 * builds the full url and adds global headers, cookies and token. Before and after the network
 * attempt it consults RxCache according to the call status. parse turns the answer into the
 * @DataParam type; successful text answers are cached, with list items optionally split into
 * DetailDataCache by putDetails, and slow or failed calls go to the alarm and error listeners held
 * by OkRx.
 */
package com.cloud.nets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cloud.cache.CacheDataItem;
import com.cloud.cache.DetailDataCache;
import com.cloud.cache.RxCache;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataCallStatus;
import com.cloud.nets.annotations.DataKeyField;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.annotations.Path;
import com.cloud.nets.annotations.UrlItem;
import com.cloud.nets.annotations.UrlItemKey;
import com.cloud.nets.beans.RequestAlarmInfo;
import com.cloud.nets.beans.RequestErrorInfo;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.beans.TokenProperties;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.enums.ResponseDataType;
import com.cloud.nets.enums.TokenLocation;
import com.cloud.nets.events.OnBeanParsingJsonListener;
import com.cloud.nets.events.OnGlobalReuqestHeaderListener;
import com.cloud.nets.events.OnHeaderCookiesListener;
import com.cloud.objects.enums.RequestContentType;
import com.cloud.objects.events.Func2;
import com.cloud.objects.events.OnRequestApiUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the app's services. requestObject runs one call of an annotated api interface:
 * address from the service's APIUrlInterfaceClass and the @BaseUrlTypeName key, parameters from
 * @Param/@Path, headers, cookies and token from OkRx's listeners, cache rules from the calling
 * method's @ApiCheckAnnotation; the answer is parsed into the @DataParam type.
 */
public class BaseOkrxService {

    /**
     * Cached pool shared by every service instance; each request holds one worker for its whole
     * run, retries included.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    //calls slower than this (ms) are told to the alarm listener
    private static final long ALARM_MILLIS = 3000;
    /**
     * Used for json bodies, fallback parsing and the detail cache's item json.
     */
    private static final Gson GSON = new Gson();

    /**
     * decision picks the api call on a stand-in of apiClass; the request runs on a worker thread
     * and the subscriber gets the result on the main thread.
     */
    @SuppressWarnings("unchecked")
    protected <I> void requestObject(final Class<I> apiClass, final BaseOkrxService service,
                                     final BaseSubscriber subscriber,
                                     Func2<RetrofitParams, I, HashMap<String, Object>> decision) {
        // Must run on the caller's thread: findCheck scans the current stack, which contains the
        // service method only before the work moves to EXECUTOR.
        final ApiCheckAnnotation check = findCheck(service);
        // Every interface method returns a RetrofitParams, so the interface methods' return types
        // must accept one, or calling them through the proxy throws ClassCastException.
        I api = (I) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class[]{apiClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return new RetrofitParams(method, args);
            }
        });
        final RetrofitParams params = decision.call(api, new HashMap<String, Object>());
        // Null from decision means there is nothing to request: the subscriber completes without
        // onSuccessful or onError.
        if (params == null) {
            subscriber.onCompleted();
            return;
        }
        //the caller's stack, for the error listener
        final StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call(apiClass, service, subscriber, check, params, stacks);
                } catch (Exception e) {
                    subscriber.onError(ErrorType.businessProcess);
                }
            }
        });
    }

    /**
     * The @ApiCheckAnnotation of the nearest service method on the call stack.
     */
    private ApiCheckAnnotation findCheck(BaseOkrxService service) {
        // Stack frames carry the declaring class, so only methods declared in the runtime class
        // itself match; the scan starts at the top of the stack, and among overloads the first
        // annotated method with that name wins.
        String className = service.getClass().getName();
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (!className.equals(element.getClassName())) {
                continue;
            }
            for (Method method : service.getClass().getDeclaredMethods()) {
                if (method.getName().equals(element.getMethodName()) && method.isAnnotationPresent(ApiCheckAnnotation.class)) {
                    return method.getAnnotation(ApiCheckAnnotation.class);
                }
            }
        }
        return null;
    }

    private static Object attr(Annotation annotation, String name) throws Exception {
        return annotation.annotationType().getMethod(name).invoke(annotation);
    }

    private void call(Class<?> apiClass, BaseOkrxService service, BaseSubscriber subscriber,
                      ApiCheckAnnotation check, RetrofitParams retrofitParams,
                      StackTraceElement[] stacks) throws Exception {
        Method method = retrofitParams.getMethod();
        Object[] args = retrofitParams.getArgs();
        Annotation verb = method.isAnnotationPresent(GET.class) ? method.getAnnotation(GET.class) : method.getAnnotation(POST.class);
        String path = (String) attr(verb, "value");
        // Default when the service method has no @ApiCheckAnnotation; a non-null @DataCallStatus
        // argument overrides either source.
        CallStatus status = check == null ? CallStatus.OnlyNet : check.callStatus();
        String urlKey = null;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Param) {
                    String name = ((Param) annotation).value();
                    // An unnamed @Param with a Map argument is spread into params, e.g.
                    // {"a":1,"b":2} adds a=1 and b=2; any other unnamed argument is stored under
                    // "".
                    if (TextUtils.isEmpty(name) && args[i] instanceof Map) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                            params.put(String.valueOf(entry.getKey()), entry.getValue());
                        }
                    } else {
                        params.put(name, args[i]);
                    }
                } else if (annotation instanceof Path) {
                    // Every "{name}" occurrence is replaced, e.g. "user/{id}" with 5 gives
                    // "user/5"; a null argument becomes "null".
                    path = path.replace("{" + ((Path) annotation).value() + "}", String.valueOf(args[i]));
                } else if (annotation instanceof UrlItemKey) {
                    urlKey = String.valueOf(args[i]);
                } else if (annotation instanceof DataCallStatus && args[i] != null) {
                    status = (CallStatus) args[i];
                }
            }
        }
        for (UrlItem item : (UrlItem[]) attr(verb, "values")) {
            // A matching item's value replaces the whole path, including earlier @Path
            // substitutions; with several matches the last one wins, and a null key matches none.
            if (item.key().equals(urlKey)) {
                path = item.value();
            }
        }
        boolean removeEmpty = (Boolean) attr(verb, "isRemoveEmptyValueField");
        // Iterates over a copy because entries are removed or replaced. Null and "" count as empty
        // and are removed when isRemoveEmptyValueField is set; otherwise null becomes "" so it is
        // not sent as "null".
        for (Map.Entry<String, Object> entry : new LinkedHashMap<>(params).entrySet()) {
            boolean empty = entry.getValue() == null || "".equals(entry.getValue());
            if (removeEmpty && empty) {
                params.remove(entry.getKey());
            } else if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        // A method-level @BaseUrlTypeName overrides the interface's.
        BaseUrlTypeName typeName = method.isAnnotationPresent(BaseUrlTypeName.class) ?
                method.getAnnotation(BaseUrlTypeName.class) : apiClass.getAnnotation(BaseUrlTypeName.class);
        String url = path;
        if (!(Boolean) attr(verb, "isFullUrl")) {
            String baseUrl = "";
            APIUrlInterfaceClass urlClass = service.getClass().getAnnotation(APIUrlInterfaceClass.class);
            if (urlClass != null && typeName != null) {
                // A new provider is created for each request, so its class needs an accessible
                // no-argument constructor.
                OnRequestApiUrl provider = (OnRequestApiUrl) urlClass.value().newInstance();
                baseUrl = provider.onBaseUrl(typeName.value());
            }
            if (baseUrl == null) {
                baseUrl = "";
            }
            if (baseUrl.endsWith("/") && path.startsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            } else if (!baseUrl.isEmpty() && !baseUrl.endsWith("/") && !path.startsWith("/")) {
                // a relative path (e.g. "V2/Comment/CommentReplyList") joins the base address with a slash
                baseUrl = baseUrl + "/";
            }
            url = baseUrl + path;
        }
        RequestContentType contentType = (RequestContentType) attr(verb, "contentType");
        // Only the Form default gives way to the base url type's content type; an explicit Json on
        // the verb stays.
        if (contentType == RequestContentType.Form && typeName != null) {
            contentType = typeName.contentType();
        }

        //headers, cookies and token
        OkRx okRx = OkRx.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        OnGlobalReuqestHeaderListener headerListener = okRx.getOnGlobalReuqestHeaderListener();
        // Listener results are copied into local maps, so the token added below never writes into
        // the listeners' own maps.
        if (headerListener != null && headerListener.onHeaderParams() != null) {
            headers.putAll(headerListener.onHeaderParams());
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        OnHeaderCookiesListener cookiesListener = okRx.getOnHeaderCookiesListener();
        if (cookiesListener != null && cookiesListener.onCookiesCall() != null) {
            cookies.putAll(cookiesListener.onCookiesCall());
        }
        TokenProperties tokenConfig = okRx.getConfigParams().getTokenConfig();
        String tokenName = tokenConfig.getTokenName();
        // tokenPlace is the cookies map or the headers map itself; the stored token fills the slot
        // only when the listener gave no non-empty value.
        Map<String, String> tokenPlace = tokenConfig.getLocation() == TokenLocation.cookie ? cookies : headers;
        if (TextUtils.isEmpty(tokenPlace.get(tokenName)) && !TextUtils.isEmpty(okRx.getToken())) {
            tokenPlace.put(tokenName, okRx.getToken());
        }
        // When the check requires a token and none is available, the auth listener receives the
        // url and no request is sent.
        if (check != null && check.isTokenValid() && TextUtils.isEmpty(tokenPlace.get(tokenName))) {
            if (okRx.getOnAuthListener() != null) {
                okRx.getOnAuthListener().onLoginCall(url);
            }
            subscriber.onError(ErrorType.businessProcess);
            return;
        }

        //cache first where the call status says so
        DataParam dataParam = method.getAnnotation(DataParam.class);
        String cacheKey = check == null ? "" : check.cacheKey();
        // An interval cache answers in place of the request, so it is kept per request too.
        String key = (Boolean) attr(verb, "isAssociatedAssignment") || status == CallStatus.PersistentIntervalCache
                ? cacheKey + "?" + params : cacheKey;
        CacheDataItem cacheItem = null;
        // cacheKey is non-empty only when check is non-null, so check is safe to dereference
        // wherever cacheItem is set.
        if (!TextUtils.isEmpty(cacheKey) && status != CallStatus.OnlyNet) {
            cacheItem = RxCache.getCacheItem(key);
        }
        if (cacheItem != null) {
            // The entry's age in milliseconds is compared directly with cacheIntervalTime.
            boolean fresh = System.currentTimeMillis() - cacheItem.getStartTime() < check.cacheIntervalTime();
            // OnlyCache answers from any entry it finds; with no entry it still goes to the
            // network.
            if (status == CallStatus.OnlyCache || (status == CallStatus.PersistentIntervalCache && fresh)) {
                subscriber.onSuccessful(parse(dataParam, cacheItem.getValue(), null), DataType.CacheData, true);
                return;
            }
            // WeakCacheAccept delivers the cached data marked false and still goes to the network,
            // so the subscriber can get onSuccessful twice.
            if (status == CallStatus.WeakCacheAccept) {
                subscriber.onSuccessful(parse(dataParam, cacheItem.getValue(), null), DataType.CacheData, false);
            }
        }

        Request.Builder builder = new Request.Builder();
        String requestType = verb instanceof GET ? "GET" : "POST";
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (!cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                // Cookies are sent as one header in insertion order, e.g. "a=1; b=2".
                cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append("=").append(entry.getValue());
            }
            builder.header("Cookie", cookie.toString());
        }
        Response response = null;
        byte[] body = null;
        String message;
        int code = 0;
        try {
            String rules = okRx.getConfigParams().getUrlValidationRules();
            HttpUrl httpUrl = HttpUrl.parse(url);
            // An unparsable url, or one in which the rules pattern finds no match (a partial match
            // is enough), is handled like a network failure.
            if (httpUrl == null || (!TextUtils.isEmpty(rules) && !Pattern.compile(rules).matcher(url).find())) {
                throw new IOException("invalid url");
            }
            if (verb instanceof GET) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // For GET every parameter goes into the query as its String.valueOf text.
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                builder.url(urlBuilder.build()).get();
            } else {
                builder.url(httpUrl).post(body(params, contentType));
            }
            // Attempts are retry + 1, e.g. a configured count of 1 plus failureRetryCount 2 allows
            // up to 4. Only IOExceptions retry; an HTTP error answer ends the loop.
            int retry = okRx.getConfigParams().getRetryCount() + ((Boolean) attr(verb, "isFailureRetry") ? (Integer) attr(verb, "failureRetryCount") : 0);
            OkHttpClient client = okRx.getHttpClient();
            long timeout = (Long) attr(verb, "timeoutMillis");
            if (timeout > 0) {
                // newBuilder keeps the base client's connection pool and dispatcher and changes
                // only the call timeout.
                client = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
            }
            long start = System.currentTimeMillis();
            for (int i = 0; response == null; i++) {
                try {
                    response = client.newCall(builder.build()).execute();
                } catch (IOException e) {
                    if (i >= retry) {
                        throw e;
                    }
                }
            }
            // The duration covers every attempt, retries included.
            alarm(url, response.code(), System.currentTimeMillis() - start);
            // The token is taken from every answer, error answers included.
            takeToken(response, tokenConfig);
            body = response.body().bytes();
            code = response.code();
            // A non-2xx answer counts as a failure, but its body is kept so onError can receive
            // the parsed error body.
            message = response.isSuccessful() ? null : "http " + response.code();
        } catch (IOException e) {
            // String.valueOf keeps message non-null even when the exception has none, so the
            // failure branch below still runs.
            message = String.valueOf(e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
        }
        if (message != null) {
            reportError(url, requestType, params, headers, message, stacks);
            // After a failure, a cached entry is used only for TakNetwork and
            // PersistentIntervalCache, stale or not; otherwise onError gets the parsed error body,
            // or null when nothing was read.
            if (cacheItem != null && (status == CallStatus.TakNetwork || status == CallStatus.PersistentIntervalCache)) {
                subscriber.onSuccessful(parse(dataParam, cacheItem.getValue(), null), DataType.CacheData, true);
            } else {
                subscriber.onError(body == null ? null : parse(dataParam, new String(body, "UTF-8"), body), ErrorType.netRequest, code);
            }
            return;
        }
        String text = new String(body, "UTF-8");
        Object data = parse(dataParam, text, body);
        // An answer that parse turns into null is reported and ends as a businessProcess error.
        if (data == null) {
            reportError(url, requestType, params, headers, "unparsable answer: " + text, stacks);
            subscriber.onError(ErrorType.businessProcess);
            return;
        }
        subscriber.onSuccessful(data, DataType.NetData, true);
        // Caching depends only on a non-empty cacheKey, not on the call status; Bitmap and byte
        // answers are never cached.
        if (!TextUtils.isEmpty(cacheKey) && !(data instanceof Bitmap || data instanceof byte[])) {
            RxCache.setCacheData(cacheKey, key, text, check.cacheTime(), check.cacheTimeUnit());
            if (dataParam != null && !TextUtils.isEmpty(dataParam.parsingFieldMapping())) {
                putDetails(data, dataParam.parsingFieldMapping(), check);
            }
        }
    }

    private RequestBody body(Map<String, Object> params, RequestContentType contentType) {
        boolean hasFile = false;
        // Any File value makes the whole body multipart, whatever the content type.
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return multipart.build();
        }
        if (contentType == RequestContentType.Json) {
            // Json bodies are the params map serialized by Gson.
            return RequestBody.create(JSON, GSON.toJson(params));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form.build();
    }

    /**
     * The answer as the @DataParam type: text for String, a Bitmap or bytes for byteData,
     * otherwise the app's parser (or Gson); null when it can't be parsed.
     */
    private Object parse(DataParam dataParam, String text, byte[] bytes) {
        if (dataParam == null || dataParam.value() == String.class) {
            return text;
        }
        if (dataParam.responseDataType() == ResponseDataType.byteData) {
            // Answers read from the cache come without bytes, so a byteData type parses to null
            // from the cache.
            if (bytes == null) {
                return null;
            }
            return Bitmap.class.isAssignableFrom(dataParam.value()) ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : bytes;
        }
        try {
            OnBeanParsingJsonListener listener = OkRx.getInstance().getOnBeanParsingJsonListener();
            if (listener != null) {
                // When a listener is set it does all the parsing, collections included, and Gson
                // is not used.
                return listener.onBeanParsingJson(text, dataParam.value(), dataParam.isCollection());
            }
            if (dataParam.isCollection()) {
                return GSON.fromJson(text, TypeToken.getParameterized(List.class, dataParam.value()).getType());
            }
            return GSON.fromJson(text, dataParam.value());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the items at the mapping's field path (a->b) one by one in the detail cache, keyed by
     * their @DataKeyField.
     */
    private void putDetails(Object data, String mapping, ApiCheckAnnotation check) {
        try {
            Object node = data;
            // The path is followed field by field, e.g. "a->b" reads data.a, then a.b; a missing
            // field or a null value stops without caching anything.
            for (String name : mapping.split("->")) {
                Field field = findField(node.getClass(), name);
                node = field == null ? null : field.get(node);
                if (node == null) {
                    return;
                }
            }
            if (!(node instanceof List)) {
                return;
            }
            HashMap<String, String> details = new HashMap<>();
            for (Object item : (List<?>) node) {
                Field keyField = null;
                // Searches from the item's class upward; within one class the last annotated field
                // wins, and items without one are skipped. Items with equal keys keep the later
                // one, and a null item ends the whole step through the catch.
                for (Class<?> cls = item.getClass(); cls != null && keyField == null; cls = cls.getSuperclass()) {
                    for (Field field : cls.getDeclaredFields()) {
                        if (field.isAnnotationPresent(DataKeyField.class)) {
                            keyField = field;
                        }
                    }
                }
                if (keyField != null) {
                    keyField.setAccessible(true);
                    details.put(String.valueOf(keyField.get(item)), GSON.toJson(item));
                }
            }
            // check is non-null here because putDetails runs only when cacheKey is non-empty.
            DetailDataCache.putCacheData(check.cacheKey(), details, check.cacheTime(), check.cacheTimeUnit(), check.cacheIntervalTime());
        } catch (Exception e) {
            //the detail cache is optional
        }
    }

    private static Field findField(Class<?> cls, String name) {
        // Returns the first field with that name from the class upward, so a subclass field hides
        // a parent's.
        for (; cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private void takeToken(Response response, TokenProperties tokenConfig) {
        String name = tokenConfig.getTokenName();
        // Header location reads the response header; every other location reads Set-Cookie.
        if (tokenConfig.getLocation() == TokenLocation.header) {
            if (!TextUtils.isEmpty(response.header(name))) {
                OkRx.getInstance().setToken(response.header(name));
            }
            return;
        }
        for (String cookie : response.headers("Set-Cookie")) {
            if (cookie.startsWith(name + "=")) {
                int end = cookie.indexOf(';');
                // Takes the value up to the first ';', e.g. name "t" and "t=xy; Path=/" give "xy";
                // with several matching cookies the last one wins.
                OkRx.getInstance().setToken(cookie.substring(name.length() + 1, end < 0 ? cookie.length() : end));
            }
        }
    }

    private void alarm(String url, int code, long duration) {
        // Reports only when a listener is set and the code is 400 or higher or the call took at
        // least ALARM_MILLIS.
        if (OkRx.getInstance().getOnRequestAlarmApiListener() == null || (code < 400 && duration < ALARM_MILLIS)) {
            return;
        }
        RequestAlarmInfo info = new RequestAlarmInfo();
        info.setUrl(url);
        info.setCode(code);
        info.setDuration(duration);
        info.setTime(System.currentTimeMillis());
        OkRx.getInstance().getOnRequestAlarmApiListener().onRequestAlarmApi(info);
    }

    private void reportError(String url, String requestType, Map<String, Object> params, Map<String, String> headers,
                             String message, StackTraceElement[] stacks) {
        if (OkRx.getInstance().getOnRequestErrorListener() == null) {
            return;
        }
        RequestErrorInfo info = new RequestErrorInfo();
        info.setUrl(url);
        info.setRequestType(requestType);
        info.setParams(String.valueOf(params));
        info.setHeaders(String.valueOf(headers));
        info.setMessage(message);
        // These are the caller's frames captured before the work moved to EXECUTOR, not the worker
        // thread's.
        for (StackTraceElement element : stacks) {
            info.getStacks().add(element.toString());
        }
        OkRx.getInstance().getOnRequestErrorListener().onFailure(info);
    }
}
