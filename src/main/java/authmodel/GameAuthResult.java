package authmodel;

/**
 * The "data" of a GetGameAuth reply.
 */
public class GameAuthResult {
}
