/*
 * Base TaskHandler that stores a name for subclasses to read.
 */
package tb;

import pa.TaskHandler;

public abstract class AbstractNamedTask implements TaskHandler {

    protected String name;

    public AbstractNamedTask(String name) {
        this.name = name;
    }
}
