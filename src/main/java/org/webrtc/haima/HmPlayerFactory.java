/*
 * Declares an empty factory class with no fields or methods.
 */
package org.webrtc.haima;

public class HmPlayerFactory {
}
