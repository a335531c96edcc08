/*
 * Immutable id-and-name pair that AuditPagecategory.showResponse builds once per distinct
 * category_id and passes to CategoryAdapter as a list.
 */
package com.selravex.admin.auditPage;

/**
 * One audit category of the category page: its id and the name shown in the list.
 */
public class CategoryItem {

    private final String id;
    private final String name;

    CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    String getId() {
        return id;
    }

    String getName() {
        return name;
    }
}
