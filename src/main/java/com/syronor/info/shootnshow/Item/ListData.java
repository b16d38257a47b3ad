/*
 * Holds one product row: image reference and title as strings, amd as a double, a product number,
 * and two integer quantities. It is a plain bean with getters and setters and no validation.
 */
package com.syronor.info.shootnshow.Item;

public class ListData {
    String imgResId;
    String title;
    double amd;
    String productno;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgResId() {
        return imgResId;
    }

    public void setImgResId(String imgResId) {
        this.imgResId = imgResId;
    }

    public double getAmd() {
        return amd;
    }

    public void setAmd(double amd) {
        this.amd = amd;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * qty and total_qty stay 0 until set; Java allows these fields to be declared after the
     * accessors that use them.
     */
    int qty;

    public String getProductno() {
        return productno;
    }

    public void setProductno(String productno) {
        this.productno = productno;
    }

    public void setTotal_qty(int total_qty) {
        this.total_qty = total_qty;
    }

    public int getTotal_qty() {
        return total_qty;
    }

    int total_qty;
}
