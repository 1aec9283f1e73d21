package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/**
 * A store theme as the server sends it (Gson reads the fields by these names). It travels in
 * intents as a Serializable under "key_theme".
 */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String description;
    public String icon;
    public String preview;
    public String previewCompress;
    public String download_url;
    public String pkg_name;
}
