/*
 * Maps a layout id plus a root view to the matching binding object for fourteen layouts, and maps
 * tag strings back to layout ids. A layout id is first turned into a local code from 1 to 14
 * through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the single tag
 * expected for that code before the binding class is built. getLayoutId runs the other way, from a
 * tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString turns an id into
 * a name through InnerBrLookup. collectDependencies returns seven further mappers from other
 * packages, and every table here is private, filled once in a static initializer and only read
 * afterwards.
 */
package com.nordeza.gkwxhd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.databinding.ActivityCompositionChineseBindingImpl;
import com.nordeza.gkwxhd.databinding.ActivityCompositionEnglishBindingImpl;
import com.nordeza.gkwxhd.databinding.ActivityLiteUsedBindingImpl;
import com.nordeza.gkwxhd.databinding.ActivityPaperMainBindingImpl;
import com.nordeza.gkwxhd.databinding.ActivityPlbDetailBindingImpl;
import com.nordeza.gkwxhd.databinding.ActivityPlbListBindingImpl;
import com.nordeza.gkwxhd.databinding.ActivityUpWrongBindingImpl;
import com.nordeza.gkwxhd.databinding.FragmentPlbBindingImpl;
import com.nordeza.gkwxhd.databinding.FragmentScreenChildBindingImpl;
import com.nordeza.gkwxhd.databinding.LayoutKnowledgePointListBindingImpl;
import com.nordeza.gkwxhd.databinding.LayoutUpWrongContentTopBindingImpl;
import com.nordeza.gkwxhd.databinding.PopupPlbHonorBindingImpl;
import com.nordeza.gkwxhd.databinding.PopupPlbHonorLevelBindingImpl;
import com.nordeza.gkwxhd.databinding.PopupPlbMidSpeedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key; the
   * > 0 tests in both getDataBinder methods rely on 0 meaning an unlisted layout.
   */
  private static final int LAYOUT_ACTIVITYCOMPOSITIONCHINESE = 1;

  private static final int LAYOUT_ACTIVITYCOMPOSITIONENGLISH = 2;

  private static final int LAYOUT_ACTIVITYLITEUSED = 3;

  private static final int LAYOUT_ACTIVITYPAPERMAIN = 4;

  private static final int LAYOUT_ACTIVITYPLBDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPLBLIST = 6;

  private static final int LAYOUT_ACTIVITYUPWRONG = 7;

  private static final int LAYOUT_FRAGMENTPLB = 8;

  private static final int LAYOUT_FRAGMENTSCREENCHILD = 9;

  private static final int LAYOUT_LAYOUTKNOWLEDGEPOINTLIST = 10;

  private static final int LAYOUT_LAYOUTUPWRONGCONTENTTOP = 11;

  private static final int LAYOUT_POPUPPLBHONOR = 12;

  private static final int LAYOUT_POPUPPLBHONORLEVEL = 13;

  private static final int LAYOUT_POPUPPLBMIDSPEED = 14;

  /**
   * Keyed by layout id and valued by the local codes 1 to 14; its 14 entries match the initial
   * capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each put pairs a layout id with its code; a repeated layout id would replace the earlier
    // entry and leave that earlier code unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_composition_chinese, LAYOUT_ACTIVITYCOMPOSITIONCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_composition_english, LAYOUT_ACTIVITYCOMPOSITIONENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_lite_used, LAYOUT_ACTIVITYLITEUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_paper_main, LAYOUT_ACTIVITYPAPERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_plb_detail, LAYOUT_ACTIVITYPLBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_plb_list, LAYOUT_ACTIVITYPLBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.activity_up_wrong, LAYOUT_ACTIVITYUPWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.fragment_plb, LAYOUT_FRAGMENTPLB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.fragment_screen_child, LAYOUT_FRAGMENTSCREENCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.layout_knowledge_point_list, LAYOUT_LAYOUTKNOWLEDGEPOINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.layout_up_wrong_content_top, LAYOUT_LAYOUTUPWRONGCONTENTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.popup_plb_honor, LAYOUT_POPUPPLBHONOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.popup_plb_honor_level, LAYOUT_POPUPPLBHONORLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.gkwxhd.R.layout.popup_plb_mid_speed, LAYOUT_POPUPPLBMIDSPEED);
  }

  /**
   * Builds a binding in three steps: it looks up the local code, checks the tag, then constructs
   * the binding. Example: the activity_lite_used id gives code 3, and a view tagged
   * "layout/activity_lite_used_0" yields an ActivityLiteUsedBindingImpl. The same id with any
   * other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so a view of an unlisted
      // layout returns null even if it has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPOSITIONCHINESE: {
          // Calling equals on the literal means a tag of another type, or a string without the _0
          // suffix, falls through to the exception below.
          if ("layout/activity_composition_chinese_0".equals(tag)) {
            return new ActivityCompositionChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_composition_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPOSITIONENGLISH: {
          if ("layout/activity_composition_english_0".equals(tag)) {
            return new ActivityCompositionEnglishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_composition_english is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLITEUSED: {
          if ("layout/activity_lite_used_0".equals(tag)) {
            return new ActivityLiteUsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lite_used is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERMAIN: {
          if ("layout/activity_paper_main_0".equals(tag)) {
            return new ActivityPaperMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLBDETAIL: {
          if ("layout/activity_plb_detail_0".equals(tag)) {
            return new ActivityPlbDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plb_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLBLIST: {
          if ("layout/activity_plb_list_0".equals(tag)) {
            return new ActivityPlbListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plb_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPWRONG: {
          if ("layout/activity_up_wrong_0".equals(tag)) {
            return new ActivityUpWrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_up_wrong is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLB: {
          if ("layout/fragment_plb_0".equals(tag)) {
            return new FragmentPlbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENCHILD: {
          if ("layout/fragment_screen_child_0".equals(tag)) {
            return new FragmentScreenChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKNOWLEDGEPOINTLIST: {
          if ("layout/layout_knowledge_point_list_0".equals(tag)) {
            return new LayoutKnowledgePointListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_knowledge_point_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPWRONGCONTENTTOP: {
          if ("layout/layout_up_wrong_content_top_0".equals(tag)) {
            return new LayoutUpWrongContentTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_up_wrong_content_top is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPLBHONOR: {
          if ("layout/popup_plb_honor_0".equals(tag)) {
            return new PopupPlbHonorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_plb_honor is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPLBHONORLEVEL: {
          if ("layout/popup_plb_honor_level_0".equals(tag)) {
            return new PopupPlbHonorLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_plb_honor_level is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPLBMIDSPEED: {
          if ("layout/popup_plb_mid_speed_0".equals(tag)) {
            return new PopupPlbMidSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_plb_mid_speed is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id has no local code, because every case above either returns or
    // throws and the table holds no values outside 1 to 14.
    return null;
  }

  /**
   * Array form: null or empty input returns null, and a listed layout whose first view has no tag
   * throws. Because the switch has no cases, every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check by looking the string up in InnerLayoutIdLookup, so
   * "layout/fragment_plb_0" gives the fragment_plb id, while "layout/fragment_plb" or null gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing the Integer avoids a NullPointerException for unknown
    // tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is stored, giving "_all"; SparseArray.get returns null for any other id, and that
   * null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, holding seven mappers in a fixed order; the capacity of 7
   * equals the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.nordeza.aishufa.DataBinderMapperImpl());
    result.add(new com.nordeza.bijiben.DataBinderMapperImpl());
    result.add(new com.nordeza.gkwxhd.paperanalysis.DataBinderMapperImpl());
    result.add(new com.nordeza.tingxie.DataBinderMapperImpl());
    result.add(new com.norvono.gkenglishhear.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is filled on the first read of sKeys, not when the outer
   * class is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder checks. Adding a layout means updating
   * its LAYOUT_ constant, INTERNAL_LAYOUT_ID_LOOKUP, the switch case and this map together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_composition_chinese_0", com.nordeza.gkwxhd.R.layout.activity_composition_chinese);
      sKeys.put("layout/activity_composition_english_0", com.nordeza.gkwxhd.R.layout.activity_composition_english);
      sKeys.put("layout/activity_lite_used_0", com.nordeza.gkwxhd.R.layout.activity_lite_used);
      sKeys.put("layout/activity_paper_main_0", com.nordeza.gkwxhd.R.layout.activity_paper_main);
      sKeys.put("layout/activity_plb_detail_0", com.nordeza.gkwxhd.R.layout.activity_plb_detail);
      sKeys.put("layout/activity_plb_list_0", com.nordeza.gkwxhd.R.layout.activity_plb_list);
      sKeys.put("layout/activity_up_wrong_0", com.nordeza.gkwxhd.R.layout.activity_up_wrong);
      sKeys.put("layout/fragment_plb_0", com.nordeza.gkwxhd.R.layout.fragment_plb);
      sKeys.put("layout/fragment_screen_child_0", com.nordeza.gkwxhd.R.layout.fragment_screen_child);
      sKeys.put("layout/layout_knowledge_point_list_0", com.nordeza.gkwxhd.R.layout.layout_knowledge_point_list);
      sKeys.put("layout/layout_up_wrong_content_top_0", com.nordeza.gkwxhd.R.layout.layout_up_wrong_content_top);
      sKeys.put("layout/popup_plb_honor_0", com.nordeza.gkwxhd.R.layout.popup_plb_honor);
      sKeys.put("layout/popup_plb_honor_level_0", com.nordeza.gkwxhd.R.layout.popup_plb_honor_level);
      sKeys.put("layout/popup_plb_mid_speed_0", com.nordeza.gkwxhd.R.layout.popup_plb_mid_speed);
    }
  }
}
