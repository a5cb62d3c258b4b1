package com.welrovan.theme.store.beans;

import java.util.ArrayList;

import bean.ThemeItem;

/** A theme of the store's list: its search labels and whether it carries an icon-shape config. */
public class ThemeDataBeans extends ThemeItem {
    public boolean hasConfig;
    public ArrayList<String> labels = new ArrayList<>();

    public String getThemePackage() {
        return packageName;
    }

    public String getMThemePackageName() {
        return packageName;
    }

    public String getMThemeName() {
        return name;
    }
}
