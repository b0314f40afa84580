// Stand-in for the backend we cannot have (see Backend.java): the rent instalment service (area D), under innjia/service/*.json.
package innjia.backend;

final class RentCalls {
    private RentCalls() {
    }

    static void register(Backend b) {
    }
}
