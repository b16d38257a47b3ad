/*
 * Holds one category's title, set in the constructor and read by Category_Adapter.
 */
package com.syronor.info.shootnshow.Item;

public class Item_category {
    String title;

    public Item_category(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
