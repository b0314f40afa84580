// Stand-in for the backend we cannot have (see Backend.java): smart lock and electricity (area C).
package innjia.backend;

final class LockCalls {
    private LockCalls() {
    }

    static void register(Backend b) {
    }
}
