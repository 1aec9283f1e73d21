package com.bralerix.ui.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The rewarded ad's state on the wallpaper detail: true while an ad is loading. */
public final class AdViewModel extends ViewModel {
    public final MutableLiveData<Boolean> adLoading = new MutableLiveData<>(Boolean.FALSE);
}
