/*
 * Holds six numeric port figures of one calculation with a prompt text and a validity flag. Values
 * are only stored, never derived here: figures start at 0.0, the prompt at null and valid at false
 * until setters run.
 */
package com.zaldaza.template.developer.appClass.ZSJT_CALCULATION;

public class PortOutput {
    //在港停天航次合计
    private double portZaiGangTianHeJi = 0.0;
    //港口使费合计
    private double portGangKouShiFeiHeJi = 0.0;
    //空放航时
    private double portKongFangShiJian = 0.0;
    //空放里程
    private double portKongFangLiCheng = 0.0;
    //满载航时
    private double portManZaiShiJian = 0.0;
    //满载里程
    private double portManZaiLiCheng = 0.0;
    //提示信息
    private String promt;
    //数据可用性 true 可用 false 不可用
    private boolean valid = false;

    /**
     * This and getPortZaiGangTianHeJi both return stored totals; no method in this class adds them
     * up from other fields.
     */
    public double getPortGangKouShiFeiHeJi()
    {
        return portGangKouShiFeiHeJi;
    }
    public double getPortKongFangLiCheng()
    {
        return portKongFangLiCheng;
    }
    public double getPortKongFangShiJian()
    {
        return portKongFangShiJian;
    }
    public double getPortManZaiLiCheng()
    {
        return portManZaiLiCheng;
    }
    public double getPortManZaiShiJian()
    {
        return portManZaiShiJian;
    }
    public double getPortZaiGangTianHeJi()
    {
        return portZaiGangTianHeJi;
    }
    /**
     * Returns null when no prompt was set.
     */
    public String getPromt()
    {
        return promt;
    }
    /**
     * Reports false for a new instance, so callers must check it before trusting the figures,
     * which read 0.0 when unset.
     */
    public boolean isValid()
    {
        return valid;
    }
    public void setPortGangKouShiFeiHeJi(double portGangKouShiFeiHeJi)
    {
        this.portGangKouShiFeiHeJi = portGangKouShiFeiHeJi;
    }
    public void setPortKongFangLiCheng(double portKongFangLiCheng)
    {
        this.portKongFangLiCheng = portKongFangLiCheng;
    }
    /**
     * Time and distance are independent fields; setting one does not update the other.
     */
    public void setPortKongFangShiJian(double portKongFangShiJian)
    {
        this.portKongFangShiJian = portKongFangShiJian;
    }
    public void setPortManZaiLiCheng(double portManZaiLiCheng)
    {
        this.portManZaiLiCheng = portManZaiLiCheng;
    }
    public void setPortManZaiShiJian(double portManZaiShiJian)
    {
        this.portManZaiShiJian = portManZaiShiJian;
    }
    public void setPortZaiGangTianHeJi(double portZaiGangTianHeJi)
    {
        this.portZaiGangTianHeJi = portZaiGangTianHeJi;
    }
    public void setPromt(String promt)
    {
        this.promt = promt;
    }
    public void setValid(boolean valid)
    {
        this.valid = valid;
    }

}
