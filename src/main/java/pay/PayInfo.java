package pay;

/**
 * Payment details that come with a paid game's download info.
 */
public class PayInfo {
}
