package com.dormelia.module.shopping.pres;

/**
 * Callbacks for the favourite check, add and remove results. Only the check and add report a
 * favId.
 */
public interface IFavView {

    void isFavourite(boolean isFav, String favId);

    void onAddFavourites(boolean isSuccess, String favId);

    void onUnFavourite(boolean isSuccess);
}
