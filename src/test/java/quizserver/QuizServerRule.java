package quizserver;

import com.belmevik.library.activity.alarm.AppUrls;

import org.junit.rules.ExternalResource;

/**
 * A test class's quiz backend stand-in: started before the app is created, with the quiz.server
 * setting pointing the app at it, and stopped after the class.
 */
public class QuizServerRule extends ExternalResource {

    private QuizServer server;

    public QuizServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = QuizServer.start(0);
        System.setProperty("quiz.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("quiz.server");
        AppUrls.setServer(null);
        try {
            server.shutdown();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
