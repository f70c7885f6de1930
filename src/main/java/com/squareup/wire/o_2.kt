package com.squareup.wire

/**
 * Implementers expose one integer value through this property.
 */
interface o_2 {
  val value: Int
}
