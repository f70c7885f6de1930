/* Stand-in (WeChat mini-game runtime): the content of a stand-alone container. */
package com.tencent.luggage.wxa.standalone;

import com.tencent.luggage.wxa.content.ContainerContent;

public class StandaloneContainerContent extends ContainerContent {
}
