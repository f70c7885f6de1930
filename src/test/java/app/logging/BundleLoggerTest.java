package app.logging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A logger from the factory answers whether a level is logged, and takes fine messages. */
public class BundleLoggerTest {

    @Test
    public void aLoggerFromTheFactoryAnswersAndTakesFineMessages() {
        LogService log = LoggerFactory.createLogger("Caller", "messages");

        assertTrue(log.isLoggable(1));
        log.fine("Caller", "run", "=====started");
        log.finer("Caller", "run", "=====started");
    }
}
