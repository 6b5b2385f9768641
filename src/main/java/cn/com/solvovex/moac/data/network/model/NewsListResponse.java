/*
 * Wraps a list response whose items sit under data.ds, and hands callers a NewsItem list that is
 * never null.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListResponse extends BaseResponse {
    private NewsList data;

    public List<NewsItem> getList() {
        if (data != null && data.getList() != null) {
            return data.getList();
        }
        // A new list is built on each call, so items added to it are not kept in the response.
        return new ArrayList<>();
    }

    public static class NewsList {
        private List<NewsItem> ds;

        private List<NewsItem> getList() {
            return ds;
        }
    }
}
