package home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Store producer of a fragment's view model: the store of the owner that the owner producer gives. */
public final class OwnerStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Function0<?> ownerProducer;

    public OwnerStoreProducer(Function0<?> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    }
}
