package com.bralerix.request;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.racing.sports.car.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server API. The base URL is the string resource base_url, or the system property
 * app.base_url when set. Callbacks run on the main thread.
 */
public final class RequestManager {

    private static RequestManager instance;

    private final ApiService api;

    private RequestManager(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(ApiService.class);
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(System.getProperty("app.base_url",
                    App.getContext().getString(R.string.base_url)));
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }

    /** Why a request failed. */
    public enum Error {
        NETWORK, SERVER, API, UNKNOWN
    }

    /**
     * Sorts a response out: an HTTP error goes to onServerError, a ResultData whose errorCode is not 0
     * to onError, anything else to onSuccess; a failed call to onNetworkError (I/O) or onError.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        public abstract void onSuccess(Response<T> response, Object body);

        public void onError(Error error, String msg) {
            onError();
        }

        public void onError() {
        }

        public void onNetworkError(IOException e) {
            onError(Error.NETWORK, e.getMessage());
        }

        public void onServerError(Response<T> response, String msg) {
            onError(Error.SERVER, msg);
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!response.isSuccessful()) {
                onServerError(response, response.message());
                return;
            }
            T body = response.body();
            if (body instanceof ResultData && ((ResultData<?>) body).errorCode != 0) {
                onError(Error.API, ((ResultData<?>) body).errorMsg);
                return;
            }
            onSuccess(response, body);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                onError(Error.UNKNOWN, t.getMessage());
            }
        }
    }
}
