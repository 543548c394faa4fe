package com.valreto.itaian.api;

import com.valreto.itaian.dto.AdDto;
import com.valreto.itaian.dto.ArticleDto;
import com.valreto.itaian.dto.GoodsDto;
import com.valreto.itaian.dto.ShopDto;
import com.valreto.itaian.dto.SliderDto;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server takes the method name as "json" and its arguments as query parameters.
 */
public interface MainApi {
    @GET("api")
    Observable<SliderDto> getAd(@Query("json") String json, @Query("id") int id);

    @GET("api")
    Observable<SliderDto> getSliders(@Query("json") String json);

    /**
     * page selects one page of the posts in category cat.
     */
    @GET("api")
    Observable<ArticleDto> getArticles(@Query("json") String json, @Query("cat") int cat, @Query("page") int page);

    @GET("api")
    Observable<AdDto> getAdDetail(@Query("json") String json, @Query("page_id") String pageId);

    /**
     * A null cat asks for the goods of all shops.
     */
    @GET("api")
    Observable<GoodsDto> getGoods(@Query("json") String json, @Query("cat") String cat, @Query("page") int page);

    /**
     * Shops come a page at a time, in the form of the category index.
     */
    @GET("api")
    Observable<ShopDto> getShops(@Query("json") String json, @Query("page") int page);

    /**
     * Results come in the same form as a page of articles. key is sent as the search parameter.
     */
    @GET("api")
    Observable<ArticleDto> getSearch(@Query("json") String json, @Query("search") String key);

    /**
     * The category index comes in the same form as the shops: id and title per category.
     */
    @GET("api")
    Observable<ShopDto> getCategoryIndex(@Query("json") String json);
}
