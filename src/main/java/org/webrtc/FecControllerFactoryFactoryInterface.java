/*
 * Requires implementors to supply createNative, which returns a long.
 */
package org.webrtc;

public interface FecControllerFactoryFactoryInterface
{
    long createNative();
}
