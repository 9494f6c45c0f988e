/*
 * Mutable holder for one report item: two String fields with plain getters and setters, and no
 * validation.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One error-report item of a shop: its id and its text.
 */
public class CorrectsResponse implements Serializable {
    /**
     * Null until set; the setters store values as given, so null or empty strings pass through.
     */
    private String itemId;
    private String content;

    public CorrectsResponse() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
