package org.zallenor;

public interface FecControllerFactoryFactoryInterface
{
    /**
     * Returns the created native object as a long value.
     */
    long createNative();
}
