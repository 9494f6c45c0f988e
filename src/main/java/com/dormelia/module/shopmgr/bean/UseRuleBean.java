/*
 * Mutable data holder for one numbered question-and-answer rule; number starts at 0 and both
 * strings at null until set, and each getter returns its field unchanged.
 */
package com.dormelia.module.shopmgr.bean;

/**
 * One rule: question and answer.
 */
public class UseRuleBean {
    private int number;
    private String question;
    private String answer;

    public UseRuleBean() {
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
