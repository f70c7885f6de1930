/*
 * Request parameters for relaunching a game, sent as an IParameter.
 */
package com.privilin.hmcp.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class RelaunchGameParameters implements IParameter {
    /**
     * fastjson reads and writes this field under the JSON key cid.
     */
    @JSONField(name = "cid")
    public String cloudId;
    public String envType;
}
