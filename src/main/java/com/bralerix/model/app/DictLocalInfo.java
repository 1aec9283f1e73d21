package com.bralerix.model.app;

/** One dictionary listed in the app's dictionary info file. */
public class DictLocalInfo {
    /** The file's id: the MD5 of the extracted dictionary file. */
    public String md5;
    public String usingLocale;
    public int engineType;
    public int dictType;
    /** Size in bytes of the extracted dictionary file. */
    public long size;

    /** Engine 0 with dictionary type 15 is the offensive-words list, stored under its own name. */
    public boolean isOffensive() {
        return engineType == 0 && dictType == 15;
    }
}
