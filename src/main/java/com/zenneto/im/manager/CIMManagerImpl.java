/*
 * Keeps one shared WebSocket connection to the IM service and turns its text frames into callback
 * and listener calls. login builds the socket URL from the configured IM host and the current
 * token, then opens or reopens the socket. It counts the session as connected only after a
 * "ConnectionSuccess" frame arrives. Frames are parsed on the socket's thread and posted as
 * Android messages to mHandler, which then calls the login callback or the registered listeners. A
 * 30-second heartbeat timer runs from socket open until close, error, a failed send, or logout,
 * and logout also drops the client so the next login builds a new one.
 */
package com.zenneto.im.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.im.IMPush;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTransform;
import com.zenneto.im.bean.MessageBean;
import com.zenneto.im.bean.SignalBean;
import com.zenneto.im.websocket.JWebSocketClient;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.utils.JsonUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class CIMManagerImpl extends CIMManager {

    /**
     * Replaced on every socket open, and null whenever no heartbeat is scheduled.
     */
    private Timer heartbeatTimer;

    /**
     * isConnecting is set just before a connect call and cleared if that call throws. It is also
     * cleared by the "ConnectionSuccess" signal, by close, by error, or by logout.
     */
    private boolean isConnecting;
    /**
     * Set only by a "ConnectionSuccess" frame and cleared by close, error, a failed heartbeat, a
     * stale-state check or logout. The heartbeat sends only while this is true.
     */
    private boolean isConnected;

    /**
     * Created by the first login after construction or after logout, then reused by later logins,
     * which reconnect it rather than build a new one.
     */
    private JWebSocketClient socketClient;

    /**
     * Listeners are notified in the order they were added; a listener added twice is notified
     * twice, and one remove drops only its first occurrence.
     */
    private List<CIMAdvancedMsgListener> listeners;

    protected CIMManagerImpl(){

        listeners = new ArrayList<>();

    }

    private static class CIMManagerImplHolder
    {
        private static final CIMManagerImpl cIMManagerImpl = new CIMManagerImpl();
    }

    public static CIMManagerImpl getInstance()
    {
        return CIMManagerImplHolder.cIMManagerImpl;
    }

    @Override
    public void login() {
        login(null);
    }

    @Override
    public void logout() {
        try {
            isConnected = false;
            isConnecting = false;

            stopHeartbeat();

            if (socketClient != null) {
                socketClient.close();
            }
            socketClient = null;
        }catch (Exception e){}
    }

    @Override
    public boolean isLogined(){
        return isConnected;
    }


    /**
     * Message codes for mHandler: connection success carries the login callback, receive and send
     * carry the parsed SignalBean, and exception carries nothing.
     */
    private static final int IM_CONNECTION_SUCCESS = 100;
    private static final int IM_MSG_RECEIVE = 200;
    private static final int IM_MSG_SEND = 300;
    private static final int IM_MSG_EXCEPTION = 400;

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that first calls
     * getInstance; the socket and timer threads post here so callbacks and listeners run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case IM_CONNECTION_SUCCESS:
                    CIMCallback cimCallback = (CIMCallback) msg.obj;
                    cimCallback.onSuccess();
                    break;

                case IM_MSG_RECEIVE:
                    handleMessageReceived((SignalBean)msg.obj);
                    break;
                case IM_MSG_SEND:
                    handleMessageSend((SignalBean)msg.obj);
                    break;
                case IM_MSG_EXCEPTION:
                    webSocketException();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void sendMessage(int msgType, Object obj){
        Message message = Message.obtain();
        message.what = msgType;
        message.obj = obj;
        mHandler.sendMessage(message);
    }

    /**
     * The token is appended by login and is fixed into the URI when the client is created, so a
     * newer token only takes effect after logout drops the client.
     */
    private String getWsUrl(){
        return HttpURLConfig.getInstance().getImSvc() + "/message/websocket?token=";
    }

    @Override
    public void login(final CIMCallback callback) {


        // Without an access token login returns at once, and the callback is never called.
        if (MyApplication.getInstance().getAccessToken()== null) {
            return;
        }

        // If the flag says connected but the socket has closed without a reset, the flags are
        // cleared so the check below lets a reconnect go ahead.
        if (isConnected){
            try {
                if (socketClient!=null && socketClient.isClosed()){
                    webSocketException();
                }
            }catch (Exception e) {
            }
        }

        // A login made during a connect attempt or an active session is ignored.
        if (isConnecting || isConnected) return;

        String token = TokenFactory.getInstance(MyApplication.getInstance().getApplicationContext()).getPureToken();

        if (socketClient == null) {

            URI uri = URI.create(getWsUrl() + token);

            // This client captures the callback passed to the login that created it; later logins
            // reuse the client, and their callbacks are not used.
            socketClient = new JWebSocketClient(uri) {

                @Override
                public void onMessage(String message) {

                    Log.e("CIMManagerImpl", message);

                    handleMessage(message, callback);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    super.onClose(code, reason, remote);

                    Log.e("CIMManagerImpl", "onClose");

                    webSocketException();
                }

                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    super.onOpen(handshakedata);

                    Log.e("CIMManagerImpl", "onOpen");

                    // The heartbeat starts at handshake but sends nothing until
                    // "ConnectionSuccess" sets isConnected.
                    startHeartbeat();
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);

                    Log.e("CIMManagerImpl", "onError");

                    webSocketException();
                }
            };
        }

        try {
            isConnecting = true;
            // A closed client is reopened with reconnectBlocking, which waits on the calling
            // thread; a new client uses connect, which returns at once while the socket opens in
            // the background.
            if (socketClient.isClosed()) {
                socketClient.reconnectBlocking();
            } else {
                socketClient.connect();
            }
            // Close and error callbacks may clear the flag during the call. On an exception it is
            // cleared here, so the next login tries again.
        }catch (Exception e){
            isConnecting = false;
        }
    }

    /**
     * Shared reset for close, error, a failed heartbeat and stale state; it keeps socketClient so
     * the next login reconnects the same client.
     */
    private void webSocketException(){
        isConnected = false;
        isConnecting = false;

        stopHeartbeat();
    }

    @Override
    public void addAdvancedMsgListener(CIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeAdvancedMsgListener(CIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    private void handleMessage(String message, CIMCallback callback){
        if (TextUtils.isEmpty(message)) return;

        SignalBean signalBean = getSignalBean(message);
        // A frame that is not JSON, or that lacks MsgType or Data, reports onError(0, null) to the
        // login callback straight from the socket thread. Frames whose MsgType matches none of the
        // checks below are dropped.
        if (signalBean == null || TextUtils.isEmpty(signalBean.getMsgType())){
            if (callback != null)
            callback.onError(0,null);
            return;
        }

        String msgType = signalBean.getMsgType();

        // Only this frame marks the session connected, and onSuccess is posted so that it runs on
        // mHandler's thread.
        if (msgType.equals("ConnectionSuccess")) {
            isConnected = true;
            isConnecting = false;

            if(callback!=null)
            sendMessage(IM_CONNECTION_SUCCESS,callback);

            Log.e("CIMManagerImp", "connect success");

        }else if(msgType.equals("MsgReceive") || msgType.equals("DatingMsgReceive")){

            sendMessage(IM_MSG_RECEIVE,signalBean);

        }else if (msgType.equals("MsgSend") || msgType.equals("DatingMsgSend")){

            sendMessage(IM_MSG_SEND,signalBean);
        }
    }

    /**
     * Data is parsed a second time as a MessageBean. "DatingMsgReceive" gets imType 1 and
     * "MsgReceive" gets imType 0, and IMPush receives the message before the listeners do.
     */
    private void handleMessageReceived(SignalBean signalBean){

        MessageBean messageBean = JsonUtils.parseT(signalBean.getData(), MessageBean.class);
        if (messageBean == null) return;

        if (signalBean.getMsgType().equals("DatingMsgReceive")){
            messageBean.setImType(1);
        }else{
            messageBean.setImType(0);
        }
        CIMMessage cimMessage = CIMTransform.toMessage(messageBean);


        if (listeners == null) return;

        IMPush push = new IMPush();
        push.receiveNewMessage(cimMessage);

        for (CIMAdvancedMsgListener msgListener:listeners){
            msgListener.onRecvNewMessage(cimMessage);
        }
    }

    /**
     * Works like handleMessageReceived for echoes of sent messages, with "DatingMsgSend" as imType
     * 1, but it skips IMPush and calls onSendMessage.
     */
    private void handleMessageSend(SignalBean signalBean){

        MessageBean messageBean = JsonUtils.parseT(signalBean.getData(), MessageBean.class);
        if (messageBean == null) return;

        if (signalBean.getMsgType().equals("DatingMsgSend")){
            messageBean.setImType(1);
        }else{
            messageBean.setImType(0);
        }
        CIMMessage cimMessage = CIMTransform.toMessage(messageBean);

        if (listeners == null) return;

        for (CIMAdvancedMsgListener msgListener:listeners) {
            msgListener.onSendMessage(cimMessage);
        }
    }

    /**
     * getString throws when a key is missing, so a frame like {"MsgType":"MsgReceive"} with no
     * Data returns null.
     */
    private SignalBean getSignalBean(String message){

        try {
            SignalBean signalBean = new SignalBean();

            JSONObject jsonObj = new JSONObject(message);

            signalBean.setMsgType(jsonObj.getString("MsgType"));
            signalBean.setData(jsonObj.getString("Data"));

            return signalBean;
        }catch (Exception e){}
        return null;
    }

    /**
     * Cancelling any earlier timer first keeps repeated opens from leaving two timers sending.
     */
    private void startHeartbeat(){

        stopHeartbeat();

        heartbeatTimer = new Timer();
        // The first send comes 30000 ms after scheduling, then every 30000 ms. A send that throws
        // posts IM_MSG_EXCEPTION so that the state reset runs on mHandler's thread.
        heartbeatTimer.schedule(new TimerTask() {
            public void run() {
                try {
                    if (socketClient!=null && isConnected){
                        socketClient.send("heartbeat");
                        Log.e("CIMManagerImp","send heartbeat");
                    }
                }catch (Exception e){
                    sendMessage(IM_MSG_EXCEPTION,null);
                    Log.e("CIMManagerImp","send heartbeat exception");
                }
            }
        }, 30000, 30000);
    }

    private void stopHeartbeat(){
        if (heartbeatTimer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped and startHeartbeat
            // builds a new one.
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    @Override
    public void reset() {
    }


}
