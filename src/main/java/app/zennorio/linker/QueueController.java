package app.zennorio.linker;

/**
 * Handed with each queue update; lets the receiver act on the queue the update belongs to.
 */
public interface QueueController {
}
