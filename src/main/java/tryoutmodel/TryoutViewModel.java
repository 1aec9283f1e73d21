package tryoutmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

/** State of the tryout screen: its list, the theme apply result, and messages (string ids). */
public class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> applyResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> events = new MutableLiveData<>();
    public final LiveData<List<Multiple>> uiState = items;
    public final LiveData<Boolean> progress = applyResult;
}
