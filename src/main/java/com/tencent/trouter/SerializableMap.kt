/*
 * Wraps a nullable map in a Serializable holder; the map defaults to null.
 */
package com.tencent.trouter

import java.io.Serializable

class SerializableMap(val map: Map<*, *>? = null): Serializable
