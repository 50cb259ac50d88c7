/*
 * Plain data holder pairing an int image value with a text label; they start as 0 and null and are
 * set without checks.
 */
package com.zenrira.punjabibynature.home;

public class DrawerItems {
    private int menuImages;
    private String menuTxt;

    public int getMenuImages() {
        return menuImages;
    }

    public void setMenuImages(int menuImages) {
        this.menuImages = menuImages;
    }

    public String getMenuTxt() {
        return menuTxt;
    }

    public void setMenuTxt(String menuTxt) {
        this.menuTxt = menuTxt;
    }
}
