/*
 * Registers JSON handlers on the Backend for a distributor lookup served on two hosts, the
 * issue-type list and a feedback insert. Each handler first runs authorized, which needs the
 * Authorization header and the body's TokenData both valid for the user named in TokenID. The
 * insert rejects a body that lacks any INSERT_FIELDS key or has a blank INSERT_REQUIRED value. It
 * then stores a copy without TokenData and with username taken from TokenID.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The field feedback screen: distributor (and leader) lookup, issue types and the feedback insert. */
final class FeedbackApi {

    private static final String[] INSERT_FIELDS = {"TokenData", "TokenID", "amount", "createdby", "distributor_name",
        "distributor_rank", "feedback_date", "id", "issue", "issue_type", "leader_id", "monthyear", "remarks", "req_frm",
        "spmode", "zone"};
    private static final String[] INSERT_REQUIRED = {"distributor_name", "feedback_date", "id", "monthyear"};

    private FeedbackApi() {
    }

    static void register(Backend backend) {
        // POST .../FO.svc/Proc_fo_get_distributor_detail_by_id_search {"ID","TokenData","TokenID","spmode"}
        // → {"list":[{"Name","Rank"}]}, matched by distributor ID or mobile number; none → empty list and msg
        Backend.Endpoint lookup = call -> {
            JSONObject body = call.json();
            if (!authorized(backend, call, body)) {
                return Backend.Reply.json(new JSONObject().put("list", new JSONArray()).put("msg", "Invalid token"));
            }
            String id = body.optString("ID").trim();
            JSONArray list = new JSONArray();
            JSONArray distributors = backend.data.getJSONArray("distributors");
            for (int i = 0; i < distributors.length(); i++) {
                JSONObject d = distributors.getJSONObject(i);
                if (!id.isEmpty() && (id.equalsIgnoreCase(d.getString("id")) || id.equals(d.getString("mobile")))) {
                    list.put(new JSONObject().put("Name", d.getString("Name")).put("Rank", d.getString("Rank")));
                }
            }
            return Backend.Reply.json(new JSONObject().put("list", list).put("msg", list.length() == 0 ? "No record found" : "Success"));
        };
        backend.on("POST", "wcf.fieldapp.example", "/FO.svc/Proc_fo_get_distributor_detail_by_id_search", lookup);
        backend.on("POST", "api.fieldservice.example", "/FO.svc/Proc_fo_get_distributor_detail_by_id_search", lookup);

        // POST wcf.example/FO.svc/get_issue_types_search {"TokenData","TokenID","remark_id","spmode"}
        // → {"list":[{"remark_id","remarks"}]}
        backend.on("POST", "wcf.example", "/FO.svc/get_issue_types_search", call -> {
            JSONObject body = call.json();
            if (!authorized(backend, call, body)) {
                return Backend.Reply.json(new JSONObject().put("list", new JSONArray()).put("msg", "Invalid token"));
            }
            return Backend.Reply.json(new JSONObject().put("list", backend.data.getJSONArray("issue_types")));
        });

        // POST api.fieldservice.example/FO.svc/Proc_fo_field_feedback_insert → {"status","msg"}; the app reads
        // status "0" as saved, any other status as an error whose msg it shows
        backend.on("POST", "api.fieldservice.example", "/FO.svc/Proc_fo_field_feedback_insert", call -> {
            JSONObject body = call.json();
            if (!authorized(backend, call, body)) {
                return Backend.Reply.json(failure("Invalid token"));
            }
            for (String field : INSERT_FIELDS) {
                if (!body.has(field)) {
                    return Backend.Reply.json(failure("Missing field " + field));
                }
            }
            for (String field : INSERT_REQUIRED) {
                if (body.optString(field).trim().isEmpty()) {
                    return Backend.Reply.json(failure("Missing field " + field));
                }
            }
            JSONObject record = new JSONObject(body.toString());
            record.remove("TokenData");
            record.put("username", body.getString("TokenID"));
            backend.store("field_feedback", record);
            return Backend.Reply.json(new JSONObject().put("status", "0").put("msg", "Feedback saved successfully"));
        });
    }

    /** The token travels as the Authorization header and as TokenData, for the user named in TokenID. */
    private static boolean authorized(Backend backend, Backend.Call call, JSONObject body) throws JSONException {
        if (body == null) {
            return false;
        }
        String user = body.optString("TokenID");
        return backend.tokenValid(user, call.header("Authorization")) && backend.tokenValid(user, body.optString("TokenData"));
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "1").put("msg", message);
    }
}
