/*
 * A unit of work run by calling execute, with no arguments or result.
 */
package tb;

public interface Task {
    void execute();
}
