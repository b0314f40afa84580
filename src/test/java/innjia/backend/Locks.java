package innjia.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test access to the lock service's state: a butler binds a flat, tests read what the app stored. */
public final class Locks {
    private Locks() {
    }

    /** Binds the flat (apartment, phone, meter {available, today, yesterday, month, perYuan}, devid/doorType pairs) to openId. */
    public static void bind(Backend b, String openId, String apartment, String phone, double[] meter, String... devidAndType) {
        synchronized (b.state) {
            LockCalls.bind(b.state, openId, apartment, phone, meter, devidAndType);
        }
    }

    public static String password(Backend b, String devid) {
        synchronized (b.state) {
            return LockCalls.lock(b.state, devid).password;
        }
    }

    public static int opened(Backend b, String devid) {
        synchronized (b.state) {
            return LockCalls.lock(b.state, devid).opened;
        }
    }

    public static List<Map<String, String>> visitors(Backend b, String devid) {
        synchronized (b.state) {
            return new ArrayList<>(LockCalls.lock(b.state, devid).visitors);
        }
    }

    /** The top-up orders a user made, as N028 gives them. */
    public static List<Map<String, Object>> orders(Backend b, String userId) {
        synchronized (b.state) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : b.state.area(LockCalls.Data.class).orders.values()) {
                if (userId.equals(o.get("userId"))) out.add(o);
            }
            return out;
        }
    }
}
