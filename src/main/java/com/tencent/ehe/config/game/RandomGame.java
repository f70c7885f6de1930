/*
 * Mutable data holder for one game: app id, name, avatar.
 */
package com.tencent.ehe.config.game;

public class RandomGame {
    public String appId;
    public String name;
    public String avatar;
}
