package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;

/**
 * Admin audit (forms 51..59): a form's checklist for a franchisee and month, the attachment upload
 * and the audit submit. The checklists come from "audit_forms" of the data file; submitted audits
 * are kept in the store "admin_audits".
 */
final class AuditApi {

    static final String HOST = "wcf.fieldaudit.example";

    private AuditApi() {
    }

    static void register(Backend backend) {
        // GET /FO.svc/proc_fo_admin_audit_search/{form}/{franchisee}/{yyyyMM}/{username}/{token}
        // (token also as Authorization) -> {"status":"1","msg":[one row per subcategory]}.
        // fo_status is "1" once the audit of that form, franchisee and month was submitted; then
        // pre_status and comment are the submitted ones. fn_date and fn_remarks are the date and
        // comment of the franchisee's latest submitted audit of the form.
        backend.on("GET", HOST, "/FO.svc/proc_fo_admin_audit_search", call -> {
            String[] p = call.params;
            if (p.length < 5 || !backend.tokenValid(p[3], p[4]) || !p[4].equals(call.header("Authorization"))) {
                return Backend.Reply.json(CommonApi.failure("Invalid token"));
            }
            JSONArray categories = backend.data.getJSONObject("audit_forms").optJSONArray(p[0]);
            if (categories == null || !ownFranchisee(backend, p[3], p[1])) {
                return Backend.Reply.json(CommonApi.failure("No audit found"));
            }
            JSONObject submitted = null;
            JSONObject latest = null;
            for (JSONObject audit : backend.stored("admin_audits")) {
                if (audit.getString("dept_id").equals(p[0]) && audit.getString("franchisee_code").equals(p[1])) {
                    latest = audit;
                    if (audit.getString("monthyear").equals(p[2])) {
                        submitted = audit;
                    }
                }
            }
            JSONArray rows = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray subs = category.getJSONArray("subcategories");
                for (int j = 0; j < subs.length(); j++) {
                    JSONObject sub = subs.getJSONObject(j);
                    JSONObject own = detail(submitted, sub.getString("sub_category_id"));
                    JSONObject last = detail(latest, sub.getString("sub_category_id"));
                    rows.put(new JSONObject()
                            .put("category_id", category.getString("category_id"))
                            .put("category_name", category.getString("category_name"))
                            .put("sub_category_id", sub.getString("sub_category_id"))
                            .put("subcategory_eng", sub.getString("subcategory_eng"))
                            .put("pre_status", own == null ? "0" : own.getString("status"))
                            .put("comment", own == null ? "" : own.getString("comment"))
                            .put("fn_date", last == null ? "" : latest.getString("submitted_on"))
                            .put("fn_remarks", last == null ? "" : last.getString("comment"))
                            .put("fo_status", submitted == null ? "0" : "1"));
                }
            }
            return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", rows));
        });

        // POST /FO.svc/admin_audit_attachment_upload, multipart part "image"
        // -> {"status":"0","filename":<kept name>,"msg":..}; no file -> status "1" without filename.
        backend.on("POST", HOST, "/FO.svc/admin_audit_attachment_upload", call -> {
            Backend.Part image = call.parts().get("image");
            if (image == null || image.content.length == 0) {
                return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", "No file received"));
            }
            String name = backend.keepFile(image.filename == null ? "image.jpg" : image.filename, image.content);
            return Backend.Reply.json(new JSONObject().put("status", "0").put("filename", name).put("msg", "File uploaded"));
        });

        // POST /FO.svc/proc_fo_admin_audit_insert, JSON body, Authorization: token
        // -> {"msg":[{"status","msg"}]}: "0" = stored; "1" = not stored (the app then keeps its drafts).
        backend.on("POST", HOST, "/FO.svc/proc_fo_admin_audit_insert", call -> {
            JSONObject body = call.json();
            String token = call.header("Authorization");
            if (body == null || !backend.tokenValid(body.optString("TokenID"), token) || !body.optString("TokenData").equals(token)) {
                return insertReply("1", "Invalid token");
            }
            String form = body.optString("dept_id");
            JSONArray categories = backend.data.getJSONObject("audit_forms").optJSONArray(form);
            String status = body.optString("audit_status");
            JSONArray details = body.optJSONArray("details");
            if (categories == null || !ownFranchisee(backend, body.getString("TokenID"), body.optString("franchisee_code"))
                    || !body.optString("monthyear").matches("\\d{6}") || details == null
                    || !(status.equals("1") || (status.equals("2") && !body.optString("audit_reason").trim().isEmpty()))) {
                return insertReply("1", "Please fill all the details");
            }
            for (int i = 0; i < details.length(); i++) {
                JSONObject row = details.optJSONObject(i);
                if (row == null || !hasSubcategory(categories, row.optString("category_id"), row.optString("sub_category_id"))
                        || !row.optString("status").matches("[012]") || !row.has("comment")) {
                    return insertReply("1", "Invalid checklist row");
                }
            }
            for (int n = 1; n <= 5; n++) {
                String file = body.optString("attach" + n);
                if (!file.isEmpty() && !backend.files.containsKey(file)) {
                    return insertReply("1", "Attachment not found");
                }
            }
            for (JSONObject audit : backend.stored("admin_audits")) {
                if (audit.getString("dept_id").equals(form) && audit.getString("franchisee_code").equals(body.getString("franchisee_code"))
                        && audit.getString("monthyear").equals(body.getString("monthyear"))) {
                    return insertReply("1", "Audit already submitted for this month");
                }
            }
            backend.store("admin_audits", body.put("submitted_on", LocalDate.now().toString()));
            return insertReply("0", "Audit submitted successfully");
        });
    }

    private static boolean ownFranchisee(Backend backend, String username, String code) throws JSONException {
        JSONArray list = backend.data.getJSONObject("franchisees").optJSONArray(username);
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).getString("franchisee_code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasSubcategory(JSONArray categories, String categoryId, String subCategoryId) throws JSONException {
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray subs = category.getJSONArray("subcategories");
            for (int j = 0; category.getString("category_id").equals(categoryId) && j < subs.length(); j++) {
                if (subs.getJSONObject(j).getString("sub_category_id").equals(subCategoryId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The submitted row of a subcategory in an audit, or null. */
    private static JSONObject detail(JSONObject audit, String subCategoryId) throws JSONException {
        JSONArray details = audit == null ? null : audit.getJSONArray("details");
        for (int i = 0; details != null && i < details.length(); i++) {
            if (details.getJSONObject(i).getString("sub_category_id").equals(subCategoryId)) {
                return details.getJSONObject(i);
            }
        }
        return null;
    }

    private static Backend.Reply insertReply(String status, String message) throws JSONException {
        return Backend.Reply.json(new JSONObject().put("msg", new JSONArray().put(new JSONObject().put("status", status).put("msg", message))));
    }
}
