/* Stand-in (WeChat mini-game runtime): the game a container activity holds. */
package com.tencent.luggage.wxa.content;

public class ContainerContent {
    public String appId;
    public String path;
}
