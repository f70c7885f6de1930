/*
 * Pairs a SqlMethodCall with the Runnable that carries it out; execute runs that action on the
 * calling thread.
 */
package sqlcall;

public class Operation {
    final SqlMethodCall call;
    final Runnable action;

    public Operation(SqlMethodCall call, Runnable action) {
        this.call = call;
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
