/*
 * Registers three GET handlers. The complaint report checks the path token, the header and the
 * employee, then keeps that employee's complaints whose created_date lies from..to, both ends
 * included, parsed as M-d-yyyy. The department list maps the user's department ids through the
 * data's name object. The promotion lookup goes by the app_id query parameter. A report with no
 * matches answers with a failure, not an empty list.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** The complaint tracking report, the dashboard's departments and the app promotion details. */
final class ReportApi {

    /** Month-day-year as the report screen sends it ("03-5-2026") and the data holds it ("11-05-2026"). */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("M-d-yyyy");

    private ReportApi() {
    }

    static void register(Backend backend) {
        // GET .../FO.svc/field_officer_region_complaint_search/{employee_id}/{from}/{to}/2/''/{username}/{token}
        backend.on("GET", "wcf.tracker.example", "/FO.svc/field_officer_region_complaint_search", call -> {
            String[] p = call.params;
            if (p.length != 7) {
                return Backend.Reply.json(CommonApi.failure("Invalid request"));
            }
            if (!backend.tokenValid(p[5], p[6]) || !p[6].equals(call.header("Authorization"))) {
                return Backend.Reply.json(CommonApi.failure("Invalid token"));
            }
            if (!p[0].equals(backend.user(p[5]).getString("employee_id"))) {
                return Backend.Reply.json(CommonApi.failure("Unknown employee"));
            }
            LocalDate from;
            LocalDate to;
            try {
                from = LocalDate.parse(p[1], DATE);
                to = LocalDate.parse(p[2], DATE);
            } catch (DateTimeParseException e) {
                return Backend.Reply.json(CommonApi.failure("Invalid date"));
            }
            JSONArray found = new JSONArray();
            JSONArray complaints = backend.data.getJSONArray("complaints");
            for (int i = 0; i < complaints.length(); i++) {
                JSONObject complaint = complaints.getJSONObject(i);
                LocalDate created = LocalDate.parse(complaint.getString("created_date"), DATE);
                if (complaint.getString("employee_id").equals(p[0]) && !created.isBefore(from) && !created.isAfter(to)) {
                    found.put(complaint);
                }
            }
            if (found.length() == 0) {
                return Backend.Reply.json(CommonApi.failure("No complaints found in this period"));
            }
            return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", found));
        });

        // GET https://wcf.example/FO.svc/department_search/-5/''/{username}/{token}
        backend.on("GET", "wcf.example", "/FO.svc/department_search", call -> {
            String[] p = call.params;
            if (p.length != 4 || !backend.tokenValid(p[2], p[3]) || !p[3].equals(call.header("Authorization"))) {
                return Backend.Reply.json(CommonApi.failure("Invalid token"));
            }
            JSONObject names = backend.data.getJSONObject("departments");
            JSONArray ids = backend.user(p[2]).getJSONArray("departments");
            JSONArray list = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                String id = String.valueOf(ids.getInt(i));
                list.put(new JSONObject().put("department_id", id).put("department_name", names.getString(id)));
            }
            return Backend.Reply.json(new JSONObject().put("status", "1").put("msg", list));
        });

        // GET http://app.example:81//SSL_PHP_API/app_promotion.php?app_id={package}
        backend.on("GET", "app.example", "/SSL_PHP_API/app_promotion.php", call -> {
            String appId = call.queryParam("app_id");
            JSONObject app = appId == null ? null : backend.data.getJSONObject("apps").optJSONObject(appId);
            if (app == null) {
                return Backend.Reply.json(new JSONObject().put("status", "0").put("msg", "Unknown app"));
            }
            return Backend.Reply.json(new JSONObject().put("status", "1")
                    .put("app_name", app.getString("app_name")).put("app_desc", app.getString("app_desc")));
        });
    }
}
