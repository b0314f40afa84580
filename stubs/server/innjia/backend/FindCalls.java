// Stand-in for the backend we cannot have (see Backend.java): articles, invitation, sign-in and messages (areas E, A2, C).
package innjia.backend;

final class FindCalls {
    private FindCalls() {
    }

    static void register(Backend b) {
    }
}
