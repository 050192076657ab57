/*
 * Holds one captured HTTP exchange as plain strings and renders it as text. Every field starts as
 * an empty string, so toString prints no "null" for an unset part. Its output is exactly the file
 * content CaptureStorage.save writes: the title first, then each part under a dashed heading.
 */
package debug.capture;

import java.io.Serializable;

public class CaptureRecord implements Serializable {
    public String title = "";
    public String requestUrl = "";
    public String requestHeaders = "";
    public String requestBody = "";
    public String responseStatus = "";
    public String responseHeaders = "";
    public String responseBody = "";

    @Override
    public String toString() {
        return title + "\n\n------------requestUrl------------\n\n" + requestUrl
                + "\n\n------------requestHeader---------\n\n" + requestHeaders
                + "\n\n-------------requestBody---------\n\n" + requestBody
                + "\n\n------------responseStatus---------\n\n" + responseStatus
                + "\n\n------------responseHeader--------\n\n" + responseHeaders
                + "\n\n-------------responseBody---------\n\n" + responseBody + "\n\n";
    }
}
