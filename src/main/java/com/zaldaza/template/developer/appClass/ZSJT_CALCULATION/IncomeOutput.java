/*
 * Holds the income figures of one calculation, a prompt text and a validity flag; figures start at
 * 0.0, the prompt at null and valid at false.
 */
package com.zaldaza.template.developer.appClass.ZSJT_CALCULATION;

public class IncomeOutput {
    //收入合计
    private double incomeHeJi=0.0;
    //收入基本运费
    private double incomeJiBenYunFei=0.0;
    //收入亏舱费
    private double incomeKuiCangFei=0.0;
    //提示信息
    private String promt;
    //数据可用性 true 可用 false 不可用
    private boolean valid=false;


    /**
     * The total is stored as set and is not computed here from incomeJiBenYunFei and
     * incomeKuiCangFei.
     */
    public double getIncomeHeJi()
    {
        return incomeHeJi;
    }
    public double getIncomeJiBenYunFei()
    {
        return incomeJiBenYunFei;
    }
    public double getIncomeKuiCangFei()
    {
        return incomeKuiCangFei;
    }

    public String getPromt()
    {
        return promt;
    }

    public boolean isValid()
    {
        return valid;
    }

    public void setIncomeHeJi(double incomeHeJi)
    {
        this.incomeHeJi = incomeHeJi;
    }
    public void setIncomeJiBenYunFei(double incomeJiBenYunFei)
    {
        this.incomeJiBenYunFei = incomeJiBenYunFei;
    }
    public void setIncomeKuiCangFei(double incomeKuiCangFei)
    {
        this.incomeKuiCangFei = incomeKuiCangFei;
    }
    public void setPromt(String promt)
    {
        this.promt = promt;
    }
    /**
     * The caller must set this to true; a new instance reports false.
     */
    public void setValid(boolean valid)
    {
        this.valid = valid;
    }

}
