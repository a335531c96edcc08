/*
 * Concrete binding that copies a DetailItem's formatted description, icon, app name and action
 * text into the detail views. Changes are tracked in the dirtyFlags bit set, guarded by
 * synchronizing on this. setItem and invalidateAll mark bits and request a rebind. executeBindings
 * then takes and clears the bits, and pushes the item's values to the views when bit 0x1 or 0x4 is
 * set.
 */
package com.selravex.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.selravex.admin.R;
import com.selravex.admin.helperclass.DetailItem;

public class DetailBindingImpl extends DetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound values get fixed slots, rel_head at 5 and rel_desc at
        // 6, which the constructor casts into the layout fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_head, 5);
        sViewsWithIds.put(R.id.rel_desc, 6);
    }
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;
    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array, slots 0 to 6, with the root at 0 and the bound views
        // at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appNameView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so only the full-rebind bit remains. Since 4 & 0x5 is
            // non-zero, executeBindings() refreshes every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setItem(DetailItem item) {
        this.mItem = item;
        synchronized(this) {
            // ORing keeps any pending full-rebind bit, so setting the item before the first pass
            // still refreshes every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under the lock, so a setItem that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String itemDescription = null;
        android.graphics.drawable.Drawable itemIcon = null;
        java.lang.String itemAppName = null;
        java.lang.String itemAction = null;
        com.selravex.admin.helperclass.DetailItem item = mItem;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item all four locals stay null, so the views are given null text and
                // no drawable.
                if (item != null) {
                    itemDescription = item.getFormattedDescription();
                    itemIcon = item.getIcon();
                    itemAppName = item.getAppName();
                    itemAction = item.getAction();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, itemAction);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appNameView, itemAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
        }
    }
}
