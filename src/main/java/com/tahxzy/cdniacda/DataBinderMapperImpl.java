package com.tahxzy.cdniacda;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.myapplication.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's mapper, as the data binding compiler would generate it: layout id to binding Impl.
 * A layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    private static void add(int layoutId, String name, Factory factory) {
        TAGS.put(layoutId, "layout/" + name + "_0");
        FACTORIES.put(layoutId, factory);
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(R.layout.activity_dynamic_detail, "activity_dynamic_detail", ActivityDynamicDetailBindingImpl::new);
        add(R.layout.activity_dynamic_notice, "activity_dynamic_notice", ActivityDynamicNoticeBindingImpl::new);
        add(R.layout.activity_edit_info, "activity_edit_info", ActivityEditInfoBindingImpl::new);
        add(R.layout.activity_main, "activity_main", ActivityMainBindingImpl::new);
        add(R.layout.activity_otherreport_detail, "activity_otherreport_detail", ActivityOtherreportDetailBindingImpl::new);
        add(R.layout.activity_person_center, "activity_person_center", ActivityPersonCenterBindingImpl::new);
        add(R.layout.activity_play_list, "activity_play_list", ActivityPlayListBindingImpl::new);
        add(R.layout.activity_splash, "activity_splash", ActivitySplashBindingImpl::new);
        add(R.layout.fragment_discovery, "fragment_discovery", FragmentDiscoveryBindingImpl::new);
        add(R.layout.fragment_home, "fragment_home", FragmentHomeBindingImpl::new);
        add(R.layout.layout_call_record_item, "layout_call_record_item", LayoutCallRecordItemBindingImpl::new);
        add(R.layout.layout_dynamic_item, "layout_dynamic_item", LayoutDynamicItemBindingImpl::new);
        add(R.layout.layout_dynamic_notice_empty, "layout_dynamic_notice_empty", LayoutDynamicNoticeEmptyBindingImpl::new);
        add(R.layout.layout_moment_state_list, "layout_moment_state_list", LayoutMomentStateListBindingImpl::new);
        add(R.layout.layout_recommend_video_call, "layout_recommend_video_call", LayoutRecommendVideoCallBindingImpl::new);
        add(R.layout.layout_recommend_video_call_boy, "layout_recommend_video_call_boy", LayoutRecommendVideoCallBoyBindingImpl::new);
        add(R.layout.layout_search_item, "layout_search_item", LayoutSearchItemBindingImpl::new);
        add(R.layout.layout_see_boy, "layout_see_boy", LayoutSeeBoyBindingImpl::new);
        add(R.layout.layout_see_girl, "layout_see_girl", LayoutSeeGirlBindingImpl::new);
        add(R.layout.layout_video_dynamic_item, "layout_video_dynamic_item", LayoutVideoDynamicItemBindingImpl::new);
        add(R.layout.task_sub_fragment, "task_sub_fragment", TaskSubFragmentBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
