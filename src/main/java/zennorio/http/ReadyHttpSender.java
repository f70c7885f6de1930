/*
 * HttpSender that can report whether it is ready; HttpClientManager.getSender hands one out only
 * while isReady returns true.
 */
package zennorio.http;

public interface ReadyHttpSender extends HttpSender {
    boolean isReady();
}
