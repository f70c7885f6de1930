package settlement;

/**
 * Told when the recommend view's challenge starts, with the link to jump to.
 */
public interface ChallengeListener {

    void onClick(String jumpUrl);
}
