package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The declaration letter screen: search a franchisee's record for a month, upload a letter, save
 * the record. Records come from "declarations" in the data file; saved ones answer later searches.
 */
final class DeclarationApi {

    /** The record keys the app posts and the search returns, besides franchisee, month, year and status_. */
    private static final String[] FIELDS = {"shortAmtC", "ExcessAmtC", "shortAmtR", "ExcessAmtR", "clearanceDate",
            "remark", "DeclarationLetter_attach", "AcceptanceLetter_attach", "audit_status", "audit_reason"};

    private DeclarationApi() {
    }

    static void register(Backend backend) {
        // GET .../FO.svc/fo_declartion_search/{franchisee}/{month}/{year}/1/{username}/{token}
        // (Authorization: token) → {"status":"1","msg":[record]}, or status "0" with a text msg
        backend.on("GET", "*", "/FO.svc/fo_declartion_search", call -> {
            String[] p = call.params;
            JSONObject none = new JSONObject().put("status", "0").put("msg", "No record found");
            if (p.length < 6 || !backend.tokenValid(p[4], p[5]) || !p[5].equals(call.header("Authorization"))
                    || !ownsFranchisee(backend, p[4], p[0])) {
                return Backend.Reply.json(none);
            }
            JSONObject record = find(backend, p[0], p[1], p[2]);
            return Backend.Reply.json(record == null ? none
                    : new JSONObject().put("status", "1").put("msg", new JSONArray().put(record)));
        });

        // POST .../FO.svc/fo_declaration_upload/{username}/{token}, multipart part "image"
        // → {"status":"0","filename":...}; a failure carries no filename
        backend.on("POST", "*", "/FO.svc/fo_declaration_upload", call -> {
            String[] p = call.params;
            if (p.length < 2 || !backend.tokenValid(p[0], p[1])) {
                return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", "Invalid token"));
            }
            Backend.Part part = call.parts().get("image");
            if (part == null || part.filename == null || part.content.length == 0) {
                return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", "No file"));
            }
            String name = backend.keepFile(part.filename, part.content);
            return Backend.Reply.json(new JSONObject().put("status", "0").put("msg", "File uploaded").put("filename", name));
        });

        // POST .../FO.svc/proc_fo_declaration_insert (Authorization: token), JSON record with
        // franchisee_code, month, year, FIELDS, TokenID (username), TokenData (token)
        // → {"status":..,"msg":[{"status":"1"|"0","msg":text}]}
        backend.on("POST", "*", "/FO.svc/proc_fo_declaration_insert", call -> {
            JSONObject body = call.json();
            if (body == null) {
                return result("0", "Invalid request");
            }
            String username = body.optString("TokenID");
            String token = body.optString("TokenData");
            if (!backend.tokenValid(username, token) || !token.equals(call.header("Authorization"))) {
                return result("0", "Invalid token");
            }
            String franchisee = body.optString("franchisee_code");
            String month = body.optString("month");
            String year = body.optString("year");
            if (!ownsFranchisee(backend, username, franchisee) || !month.matches("0[1-9]|1[0-2]") || !year.matches("\\d{4}")) {
                return result("0", "Please select franchisee and Month/Year");
            }
            String auditStatus = body.optString("audit_status");
            if (!auditStatus.equals("1") && !auditStatus.equals("2")) {
                return result("0", "Invalid audit status");
            }
            if (!auditStatus.equals("1") && body.optString("audit_reason").trim().isEmpty()) {
                return result("0", "Please enter audit status reason");
            }
            for (String amount : new String[]{"shortAmtC", "ExcessAmtC", "shortAmtR", "ExcessAmtR"}) {
                String value = body.optString(amount);
                if (auditStatus.equals("1") ? !value.matches("\\d+(\\.\\d+)?") : !value.matches("(\\d+(\\.\\d+)?)?")) {
                    return result("0", "Invalid amount " + amount);
                }
            }
            JSONObject existing = find(backend, franchisee, month, year);
            for (String letter : new String[]{"DeclarationLetter_attach", "AcceptanceLetter_attach"}) {
                String name = body.optString(letter);
                boolean known = name.isEmpty() || backend.files.containsKey(name)
                        || (existing != null && name.equals(existing.optString(letter)));
                if (!known) {
                    return result("0", "Unknown file " + name);
                }
            }
            if (existing != null && !existing.optString("status_").equals("0")) {
                return result("0", "This declaration is closed");
            }
            JSONObject record = new JSONObject().put("franchisee_code", franchisee).put("month", month).put("year", year);
            for (String field : FIELDS) {
                record.put(field, body.optString(field));
            }
            record.put("status_", "0").put("createdby", username);
            backend.store("declarations", record);
            return result("1", "Declaration saved successfully");
        });
    }

    /** The latest saved record for franchisee and month, else the data file's, else null. */
    private static JSONObject find(Backend backend, String franchisee, String month, String year) throws JSONException {
        List<JSONObject> saved = backend.stored("declarations");
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (matches(saved.get(i), franchisee, month, year)) {
                return saved.get(i);
            }
        }
        JSONArray data = backend.data.optJSONArray("declarations");
        for (int i = 0; data != null && i < data.length(); i++) {
            if (matches(data.getJSONObject(i), franchisee, month, year)) {
                return data.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean matches(JSONObject record, String franchisee, String month, String year) {
        return record.optString("franchisee_code").equals(franchisee) && record.optString("month").equals(month)
                && record.optString("year").equals(year);
    }

    private static boolean ownsFranchisee(Backend backend, String username, String franchisee) throws JSONException {
        JSONArray list = backend.data.getJSONObject("franchisees").optJSONArray(username);
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).optString("franchisee_code").equals(franchisee)) {
                return true;
            }
        }
        return false;
    }

    /** The reply DeclarationSaveResponseListener reads: msg[0].status and msg[0].msg. */
    private static Backend.Reply result(String status, String message) throws JSONException {
        return Backend.Reply.json(new JSONObject().put("status", status)
                .put("msg", new JSONArray().put(new JSONObject().put("status", status).put("msg", message))));
    }
}
