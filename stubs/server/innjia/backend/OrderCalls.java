// Stand-in for the backend we cannot have (see Backend.java): services, goods, orders and pay (area E).
package innjia.backend;

final class OrderCalls {
    private OrderCalls() {
    }

    static void register(Backend b) {
    }
}
