/*
 * Holds two result figures of one calculation plus a prompt text and a validity flag, all stored
 * as set; figures start at 0.0 and valid at false.
 */
package com.zaldaza.template.developer.appClass.ZSJT_CALCULATION;

public class ResultOutput
{
    //TC货币等级
    private double resultTCLevel=0.0;
    //总营运天
    private double resultZongYingYunTian =0.0;

    /**
     * This prompt text has no initializer, so it is null until setPromt runs.
     */
    private String promt;
    //数据可用性 true 可用 false 不可用
    private boolean valid=false;


    public String getPromt()
    {
        return promt;
    }
    public double getResultTCLevel()
    {
        return resultTCLevel;
    }
    public double getResultZongYingYunTian()
    {
        return resultZongYingYunTian;
    }
    public boolean isValid()
    {
        return valid;
    }
    public void setPromt(String promt)
    {
        this.promt = promt;
    }
    public void setResultTCLevel(double resultTCLevel)
    {
        this.resultTCLevel = resultTCLevel;
    }
    public void setResultZongYingYunTian(double resultZongYingYunTian)
    {
        this.resultZongYingYunTian = resultZongYingYunTian;
    }
    public void setValid(boolean valid)
    {
        this.valid = valid;
    }

}
