package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The location check-in's tracking record and the login screen's login. */
final class LoginApi {

    private LoginApi() {
    }

    static void register(Backend backend) {
        // POST https://wcf.tracker.example/FO.svc/fo_tracking_insert, JSON body (LocationTrack):
        // keeps the record; replies {"msg":[{"status":"0"|"1","msg":...}]}, "0" meaning stored.
        // Before the first login the app sends employee_id, TokenID (the username) and tokendata
        // (the token) empty: such a check-in is kept without a user. A token that is sent must
        // belong to the username sent with it.
        backend.on("POST", "wcf.tracker.example", "/FO.svc/fo_tracking_insert", call -> {
            JSONObject record = call.json();
            if (record == null || record.optString("tracking_no").isEmpty() || record.optString("location").isEmpty()) {
                return Backend.Reply.json(trackingReply("1", "Invalid tracking record"));
            }
            String token = record.optString("tokendata");
            if (!token.isEmpty() && !backend.tokenValid(record.optString("TokenID"), token)) {
                return Backend.Reply.json(trackingReply("1", "Invalid token, please login again"));
            }
            backend.store("tracking", record);
            return Backend.Reply.json(trackingReply("0", "Location saved"));
        });

        // POST https://wcf.tracker.example/FO.svc/fo_login, JSON body {"username","password"}
        // (LoginActivity): {"status":"1","msg":[{"username","token","employee_id","employee_code"}]},
        // or status "0" with errormessage.
        backend.on("POST", "wcf.tracker.example", "/FO.svc/fo_login", call -> {
            JSONObject body = call.json();
            String username = body == null ? "" : body.optString("username");
            String token = body == null ? null : backend.login(username, body.optString("password"));
            if (token == null) {
                return Backend.Reply.json(CommonApi.failure("Invalid username or password"));
            }
            JSONObject user = backend.user(username);
            JSONObject login = new JSONObject().put("username", username).put("token", token)
                    .put("employee_id", user.getString("employee_id")).put("employee_code", user.getString("employee_code"));
            return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", new JSONArray().put(login)));
        });
    }

    private static JSONObject trackingReply(String status, String message) throws JSONException {
        return new JSONObject().put("msg", new JSONArray().put(new JSONObject().put("status", status).put("msg", message)));
    }
}
