/* Stand-in (WeChat mini-game runtime): the owner of listeners that live as long as the process. */
package com.tencent.luggage.wxa.lifecycle

object GlobalLifecycleOwner
