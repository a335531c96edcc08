/*
 * Registers handlers to search, save, upload and download warehouse audits. Search and save pass
 * check first, then call find by dept_id, monthyear and zone, which prefers the newest stored
 * audit over the data file's. An upload goes into backend.files under the name keepFile returns.
 * Save accepts a non-empty attachment name only if that map holds it, so a file must be uploaded
 * before the save that names it. Save removes the matching stored audit and stores the new one
 * with status_ "0".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The warehouse audit screen (form 86): search a franchisee's audit for a month, upload its
 * attachments, save it, and serve the saved attachments back. Audits come from "warehouse_audits"
 * in the data file; saved ones answer later searches.
 */
final class WarehouseApi {

    /** Where the saved attachments are served; the search reply gives it as appPath. */
    static final String FILES = "/fieldofficerMobile/warehouse_audit";

    /** The audit keys the app posts and the search returns, besides dept_id, monthyear, zone and status_. */
    private static final String[] FIELDS = {"shortAmtC", "ExcessAmtC", "shortAmtR", "ExcessAmtR", "reason",
            "checklist_attach1", "stocksheet_attach1", "checklist_attach2", "stocksheet_attach2", "audit_reason",
            "audit_status"};
    private static final String[] AMOUNTS = {"shortAmtC", "ExcessAmtC", "shortAmtR", "ExcessAmtR"};
    private static final String[] ATTACHMENTS = {"checklist_attach1", "stocksheet_attach1", "checklist_attach2",
            "stocksheet_attach2"};

    private WarehouseApi() {
    }

    static void register(Backend backend) {
        // POST https://wcf.example/FO.svc/proc_fo_warehouse_audit_search (Authorization: token),
        // {"TokenData","TokenID","dept_id","monthyear","spmode":1,"zone"} → {"status":"1","list":[audit]},
        // or an empty list with a msg; a bad token or body gets no list
        backend.on("POST", "wcf.example", "/FO.svc/proc_fo_warehouse_audit_search", call -> {
            JSONObject body = call.json();
            String error = body == null ? "Invalid request" : check(backend, call, body);
            if (error != null) {
                return Backend.Reply.json(CommonApi.failure(error));
            }
            JSONObject audit = find(backend, body.optString("dept_id"), body.optString("monthyear"), body.optString("zone"));
            JSONArray list = new JSONArray();
            if (audit != null) {
                JSONObject item = new JSONObject().put("status_", audit.optString("status_"))
                        .put("appPath", "http://app.fieldaudit.example:81" + FILES + "/");
                for (String field : FIELDS) {
                    item.put(field, audit.optString(field));
                }
                list.put(item);
            }
            return Backend.Reply.json(new JSONObject().put("status", "1").put("list", list)
                    .put("msg", audit == null ? "No record found" : "Record found"));
        });

        // POST https://wcf.fieldaudit.example/FO.svc/proc_fo_warehouse_audit_insert (Authorization: token),
        // the audit with TokenData, TokenID, createdby, dept_id, monthyear, zone, spmode (0 new, 1 update)
        // and FIELDS → {"status":"1"|"0","msg":text}
        backend.on("POST", "wcf.fieldaudit.example", "/FO.svc/proc_fo_warehouse_audit_insert", call -> {
            JSONObject body = call.json();
            String error = body == null ? "Invalid request" : check(backend, call, body);
            if (error != null) {
                return Backend.Reply.json(CommonApi.failure(error));
            }
            if (!body.optString("createdby").equals(backend.user(body.optString("TokenID")).optString("employee_id"))) {
                return Backend.Reply.json(CommonApi.failure("Invalid user"));
            }
            String auditStatus = body.optString("audit_status");
            if (!auditStatus.equals("1") && !auditStatus.equals("2")) {
                return Backend.Reply.json(CommonApi.failure("Invalid audit status"));
            }
            if (auditStatus.equals("2") && body.optString("audit_reason").trim().isEmpty()) {
                return Backend.Reply.json(CommonApi.failure("Please enter audit status reason"));
            }
            for (String amount : AMOUNTS) {
                if (!body.optString(amount).matches("\\d+(\\.\\d+)?")) {
                    return Backend.Reply.json(CommonApi.failure("Invalid amount " + amount));
                }
            }
            JSONObject existing = find(backend, body.optString("dept_id"), body.optString("monthyear"), body.optString("zone"));
            String mode = body.optString("spmode");
            // spmode must match what find returned: "0" when no audit matches and "1" when one
            // does. For example, spmode "0" with a matching saved audit fails with "Audit already
            // exists for this month".
            if (!mode.equals(existing == null ? "0" : "1")) {
                return Backend.Reply.json(CommonApi.failure(existing == null ? "No audit to update" : "Audit already exists for this month"));
            }
            if (existing != null && !existing.optString("status_").equals("0")) {
                return Backend.Reply.json(CommonApi.failure("This audit is closed"));
            }
            JSONObject audit = new JSONObject().put("dept_id", body.optString("dept_id"))
                    .put("monthyear", body.optString("monthyear")).put("zone", body.optString("zone"))
                    .put("createdby", body.optString("createdby")).put("status_", "0");
            for (String field : FIELDS) {
                audit.put(field, body.optString(field));
            }
            for (String attachment : ATTACHMENTS) {
                // an update without a new upload sends "" and keeps the saved file
                String name = audit.optString(attachment);
                if (name.isEmpty() && existing != null) {
                    audit.put(attachment, existing.optString(attachment));
                } else if (!name.isEmpty() && !backend.files.containsKey(name)) {
                    return Backend.Reply.json(CommonApi.failure("Unknown file " + name));
                }
            }
            if (existing != null) {
                backend.stored("warehouse_audits").remove(existing);
            }
            backend.store("warehouse_audits", audit);
            return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", "Warehouse audit saved successfully"));
        });

        // POST http://app.fieldaudit.example:81/fieldofficerMobile/field_officer_warehouse_audit.php,
        // multipart part "image" → {"status":"0","filename":...}; a failure carries no filename
        backend.on("POST", "app.fieldaudit.example", "/fieldofficerMobile/field_officer_warehouse_audit.php", call -> {
            Backend.Part part = call.parts().get("image");
            if (part == null || part.filename == null || part.content.length == 0) {
                return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", "No file"));
            }
            String name = backend.keepFile(part.filename, part.content);
            return Backend.Reply.json(new JSONObject().put("status", "0").put("filename", name));
        });

        // GET http://app.fieldaudit.example:81/fieldofficerMobile/warehouse_audit/{filename} → the file
        backend.on("GET", "app.fieldaudit.example", FILES, call -> {
            byte[] content = call.params.length == 1 ? backend.files.get(call.params[0]) : null;
            if (content == null) {
                return Backend.Reply.status(404, "no such file");
            }
            return Backend.Reply.file(content, call.params[0].endsWith(".pdf") ? "application/pdf" : "image/jpeg");
        });
    }

    /** Checks token (header and body), user, department and franchisee; returns the failure message or null. */
    private static String check(Backend backend, Backend.Call call, JSONObject body) throws JSONException {
        String username = body.optString("TokenID");
        String token = body.optString("TokenData");
        if (!backend.tokenValid(username, token) || !token.equals(call.header("Authorization"))) {
            return "Invalid token";
        }
        JSONObject user = backend.user(username);
        JSONArray departments = user.getJSONArray("departments");
        boolean allowed = false;
        for (int i = 0; i < departments.length(); i++) {
            allowed |= departments.optString(i).equals(body.optString("dept_id"));
        }
        if (!allowed) {
            return "Invalid form";
        }
        if (!body.optString("monthyear").matches("\\d{4}(0[1-9]|1[0-2])")) {
            return "Please select Month/Year";
        }
        JSONArray franchisees = backend.data.getJSONObject("franchisees").optJSONArray(username);
        for (int i = 0; franchisees != null && i < franchisees.length(); i++) {
            if (franchisees.getJSONObject(i).optString("franchisee_code").equals(body.optString("zone"))) {
                return null;
            }
        }
        return "Please select franchisee";
    }

    /** The saved audit for form, month and franchisee, else the data file's, else null. */
    private static JSONObject find(Backend backend, String dept, String monthYear, String zone) throws JSONException {
        List<JSONObject> saved = backend.stored("warehouse_audits");
        // Walks backwards so the latest stored match wins; the data file is consulted only when
        // nothing stored matches.
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (matches(saved.get(i), dept, monthYear, zone)) {
                return saved.get(i);
            }
        }
        JSONArray data = backend.data.optJSONArray("warehouse_audits");
        for (int i = 0; data != null && i < data.length(); i++) {
            if (matches(data.getJSONObject(i), dept, monthYear, zone)) {
                return data.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean matches(JSONObject audit, String dept, String monthYear, String zone) {
        return audit.optString("dept_id").equals(dept) && audit.optString("monthyear").equals(monthYear)
                && audit.optString("zone").equals(zone);
    }
}
