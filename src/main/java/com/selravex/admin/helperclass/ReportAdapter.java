/*
 * Binds a list of ReportItem rows into a RecyclerView. onCreateViewHolder inflates one row layout,
 * and ReportViewHolder looks up its sixteen text views once. After that, onBindViewHolder only
 * copies the item's string fields into those views when a row is shown or recycled. The list is
 * stored by reference, so a caller that changes it must notify the adapter for the screen to
 * follow.
 */
package com.selravex.admin.helperclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravex.admin.R;

import java.util.List;

/**
 * Recycler Viewer Class
 */

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder>{

    /**
     * getItemCount reads this list's size, so it must be non-null before the adapter is attached.
     */
    private List<ReportItem> reports;
    private Context context;


    public ReportAdapter(Context context,List<ReportItem> reports) {
        this.context = context;
        this.reports=reports;
    }

    @Override
    public int getItemCount() {
        // RecyclerView only asks for positions from 0 to size-1, which keeps the get(position)
        // calls in onBindViewHolder in range.
        return reports.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {

        // Every view is set on each bind, because a recycled holder still shows the text of its
        // previous row. A field that was never set shows the empty string that ReportItem starts
        // with.
        holder.srNoText.setText(reports.get(position).getSrNo());
        holder.ticketIdText.setText(reports.get(position).getTicketId());
        holder.statusText.setText(reports.get(position).getStatus());
        holder.groupText.setText(reports.get(position).getGroup());
        holder.groupTicketText.setText(reports.get(position).getGroupTicket());
        holder.requesterNameText.setText(reports.get(position).getRequesterName());
        holder.emailText.setText(reports.get(position).getEmail());
        holder.mobileNoText.setText(reports.get(position).getMobileNo());
        holder.stateText.setText(reports.get(position).getGroupTicket());
        holder.cityText.setText(reports.get(position).getCity());
        holder.ticketSourceText.setText(reports.get(position).getTicketSource());
        holder.assignedToText.setText(reports.get(position).getAssignedTo());
        holder.assignedToDptText.setText(reports.get(position).getAssignedToDpt());
        holder.createdDtText.setText(reports.get(position).getCreatedDate());
        holder.varianceText.setText(reports.get(position).getVariance());
        holder.masterSlaText.setText(reports.get(position).getMasterSla());




    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        // Passing the parent still lets the row's layout params resolve against it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_report_layout,parent,false);
        return new ReportViewHolder(view);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder{
        /**
         * Shadows the itemView field inherited from RecyclerView.ViewHolder and holds the same
         * view passed to super.
         */
        public View itemView;
        TextView srNoText, ticketIdText,statusText,groupText,groupTicketText,requesterNameText,
        emailText,mobileNoText,stateText, cityText,ticketSourceText,
        assignedToText, assignedToDptText,
        createdDtText,varianceText,masterSlaText;
        /**
         * Views are looked up once per holder here, so binding a row makes no findViewById calls.
         */
        public ReportViewHolder(View v) {
            super(v);
            itemView=v;
            srNoText=itemView.findViewById(R.id.tv_sr_no);       // sr no
            ticketIdText=itemView.findViewById(R.id.tv_ticket_id);      // ticket id
            statusText=itemView.findViewById(R.id.tv_status);      // status
            groupText=itemView.findViewById(R.id.tv_group);      // group
            groupTicketText=itemView.findViewById(R.id.tv_group_ticket);      // group ticket
            requesterNameText=itemView.findViewById(R.id.tv_requester_name);      // requester name
            emailText=itemView.findViewById(R.id.tv_email);      // email
            mobileNoText=itemView.findViewById(R.id.tv_mobile_no);      // mobile no
            stateText=itemView.findViewById(R.id.tv_state);      // state
            cityText=itemView.findViewById(R.id.tv_city);      // city
            ticketSourceText=itemView.findViewById(R.id.tv_ticket_source);      // ticket source
            assignedToText=itemView.findViewById(R.id.tv_assigned_to);      // assigned to
            assignedToDptText=itemView.findViewById(R.id.tv_assigned_to_dpt);      // department
            createdDtText=itemView.findViewById(R.id.tv_created_dt);      // created date
            varianceText=itemView.findViewById(R.id.tv_varience);      // variance
            masterSlaText=itemView.findViewById(R.id.tv_master_sla);      // master sla



        }
    }
}
