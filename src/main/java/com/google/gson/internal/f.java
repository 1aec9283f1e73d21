package com.google.gson.internal;

import android.view.View;

import com.bralerix.event.app.AppEventReporter;
import com.bralerix.plugin.manager.App;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** App helpers that the build placed in this package: view visibility, coroutine launch, event reporting. */
public final class f {

    public static final a j = new a();

    private f() {
    }

    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job R(CoroutineScope scope, CoroutineContext context, Function2 block, int flags) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /** Reports an event of the app. */
    public static final class a {
        public void v(String category, String action, AppEventReporter.Params params) {
            AppEventReporter.report(App.getContext(), category, action, params);
        }
    }
}
