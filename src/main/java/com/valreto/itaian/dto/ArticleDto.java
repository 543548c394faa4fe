package com.valreto.itaian.dto;

import java.util.List;

/**
 * One page of posts; count is the number of posts in this page.
 */
public class ArticleDto {
    private int count;
    /**
     * Goods pages reuse this list through GoodsDto.
     */
    private List<Posts> posts;

    public int getCount() {
        return count;
    }

    public List<Posts> getPosts() {
        return posts;
    }
}
