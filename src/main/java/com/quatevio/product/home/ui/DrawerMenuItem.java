package com.quatevio.product.home.ui;

/**
 * One tile of the drawer menu or of "my interactions", read from the string and icon arrays:
 * its label, icon, the icon's resource name (which holds the tile's key), whether it is shown, its
 * place in the order and whether it carries a red dot for news.
 */
public class DrawerMenuItem {

    private final String name;
    private final int iconRes;
    private final String iconName;
    private final boolean visible;
    private final int sortIndex;
    private boolean showNewData;

    public DrawerMenuItem(String name, int iconRes, String iconName, boolean visible, int sortIndex, boolean showNewData) {
        this.name = name;
        this.iconRes = iconRes;
        this.iconName = iconName;
        this.visible = visible;
        this.sortIndex = sortIndex;
        this.showNewData = showNewData;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public boolean isShowNewData() {
        return showNewData;
    }

    public void setShowNewData(boolean showNewData) {
        this.showNewData = showNewData;
    }
}
