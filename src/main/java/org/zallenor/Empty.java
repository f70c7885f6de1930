package org.zallenor;

/**
 * Declares no fields or methods.
 */
class Empty { }
