/*
 * Singleton that fetches the configuration XML through HttpTalkHelper and reports the result to a
 * ResponseListener. The body is parsed first, and only a body that parses is saved to ConfigLocal
 * and passed on. An unparseable body and an HTTP failure both end in onFail. onFinish is forwarded
 * from the HTTP handler's own onFinish.
 */
package com.zenneto.config;

import com.zenneto.http.HttpTalkHelper;
import com.zenneto.org.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app's online configuration (an XML file on the server). Each fetch is also kept as the
 * local copy (ConfigLocal).
 */
public class ConfigOnline {

    public interface ResponseListener {
        void onSuccess(Document data);

        void onFinish();

        void onFail();
    }

    private static final ConfigOnline INSTANCE = new ConfigOnline();

    public static ConfigOnline getInstance() {
        return INSTANCE;
    }

    public void getConfig(final ResponseListener listener) {
        HttpTalkHelper.getConfig(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Document document = parse(responseBody);
                if (document == null) {
                    listener.onFail();
                    return;
                }
                // Saved before the listener runs, so a listener that calls ConfigLocal.getData
                // already sees the new copy.
                ConfigLocal.getInstance().save(responseBody);
                listener.onSuccess(document);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onFail();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * Also used by ConfigLocal.getData; null input or any parser error gives null instead of an
     * exception.
     */
    static Document parse(byte[] xml) {
        if (xml == null) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            return null;
        }
    }
}
