// Part of the stand-in backend server: the test, questionnaire and homework endpoints (exam/*).
package backend;

final class ExamApi {
    private ExamApi() {
    }

    static void register(BackendServer server) {
    }
}
