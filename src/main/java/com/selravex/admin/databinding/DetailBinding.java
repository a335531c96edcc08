/*
 * Abstract view binding for a detail layout that exposes its button, icon, two relative layouts
 * and two text views as final fields set once in the constructor. It also holds the bound
 * DetailItem for the subclass, whose setItem stores the item and schedules the views to be
 * refreshed.
 */
package com.selravex.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravex.admin.helperclass.DetailItem;

public abstract class DetailBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView iconView;

  public final RelativeLayout descLayout;

  public final RelativeLayout headLayout;

  public final TextView appNameView;

  public final TextView descriptionView;

  /**
   * Stays null until setItem is called.
   */
  protected DetailItem mItem;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconView, RelativeLayout descLayout,
      RelativeLayout headLayout, TextView appNameView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.descLayout = descLayout;
    this.headLayout = headLayout;
    this.appNameView = appNameView;
    this.descriptionView = descriptionView;
  }

  public abstract void setItem(DetailItem item);
}
