package com.bralerix.data.model;

/** An element of the try-out screen's mixed list. */
public interface Multiple {
}
