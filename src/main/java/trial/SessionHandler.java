package trial;

/**
 * What a trial battle UI hands out to handle its session; the UIs call no members of it.
 */
public interface SessionHandler {
}
