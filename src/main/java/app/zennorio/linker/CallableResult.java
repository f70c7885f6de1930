package app.zennorio.linker;

/**
 * What starting a queue hands back to the caller: the running queue call.
 */
public interface CallableResult {
}
