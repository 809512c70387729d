/*
 * Mutable holder for one vessel's calculator inputs: a vessel name, values for five numbered
 * ports, two port values not tied to a numbered port, and income and cost figures. Each field has
 * a plain getter and setter, with no validation and no derived state. The activity keeps one
 * instance per vessel name in a map and creates it on first use with zeroed numbers and a
 * placeholder for the port 2 to 5 MuDi fields. It hands the instance for the current vessel to the
 * result command, and because instances are shared through that map, setter changes persist for
 * that vessel.
 */
package com.zaldaza.template.developer.appClass.ZSJT_CALCULATION;

/**
 * No constructor is declared, so a new instance starts with every double at 0.0 and each String
 * field (vslEnNam and the port MuDi fields) at null; of the activity's explicit defaults in
 * getCurrentUserInput, only the String ones change anything.
 */
public class UserInput {
    //region 船舶
    private String vslEnNam;
    //endregion

    //region 港口
    private double port1ZaiGangTian;
    /**
     * Port 1 carries only port1ZaiGangTian and port1GangKouFei; unlike ports 2 to 5 it has no
     * MuDi, ZhuangXieXiaoLv or JuShangGangJuli field, so any code that walks the ports must handle
     * port 1 on its own.
     */
    private double port1GangKouFei;

    /**
     * Starts as null; getCurrentUserInput sets it to the placeholder "请选择", so callers that obtain
     * the instance there see that text until a real value is set, and the same holds for
     * port3MuDi, port4MuDi and port5MuDi.
     */
    private String port2MuDi;
    private double port2ZaiGangTian;
    private double port2GangKouFei;
    private double port2ZhuangXieXiaoLv;
    /**
     * Ports 2 to 5 repeat the same five-field block, so a new per-port value has to be added to
     * all four blocks, with matching accessors and a default in getCurrentUserInput.
     */
    private double port2JuShangGangJuli;

    private String port3MuDi;
    private double port3ZaiGangTian;
    private double port3GangKouFei;
    private double port3ZhuangXieXiaoLv;
    private double port3JuShangGangJuli;

    private String port4MuDi;
    private double port4ZaiGangTian;
    private double port4GangKouFei;
    private double port4ZhuangXieXiaoLv;
    private double port4JuShangGangJuli;

    private String port5MuDi;
    private double port5ZaiGangTian;
    private double port5GangKouFei;
    private double port5ZhuangXieXiaoLv;
    private double port5JuShangGangJuli;

    /**
     * portZaiGangTianEWai and portFeiYingYunTian belong to no numbered port and are started at 0.0
     * like the rest.
     */
    private double portZaiGangTianEWai;
    private double portFeiYingYunTian;

    public double getPort5JuShangGangJuli() {
        return port5JuShangGangJuli;
    }

    public String getPort5MuDi() {
        return port5MuDi;
    }

    public double getPort4JuShangGangJuli() {
        return port4JuShangGangJuli;
    }

    public String getPort4MuDi() {
        return port4MuDi;
    }

    public double getPort3JuShangGangJuli() {
        return port3JuShangGangJuli;
    }

    public String getPort3MuDi() {
        return port3MuDi;
    }

    public double getPort2JuShangGangJuli() {
        return port2JuShangGangJuli;
    }

    public String getPort2MuDi() {
        return port2MuDi;
    }

    //endregion

    //region 收入
    //货量
    private double incomeYunLiang;
    /**
     * incomeYunLiang and incomeYunJia are the only input values the activity also displays
     * directly, in showResult's third text, rather than taking them from the returned result.
     */
    private double incomeYunJia;

    //亏舱
    private double incomeKuiCangLiang;
    /**
     * incomeKuiCangLiang and incomeKuiCangJia are stored as separate raw numbers; nothing in this
     * class multiplies or otherwise combines them.
     */
    private double incomeKuiCangJia;

    private double incomeZhiSuFei;
    private double incomeQiTaShouRu;
    //endregion

    //region 费用

    private double costHsfoJiaGe;
    /**
     * The fuel-related price and quantity figures are independent doubles with no unit or range
     * checks, so a negative or NaN value passes through the setters unchanged to whatever reads
     * it.
     */
    private double costHsdoJiaGe;
    private double costLsfoJiaGe;
    private double costLsfoHaoYouLiang;
    private double costLsdoJiaGe;
    private double costLsdoHaoYouLiang;
    /**
     * costYongJinLv is stored exactly as given; this class fixes no scale, so whether a caller
     * should enter 2 or 0.02 depends on the code that consumes it.
     */
    private double costYongJinLv;
    private double costQiTaChengBen;
    //endregion

    public double getCostHsdoJiaGe() {
        return costHsdoJiaGe;
    }

    public double getCostHsfoJiaGe() {
        return costHsfoJiaGe;
    }

    public double getCostLsdoHaoYouLiang() {
        return costLsdoHaoYouLiang;
    }

    public double getCostLsdoJiaGe() {
        return costLsdoJiaGe;
    }

    public double getCostLsfoHaoYouLiang() {
        return costLsfoHaoYouLiang;
    }

    public double getCostLsfoJiaGe() {
        return costLsfoJiaGe;
    }

    public double getCostQiTaChengBen() {
        return costQiTaChengBen;
    }

    public double getCostYongJinLv() {
        return costYongJinLv;
    }

    public double getIncomeKuiCangJia() {
        return incomeKuiCangJia;
    }

    public double getIncomeKuiCangLiang() {
        return incomeKuiCangLiang;
    }

    public double getIncomeQiTaShouRu() {
        return incomeQiTaShouRu;
    }

    public double getIncomeYunJia() {
        return incomeYunJia;
    }

    public double getIncomeYunLiang() {
        return incomeYunLiang;
    }

    public double getIncomeZhiSuFei() {
        return incomeZhiSuFei;
    }

    public double getPort1GangKouFei() {
        return port1GangKouFei;
    }

    public double getPort2GangKouFei() {
        return port2GangKouFei;
    }

    public double getPort3GangKouFei() {
        return port3GangKouFei;
    }

    public double getPort4GangKouFei() {
        return port4GangKouFei;
    }

    public double getPort5GangKouFei() {
        return port5GangKouFei;
    }

    public double getPort1ZaiGangTian() {
        return port1ZaiGangTian;
    }

    public double getPort2ZaiGangTian() {
        return port2ZaiGangTian;
    }

    public double getPort3ZaiGangTian() {
        return port3ZaiGangTian;
    }

    public double getPort4ZaiGangTian() {
        return port4ZaiGangTian;
    }

    public double getPort5ZaiGangTian() {
        return port5ZaiGangTian;
    }

    public double getPortFeiYingYunTian() {
        return portFeiYingYunTian;
    }

    public double getPortZaiGangTianEWai() {
        return portZaiGangTianEWai;
    }

    public double getPort5ZhuangXieXiaoLv() {
        return port5ZhuangXieXiaoLv;
    }

    public double getPort4ZhuangXieXiaoLv() {
        return port4ZhuangXieXiaoLv;
    }

    public double getPort3ZhuangXieXiaoLv() {
        return port3ZhuangXieXiaoLv;
    }

    public double getPort2ZhuangXieXiaoLv() {
        return port2ZhuangXieXiaoLv;
    }

    /**
     * The activity sets this to the same name it uses as the map key when it creates the instance,
     * but getCurrentUserInput finds instances by the activity's vesselEnName, not by this field.
     */
    public String getVslEnNam() {
        return vslEnNam;
    }

    /**
     * Setters only assign: none notifies the activity or recalculates anything, so new values are
     * used the next time refreshResult reads the current input.
     */
    public void setCostHsdoJiaGe(double costHsdoJiaGe) {
        this.costHsdoJiaGe = costHsdoJiaGe;
    }

    public void setCostHsfoJiaGe(double costHsfoJiaGe) {
        this.costHsfoJiaGe = costHsfoJiaGe;
    }

    public void setCostLsdoHaoYouLiang(double costLsdoHaoYouLiang) {
        this.costLsdoHaoYouLiang = costLsdoHaoYouLiang;
    }

    public void setCostLsdoJiaGe(double costLsdoJiaGe) {
        this.costLsdoJiaGe = costLsdoJiaGe;
    }

    public void setCostLsfoHaoYouLiang(double costLsfoHaoYouLiang) {
        this.costLsfoHaoYouLiang = costLsfoHaoYouLiang;
    }

    public void setCostLsfoJiaGe(double costLsfoJiaGe) {
        this.costLsfoJiaGe = costLsfoJiaGe;
    }

    public void setCostQiTaChengBen(double costQiTaChengBen) {
        this.costQiTaChengBen = costQiTaChengBen;
    }

    public void setCostYongJinLv(double costYongJinLv) {
        this.costYongJinLv = costYongJinLv;
    }

    public void setIncomeKuiCangJia(double incomeKuiCangJia) {
        this.incomeKuiCangJia = incomeKuiCangJia;
    }

    public void setIncomeKuiCangLiang(double incomeKuiCangLiang) {
        this.incomeKuiCangLiang = incomeKuiCangLiang;
    }

    public void setIncomeQiTaShouRu(double incomeQiTaShouRu) {
        this.incomeQiTaShouRu = incomeQiTaShouRu;
    }

    public void setIncomeYunJia(double incomeYunJia) {
        this.incomeYunJia = incomeYunJia;
    }

    public void setIncomeYunLiang(double incomeYunLiang) {
        this.incomeYunLiang = incomeYunLiang;
    }

    public void setIncomeZhiSuFei(double incomeZhiSuFei) {
        this.incomeZhiSuFei = incomeZhiSuFei;
    }

    public void setPort1GangKouFei(double port1GangKouFei) {
        this.port1GangKouFei = port1GangKouFei;
    }

    public void setPort2GangKouFei(double port2GangKouFei) {
        this.port2GangKouFei = port2GangKouFei;
    }

    public void setPort3GangKouFei(double port3GangKouFei) {
        this.port3GangKouFei = port3GangKouFei;
    }

    public void setPort4GangKouFei(double port4GangKouFei) {
        this.port4GangKouFei = port4GangKouFei;
    }

    public void setPort5GangKouFei(double port5GangKouFei) {
        this.port5GangKouFei = port5GangKouFei;
    }

    public void setPort1ZaiGangTian(double port1ZaiGangTian) {
        this.port1ZaiGangTian = port1ZaiGangTian;
    }

    public void setPort2ZaiGangTian(double port2ZaiGangTian) {
        this.port2ZaiGangTian = port2ZaiGangTian;
    }

    public void setPort3ZaiGangTian(double port3ZaiGangTian) {
        this.port3ZaiGangTian = port3ZaiGangTian;
    }

    public void setPort4ZaiGangTian(double port4ZaiGangTian) {
        this.port4ZaiGangTian = port4ZaiGangTian;
    }

    public void setPort5ZaiGangTian(double port5ZaiGangTian) {
        this.port5ZaiGangTian = port5ZaiGangTian;
    }

    public void setPortFeiYingYunTian(double portFeiYingYunTian) {
        this.portFeiYingYunTian = portFeiYingYunTian;
    }

    public void setPortZaiGangTianEWai(double portZaiGangTianEWai) {
        this.portZaiGangTianEWai = portZaiGangTianEWai;
    }

    public void setPort5ZhuangXieXiaoLv(double port5ZhuangXieXiaoLv) {
        this.port5ZhuangXieXiaoLv = port5ZhuangXieXiaoLv;
    }

    public void setPort4ZhuangXieXiaoLv(double port4ZhuangXieXiaoLv) {
        this.port4ZhuangXieXiaoLv = port4ZhuangXieXiaoLv;
    }

    public void setPort3ZhuangXieXiaoLv(double port3ZhuangXieXiaoLv) {
        this.port3ZhuangXieXiaoLv = port3ZhuangXieXiaoLv;
    }

    public void setPort2ZhuangXieXiaoLv(double port2ZhuangXieXiaoLv) {
        this.port2ZhuangXieXiaoLv = port2ZhuangXieXiaoLv;
    }

    /**
     * Changing the name here does not move the instance to another key in the activity's map, so
     * after such a call the stored key and this field can differ.
     */
    public void setVslEnNam(String vslEnNam) {
        this.vslEnNam = vslEnNam;
    }

    public void setPort5JuShangGangJuli(double port5JuShangGangJuli) {
        this.port5JuShangGangJuli = port5JuShangGangJuli;
    }

    public void setPort5MuDi(String port5MuDi) {
        this.port5MuDi = port5MuDi;
    }

    public void setPort4JuShangGangJuli(double port4JuShangGangJuli) {
        this.port4JuShangGangJuli = port4JuShangGangJuli;
    }

    public void setPort4MuDi(String port4MuDi) {
        this.port4MuDi = port4MuDi;
    }

    public void setPort3MuDi(String port3MuDi) {
        this.port3MuDi = port3MuDi;
    }

    public void setPort2MuDi(String port2MuDi) {
        this.port2MuDi = port2MuDi;
    }

    public void setPort3JuShangGangJuli(double port3JuShangGangJuli) {
        this.port3JuShangGangJuli = port3JuShangGangJuli;
    }

    public void setPort2JuShangGangJuli(double port2JuShangGangJuli) {
        this.port2JuShangGangJuli = port2JuShangGangJuli;
    }
}
