// Stands in for DSBridge-Android's DWebView on the Tencent X5 WebView (the library is served by no
// registry). Keeps the objects added with addJavascriptObject and lets the page call their
// @JavascriptInterface methods through the "_dsbridge" interface: call("ns.method", json) with the
// argument under "data" and, for asynchronous methods, the page's callback name under "_dscbstub".
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits the called name at its last dot, so "a.b.c" looks up namespace "a.b" and a name without a
 * dot uses namespace "". It answers with a JSON string holding "code" and "data": 0 with the
 * result, or -1 with a message when the object, the method or the arguments fail. Asynchronous
 * results are posted to the view's thread as a script that calls the page's callback and then
 * deletes it.
 */
public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Makes object's @JavascriptInterface methods callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public Object getJavascriptObject(String namespace) {
        return javascriptObjects.get(namespace == null ? "" : namespace);
    }

    private static String answer(int code, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignored) {
            // put only fails for NaN and infinite numbers
        }
        return result.toString();
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String name, String argJson) {
            int dot = name.lastIndexOf('.');
            Object target = getJavascriptObject(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            if (target == null) {
                return answer(-1, "no object for " + name);
            }
            Object data;
            final String callback;
            try {
                JSONObject args = new JSONObject(argJson == null ? "{}" : argJson);
                data = args.opt("data");
                callback = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                return answer(-1, "bad arguments: " + e.getMessage());
            }
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(methodName) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                try {
                    if (params.length == 2 && params[1] == CompletionHandler.class) {
                        method.invoke(target, data, (CompletionHandler<Object>) value -> {
                            if (callback == null) {
                                return;
                            }
                            String script = "try{window." + callback + "(" + answer(0, value) + ");delete window."
                                    + callback + ";}catch(e){}";
                            post(() -> evaluateJavascript(script, null));
                        });
                        return answer(0, null);
                    }
                    if (params.length == 1) {
                        return answer(0, method.invoke(target, data));
                    }
                } catch (ReflectiveOperationException e) {
                    return answer(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
                }
            }
            return answer(-1, "no method " + name);
        }
    }
}
