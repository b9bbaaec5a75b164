/*
 * Maps six of this module's layout resources to their binding classes for Android data binding.
 * getDataBinder turns a resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag against the expected string and constructs the matching binding. getLayoutId
 * goes the other way, from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString
 * resolves variable ids through InnerBrLookup, and collectDependencies returns the mappers of
 * three other packages. The two layout tables and the tag strings in getDataBinder must stay in
 * step, or a layout is found by one path but rejected or missed by the other.
 */
package com.nordeza.gkwxhd.paperanalysis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityAnalysisRecordBindingImpl;
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityPaperInfoBindingImpl;
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityPaperInfoOldBindingImpl;
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityWrongUpBindingImpl;
import com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpSelectBindingImpl;
import com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYANALYSISRECORD = 1;

  private static final int LAYOUT_ACTIVITYPAPERINFO = 2;

  private static final int LAYOUT_ACTIVITYPAPERINFOOLD = 3;

  private static final int LAYOUT_ACTIVITYWRONGUP = 4;

  private static final int LAYOUT_INCLUDEWRONGUPSELECT = 5;

  private static final int LAYOUT_INCLUDEWRONGUPTOP = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analysis_record, LAYOUT_ACTIVITYANALYSISRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_info, LAYOUT_ACTIVITYPAPERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_info_old, LAYOUT_ACTIVITYPAPERINFOOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrong_up, LAYOUT_ACTIVITYWRONGUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_wrong_up_select, LAYOUT_INCLUDEWRONGUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_wrong_up_top, LAYOUT_INCLUDEWRONGUPTOP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0, skips the block, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the id is known, a view with no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANALYSISRECORD: {
          // Only an exact match of this string builds the binding; any other tag, such as one
          // meant for another layout, throws with the received tag in the message.
          if ("layout/activity_analysis_record_0".equals(tag)) {
            return new ActivityAnalysisRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_analysis_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERINFO: {
          if ("layout/activity_paper_info_0".equals(tag)) {
            return new ActivityPaperInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERINFOOLD: {
          if ("layout/activity_paper_info_old_0".equals(tag)) {
            return new ActivityPaperInfoOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_info_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRONGUP: {
          if ("layout/activity_wrong_up_0".equals(tag)) {
            return new ActivityWrongUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wrong_up is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWRONGUPSELECT: {
          if ("layout/include_wrong_up_select_0".equals(tag)) {
            return new IncludeWrongUpSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_wrong_up_select is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWRONGUPTOP: {
          if ("layout/include_wrong_up_top_0".equals(tag)) {
            return new IncludeWrongUpTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_wrong_up_top is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known id this method still ends in null once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, "layout/activity_wrong_up_0" yields R.layout.activity_wrong_up; the null check
    // avoids unboxing a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.norvono.gkenglishhear.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is built on first use rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag strings tested in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_analysis_record_0", R.layout.activity_analysis_record);
      sKeys.put("layout/activity_paper_info_0", R.layout.activity_paper_info);
      sKeys.put("layout/activity_paper_info_old_0", R.layout.activity_paper_info_old);
      sKeys.put("layout/activity_wrong_up_0", R.layout.activity_wrong_up);
      sKeys.put("layout/include_wrong_up_select_0", R.layout.include_wrong_up_select);
      sKeys.put("layout/include_wrong_up_top_0", R.layout.include_wrong_up_top);
    }
  }
}
