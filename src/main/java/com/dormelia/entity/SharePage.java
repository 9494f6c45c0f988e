/*
 * Carries the three pieces of a share, with body text in content and a link in url, each null
 * until set and never checked here.
 */
package com.dormelia.entity;

/**
 * What a share sends: title, text and link.
 */
public class SharePage {
    private String title;
    private String content;
    private String url;

    public SharePage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
