/*
 * Maps a layout resource id to the data binding class for that layout. Only
 * cross_app_promote_layout is registered, and it maps through a SparseIntArray to a local
 * constant. The single-view lookup checks the root view's tag before it builds a
 * DetailBindingImpl. The multi-view lookup checks the first view's tag but returns null in every
 * case. collectDependencies lists the base adapters mapper as this mapper's one dependency.
 */
package com.selravex.admin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravex.admin.databinding.DetailBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class CrossAppPromoteBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_DETAIL = 1;

    private static final SparseIntArray layoutIdMap =
            new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.cross_app_promote_layout, LAYOUT_DETAIL);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, so any layout other than
        // cross_app_promote_layout skips the block and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DETAIL: {
                    // The tag must match exactly; the registered layout with any other non-null
                    // tag throws instead of returning null.
                    if ("layout/cross_app_promote_layout_0".equals(tag)) {
                        return new DetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cross_app_promote_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before any tag is read, so a registered layout with no
        // views gets null, not an exception.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
