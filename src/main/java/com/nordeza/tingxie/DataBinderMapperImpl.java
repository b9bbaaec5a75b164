/*
 * Maps layout resource ids and layout tags to this module's generated data binding classes.
 * getDataBinder first turns the resource id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks that the root view carries the matching tag before it
 * constructs the binding. getLayoutId goes the other way, from tag to resource id. Binding
 * variable ids resolve through InnerBrLookup, and collectDependencies supplies the mappers of
 * other libraries so their layouts can be bound too.
 */
package com.nordeza.tingxie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordeza.tingxie.databinding.ActivityDictationBindingImpl;
import com.nordeza.tingxie.databinding.ActivityTingxieBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxieCardBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxieHandBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxieHandEngBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxieListBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxiePenBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxiePenEngBindingImpl;
import com.nordeza.tingxie.databinding.FragmentTingxiePhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can
   * stand for a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYDICTATION = 1;

  private static final int LAYOUT_ACTIVITYTINGXIE = 2;

  private static final int LAYOUT_FRAGMENTTINGXIECARD = 3;

  private static final int LAYOUT_FRAGMENTTINGXIEHAND = 4;

  private static final int LAYOUT_FRAGMENTTINGXIEHANDENG = 5;

  private static final int LAYOUT_FRAGMENTTINGXIELIST = 6;

  private static final int LAYOUT_FRAGMENTTINGXIEPEN = 7;

  private static final int LAYOUT_FRAGMENTTINGXIEPENENG = 8;

  private static final int LAYOUT_FRAGMENTTINGXIEPHOTO = 9;

  /**
   * Keyed by R.layout id and valued by the internal codes above; the capacity of 9 matches the
   * nine entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.activity_dictation, LAYOUT_ACTIVITYDICTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.activity_tingxie, LAYOUT_ACTIVITYTINGXIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_card, LAYOUT_FRAGMENTTINGXIECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_hand, LAYOUT_FRAGMENTTINGXIEHAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_hand_eng, LAYOUT_FRAGMENTTINGXIEHANDENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_list, LAYOUT_FRAGMENTTINGXIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_pen, LAYOUT_FRAGMENTTINGXIEPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_pen_eng, LAYOUT_FRAGMENTTINGXIEPENENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nordeza.tingxie.R.layout.fragment_tingxie_photo, LAYOUT_FRAGMENTTINGXIEPHOTO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id outside this module the lookup yields 0, the check below fails and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only proof that the view came from the expected layout; an untagged view
      // throws rather than being bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Example: R.layout.fragment_tingxie_pen gives
      // code 7, and the view's tag must then equal "layout/fragment_tingxie_pen_0" or an
      // IllegalArgumentException reports the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDICTATION: {
          if ("layout/activity_dictation_0".equals(tag)) {
            return new ActivityDictationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dictation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTINGXIE: {
          if ("layout/activity_tingxie_0".equals(tag)) {
            return new ActivityTingxieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tingxie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIECARD: {
          if ("layout/fragment_tingxie_card_0".equals(tag)) {
            return new FragmentTingxieCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIEHAND: {
          if ("layout/fragment_tingxie_hand_0".equals(tag)) {
            return new FragmentTingxieHandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_hand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIEHANDENG: {
          if ("layout/fragment_tingxie_hand_eng_0".equals(tag)) {
            return new FragmentTingxieHandEngBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_hand_eng is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIELIST: {
          if ("layout/fragment_tingxie_list_0".equals(tag)) {
            return new FragmentTingxieListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIEPEN: {
          if ("layout/fragment_tingxie_pen_0".equals(tag)) {
            return new FragmentTingxiePenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIEPENENG: {
          if ("layout/fragment_tingxie_pen_eng_0".equals(tag)) {
            return new FragmentTingxiePenEngBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_pen_eng is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTINGXIEPHOTO: {
          if ("layout/fragment_tingxie_photo_0".equals(tag)) {
            return new FragmentTingxiePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tingxie_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the nine known ones, because every known code
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the tag check runs for known layouts, and no case here constructs a binding, so every
    // call that does not throw returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same not-found value that an unknown tag gives below.
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag checks in getDataBinder: "layout/activity_tingxie_0", for example, yields
    // R.layout.activity_tingxie.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with three fresh mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.norvono.gkenglishhear.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the map is filled only when that class is first used, which is the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_dictation_0", com.nordeza.tingxie.R.layout.activity_dictation);
      sKeys.put("layout/activity_tingxie_0", com.nordeza.tingxie.R.layout.activity_tingxie);
      sKeys.put("layout/fragment_tingxie_card_0", com.nordeza.tingxie.R.layout.fragment_tingxie_card);
      sKeys.put("layout/fragment_tingxie_hand_0", com.nordeza.tingxie.R.layout.fragment_tingxie_hand);
      sKeys.put("layout/fragment_tingxie_hand_eng_0", com.nordeza.tingxie.R.layout.fragment_tingxie_hand_eng);
      sKeys.put("layout/fragment_tingxie_list_0", com.nordeza.tingxie.R.layout.fragment_tingxie_list);
      sKeys.put("layout/fragment_tingxie_pen_0", com.nordeza.tingxie.R.layout.fragment_tingxie_pen);
      sKeys.put("layout/fragment_tingxie_pen_eng_0", com.nordeza.tingxie.R.layout.fragment_tingxie_pen_eng);
      sKeys.put("layout/fragment_tingxie_photo_0", com.nordeza.tingxie.R.layout.fragment_tingxie_photo);
    }
  }

  private static class InnerBrLookup {
    /**
     * Same lazy holder pattern, filled on the first convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
