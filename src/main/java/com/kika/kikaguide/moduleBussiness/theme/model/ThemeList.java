package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/** The server's theme list: the "data" of a theme list reply. */
public class ThemeList {
    public List<Theme> themeList;
}
