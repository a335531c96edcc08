/*
 * Binds category items to RecyclerView rows, each showing a name and a check mark. The mark is
 * visible when shared preferences hold "true" under a key built from the category id and the
 * stored form, franchise and month values. Tapping a name hands the id to CategoryClickListener,
 * which reads this adapter's context and prefs.
 */
package com.selravex.admin.auditPage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private List<CategoryItem> items;
    View itemView;
    Context context;
    SharedPreferences prefs;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView checkMark;
        public CategoryViewHolder(View v)
        {
            super(v);
            nameText = v.findViewById(R.id.tv_cat_name);
            checkMark = v.findViewById(R.id.img_check_mark);
        }

    }

    public CategoryAdapter(Context context, List<CategoryItem> models)
    {
        this.items = models;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        prefs = AppHelper.getAppPreferences(context);
        CategoryItem model = items.get(i);
        String name = model.getName();
        String id = model.getId();
        String formId = prefs.getString("formId","");
        String franchise = prefs.getString("st_selected_fran","");
        String month_year = prefs.getString("month_year","");
        // For example, id "3", formId "9", franchise "F1" and month_year "M2" give
        // "3-9F1M2-donebyuser", the same key shape SaveAuditDetailsClickListener writes "true"
        // under.
        String dataStatus = prefs.getString(id+"-"+formId+franchise+month_year+"-donebyuser","");
        holder.nameText.setText(name);
        // A missing key reads as "", so the mark stays hidden until that key is saved.
        if (dataStatus.equalsIgnoreCase("true")) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        holder.nameText.setOnClickListener(new CategoryClickListener(CategoryAdapter.this, id));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup v, int i) {
        itemView = LayoutInflater.from(v.getContext()).inflate(R.layout.recycler_view_category_layout, v,false);
        return new CategoryViewHolder(itemView);
    }

}
