package monitor;

/**
 * Keeps commands apart: after each command (increment) no other runs until the cool-down ends.
 */
public interface ColdDownStrategy {

    void increment();

    boolean isCoolingDown();

    void reset();
}
