package com.quatevio.product.home.ui;

/**
 * One row of the personal centre menu: its name and icon.
 */
public class UserCenterItem {
    private final String name;
    private final int iconRes;

    public UserCenterItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
