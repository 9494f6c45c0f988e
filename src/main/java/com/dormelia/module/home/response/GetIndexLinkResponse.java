/*
 * Holds the home entry data as two raw JSON strings, IndexItems and MoreItems, which HomeItemsMgr
 * parses into GetIndexLinkModel lists.
 */
package com.dormelia.module.home.response;

/**
 * 主界面入口
 */
public class GetIndexLinkResponse {
    private String IndexItems;
    private String MoreItems;

    public String getIndexItems() {
        return IndexItems;
    }

    public void setIndexItems(String indexItems) {
        IndexItems = indexItems;
    }

    public String getMoreItems() {
        return MoreItems;
    }

    public void setMoreItems(String moreItems) {
        MoreItems = moreItems;
    }
}
