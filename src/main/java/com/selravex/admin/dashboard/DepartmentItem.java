/*
 * Holds a department's id and name; both fields start as empty strings, so the getters return ""
 * rather than null until they are set.
 */
package com.selravex.admin.dashboard;

public class DepartmentItem {
   String departmentId = "";
   String departmentName = "";

   public String getDepartmentId() {
      return this.departmentId;
   }

   public void setDepartmentId(String departmentId) {
      this.departmentId = departmentId;
   }

   public String getDepartmentName() {
      return this.departmentName;
   }

   public void setDepartmentName(String departmentName) {
      this.departmentName = departmentName;
   }
}
