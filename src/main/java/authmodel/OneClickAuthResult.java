package authmodel;

/**
 * The "data" of a OneClickAuth reply.
 */
public class OneClickAuthResult {
}
