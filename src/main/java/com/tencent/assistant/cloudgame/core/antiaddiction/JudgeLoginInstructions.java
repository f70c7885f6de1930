/*
 * Holds the instruction list parsed from one judge response, along with that response's trace id.
 * JudgeLoginModel sets the trace id and then calls parseInstructions, which copies the id into
 * each Instruction. The manager then reads each entry's type and rule name to build and log
 * commands.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

public class JudgeLoginInstructions {

    /**
     * Stays null until parseInstructions receives a non-null array. It remains null when the
     * response had no instructions array, which callers treat as nothing to execute.
     */
    private List<Instruction> instructions;
    /**
     * Must be set before parseInstructions, because it is copied at parse time and later changes
     * do not reach entries already parsed.
     */
    private String traceId;

    public void parseInstructions(final JSONArray instructions) {
        if (instructions == null) {
            return;
        }
        // A new list on each call replaces any previous one.
        this.instructions = new ArrayList<>();
        // An exception mid-loop ends parsing, but the entries added before it are kept.
        try {
            for (int i = 0; i < instructions.length(); i++) {
                Object instructionJson = instructions.get(i);
                // Entries that are not JSON objects are skipped silently.
                if (instructionJson instanceof JSONObject) {
                    Instruction instruction = new Instruction();
                    // Missing fields take the org.json opt defaults: 0 for ints, an empty string
                    // for strings and NaN for ratio. A missing type therefore arrives as 0 and is
                    // passed to the factory like any other.
                    instruction.type = ((JSONObject) instructionJson).optInt("type");
                    instruction.title = ((JSONObject) instructionJson).optString("title");
                    instruction.msg = ((JSONObject) instructionJson).optString("msg");
                    instruction.url = ((JSONObject) instructionJson).optString("url");
                    instruction.modal = ((JSONObject) instructionJson).optInt("modal");
                    instruction.data = ((JSONObject) instructionJson).optString("data");
                    instruction.ratio = ((JSONObject) instructionJson).optDouble("ratio");
                    instruction.ruleName = ((JSONObject) instructionJson).optString("ruleName");
                    instruction.traceId = traceId;
                    Logger2.debug("CGSdk.JudgeLoginInstructions", instruction.toString());
                    this.instructions.add(instruction);
                }
            }
        } catch (Exception e) {
            Logger2.error("CGSdk.JudgeLoginInstructions", e.getLocalizedMessage());
        }
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Parsed form of one instruction. With no setters, only parseInstructions fills these fields.
     */
    public static class Instruction {

        /**
         * 指令类型
         */
        private int type;

        /**
         * 窗口标题
         */
        private String title;

        /**
         * 提示内容
         */
        private String msg;

        /**
         * 外部跳转链接
         */
        private String url;

        /**
         * 是否弹窗
         */
        private int modal;

        /**
         * 指令附加数据
         */
        private String data;

        /**
         * 指令附加比例
         */
        private double ratio;

        /**
         * 触发防沉迷的规则名称
         */
        private String ruleName;

        /**
         * 当前会话 追踪id
         */
        private String traceId;

        public String getMsg() {
            return msg;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getTitle() {
            return title;
        }

        public String getTraceId() {
            return traceId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            // Used by the debug log in parseInstructions for each parsed entry.
            return "Instruction{" +
                    "type=" + type +
                    ", title='" + title + '\'' +
                    ", msg='" + msg + '\'' +
                    ", url='" + url + '\'' +
                    ", modal=" + modal +
                    ", data='" + data + '\'' +
                    ", ratio=" + ratio +
                    ", ruleName='" + ruleName + '\'' +
                    ", traceId='" + traceId + '\'' +
                    '}';
        }
    }
}
