package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import state.LoadState;

/** The home screen's data: the state of its tab load, and the loaded tabs. HomeDataLoader loads them. */
public final class HomeViewModel extends ViewModel {

    public final MutableLiveData<LoadState> homeState = new MutableLiveData<>();
    public final MutableLiveData<List<HomeTab>> pageStatus = new MutableLiveData<>();
}
