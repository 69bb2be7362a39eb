/*
 * Hosts a web page in an activity and exposes a JavaScript bridge through which the page can pick
 * and upload images, start payments, pick a location, save images to the gallery, open or close
 * web windows and show a waiting dialog. Bridge methods run on a WebView worker thread, so work
 * that touches views is passed through the weak-reference MyHandler, runOnUiThread or
 * handler.post. Results go back to the page as javascript: URLs built by getFunUrl. An image
 * upload is split across two calls: the bridge call that opens a picker and onActivityResult that
 * finishes it. They share the ajaxInfo field, so only one upload flow is tracked at a time. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and windows close
 * each other by name through those events.
 */
package com.zenneto.ui.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ImageInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.WebIdentifyUrl;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.map.PoiBean;
import com.zenneto.pay.AliPay;
import com.zenneto.pay.WXPay;
import com.zenneto.post.WebImageRule;
import com.zenneto.post.WebImageUpload;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.LocationActivity;
import com.zenneto.ui.activity.LocationMapActivity;
import com.zenneto.ui.activity.PayOrderActivity;
import com.zenneto.ui.activity.SingleImageSelActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.zenneto.webview.AjaxInfo;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.StartImageInfo;
import com.zenneto.webview.WebPayInfo;
import com.zenneto.webview.WebViewUtil;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BaseWebviewActivity extends BaseFragmentActivity {
    // 相册请求码
    private static final int REQUEST_IMAGE_SEL      = 101;
    private static final int REQUEST_MULTI_IMAGE_SEL= 102;
    /**
     * Handler message codes; they share values with the request codes above, but they are matched
     * only in MyHandler.handleMessage, while request codes are matched only in onActivityResult.
     */
    private static final int CLOSE_ACTIVITY         = 101;
    private static final int HIDE_TITLE_BUTTON      = 102;
    private static final int SEL_IMAGE              = 103;  
    
    /**
     * JSON target for getWebWindowInfo; only name is read, and an empty name means close this
     * activity.
     */
    class WebWindowInfo{
        private String name;
        private String count;
    }
    
    /**
     * Pay types the page may pass to pay; payFromWeb ignores any other value.
     */
    private final int ALI_PAY_TYPE      = 1;
    private final int WX_PAY_TYPE       = 2;
    /**
     * Holds the activity weakly. Because it is created while the activity is constructed, it uses
     * that thread's looper, so its messages run on the UI thread.
     */
    private MyHandler handler           = new MyHandler(this);
    protected JSBridge jsBridge;
    protected WebView webView;
    /**
     * Request for the upload in progress, set by selectImage or selectMultiImage and read when the
     * picker returns; a second upload request replaces the first.
     */
    private AjaxInfo ajaxInfo;
    /**
     * Last picked place; passed back to LocationActivity as the start point and serialized for
     * getAdresCallback.
     */
    private PoiBean poiItem;
    /**
     * Holds at most the one timeout that addWaitingListener posts.
     */
    private Handler waitingListner      = new Handler();
    /**
     * Set when the page opens another window or a plugin URL; the next onResume calls
     * window.goBackOnLoad once and clears it.
     */
    private boolean needRefresh = false;
    private CustomProgressDialog progressDialog;
    protected boolean isHideWebMoreButton;
    /**
     * Images the page already held when multi-select began; the upload skips these paths.
     */
    private List<StartImageInfo> startList;
    private WebImageUpload webImageUpload;
    /**
     * Keeps onActive from firing on the first resume, which directly follows onCreate.
     */
    private boolean isFirstOnResume     = true;
    /**
     * The "param" extra, returned unchanged to the page by getCurrentWebViewParam and
     * getWebWindowParams.
     */
    private String param;
    /**
     * Name the page gave this window; a close_associated_web event carrying the same name finishes
     * it.
     */
    private String webName;
    /**
     * True between onResume and onPause; the page reads it through isVisible.
     */
    private boolean isResume;
    /**
     * Set by toCheckstand; payCallback reads and clears it.
     */
    private boolean closeOnPaySuccess;   
    /**
     * Written by the page through interceptCloseWebWindow; this class itself never reads it.
     */
    protected boolean isInterceptClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = getStringBundle("param");
        isHideWebMoreButton = getBooleanBundle("is_hide_web_more_button");
        // Overridable, so a subclass can install its own JSBridge. This class never assigns
        // webView, yet the bridge, loadUrl and the resume hooks all read it.
        initJSBridge();
        // Receives MessageEvent posts such as close_webview and close_associated_web until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending waiting timeout, so it cannot toast or dismiss the dialog after the
        // activity is gone.
        clearWaitingListener();
        destoryWebview();
    }

    private void destoryWebview() {
        WebViewUtil.getInstance().destroyWebView(webView);
    }

    protected void initJSBridge() {
        jsBridge = new JSBridge();
    }
    
    public class JSBridge extends BaseJSBridge{        
        protected JSBridge(){}

        @JavascriptInterface
        public void openUpload(String uploadID) {
            selectImage(uploadID);
        }
        
        @JavascriptInterface
        public void pay(String payInfo, int payType){
            payFromWeb(payInfo, payType);
        }
        
        @JavascriptInterface
        public void getAddressInfo(){
            if (BaseWebviewActivity.this != null) {
                startLocationActivity();
            }
        }
        
        @JavascriptInterface
        public void hideRightNav(boolean isHide) {
            // The flag is boxed into msg.obj and unboxed in MyHandler, so the title button changes
            // on the UI thread.
            sendHandlerMessage(HIDE_TITLE_BUTTON, isHide);
        }
        
        @JavascriptInterface
        public void closePopAct() {
            // Finishes through the handler instead of directly from the bridge thread.
            sendHandlerMessage(CLOSE_ACTIVITY, null);
        }
        
        @JavascriptInterface
        public void markLocationInMap(String locationInfo) {
        }
        
        @JavascriptInterface
        public void multiImageUpload(String uploadID) {
            // Unlike openUpload, this goes through the handler, which calls selectMultiImage on
            // the UI thread.
            sendHandlerMessage(SEL_IMAGE, uploadID);
        }
        
        @JavascriptInterface
        public String getCurrentWebViewParam(){
            return param;
        }
        
        @JavascriptInterface
        public void webviewCallback(String postData) {
            handleCallback(postData);                       
        }
        
        @JavascriptInterface
        public void showWaiting(String tipText){
            if(BaseWebviewActivity.this != null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dialog work must run on the UI thread, so the call is posted there.
                        BaseWebviewActivity.this.showWaiting(tipText);
                    }
                });
            }
        }
         
        @JavascriptInterface
        public void hideWaiting() {
            if (BaseWebviewActivity.this != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseWebviewActivity.this.hideWaiting();
                    }
                });
            }             
        }
        
        @JavascriptInterface
        public void startNewWebView(String url, String urlName){
            if(BaseWebviewActivity.this != null){
                // false keeps a title bar in the new window; startNewSingleWebView passes true
                // instead.
                startNewWebViewActivity(url, urlName, false);
            }          
        }
        
        @JavascriptInterface
        public void startNewSingleWebView(String url, String urlName){
            if(BaseWebviewActivity.this != null){
                startNewWebViewActivity(url, urlName, true);
            }          
        }
        
        @JavascriptInterface
        public void setWebWindowName(String windowName){
            // Read later by closeAssociatedWeb; a second call replaces the name.
            webName = windowName;
        }
        
        @JavascriptInterface
        public void closeWebWindow(String windowName){
            // windowName is JSON, not a bare name; see getWebWindowInfo.
            if(BaseWebviewActivity.this != null){
                BaseWebviewActivity.this.closeWebWindow(windowName);
            }
        }
        
        @JavascriptInterface
        public String getWebWindowParams(){
            return param;
        }
        
        @JavascriptInterface
        public void openWebWindow(String url, String title)    {
            super.openWebWindow(url, title);
            // Makes the next onResume call window.goBackOnLoad, so the page can refresh after the
            // child window closes.
            needRefresh = true;
        }
        
        @Override
        protected WebView getWebView() {
            return webView;
        }
        
        @Override
        protected Activity getActivity() {           
            return BaseWebviewActivity.this;
        }

        @Override
        protected void startGroupChatActivity(String groupId) {
            super.startGroupChatActivity(groupId);
            // After the inherited handling returns, this window finishes.
            BaseWebviewActivity.this.finish();
        }
        
        @JavascriptInterface
        public void saveImage(String imgUrl){
            if(BaseWebviewActivity.this != null){
                downloadImage(imgUrl);
            }
        }
        
        @JavascriptInterface
        public void bindMobileSuccess(){
            // Records the verified state, then broadcasts phone_bind on EBus.
            new AccountVerify().saveVerifyStatus(true);
            EBus.getInstance().post("phone_bind");
        }
        
        @JavascriptInterface
        public boolean isVisible(){
            return isResume;
        }
        
        @JavascriptInterface
        public void toCheckstand(String info) {
            WebPayInfo payInfo = JsonUtils.fromJson(info, WebPayInfo.class);
            // If parsing yields null, the call does nothing.
            if(payInfo == null) return;
            // Kept so that payCallback can finish this window once payment succeeds.
            closeOnPaySuccess = payInfo.getClosePreviousOnSuccess();
            RedirectUtils.startActivity(BaseWebviewActivity.this, PayOrderActivity.class,
                    new MapEntryItem("PayOrderId", payInfo.getPayOrderId()),
                    new MapEntryItem("OrderId", payInfo.getOrderId()),
                    new MapEntryItem("CancelOnBack", payInfo.getCancelOrderOnBack()),
                    new MapEntryItem("pay_params", payInfo.getPayParams()));
        }

        @JavascriptInterface
        public void interceptCloseWebWindow(boolean isInterceptClose) {
            BaseWebviewActivity.this.isInterceptClose = isInterceptClose;
        }

        @JavascriptInterface
        public void toFullMode() {
            EBus.getInstance().post("toFullMode");
        }

        @JavascriptInterface
        public void updatePendant() {
            EBus.getInstance().post("ch_update_pendant");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Both steps run after isResume is set. goBackOnLoad fires once after a child window, and
        // onActive fires on every resume except the first.
        goBackOnLoad();
        onActive();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    protected void hideRightButton(boolean isHide) {
        // INVISIBLE rather than GONE keeps the button's space, so the title bar does not shift; a
        // layout without the button is ignored.
        ImageButton buton =(ImageButton)findViewById(R.id.title_more);
        if(buton == null) return;
        if(isHide){
            buton.setVisibility(View.INVISIBLE);
        }
        else{
            buton.setVisibility(View.VISIBLE);
        }          
    }

    private boolean isEmpty(String str){
        return str == null || str.length() == 0;
    }

    protected String getFunUrl(String callBackName,String postData){
        // JSONObject.quote escapes the data and wraps it in double quotes, so the page always gets
        // one string argument. For example, name done with data {"id":1} gives
        // javascript:done("{\"id\":1}"); and null data gives javascript:done();
        String url = "javascript:" + callBackName + (postData==null? "()" : "("+JSONObject.quote(postData)+")") + ";";
        return url;
    }

    protected void loadUrl(final String funName, final String postData) {     
        try{
            if(TextUtils.isEmpty(funName)) return;
            // Callers include bridge threads and picker callbacks, and the WebView must be driven
            // from the UI thread, so the load is posted to the main-thread handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        Log.e("callback", "the funName"+getFunUrl(funName, postData));
                        WebViewUtil.getInstance().loadUrl(webView,getFunUrl(funName, postData), null);
                    }catch(Exception e){}
                }
            });
        }catch(Exception e){
            Logger.error(e);
        }
    }

    private void sendRequest(AjaxInfo ajaxInfo, HashMap<String, Object> params) {
        jsBridge.sendRequest(ajaxInfo, params);
    }

    private void selectImage(String uploadID) {
        // Stores the request in the shared ajaxInfo and forces POST. If the page never registered
        // uploadID, no picker opens and no cancel callback fires.
        ajaxInfo = jsBridge.getAjaxInfo(uploadID);
        if(ajaxInfo == null) return;
        ajaxInfo.setType("post");
        Intent intent = new Intent(this, SingleImageSelActivity.class);
        startActivityForResult(intent, REQUEST_IMAGE_SEL);
    }
    
    private void selectMultiImage(String uploadID){
        ajaxInfo = jsBridge.getAjaxInfo(uploadID);
        if(ajaxInfo == null) return;
        // Seeds the picker with the images the page already holds. A null list opens nothing.
        selectMultiImage(ajaxInfo.getImages());
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty result from either image picker calls the page's cancel callback,
        // but a cancelled location pick reports nothing.
        switch (requestCode) {
            case REQUEST_IMAGE_SEL:
                if (RESULT_OK == resultCode && intent != null) {
                    imageSelected(intent);
                }else {
                    uploadImageCancel();
                }
                break;
            // Same request code that startLocationActivity passes.
            case 7:
                if (RESULT_OK == resultCode && intent != null) {
                    locationSelected(intent);
                }
                break;
            case REQUEST_MULTI_IMAGE_SEL:
                if (RESULT_OK == resultCode && intent != null) {
                    multiImageSelected(intent);
                }else {
                    uploadImageCancel();
                }
                break;
        }
    }

    @SubscribeEBus(receiveKey="ebus_login_success")
    public void loginSuccessCallBack(){ 
        jsBridge.openLocalWidget(true);
    }

    private void imageSelected(Intent intent) {
        try {
            // Missing extras throw inside the try and show the picture error toast. A missing path
            // returns without any page callback.
            Bundle bundle = intent.getExtras();
            String path = bundle.getString("image_path");
            if (path == null) {
                return;
            }
            UploadImage(path);

        } catch (Exception e) {
            showToast(R.string.info_modify_pic_exception);
        }
    }

    private void UploadImage(String path) {
        // The body is built first, so a failed resize returns before the page hears that the
        // upload started. For a single image, the start callback receives no data.
        HashMap<String, Object> params = setRequestParams(path);
        if (params == null) {
            return;
        }
        uploadImageStart(null);
        ajaxInfo.setType("post");
        sendRequest(ajaxInfo, params);
    }
    
    /**
     * Combines the page-supplied fields from getParams with the resized image bytes under WEB_PIC,
     * overwriting any WEB_PIC the page set.
     */
    private HashMap<String, Object> setRequestParams(String path){
        byte[] data = getImageParams(path);
        if(data == null){
            return null;
        }
        HashMap<String, Object> params = jsBridge.getParams(ajaxInfo);
        if(params == null){
            params = new HashMap<String, Object>();
        }
        params.put("WEB_PIC", data);
        return params;
    }

    private byte[] getImageParams(String filePath) {
        byte[] res = null;
        try {
            int maxWidth = ajaxInfo.getMaxwidth();
            int quality  = ajaxInfo.getQuality();
            // A zero from the page means "use the default": maxwidth 0 becomes 1280 and quality 0
            // becomes 100. For example, maxwidth 0 and quality 80 resize with 2560, 1280, 80.
            res = ImageUtils.revitionImageSize(filePath, 2560, maxWidth==0 ? 1280 : maxWidth, quality==0 ? 100 : quality);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e){
            // An IOException or OutOfMemoryError leaves res null, and the OutOfMemoryError case
            // also shows a too-large toast.
            showToast(R.string.error_tip_pic_too_large);
        }
        if(res == null){
            return null;
        }
        return res;
    }
    
    private void uploadImageStart(String jsonArray){
        // Each page callback is optional; a missing or empty callback name skips the call.
        if(ajaxInfo != null && !isEmpty(ajaxInfo.getStart())){
            loadUrl(ajaxInfo.getStart(), jsonArray);
        }
    }

    private void uploadImageCancel(){
        if(ajaxInfo != null && !isEmpty(ajaxInfo.getCancel())){
            loadUrl(ajaxInfo.getCancel(), null);
        }
    }

    private void uploadImageComplete(AjaxInfo ajaxInfo, String data){
        if(ajaxInfo != null && !isEmpty(ajaxInfo.getComplete())){
            loadUrl(ajaxInfo.getComplete(), data);
        }
    }
    
    private void payFromWeb(String payInfo, int payType) {
        if(payType == ALI_PAY_TYPE){
            // payInfo is passed unchanged to the chosen SDK wrapper.
            AliPay.getInstance().pay(this, payInfo);
        }
        else if(payType == WX_PAY_TYPE){
            WXPay.getInstance().pay(this, payInfo, true);
        }
    }
    
    private void startLocationActivity(){
        Intent intent = new Intent(this, LocationActivity.class);
        // Passes the previous pick to LocationActivity; it is null on first use.
        intent.putExtra("poi_item", poiItem);
        startActivityForResult(intent, 7);
    }

    private void locationSelected(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle == null)
            return;
        
        poiItem = (PoiBean)bundle.getParcelable("poi_item");
        // A null place sends an empty string, which getFunUrl still quotes, so the page receives
        // "" rather than no argument.
        loadUrl("getAdresCallback", poiItem == null ? "" : getAddressInfo());
    }

    private String getAddressInfo(){
        // AddressInfo field names become the JSON keys Lat, Lng, Address and fullAddress. Address
        // holds the place name and fullAddress holds the street address.
        AddressInfo info = new AddressInfo();
        info.Lng = poiItem.getLongitude();
        info.Lat = poiItem.getLatitude();
        info.Address = poiItem.getName();
        info.fullAddress = poiItem.getAddress();
        return toJson(info);
    }
    
    /**
     * Any serialization error yields an empty string, never null.
     */
    private String toJson(Object obj){
        String result = "";
        Gson gson = new Gson();
        try{
            result = gson.toJson(obj).toString();
        }catch(Exception e){}
        return result;
    }

    private class AddressInfo {
        double Lat;
        double Lng;
        String Address;
        String fullAddress;
    }   
    
    private void startLocationMapActivity(String param) {
        Intent intent = new Intent(this, LocationMapActivity.class);
        intent.putExtra("point", param);
        startActivity(intent);
    }

    /**
     * Static, so it holds no implicit reference to the activity; messages that arrive after the
     * activity is collected are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<BaseWebviewActivity> weakReference;
        MyHandler(BaseWebviewActivity activity) {
            weakReference = new WeakReference<BaseWebviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseWebviewActivity activity = weakReference.get();
            if(activity == null) return;
            switch (msg.what) {
                case CLOSE_ACTIVITY:
                    activity.finish();
                    break;
                case HIDE_TITLE_BUTTON:
                    // Only hideRightNav sends this code, and it always passes a Boolean.
                    boolean isHide = (Boolean) msg.obj;
                    activity.hideRightButton(isHide);
                    break;
                case SEL_IMAGE: {
                    String id = (String) msg.obj;
                    activity.selectMultiImage(id);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }
    
    private void sendHandlerMessage(int index, Object object){
        Message msg = new Message();
        msg.what = index;
        msg.obj  = object;
        handler.sendMessage(msg);
    }

    /**
     * Reads ajaxInfo, so that field must be set first. The selection returns under
     * REQUEST_MULTI_IMAGE_SEL.
     */
    protected void startImageSelActivity(ArrayList<ImageInfo> array){
        RedirectManager.startImageSelectActivity(this, REQUEST_MULTI_IMAGE_SEL, ajaxInfo.getMaxNum(), 
                array, false, "Post");
    }
    
    /**
     * Copies only the path of each entry; a null list gives an empty list.
     */
    private ArrayList<ImageInfo> getImageList(List<StartImageInfo> startList){
        ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
        if(startList == null) return imageInfos;
        ImageInfo imageInfo = null;
        for(StartImageInfo startImage : startList){
            imageInfo = new ImageInfo();
            imageInfo.setImagePath(startImage.getImagePath());
            imageInfos.add(imageInfo);
        }
        return imageInfos;
    }

    private void selectMultiImage(List<StartImageInfo> startList) {       
        if(startList == null) return;
        // Remembered so getUploadImageList can skip these paths when the picker returns. A null
        // list opens no picker and fires no cancel callback.
        this.startList = startList;
        startImageSelActivity(getImageList(startList));
    }

    /**
     * Chosen over toJson(Object) for List arguments because it is more specific. Unlike that
     * overload, it returns null on failure, which multiImageSelected treats as a cancel.
     */
    private String toJson(List<StartImageInfo> list) {
        String jsonString = null;
        try {
            Gson gson = new Gson();
            jsonString = gson.toJson(list);
        } catch (Exception e) {           
        }
        return jsonString;
    }

    private List<StartImageInfo> getStartImageList(ArrayList<ImageSelInfo> imageList){
        List<StartImageInfo> startList = new ArrayList<StartImageInfo>();
        StartImageInfo startInfo = null;
        for(ImageSelInfo imageInfo : imageList){
            startInfo = new StartImageInfo();
            startInfo.setImagePath(imageInfo.getImagePath());
            startList.add(startInfo);
        }
        return startList;
    }

    /**
     * Matches by exact path string.
     */
    private boolean isImageExsit(ImageSelInfo imageInfo){
        if(startList == null) return false;
        for(int i = 0; i < startList.size(); i++){
            StartImageInfo info = startList.get(i);
            if(imageInfo.getImagePath().equals(info.getImagePath()))
                return true;
        }
        return false;
    }

    /**
     * Keeps only newly picked paths. For example, if the page started with a.jpg and b.jpg and the
     * user keeps a.jpg and adds c.jpg, only c.jpg is uploaded.
     */
    private List<String> getUploadImageList(ArrayList<ImageSelInfo> imageList){
        List<String> uploadList = new ArrayList<String>();
        for(ImageSelInfo imageInfo : imageList){
            if(!isImageExsit(imageInfo)){
                uploadList.add(imageInfo.getImagePath());
            }
        }
        return uploadList;
    }
    
    private void multiImageSelected(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle == null || ajaxInfo == null){
            uploadImageCancel();
            return;
        }
        ArrayList<ImageSelInfo> imageList = bundle.getParcelableArrayList("pic_array");
        if(imageList == null){
            uploadImageCancel();
            return;
        }
        // The start callback gets the full selection, kept and new paths alike, while uploadImage
        // sends only the new ones.
        String photosJson = toJson(getStartImageList(imageList));
        if(photosJson == null){
            uploadImageCancel();
            return;
        }
        uploadImageStart(photosJson);
        uploadImage(ajaxInfo, imageList);
    }
    
    private void uploadImage(final AjaxInfo ajaxInfo, ArrayList<ImageSelInfo> imageList) {
        List<String> uploadList = getUploadImageList(imageList);
        // With nothing new to send, completion is reported at once with no data.
        if(uploadList.size() < 1){
            uploadImageComplete(ajaxInfo, null);
            return;
        }
        // Created once and reused, so every later upload reports through this same listener, along
        // with the AjaxInfo it was given.
        if(webImageUpload == null){
            webImageUpload = new WebImageUpload();
            webImageUpload.setUploadListener(new WebImageUpload.UploadImageListener() {
                @Override
                public void onComplete(AjaxInfo info, String jsonArray) {
                    uploadImageComplete(info, jsonArray);
                }
            });
        }
        WebImageRule rules = new WebImageRule();
        // Doubles the page's width limit, so 640 gives 1280. Unlike the single-image path, a zero
        // is not replaced by a default.
        rules.setMaxWidth(ajaxInfo.getMaxwidth()*2);
        rules.setQuality(ajaxInfo.getQuality());
        webImageUpload.upload(ajaxInfo, rules, uploadList);
    }
    
    protected void startNewWebViewActivity(String url, String title, boolean isNoTitleBar) {
        ActivityJump.startWebViewActivityWithParam(this, url, title, isNoTitleBar);
    }
    
    @Subscribe
    public void onEvent(MessageEvent event){
        // close_webview finishes every registered web activity. close_associated_web finishes only
        // the one whose webName matches.
        if(event.message.equals("close_webview")){
            finish();
        }
        else if(event.message.equals("close_associated_web")){
            closeAssociatedWeb(event);
        }
    }
    
    private void handleCallback(String postData) {
        try {
            // Expects JSON with a string "phone". A missing key throws JSONException and a
            // non-string value throws ClassCastException, and the catch below handles both. An
            // empty phone is ignored.
            JSONObject jsonObject = new JSONObject(postData);
            String phoneNumber = (String) jsonObject.get("phone");          
            if(phoneNumber == null || phoneNumber.length() < 1) return;
            handleBindPhone(phoneNumber);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }
    
    private void handleBindPhone(String phoneNumber){     
        EBus.getInstance().post("update_binding_phone", phoneNumber);
        // After finishing this window, it posts close_webview so the other registered web windows
        // close as well.
        finish();
        sendCloseEventBus();
    }

    private void sendCloseEventBus() {
        MessageEvent event = new MessageEvent("close_webview");
        EventBus.getDefault().post(event);
    }
    
    protected void addWaitingListener(Runnable runnable){
        // Clearing first keeps at most one timeout pending, so calling showWaiting again restarts
        // the 15-second countdown.
        clearWaitingListener();
        waitingListner.postDelayed(runnable, 15000L);
    }
    
    protected void clearWaitingListener(){
        waitingListner.removeCallbacksAndMessages(null);
    }

    protected void showWaiting(String tipText) {
        // The dialog is created once and reused. If hideWaiting is not called within 15 seconds,
        // the timeout toasts and hides it.
        if(progressDialog == null){
            createProgressDialog();
        }
        progressDialog.setTextTip(tipText);
        progressDialog.show();
        addWaitingListener(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.net_max_waiting_limit);
                hideWaiting();
            }
        });
    }
    
    private void createProgressDialog(){
        progressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
    }

    protected void hideWaiting() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            clearWaitingListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    
    private String getSystemID(){
       // Never returns null: a missing id becomes the empty string.
       String systemID = DeviceInfoManager.getInstance().getAndroidId();
       if(systemID == null){
           systemID = "";
       }
       return systemID;
    }
    
    private WebWindowInfo getWebWindowInfo(String windowInfo){
        WebWindowInfo webWindow = null;
        // Expects JSON such as {"name":"orders"}.
        webWindow = JsonUtils.fromJson(windowInfo, WebWindowInfo.class);
        return webWindow;
    }

    private void closeWebWindow(String windowName) {
        WebWindowInfo windowInfo = getWebWindowInfo(windowName);
        // If parsing yields null, the call does nothing.
        if(windowInfo == null){
            return;
        }
        // An empty name closes this activity through the handler. Otherwise every registered
        // window gets the event, including this one if its webName matches.
        if(isEmpty(windowInfo.name)){
            sendHandlerMessage(CLOSE_ACTIVITY, null);
        }
        else{
            sendCloseWebEvent(windowInfo.name);
        }
    }
    
    private void closeAssociatedWeb(MessageEvent event){
        // Closes only when this window was named and the event carries the same name.
        if(event.getData() != null && webName != null && ((String)event.getData()).equals(webName)){
            finish();
        }
    }
    
    private void sendCloseWebEvent(String name) {
        MessageEvent event = new MessageEvent("close_associated_web");
        event.setData(name);
        EventBus.getDefault().post(event);
    }
    
    protected String getFileName(){
        // Produces IMG_, the date and 24-hour time to the second, then .jpg, so two saves in the
        // same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date)+".jpg";
    }
    
    protected  String getFilePath(String fileName)
    {
        // Creates the pictures folder under external storage when it is absent.
        String filePath = Environment.getExternalStorageDirectory()+"/"+Utility.getPicturesPath();
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath + "/" + fileName;
    }
    
    protected void downloadImage(final String url){
      // Bridge calls arrive on a worker thread, so the permission check and the loader start on
      // the UI thread.
      runOnUiThread(new Runnable(){
          @Override
          public void run() {
              saveImageToAlbum(url);
          }
      });
    }
    
    private void saveImageToAlbum(final String url) {
        PermissionCheckAuxiliary auxiliary = new PermissionCheckAuxiliary();
        auxiliary.apply(getActivity(), PermissionInfoUtil.getStorageSaveImage(), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                // Continues only on a granted result; any other result ends the save silently.
                if (permissionGrantedType != PermissionGrantedType.granted) {
                    return;
                }
                delayDownloadImage(url);
            }
        }, null, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void delayDownloadImage(String url) {
        // The name is fixed before the request starts. The loader is given the full target path,
        // and success reports the file it produced.
        String fileName = getFileName();
        new CloudImageLoader(BaseWebviewActivity.this).loadImageFile(url,
                new ImageOptions.Builder().cacheOnDisk(true).build(), new FileLoadingListener() {
                    @Override
                    public void onComplete(String imageUri, File file) {
                        saveImgSuccess(file.getAbsolutePath());
                    }

                    @Override
                    public void onFailed(String imageUri, FailReason failReason) {
                        showToast(R.string.save_file_failed);
                    }
                }, getFilePath(fileName));
    }

    protected void startMediaScanner(String filePath) {
        // Registers the saved file with the media scanner so gallery apps can list it.
        MediaScannerConnection.scanFile(this,  
                new String[] { filePath }, new String[] { "image/*" },  
                null);  
    }
    
    private void saveImgSuccess(String jpgPath){
        showToast(R.string.save_file_success);
        startMediaScanner(jpgPath);
        // The page callback runs only while the WebView is shown.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            webView.loadUrl("javascript:window.saveImgCallback();");
        }
    }
    
    protected boolean isSpecialUrl(String url) {
    	boolean isSpecialUrl = false;
    	try {
    	    // The mini-program check sees the raw URL and the general check sees the decoded one.
    	    // Any exception, such as bad percent-encoding, leaves the result false.
    	    String decodeUrl = URLDecoder.decode(url, "UTF-8");
            WebIdentifyUrl webIdentify = new WebIdentifyUrl(this, webView);
            isSpecialUrl = webIdentify.identifyWxMiniProgram(url);
            if (!isSpecialUrl) {
                isSpecialUrl = webIdentify.identify(decodeUrl);
            }
        } catch (Exception e) {
	        e.printStackTrace();
        }
    	return isSpecialUrl;
	}
    
    public class MyWebViewClient extends BaseWebViewClient{
        protected MyWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Plugin URLs set needRefresh, so the page is told to reload its state when the user
            // returns.
            if(url.contains("open108sqPlugin")) needRefresh = true;
        	return super.shouldOverrideUrlLoading(view, url);
        }
    }
    
    private void goBackOnLoad(){
    	if(needRefresh){
    		webView.loadUrl("javascript:window.goBackOnLoad();");
    	}
    	// Cleared on every resume, so one navigation triggers at most one goBackOnLoad call.
    	needRefresh = false;
    }

    private void onActive() {
        if (isFirstOnResume == false) {
            // Skipped on the first resume; later resumes tell the page it is active again.
            WebViewUtil.getInstance().loadUrl(webView, "javascript:window.onActive();", null);
        }
        isFirstOnResume = false;
    }

    @SubscribeEBus(receiveKey = "reset_resident_site_success")
    public void updateResidentSite(int groupId) {
        // Only notifies the page; nothing happens before webView exists.
        if (webView != null) {
            webView.loadUrl("javascript:modifyResidentSiteCallback();");
        }
    }
    
    @SubscribeEBus(receiveKey = "ebus_update_pay_order_status")
    public void payCallback(int payType, long orderID) {
        // Acts only when toCheckstand asked to close on success, and only for a payType of 2. It
        // clears the flag first, so later events are ignored.
        if (!closeOnPaySuccess) return;
        if(payType == 2) {
            closeOnPaySuccess = false;
            RedirectUtils.finishActivity(this);
        }
    }
    
}
