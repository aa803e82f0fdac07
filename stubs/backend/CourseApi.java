// Part of the stand-in backend server: the course endpoints (course/*, my/archive, user/checkupdate).
package backend;

final class CourseApi {
    private CourseApi() {
    }

    static void register(BackendServer server) {
    }
}
