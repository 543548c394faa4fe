package com.valreto.itaian.base;

import com.valreto.itaian.R;
import com.valreto.itaian.api.MainApi;
import com.valreto.itaian.dto.ShopCategories;
import com.valreto.risenbsylib.RisConstants;
import com.valreto.risenbsylib.base.RisApplication;
import com.valreto.risenbsylib.network.RisHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

public class BaseApplication extends RisApplication {
    public static EventBus eventBus;

    /**
     * The server's category index; null until it has loaded.
     */
    static List<ShopCategories> categories;

    @Override
    public void userLoginExpire() {
        // The app has no login, so nothing expires.
    }

    @Override
    public void risInit() {
        // Set before the category request below is built.
        RisConstants.HTTP_BASE_URL = getString(R.string.http_base_url);
        eventBus = new EventBus();
        // There is no observeOn, so categories is assigned on the io thread. A failure leaves it
        // null.
        RisHttp.createApi(MainApi.class).getCategoryIndex("get_category_index")
                .subscribeOn(Schedulers.io())
                .subscribe(shopDto -> categories = shopDto.getCategories(), e -> {
                });
    }

    /**
     * The id of the category with this title, or -1 when it is unknown or the index has not
     * loaded.
     */
    public static int getCatByName(String title) {
        // Read once into a local, so a load that finishes during the loop cannot swap the list
        // under it.
        List<ShopCategories> list = categories;
        if (list != null) {
            for (ShopCategories category : list) {
                // Titles must match exactly, case included. The first match wins.
                if (category.getTitle().equals(title)) {
                    return category.getId();
                }
            }
        }
        return -1;
    }
}
