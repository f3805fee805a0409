/*
 * Exposes an item's cover image URL, title text and view count.
 */
package com.jalvivan.thinkmap.ui.activity.interfaces;

public interface GetImageWithTextDataInterface {
    String getImageCoverUrl();

    String getTextTitle();

    int getLookCount();
}
