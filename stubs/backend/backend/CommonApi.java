package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Endpoints several screens share: the franchisee list of an uploader. */
final class CommonApi {

    private CommonApi() {
    }

    static void register(Backend backend) {
        // GET .../FO.svc/contact_search_by_uploader/-3/{employee code or username}/{username}/{token}
        backend.on("GET", "*", "/FO.svc/contact_search_by_uploader", call -> {
            String[] p = call.params;
            if (p.length < 4 || !backend.tokenValid(p[2], p[3])) {
                return Backend.Reply.json(failure("Invalid token"));
            }
            JSONObject user = backend.user(p[2]);
            if (!p[1].equals(user.getString("employee_code")) && !p[1].equals(user.getString("username"))) {
                return Backend.Reply.json(failure("Unknown uploader"));
            }
            JSONArray list = backend.data.getJSONObject("franchisees").optJSONArray(user.getString("username"));
            return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", list == null ? new JSONArray() : list));
        });
    }

    /** The failure reply the app's listeners read: a status other than "1" with a message. */
    static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "0").put("errormessage", message).put("msg", message);
    }
}
