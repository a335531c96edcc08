/*
 * Holds one report row as plain strings with getters and setters: setters fill it and
 * ReportAdapter reads the getters when a row is bound. Each field starts as an empty string, so a
 * getter returns null only if a setter was given null.
 */
package com.selravex.admin.helperclass;

/**
 * POJO class for a report row.
 */

public class ReportItem {
    /**
     * All sixteen fields share one declaration with "" as the initial value. The adapter passes
     * them straight to setText, so unset columns show blank instead of failing.
     */
    String srNo="",ticketId="",reference="",group="",
            groupTicket="", requesterName="",email="",
            mobileNo="",status="", city="",
            ticketSource="",assignedTo="",
            createdDate="",variance="",masterSla="",assignedToDpt="";

    public String getAssignedToDpt() {
        return assignedToDpt;
    }

    public void setAssignedToDpt(String assignedToDpt) {
        this.assignedToDpt = assignedToDpt;
    }

    /**
     * Dates are kept as the text given, with no parsing or format check, so the row shows whatever
     * string the setter received.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getMasterSla() {
        return masterSla;
    }

    public void setMasterSla(String masterSla) {
        this.masterSla = masterSla;
    }

    /**
     * Variance, like master SLA below, is stored as text, so no numeric range, sign or rounding
     * applies here.
     */
    public String getVariance() {
        return variance;
    }

    public void setVariance(String variance) {
        this.variance = variance;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public void setRequesterName(String requesterName) {
        this.requesterName = requesterName;
    }

    public String getSrNo() {
        return srNo;
    }

    /**
     * The serial number is a string set from outside, not a counter, so it need not match the
     * row's position in the adapter list.
     */
    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    public String getGroupTicket() {
        return groupTicket;
    }

    public void setGroupTicket(String groupTicket) {
        this.groupTicket = groupTicket;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketSource() {
        return ticketSource;
    }

    public void setTicketSource(String ticketSource) {
        this.ticketSource = ticketSource;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }




}
