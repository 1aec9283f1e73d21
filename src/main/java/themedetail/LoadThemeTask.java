/*
 * Loads one theme's details by key as a hand-built coroutine state machine for the detail screen's
 * view model. invoke makes a fresh copy through create and runs invokeSuspend. State 0 turns the
 * loading flag on and moves the blocking fetch to the IO dispatcher; state 1 is the resume after
 * that switch. Both paths then set the theme or mark it missing, and turn the loading flag off.
 */
package themedetail;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.IOException;

import app.download.ui.ThemeDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Response;

/**
 * The suspend block that loads the detail screen's theme by key: the loading bar shows while the
 * server is asked (on the IO dispatcher); a theme found is set on the view model, none marks it missing.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LoadThemeTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ThemeDetailViewModel viewModel;
    public final String key;
    public final Item item;
    // The resume point: 0 before the IO switch, 1 after it. Any other value means resume came
    // without invoke.
    private int label;

    public LoadThemeTask(ThemeDetailViewModel viewModel, String key, Item item, Continuation completion) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, completion);
        this.viewModel = viewModel;
        this.key = key;
        this.item = item;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LoadThemeTask(viewModel, key, item, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LoadThemeTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                viewModel.loadingState.setValue(Boolean.TRUE);
                // The label is set before withContext so that, if withContext suspends, the later
                // resume enters case 1.
                label = 1;
                Function2 fetch = (scope, continuation) -> fetch(key);
                result = BuildersKt.withContext(Dispatchers.getIO(), fetch, this);
                // When withContext suspends, the marker goes back to the caller, and this method
                // runs again later with the fetched theme as its result.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Theme theme = (Theme) result;
        if (theme == null) {
            viewModel.themeMissing.setValue(Boolean.TRUE);
        } else {
            viewModel.setTheme(theme);
        }
        // This runs on both the found and the missing path, so a normal finish always clears the
        // loading bar.
        viewModel.loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /** The server's theme of that key, or null when it has none or can't be reached. */
    static Theme fetch(String key) {
        try {
            Response<ResultData<Theme>> response = RequestManager.getInstance().getApi().getThemeDetail(key).execute();
            ResultData<Theme> body = response.body();
            // A theme counts only when the call succeeded, the body is present and errorCode is 0.
            // For example, a successful response with errorCode 1 yields null, as an IOException
            // does.
            return response.isSuccessful() && body != null && body.errorCode == 0 ? body.data : null;
        } catch (IOException e) {
            return null;
        }
    }
}
