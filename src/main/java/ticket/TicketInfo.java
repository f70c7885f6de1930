package ticket;

/**
 * The ticket a session was granted.
 */
public class TicketInfo {
}
