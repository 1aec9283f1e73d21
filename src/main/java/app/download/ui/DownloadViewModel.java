package app.download.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The download as the progress dialog shows it. It lives in the activity's store, so the detail
 * screen writes it and DownloadProgressDialog reads the same instance.
 */
public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<DownloadState> uiState = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    /** True once the download failed. */
    public final MutableLiveData<Boolean> error = new MutableLiveData<>();
}
