package callable;

import java.util.List;

import app.zennorio.linker.CallableResult;
import db.Interceptor;

/**
 * One queue call: runs the queue chain and exposes its steps so that a cancel can reach them.
 */
public interface CloudGameCallable {

    CallableResult execute();

    List<Interceptor> getInterceptors();
}
