// Part of the backend stand-in (see Backend.java): the token paths of the web container.
// The sign and temporary-token pages open with a temporary token, the new-merchant page with a
// registration session. The app's generic client (app.api) sends no sign-in token on these.
package server;

import com.google.gson.JsonObject;
import java.util.UUID;

final class WebPaths {

    private final Backend b;

    WebPaths(Backend b) {
        this.b = b;
        b.route("GET", "temporary/token", false, this::temporaryToken);
        b.route("POST", "registration/token", false, this::registrationToken);
    }

    /** Issues a new temporary token and keeps it, with when it was issued. */
    private synchronized Backend.Reply temporaryToken(Backend.Call call) {
        JsonObject issued = new JsonObject();
        issued.addProperty("temporaryToken", UUID.randomUUID().toString().replace("-", ""));
        issued.addProperty("issuedAt", System.currentTimeMillis());
        b.list("temporaryTokens").add(issued);
        return Backend.ok(issued);
    }

    /**
     * Opens a registration session for a new merchant of a known agent, keeping what the app sent
     * under a new token; answers the registration page's address and the token.
     */
    private synchronized Backend.Reply registrationToken(Backend.Call call) {
        JsonObject session = call.json();
        if (b.agentByNo(Backend.str(session, "agentNo")) == null) return Backend.fail(400, "代理商不存在");
        String token = UUID.randomUUID().toString().replace("-", "");
        session.addProperty("token", token);
        b.list("registrations").add(session);
        JsonObject bean = new JsonObject();
        bean.addProperty("url", b.baseUrl() + "registration/h5/merchant");
        bean.addProperty("token", token);
        return Backend.ok(bean);
    }
}
