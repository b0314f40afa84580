// Stand-in for the backend we cannot have (see Backend.java): lease and attestation (area D).
package innjia.backend;

final class LeaseCalls {
    private LeaseCalls() {
    }

    static void register(Backend b) {
    }
}
