/*
 * Evaluation record built in one step by its only constructor, which takes id, evaluator, time,
 * level, content and reply in that order.
 */
package com.dormelia.entity;

/*
用户评价实体类
 */
public class EvaluateEnty {
    /**
     * Every argument is a String, so swapping two of them still compiles but mislabels the data;
     * null is accepted for any argument.
     */
    public EvaluateEnty(String id, String evaluatePeople, String time, String level, String content, String reply){
        this.id=id;
        this.evaluatePeople=evaluatePeople;
        this.time=time;
        this.level=level;
        this.content=content;
        this.reply=reply;
    }
    //id
    public String id;
    //评价人
    public String evaluatePeople;
    //评价时间
    public String time;
    //评价等级
    public String level;
    //评论
    public String content;
    //回复
    public String reply;
}
