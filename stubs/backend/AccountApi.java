// Part of the stand-in backend server: the account endpoints (user/* beyond login, credit/*).
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server) {
    }
}
