/*
 * Maps the module's two binding layouts to their generated binding classes for the data binding
 * runtime. getDataBinder turns a resource layout id into a local index, checks the root view's tag
 * and builds the matching binding. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString names the variable ids listed in BR. Layouts from elsewhere give null or 0,
 * and collectDependencies lists the mappers of the modules this one builds on.
 */
package com.cloud.images;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.images.databinding.ClCropActivityCropBindingImpl;
import com.cloud.images.databinding.ClMisActivityDefaultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the images module: the crop screen and the image selector screen.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CLCROPACTIVITYCROP = 1;

  private static final int LAYOUT_CLMISACTIVITYDEFAULT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl_crop_activity_crop, LAYOUT_CLCROPACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl_mis_activity_default, LAYOUT_CLMISACTIVITYDEFAULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key and the local indices start at 1, so any layout
    // not listed here skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag ties the inflated view to the layout it came from, so a view without a tag, or
      // with another layout's tag, raises an exception instead of getting the wrong binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CLCROPACTIVITYCROP: {
          if ("layout/cl_crop_activity_crop_0".equals(tag)) {
            return new ClCropActivityCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cl_crop_activity_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_CLMISACTIVITYDEFAULT: {
          if ("layout/cl_mis_activity_default_0".equals(tag)) {
            return new ClMisActivityDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cl_mis_activity_default is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this mapper is bound over an array of root views, so this overload answers null
    // for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the table is treated like a null tag and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    return InnerBrLookup.sKeys.get(localizedId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cloud.coms.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/cl_crop_activity_crop_0", R.layout.cl_crop_activity_crop);
      sKeys.put("layout/cl_mis_activity_default_0", R.layout.cl_mis_activity_default);
    }
  }
}
