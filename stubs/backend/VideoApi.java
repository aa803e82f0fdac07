// Part of the stand-in backend server: the video endpoints (video/*, videoCheck/*) and the HLS streams.
package backend;

final class VideoApi {
    private VideoApi() {
    }

    static void register(BackendServer server) {
    }
}
