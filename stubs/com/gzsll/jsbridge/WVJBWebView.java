// Stand-in for the gzsll jsbridge WebView: the page calls window.WVJB.call(name, data, callbackId), replies go to window.WVJBReply(callbackId, reply).
package com.gzsll.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    /** A handler the page calls by name. */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    /** Sends a handler's reply back to the page. */
    public interface WVJBResponseCallback {
        void callback(Object reply);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "WVJB");
    }

    /** Registers a handler under the name the page calls. */
    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    /** Called by the page (on a binder thread); runs the named handler on the UI thread. */
    @JavascriptInterface
    public void call(final String name, final String data, final String callbackId) {
        post(new Runnable() {
            @Override
            public void run() {
                WVJBHandler handler = handlers.get(name);
                if (handler != null) {
                    handler.request(data, new WVJBResponseCallback() {
                        @Override
                        public void callback(Object reply) {
                            final String args = new JSONArray().put(callbackId).put(reply).toString();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript("window.WVJBReply && WVJBReply.apply(null, " + args + ")", null);
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
