/*
 * Serializable message-centre list entry holding a category and a target action string. Neither is
 * checked, so an unknown category or an empty action is stored as it is.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 消息中心 列表的javaBean
 */

public class ListMessageItem implements Serializable {
    private static final long serialVersionUID = 986185899598472468L;
    private String category;// 消息类型
    private String toAction;// 消息跳转路径

    public String getToAction() {
        return toAction;
    }

    public void setToAction(String toAction) {
        this.toAction = toAction;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
