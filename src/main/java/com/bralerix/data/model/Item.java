package com.bralerix.data.model;

/** An element of a mixed list (themes, titles, ads, loading rows); the adapters pick a view type by its class. */
public interface Item {
}
