/*
 * Carries three invoice amounts, each kept as a String exactly as set. It has plain getters and
 * setters and does no arithmetic or format check.
 */
package com.zentevia.klbb.model.resp;

public class InvoiceBean {

    /**
     * Because the amounts are text, callers must parse them before comparing or summing; each is
     * null until set.
     */
    private String drawInvoiceAmount;
    private String shouldInvoiceAmount;
    private String unDrawInvoiceAmount;

    public String getDrawInvoiceAmount() {
        return drawInvoiceAmount;
    }

    public String getShouldInvoiceAmount() {
        return shouldInvoiceAmount;
    }

    public String getUnDrawInvoiceAmount() {
        return unDrawInvoiceAmount;
    }

    public void setDrawInvoiceAmount(String drawInvoiceAmount) {
        this.drawInvoiceAmount = drawInvoiceAmount;
    }

    public void setShouldInvoiceAmount(String shouldInvoiceAmount) {
        this.shouldInvoiceAmount = shouldInvoiceAmount;
    }

    public void setUnDrawInvoiceAmount(String unDrawInvoiceAmount) {
        this.unDrawInvoiceAmount = unDrawInvoiceAmount;
    }
}
