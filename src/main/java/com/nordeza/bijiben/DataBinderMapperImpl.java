/*
 * Turns Android layout resource ids and root-view tags into binding objects for the data binding
 * runtime. A request for a layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * local number from 1 to 29. The view's tag is then checked against the expected "layout/<name>_0"
 * string before the matching *BindingImpl is built from the component and view. getLayoutId goes
 * the other way, from a tag string to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static, filled once during class
 * initialization and only read afterwards, while collectDependencies returns three further mappers
 * for the runtime to consult as well.
 */
package com.nordeza.bijiben;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.databinding.ActivityAggregatePagesBindingImpl;
import com.nordeza.bijiben.databinding.ActivityBijibenBindingImpl;
import com.nordeza.bijiben.databinding.ActivityMicroClassBindingImpl;
import com.nordeza.bijiben.databinding.ActivityNoteBookBindingImpl;
import com.nordeza.bijiben.databinding.ActivityPenRecordBindingImpl;
import com.nordeza.bijiben.databinding.ActivityRecordListBindingImpl;
import com.nordeza.bijiben.databinding.ActivityZwContentBindingImpl;
import com.nordeza.bijiben.databinding.ActivityZwCorrectBindingImpl;
import com.nordeza.bijiben.databinding.ChangeListPopupBindingImpl;
import com.nordeza.bijiben.databinding.FragmentCloudBindingImpl;
import com.nordeza.bijiben.databinding.FragmentLocalCache2BindingImpl;
import com.nordeza.bijiben.databinding.FragmentLocalCacheBindingImpl;
import com.nordeza.bijiben.databinding.ItemKpTreeBindingImpl;
import com.nordeza.bijiben.databinding.ItemKpTreeEndBindingImpl;
import com.nordeza.bijiben.databinding.ItemMangeGroupBindingImpl;
import com.nordeza.bijiben.databinding.ItemMicroClassBindingImpl;
import com.nordeza.bijiben.databinding.ItemPopupGroupBindingImpl;
import com.nordeza.bijiben.databinding.PopupChangeGroupBindingImpl;
import com.nordeza.bijiben.databinding.PopupChangeUpdateGroupBindingImpl;
import com.nordeza.bijiben.databinding.PopupCreateGroupBindingImpl;
import com.nordeza.bijiben.databinding.PopupDeleteBindingImpl;
import com.nordeza.bijiben.databinding.PopupGroupBindingImpl;
import com.nordeza.bijiben.databinding.PopupKonwledgePointSettingBindingImpl;
import com.nordeza.bijiben.databinding.PopupMangeBindingImpl;
import com.nordeza.bijiben.databinding.PopupMicroclassBindingImpl;
import com.nordeza.bijiben.databinding.PopupQrCode2BindingImpl;
import com.nordeza.bijiben.databinding.PopupQrCodeBindingImpl;
import com.nordeza.bijiben.databinding.PopupUpdateGroupBindingImpl;
import com.nordeza.bijiben.databinding.PopupXiaoweikeMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every instance reads the same static tables, so separate instances
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts". The values 1 to 29 must stay distinct and
   * each must match exactly one case label in the switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAGGREGATEPAGES = 1;

  private static final int LAYOUT_ACTIVITYBIJIBEN = 2;

  private static final int LAYOUT_ACTIVITYMICROCLASS = 3;

  private static final int LAYOUT_ACTIVITYNOTEBOOK = 4;

  private static final int LAYOUT_ACTIVITYPENRECORD = 5;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 6;

  private static final int LAYOUT_ACTIVITYZWCONTENT = 7;

  private static final int LAYOUT_ACTIVITYZWCORRECT = 8;

  private static final int LAYOUT_CHANGELISTPOPUP = 9;

  private static final int LAYOUT_FRAGMENTCLOUD = 10;

  private static final int LAYOUT_FRAGMENTLOCALCACHE = 11;

  private static final int LAYOUT_FRAGMENTLOCALCACHE2 = 12;

  private static final int LAYOUT_ITEMKPTREE = 13;

  private static final int LAYOUT_ITEMKPTREEEND = 14;

  private static final int LAYOUT_ITEMMANGEGROUP = 15;

  private static final int LAYOUT_ITEMMICROCLASS = 16;

  private static final int LAYOUT_ITEMPOPUPGROUP = 17;

  private static final int LAYOUT_POPUPCHANGEGROUP = 18;

  private static final int LAYOUT_POPUPCHANGEUPDATEGROUP = 19;

  private static final int LAYOUT_POPUPCREATEGROUP = 20;

  private static final int LAYOUT_POPUPDELETE = 21;

  private static final int LAYOUT_POPUPGROUP = 22;

  private static final int LAYOUT_POPUPKONWLEDGEPOINTSETTING = 23;

  private static final int LAYOUT_POPUPMANGE = 24;

  private static final int LAYOUT_POPUPMICROCLASS = 25;

  private static final int LAYOUT_POPUPQRCODE = 26;

  private static final int LAYOUT_POPUPQRCODE2 = 27;

  private static final int LAYOUT_POPUPUPDATEGROUP = 28;

  private static final int LAYOUT_POPUPXIAOWEIKEMORE = 29;

  /**
   * Maps R.layout resource ids to the local constants above. The initial capacity of 29 equals the
   * number of entries put below, though SparseIntArray would grow if more were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each layout appears in three places: here, as a case in getDataBinder, and as a key in
    // InnerLayoutIdLookup. A layout added here without a case makes getDataBinder fall out of the
    // switch and return null. A layout added only to InnerLayoutIdLookup is found by getLayoutId
    // but never bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aggregate_pages, LAYOUT_ACTIVITYAGGREGATEPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bijiben, LAYOUT_ACTIVITYBIJIBEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_micro_class, LAYOUT_ACTIVITYMICROCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_book, LAYOUT_ACTIVITYNOTEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pen_record, LAYOUT_ACTIVITYPENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zw_content, LAYOUT_ACTIVITYZWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zw_correct, LAYOUT_ACTIVITYZWCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_list_popup, LAYOUT_CHANGELISTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud, LAYOUT_FRAGMENTCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_cache, LAYOUT_FRAGMENTLOCALCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_cache2, LAYOUT_FRAGMENTLOCALCACHE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kp_tree, LAYOUT_ITEMKPTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kp_tree_end, LAYOUT_ITEMKPTREEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mange_group, LAYOUT_ITEMMANGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_micro_class, LAYOUT_ITEMMICROCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_group, LAYOUT_ITEMPOPUPGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_change_group, LAYOUT_POPUPCHANGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_change_update_group, LAYOUT_POPUPCHANGEUPDATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_create_group, LAYOUT_POPUPCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_delete, LAYOUT_POPUPDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_group, LAYOUT_POPUPGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_konwledge_point_setting, LAYOUT_POPUPKONWLEDGEPOINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_mange, LAYOUT_POPUPMANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_microclass, LAYOUT_POPUPMICROCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_qr_code, LAYOUT_POPUPQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_qr_code2, LAYOUT_POPUPQRCODE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_update_group, LAYOUT_POPUPUPDATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_xiaoweike_more, LAYOUT_POPUPXIAOWEIKEMORE);
  }

  /**
   * Resolves in two steps, first the resource id to a local id and then the tag to the expected
   * string. For example, R.layout.popup_delete maps to 21, and the view's tag must then equal
   * "layout/popup_delete_0" or an IllegalArgumentException is thrown. A resource id absent from
   * the table returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 from SparseIntArray.get, which skips the whole block
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a view from an unrelated
      // layout is never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout with an untagged root view is treated as an error rather than a miss.
      // Unlike unknown layouts, it does not yield null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the constant string with equals on the tag, so a tag that is not a
      // String, or a String with other text, fails the match and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGGREGATEPAGES: {
          if ("layout/activity_aggregate_pages_0".equals(tag)) {
            return new ActivityAggregatePagesBindingImpl(component, view);
          }
          // The message carries the received tag, which shows what the inflated view was actually
          // marked with when it differs from the expected string.
          throw new IllegalArgumentException("The tag for activity_aggregate_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIJIBEN: {
          if ("layout/activity_bijiben_0".equals(tag)) {
            return new ActivityBijibenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bijiben is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMICROCLASS: {
          if ("layout/activity_micro_class_0".equals(tag)) {
            return new ActivityMicroClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_micro_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEBOOK: {
          if ("layout/activity_note_book_0".equals(tag)) {
            return new ActivityNoteBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENRECORD: {
          if ("layout/activity_pen_record_0".equals(tag)) {
            return new ActivityPenRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pen_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLIST: {
          if ("layout/activity_record_list_0".equals(tag)) {
            return new ActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZWCONTENT: {
          if ("layout/activity_zw_content_0".equals(tag)) {
            return new ActivityZwContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zw_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZWCORRECT: {
          if ("layout/activity_zw_correct_0".equals(tag)) {
            return new ActivityZwCorrectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zw_correct is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELISTPOPUP: {
          if ("layout/change_list_popup_0".equals(tag)) {
            return new ChangeListPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_list_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUD: {
          if ("layout/fragment_cloud_0".equals(tag)) {
            return new FragmentCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALCACHE: {
          if ("layout/fragment_local_cache_0".equals(tag)) {
            return new FragmentLocalCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_cache is invalid. Received: " + tag);
        }
        // fragment_local_cache2 has its own local id of 12 and its own tag string. A view tagged
        // "layout/fragment_local_cache_0" therefore fails here and is not accepted as this layout.
        case  LAYOUT_FRAGMENTLOCALCACHE2: {
          if ("layout/fragment_local_cache2_0".equals(tag)) {
            return new FragmentLocalCache2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_cache2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKPTREE: {
          if ("layout/item_kp_tree_0".equals(tag)) {
            return new ItemKpTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_kp_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKPTREEEND: {
          if ("layout/item_kp_tree_end_0".equals(tag)) {
            return new ItemKpTreeEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_kp_tree_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANGEGROUP: {
          if ("layout/item_mange_group_0".equals(tag)) {
            return new ItemMangeGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mange_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMICROCLASS: {
          if ("layout/item_micro_class_0".equals(tag)) {
            return new ItemMicroClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_micro_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPGROUP: {
          if ("layout/item_popup_group_0".equals(tag)) {
            return new ItemPopupGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCHANGEGROUP: {
          if ("layout/popup_change_group_0".equals(tag)) {
            return new PopupChangeGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_change_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCHANGEUPDATEGROUP: {
          if ("layout/popup_change_update_group_0".equals(tag)) {
            return new PopupChangeUpdateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_change_update_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCREATEGROUP: {
          if ("layout/popup_create_group_0".equals(tag)) {
            return new PopupCreateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDELETE: {
          if ("layout/popup_delete_0".equals(tag)) {
            return new PopupDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPGROUP: {
          if ("layout/popup_group_0".equals(tag)) {
            return new PopupGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPKONWLEDGEPOINTSETTING: {
          if ("layout/popup_konwledge_point_setting_0".equals(tag)) {
            return new PopupKonwledgePointSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_konwledge_point_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMANGE: {
          if ("layout/popup_mange_0".equals(tag)) {
            return new PopupMangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_mange is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMICROCLASS: {
          if ("layout/popup_microclass_0".equals(tag)) {
            return new PopupMicroclassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_microclass is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPQRCODE: {
          if ("layout/popup_qr_code_0".equals(tag)) {
            return new PopupQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_qr_code is invalid. Received: " + tag);
        }
        // popup_qr_code2 is matched separately from popup_qr_code at 26. A tag for one of the pair
        // is rejected by the other's case.
        case  LAYOUT_POPUPQRCODE2: {
          if ("layout/popup_qr_code2_0".equals(tag)) {
            return new PopupQrCode2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_qr_code2 is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPUPDATEGROUP: {
          if ("layout/popup_update_group_0".equals(tag)) {
            return new PopupUpdateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_update_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPXIAOWEIKEMORE: {
          if ("layout/popup_xiaoweike_more_0".equals(tag)) {
            return new PopupXiaoweikeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_xiaoweike_more is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, or a local id with no
    // case. The null tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * The array overload returns null for a null or empty array before any lookup. For a known
   * layout, it throws if the first view has no tag. The switch below has no case labels, so any
   * call that does not throw ends with null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and views[0] itself must not be null once the array
      // is non-empty.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every local id falls straight through to the final return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, with 0 for both a null tag and an
   * unrecognised one. For example, "layout/item_kp_tree_0" returns R.layout.item_kp_tree.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before the map lookup, so a null tag gives 0 without consulting the
    // HashMap.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first initializes its static table, since a nested
    // class is initialized on first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers, and a missing key yields null. Checking before unboxing
    // avoids a NullPointerException and maps the miss to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has an entry, which resolves to "_all". SparseArray.get returns null for any other
   * id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on each call with three mappers in a fixed order: the androidx base
   * adapters mapper first, then the two from other packages. The capacity of 3 matches the three
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Nested types with the same simple name as this class are referenced by fully qualified name,
    // since the unqualified DataBinderMapperImpl here means this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.norvono.gkenglishhear.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested holder, so it is built on the first call to convertBrIdToString
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by binding variable id; the single slot matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder, from tag string to R.layout id. Each key must be
   * the exact text compared in the matching switch case, or getLayoutId and getDataBinder will
   * disagree about which tags are known.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 29 equals the entry count and the number of layouts in
     * INTERNAL_LAYOUT_ID_LOOKUP. It is not a limit, since HashMap resizes past its load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys are compared with String equals and hashCode, so case and every character, including
      // the trailing "_0", must match the tag exactly.
      sKeys.put("layout/activity_aggregate_pages_0", com.nordeza.bijiben.R.layout.activity_aggregate_pages);
      sKeys.put("layout/activity_bijiben_0", com.nordeza.bijiben.R.layout.activity_bijiben);
      sKeys.put("layout/activity_micro_class_0", com.nordeza.bijiben.R.layout.activity_micro_class);
      sKeys.put("layout/activity_note_book_0", com.nordeza.bijiben.R.layout.activity_note_book);
      sKeys.put("layout/activity_pen_record_0", com.nordeza.bijiben.R.layout.activity_pen_record);
      sKeys.put("layout/activity_record_list_0", com.nordeza.bijiben.R.layout.activity_record_list);
      sKeys.put("layout/activity_zw_content_0", com.nordeza.bijiben.R.layout.activity_zw_content);
      sKeys.put("layout/activity_zw_correct_0", com.nordeza.bijiben.R.layout.activity_zw_correct);
      sKeys.put("layout/change_list_popup_0", com.nordeza.bijiben.R.layout.change_list_popup);
      sKeys.put("layout/fragment_cloud_0", com.nordeza.bijiben.R.layout.fragment_cloud);
      sKeys.put("layout/fragment_local_cache_0", com.nordeza.bijiben.R.layout.fragment_local_cache);
      // The fragment_local_cache2 key is distinct from the fragment_local_cache key, so both
      // resolve to their own resource ids.
      sKeys.put("layout/fragment_local_cache2_0", com.nordeza.bijiben.R.layout.fragment_local_cache2);
      sKeys.put("layout/item_kp_tree_0", com.nordeza.bijiben.R.layout.item_kp_tree);
      sKeys.put("layout/item_kp_tree_end_0", com.nordeza.bijiben.R.layout.item_kp_tree_end);
      sKeys.put("layout/item_mange_group_0", com.nordeza.bijiben.R.layout.item_mange_group);
      sKeys.put("layout/item_micro_class_0", com.nordeza.bijiben.R.layout.item_micro_class);
      sKeys.put("layout/item_popup_group_0", com.nordeza.bijiben.R.layout.item_popup_group);
      sKeys.put("layout/popup_change_group_0", com.nordeza.bijiben.R.layout.popup_change_group);
      sKeys.put("layout/popup_change_update_group_0", com.nordeza.bijiben.R.layout.popup_change_update_group);
      sKeys.put("layout/popup_create_group_0", com.nordeza.bijiben.R.layout.popup_create_group);
      sKeys.put("layout/popup_delete_0", com.nordeza.bijiben.R.layout.popup_delete);
      sKeys.put("layout/popup_group_0", com.nordeza.bijiben.R.layout.popup_group);
      sKeys.put("layout/popup_konwledge_point_setting_0", com.nordeza.bijiben.R.layout.popup_konwledge_point_setting);
      sKeys.put("layout/popup_mange_0", com.nordeza.bijiben.R.layout.popup_mange);
      sKeys.put("layout/popup_microclass_0", com.nordeza.bijiben.R.layout.popup_microclass);
      sKeys.put("layout/popup_qr_code_0", com.nordeza.bijiben.R.layout.popup_qr_code);
      // As with the local cache pair, popup_qr_code2 has its own key separate from popup_qr_code.
      sKeys.put("layout/popup_qr_code2_0", com.nordeza.bijiben.R.layout.popup_qr_code2);
      sKeys.put("layout/popup_update_group_0", com.nordeza.bijiben.R.layout.popup_update_group);
      // This is the last of the 29 entries; a new layout needs a line here as well as in the
      // static block and switch above.
      sKeys.put("layout/popup_xiaoweike_more_0", com.nordeza.bijiben.R.layout.popup_xiaoweike_more);
    }
  }
}
