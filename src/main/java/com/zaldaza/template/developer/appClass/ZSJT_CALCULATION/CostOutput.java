/*
 * Holds the currency and consumption figures of one cost calculation together with a prompt text
 * and a validity flag. It only stores what callers set: every figure starts at 0.0, the prompt at
 * null and valid at false, so a fresh instance reads as unusable until a caller marks it valid.
 */
package com.zaldaza.template.developer.appClass.ZSJT_CALCULATION;

public class CostOutput
{
    //货币DO总耗油量
    private double costDoZongHaoYouLiang=0.0;
    //货币FO总耗油量
    private double costFoZongHaoYouLiang=0.0;
    //货币港口使费
    private double costGangKouShiFei=0.0;
    //货币合计
    private double costHeJi=0.0;
    //耗时DO耗油量
    private double costHsdoHaoYouLiang=0.0;
    //耗时FO耗油量
    private double costHsfoHaoYouLiang=0.0;
    //货币燃油费
    private double costRanYouFei=0.0;
    //货币用金
    private double costYongJin=0.0;
    //提示信息
    private String promt;
    //数据可用性 true 可用 false 不可用
    private boolean valid=false;

    public double getCostDoZongHaoYouLiang()
    {
        return costDoZongHaoYouLiang;
    }
    public double getCostFoZongHaoYouLiang()
    {
        return costFoZongHaoYouLiang;
    }
    public double getCostGangKouShiFei()
    {
        return costGangKouShiFei;
    }
    /**
     * Returns the stored total as set; nothing in this class sums the other cost fields, so the
     * total matches them only if the caller made it so.
     */
    public double getCostHeJi()
    {
        return costHeJi;
    }
    public double getCostHsdoHaoYouLiang()
    {
        return costHsdoHaoYouLiang;
    }
    public double getCostHsfoHaoYouLiang()
    {
        return costHsfoHaoYouLiang;
    }
    public double getCostRanYouFei()
    {
        return costRanYouFei;
    }
    public double getCostYongJin()
    {
        return costYongJin;
    }
    /**
     * Null until setPromt is called, unlike the numeric fields, which default to 0.0.
     */
    public String getPromt()
    {
        return promt;
    }
    public boolean isValid()
    {
        return valid;
    }
    public void setCostDoZongHaoYouLiang(double costDoZongHaoYouLiang)
    {
        this.costDoZongHaoYouLiang = costDoZongHaoYouLiang;
    }
    public void setCostFoZongHaoYouLiang(double costFoZongHaoYouLiang)
    {
        this.costFoZongHaoYouLiang = costFoZongHaoYouLiang;
    }
    public void setCostGangKouShiFei(double costGangKouShiFei)
    {
        this.costGangKouShiFei = costGangKouShiFei;
    }
    public void setCostHeJi(double costHeJi)
    {
        this.costHeJi = costHeJi;
    }
    public void setCostHsdoHaoYouLiang(double costHsdoHaoYouLiang)
    {
        this.costHsdoHaoYouLiang = costHsdoHaoYouLiang;
    }
    public void setCostHsfoHaoYouLiang(double costHsfoHaoYouLiang)
    {
        this.costHsfoHaoYouLiang = costHsfoHaoYouLiang;
    }
    public void setCostRanYouFei(double costRanYouFei)
    {
        this.costRanYouFei = costRanYouFei;
    }
    public void setCostYongJin(double costYongJin)
    {
        this.costYongJin = costYongJin;
    }
    public void setPromt(String promt)
    {
        this.promt = promt;
    }
    /**
     * Setting true is the only way to make isValid report usable data; nothing here ties the flag
     * to whether the figures were filled.
     */
    public void setValid(boolean valid)
    {
        this.valid = valid;
    }

}
