/*
 * Holds one wallpaper's fields and passes it between components as a Parcelable. writeToParcel
 * flattens it into five values, and CREATOR rebuilds it through the same constructor the app uses.
 * The getters and the nested Content keep image urls from coming back null.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallpaper of the server's list: its thumbnail, the full image (content), its author, and whether it
 * must be unlocked (rewarded ad) before it can be applied.
 */
public final class Wallpaper implements Parcelable {

    public String key;
    public String thumbUrl;
    public Content content;
    public Author author;
    public boolean locked;

    public Wallpaper(String key, String thumbUrl, String imageUrl, String authorName, boolean locked) {
        this.key = key;
        this.thumbUrl = thumbUrl;
        this.content = new Content(imageUrl);
        // A null author name leaves author null rather than an Author holding null, and getAuthor
        // returns that null.
        this.author = authorName == null ? null : new Author(authorName);
        this.locked = locked;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /** Never null: a wallpaper without content has an empty image url. */
    public Content getContent() {
        return content == null ? new Content("") : content;
    }

    public Author getAuthor() {
        return author;
    }

    public static final class Content {
        public String imageUrl;

        public Content(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }
    }

    public static final class Author {
        public String name;

        public Author(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(thumbUrl);
        // Goes through getContent, so a missing content or url is written as an empty string;
        // after a round trip imageUrl is therefore "" rather than null.
        dest.writeString(getContent().getImageUrl());
        dest.writeString(author == null ? null : author.name);
        dest.writeInt(locked ? 1 : 0);
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            // Reads must follow the write order: key, thumbUrl, imageUrl, author name, then the
            // locked flag stored as 1 or 0.
            return new Wallpaper(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
