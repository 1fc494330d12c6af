/*
 * Holds the hire-specific fields of a life post and formats the salary for display; it is
 * Serializable like the LifePostsModel that holds it.
 */
package com.drareza.bdt.model.life;

import java.io.Serializable;
import java.text.NumberFormat;

/**
 * 招聘扩展信息
 */
public class LifeHireExt implements Serializable {

    public double salary;
    public String companyName;
    public String address;
    public String positionTypeName;
    public String workPropertyId;
    public String workPropertyName;
    public String salaryTypeId;
    public String salaryTypeName;
    public String experienceId;
    public String experienceName;

    /**
     * A negative salary gives an empty string; otherwise the value is printed with the default
     * locale's number format, with no grouping separators and at most two fraction digits, so in a
     * locale using "." 12500.456 becomes "12500.46" and 3000.0 becomes "3000".
     */
    public String getSalary() {
        if (salary < 0) {
            return "";
        } else {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            return nf.format(salary);
        }
    }


    @Override
    public String toString() {
        return "LifeHireExt{" +
                "salary=" + salary +
                ", companyName='" + companyName + '\'' +
                ", address='" + address + '\'' +
                ", positionTypeName='" + positionTypeName + '\'' +
                ", workPropertyId='" + workPropertyId + '\'' +
                ", workPropertyName='" + workPropertyName + '\'' +
                ", salaryTypeId='" + salaryTypeId + '\'' +
                ", salaryTypeName='" + salaryTypeName + '\'' +
                ", experienceId='" + experienceId + '\'' +
                ", experienceName='" + experienceName + '\'' +
                '}';
    }
}
