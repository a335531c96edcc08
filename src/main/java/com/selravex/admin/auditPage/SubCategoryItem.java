/*
 * Immutable row value for AdminAuditActivity2's subcategory list. All five strings are fixed by
 * the constructor, and getters expose the subcategory name, fnDate and fnRemarks.
 */
package com.selravex.admin.auditPage;

/**
 * One subcategory row of AdminAuditActivity2. Status and comment are kept as given; the adapter
 * reads the live values from the activity's lists.
 */
public class SubCategoryItem {

    private final String subCategoryName;
    private final String status;
    private final String comment;
    private final String fnDate;
    private final String fnRemarks;

    /**
     * Values are stored exactly as passed, and nothing here checks them for null or empty.
     */
    SubCategoryItem(String subCategoryName, String status, String comment, String fnDate, String fnRemarks) {
        this.subCategoryName = subCategoryName;
        this.status = status;
        this.comment = comment;
        this.fnDate = fnDate;
        this.fnRemarks = fnRemarks;
    }

    String getSubCategoryName() {
        return subCategoryName;
    }

    String getFnDate() {
        return fnDate;
    }

    String getFnRemarks() {
        return fnRemarks;
    }
}
