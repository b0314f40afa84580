// Stand-in for the backend we cannot have (see Backend.java): wallet, coupons and addresses (area B).
package innjia.backend;

final class WalletCalls {
    private WalletCalls() {
    }

    static void register(Backend b) {
    }
}
