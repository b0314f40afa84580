// Stand-in for the backend we cannot have (see Backend.java): the reply envelopes the beans read.
package innjia.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Numeric ids: {"code":"0","res":{"msg":"","data":...}}.
 * N ids: {"version":"v1","status":{"code":200,"errorMessage":null},"count":{...},"data":...};
 * UserBean reads status.code as a string, so its replies carry "200".
 */
public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        return res("0", "", data);
    }

    /** Success whose res.msg carries a value too (the photo server puts the URL there). */
    public static Map<String, Object> ok(String msg, Object data) {
        return res("0", msg, data);
    }

    public static Map<String, Object> fail(String code, String msg) {
        return res(code, msg, null);
    }

    private static Map<String, Object> res(String code, String msg, Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("msg", msg);
        res.put("data", data);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("res", res);
        return m;
    }

    /** N envelope with the whole list (or a single object) as data. */
    public static Map<String, Object> n(Object data) {
        int size = data instanceof List ? ((List<?>) data).size() : (data == null ? 0 : 1);
        return n(200, null, data, 1, size, size);
    }

    /** N envelope holding page pageIndex (from 1) of pageSize rows. */
    public static Map<String, Object> page(List<?> rows, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        List<?> slice = rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()));
        return n(200, null, slice, pageIndex, pageSize, rows.size());
    }

    public static Map<String, Object> nFail(int code, String errorMessage) {
        return n(code, errorMessage, null, 1, 0, 0);
    }

    /** UserBean envelope: string status code. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> user(String code, String errorMessage, Object data) {
        Map<String, Object> m = n(0, errorMessage, data);
        ((Map<String, Object>) m.get("status")).put("code", code);
        return m;
    }

    private static Map<String, Object> n(int code, String errorMessage, Object data) {
        return n(code, errorMessage, data, 1, 1, data == null ? 0 : 1);
    }

    private static Map<String, Object> n(int code, String errorMessage, Object data, int pageIndex, int pageSize, int total) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("errorMessage", errorMessage);
        int pages = pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("totalPages", pages);
        count.put("pageIndex", pageIndex);
        count.put("pageSize", pageSize);
        count.put("totalCount", total);
        count.put("hasPreviousPage", pageIndex > 1);
        count.put("hasNextPage", pageIndex < pages);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", "v1");
        m.put("status", status);
        m.put("count", count);
        m.put("data", data);
        return m;
    }
}
