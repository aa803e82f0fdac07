// Part of the stand-in backend server: the notice and message endpoints (message/*) and attachment files.
package backend;

final class MessageApi {
    private MessageApi() {
    }

    static void register(BackendServer server) {
    }
}
