// Stand-in for the backend we cannot have (see Backend.java): one signed api/InnjiaUip/ call.
package innjia.backend;

import java.util.Collections;
import java.util.Map;

/** A call as the app sent it: methodId, the methodParam map, the Authorization header, uploads. */
public final class Call {
    public final String methodId;
    public final Map<String, String> p;
    /** "userId:token", or null when the header was not sent. */
    public final String auth;
    /** Uploaded file parts by part name. */
    public final Map<String, byte[]> files;
    public final State state;

    /** Thrown for an authorisation failure: the reply becomes HTTP 403 Forbidden. */
    public static final class Forbidden extends RuntimeException {
        Forbidden() {
            super("Forbidden");
        }
    }

    Call(String methodId, Map<String, String> p, String auth, Map<String, byte[]> files, State state) {
        this.methodId = methodId;
        this.p = p == null ? Collections.<String, String>emptyMap() : p;
        this.auth = auth;
        this.files = files;
        this.state = state;
    }

    /** The first of the given keys that was sent (the app spells some keys two ways). */
    public String p(String... keys) {
        for (String k : keys) {
            if (p.get(k) != null) return p.get(k);
        }
        return null;
    }

    public int intP(String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The user the Authorization header names with a live token, or null. */
    public State.User userOrNull() {
        if (auth == null) return null;
        int i = auth.indexOf(':');
        if (i < 0) return null;
        State.User u = state.usersById.get(auth.substring(0, i));
        return u != null && u.token != null && u.token.equals(auth.substring(i + 1)) ? u : null;
    }

    /** The signed-in user; a call without one is refused with 403. */
    public State.User user() {
        State.User u = userOrNull();
        if (u == null) throw new Forbidden();
        return u;
    }
}
