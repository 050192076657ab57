/*
 * Turns a layout resource id and the root view's tag into the generated binding for that layout,
 * and maps tags and variable ids back to names. getDataBinder first converts the resource id to a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root's tag before constructing
 * the binding. The two static inner lookups serve the reverse directions.
 */
package com.velrorio.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.databinding.ProgressWebBindingImpl;
import app.databinding.ZxingViewBindingImpl;

import java.util.HashMap;

/**
 * Maps the base module's data-bound layouts, fragment_web and fragment_qrcode, to their binding
 * classes. The app's mapper lists this one in its collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTQRCODE = 1;

  private static final int LAYOUT_FRAGMENTWEB = 2;

  /**
   * SparseIntArray.get returns 0 for an unknown id, so the local indices start at 1 and 0 means
   * the layout is not one of these two.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode, LAYOUT_FRAGMENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not listed here gets null rather than an exception.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // Without a tag the view cannot be matched to a binding, so this fails rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTQRCODE: {
          // Only this exact tag is accepted; any other tag on a known layout throws instead of
          // returning null.
          if ("layout/fragment_qrcode_0".equals(tag)) {
            return new ZxingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qrcode is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new ProgressWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Neither layout is a merge layout with several roots, so no view array has a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same value getDataBinder treats as a layout that is not listed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 60 are absent from InnerBrLookup, so they give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_qrcode_0", R.layout.fragment_qrcode);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
    }
  }
}
