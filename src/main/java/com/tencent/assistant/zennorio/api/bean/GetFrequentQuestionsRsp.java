/*
 * Holds the frequently-asked-questions response as Gson maps it: a ret code, an errmsg text and a
 * list of question/answer pairs, each field bound to the JSON key named in its annotation.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFrequentQuestionsRsp {
    @SerializedName("errmsg")
    private String errmsg;

    @SerializedName("questions")
    private List<QuestionsDetails> questions;

    @SerializedName("ret")
    private int ret;

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Null when the JSON has no questions key, since Gson leaves absent object fields unset, so
     * check it before iterating.
     */
    public List<QuestionsDetails> getQuestions() {
        return questions;
    }

    public int getRet() {
        return ret;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setQuestions(List<QuestionsDetails> questions) {
        this.questions = questions;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * One question with its answer text; either is null if its key is absent from that entry.
     */
    public static class QuestionsDetails {

        @SerializedName("answer")
        private String answer;

        @SerializedName("question")
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

}
