package factory;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import diy.DiyThemeSaveViewModel;

/** View model factories of the DIY screens in one class; kind picks the case. */
public final class DiyViewModelFactory implements ViewModelProvider.Factory {

    public final int kind;
    public final Object target;

    public DiyViewModelFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (kind) {
            case 1:
                // The DIY save screen's model, from the screen's intent.
                return (T) new DiyThemeSaveViewModel((Intent) target);
            default:
                throw new IllegalArgumentException("no view model of kind " + kind);
        }
    }
}
