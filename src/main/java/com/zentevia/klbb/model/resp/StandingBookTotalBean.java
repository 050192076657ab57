/*
 * Holds a company count and three income totals with plain accessors. totalIncome is stored on its
 * own and is not computed from the other two.
 */
package com.zentevia.klbb.model.resp;

public class StandingBookTotalBean {

    private int companySum;
    /**
     * double amounts are binary floating point, so for example 0.1 + 0.2 gives
     * 0.30000000000000004, and sums may need rounding for display.
     */
    private double noWithdrawalIncome;
    private double obtainedIncome;
    private double totalIncome;

    public int getCompanySum() {
        return companySum;
    }

    public double getNoWithdrawalIncome() {
        return noWithdrawalIncome;
    }

    public double getObtainedIncome() {
        return obtainedIncome;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setCompanySum(int companySum) {
        this.companySum = companySum;
    }

    public void setNoWithdrawalIncome(double noWithdrawalIncome) {
        this.noWithdrawalIncome = noWithdrawalIncome;
    }

    public void setObtainedIncome(double obtainedIncome) {
        this.obtainedIncome = obtainedIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }
}
