package androidx.databinding;

import android.view.View;

import java.util.List;

import unnamed.BindingComponent;

/**
 * Stand-in for androidx data binding (not served here): what a generated mapper answers.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int localId);

    public abstract List<DataBinderMapper> collectDependencies();
}
