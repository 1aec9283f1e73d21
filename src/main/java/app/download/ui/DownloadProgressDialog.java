/*
 * Hosts a download-progress dialog with a spinner, a percentage bar and label, a completion icon,
 * an action button and a native ad slot. createBinding inflates the layout and binds its required
 * views into a DownloadProgressBinding. bindViews and setupObservers then work on that binding.
 * bindViews resets the views to an in-progress, zero-percent state. setupObservers connects the
 * DownloadViewModel's uiState, progress and error streams to observer objects, starts the ad, and
 * wires the action button. Tapping the action posts a fragment result under request_code_download
 * and closes the dialog.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.racing.sports.car.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import databinding.DownloadProgressBinding;

import base.BaseBindingDialogFragment;
import base.BaseDialogFragment;

import common.ErrorObserver;
import common.ProgressObserver;
import common.UiStateObserver;

import click.FunctionClickListener;

import listeners.ActionClickListener;

import ads.AdLoader;

import util.ViewUtils;

public final class DownloadProgressDialog extends BaseBindingDialogFragment<DownloadProgressBinding> {
    public static final Companion companion = new Companion();
    /**
     * The view model is not built until getViewModel first reads it. It is then created from the
     * store and factory producers made with this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new StoreProducer(this),
            new FactoryProducer(this));

    public static final class Companion {
    }

    @Override
    public final DownloadProgressBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, container, false);
        // i always holds the id of the view currently being looked up. When a lookup returns null,
        // the nested checks stop and i names exactly that missing view.
        int i = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.ivDownloadComplete;
            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivDownloadComplete);
            if (ivDownloadComplete != null) {
                i = R.id.loadingBar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingBar);
                if (loadingBar != null) {
                    i = R.id.pbDownloadPercent;
                    ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbDownloadPercent);
                    if (pbDownloadPercent != null) {
                        i = R.id.tvAction;
                        AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAction);
                        if (tvAction != null) {
                            i = R.id.tvDownloadPercent;
                            AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDownloadPercent);
                            if (tvDownloadPercent != null) {
                                i = R.id.viewBlocking;
                                View viewBlocking = ViewBindings.findChildViewById(view, R.id.viewBlocking);
                                if (viewBlocking != null) {
                                    return new DownloadProgressBinding((LinearLayout) view, adContainer, ivDownloadComplete, loadingBar, pbDownloadPercent, tvAction, tvDownloadPercent, viewBlocking);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required child is absent. For example, if tvAction is
        // missing, i is R.id.tvAction and its resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void setupObservers() {
        // All three observers are tied to the view lifecycle owner, so they stop receiving updates
        // once the dialog's view is destroyed.
        getViewModel().uiState.observe(getViewLifecycleOwner(), new UiStateObserver(this, 8));
        getViewModel().progress.observe(getViewLifecycleOwner(), new ProgressObserver(this, 7));
        getViewModel().error.observe(getViewLifecycleOwner(), new ErrorObserver(this, 8));
        AppCompatTextView tvAction = this.binding.tvAction;
        tvAction.setOnClickListener(new FunctionClickListener(new DismissOnClickAction()));
        FrameLayout frameLayout = this.binding.adContainer;
        FragmentActivity activity = requireActivity();
        AdLoader adLoader = AdLoader.INSTANCE;
        // The ad for the "native5" placement is shown in adContainer first. Only after that is a
        // new load started for the same placement, using the host activity.
        adLoader.showAd(frameLayout, "native5", null, activity);
        adLoader.loadAd(activity, "native5", null);
    }

    @Override
    public final void bindViews() {
        // This is the starting state. The completion icon and action button are hidden, the
        // spinner is visible, and the bar and label both read zero.
        ViewUtils.gone(this.binding.ivDownloadComplete);
        ViewUtils.visible(this.binding.loadingBar);
        ViewUtils.gone(this.binding.tvAction);
        this.binding.pbDownloadPercent.setProgress(0);
        this.binding.tvDownloadPercent.setText("0%");
        ViewUtils.visible(this.binding.pbDownloadPercent);
        ViewUtils.visible(this.binding.tvDownloadPercent);
        // Giving the blocking overlay a click listener makes it clickable, so it consumes taps
        // instead of letting them reach views beneath it.
        this.binding.viewBlocking.setOnClickListener(new ActionClickListener(this, 7));
    }

    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel) viewModel.getValue();
    }

    /**
     * This is the click action for tvAction, passed through FunctionClickListener. It is a
     * one-argument Kotlin function, hence super(1), and it returns Unit.
     */
    public final class DismissOnClickAction extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            BaseDialogFragment dialog = DownloadProgressDialog.this;
            Companion companion = DownloadProgressDialog.companion;
            Objects.requireNonNull(dialog);
            // The result is set before dismiss, while the fragment is still attached. Its bundle
            // maps result_code_result to "apply_theme".
            FragmentKt.setFragmentResult(dialog, "request_code_download", BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme")));
            dialog.dismiss();
            return Unit.INSTANCE;
        }

        public DismissOnClickAction() {
            super(1);
        }
    }
}
