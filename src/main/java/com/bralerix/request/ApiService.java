package com.bralerix.request;

/** The server's endpoints (Retrofit). */
public interface ApiService {
}
