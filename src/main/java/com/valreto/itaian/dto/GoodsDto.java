package com.valreto.itaian.dto;

/**
 * One page of goods, in the same form as a page of posts.
 */
public class GoodsDto extends ArticleDto {
}
