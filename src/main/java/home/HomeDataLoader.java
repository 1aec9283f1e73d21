/*
 * A coroutine body that fetches the home tabs. invoke builds a fresh copy through create and runs
 * invokeSuspend, which sets homeState to LOADING, enqueues the request and returns at once without
 * suspending. The request's callback later either fills pageStatus and sets SUCCESS, or sets
 * ERROR.
 */
package home;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

import state.LoadState;

/**
 * The coroutine that loads the home tabs: homeState goes LOADING, then SUCCESS with the tabs in
 * pageStatus, or ERROR.
 */
public final class HomeDataLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HomeViewModel viewModel;

    @SuppressWarnings("unchecked")
    public HomeDataLoader(HomeViewModel viewModel, Continuation<?> completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, (Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value is ignored; each run gets its own instance bound to the same view model.
        return (Continuation) new HomeDataLoader(viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((HomeDataLoader) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        viewModel.homeState.setValue(LoadState.LOADING);
        RequestManager.getInstance().getApi().getHomeTabs().enqueue(new RequestManager.Callback<ResultData<List<HomeTab>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<HomeTab>>> response, Object body) {
                // A null body or a null data list is routed to onError, so it ends as ERROR rather
                // than SUCCESS.
                List<HomeTab> tabs = body == null ? null : ((ResultData<List<HomeTab>>) body).data;
                if (tabs == null) {
                    onError(RequestManager.Error.API, "no tabs");
                    return;
                }
                // Tabs are published before SUCCESS, so an observer of homeState finds pageStatus
                // already filled.
                viewModel.pageStatus.setValue(tabs);
                viewModel.homeState.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onError(RequestManager.Error error, String msg) {
                // The error kind and message are dropped; only the state changes.
                viewModel.homeState.setValue(LoadState.ERROR);
            }
        });
        return Unit.INSTANCE;
    }
}
