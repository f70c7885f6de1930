package request;

/** The server's booking status: 1 when the user has booked the game. */
public class ReserveResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ReserveResponse{status=" + status + '}';
    }
}
