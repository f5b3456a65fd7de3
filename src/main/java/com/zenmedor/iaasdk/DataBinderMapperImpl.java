/*
 * Data-binding mapper with no bindings of its own. Its lookup tables are empty or hold only BR id
 * 0, so both getDataBinder overloads return null and getLayoutId returns 0 for any tag. Real
 * bindings come from the base-adapters mapper returned by collectDependencies.
 */
package com.zenmedor.iaasdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        // requiresTag is empty, so get returns its default 0 and the tag check never fires.
        if(requiresTag.get(layoutId)>0){
            if(view.getTag() == null) {throw new RuntimeException("view must have a tag");}
        }
        return null;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] view, int layoutId) {
        // Returns early so view[0] is never read from a null or empty array.
        if(view == null || view.length == 0) {
            return null;
        }

        if(requiresTag.get(layoutId)>0){
            if(view[0].getTag() == null) {throw new RuntimeException("view must have a tag");}
        }
        return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the empty map yields 0, meaning no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; any other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data-binding runtime gets its actual binders from this dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

    public static final SparseIntArray requiresTag = new SparseIntArray(0);
}
