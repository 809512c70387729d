/*
 * Holds one vessel record as a plain mutable bean with over a hundred private fields. These cover
 * identity and contact text, tonnage and dimension figures, fuel types and consumption figures,
 * draft groups, equipment counts, and audit names and dates. Every field is a reference type
 * (String, BigDecimal, Integer or Date), so an instance built through the implicit no-argument
 * constructor starts with every field null. Each getter returns its field as is and each setter
 * assigns its argument as is, with no validation, conversion or derived value. The class declares
 * no equals or hashCode, so two distinct instances holding identical values are still unequal
 * under equals.
 */
package com.zaldaza.template.developer.appClass.BMS_SERVICE;

import java.math.BigDecimal;
import java.util.Date;

/*  船舶档案 */
public class Vslarch {

    /**
     * Key text that nothing in this class generates or checks; it stays null until setId is
     * called, and the class keeps no uniqueness rule of its own.
     */
    private String id ;//id 主键
    /**
     * Identifying and naming strings accept any text, including empty strings and null; no format,
     * length or trimming rule is applied before storing.
     */
    private String vslSig ;//船舶代码
    private String vslCnNam ;//	船舶中文全称
    private String vslEnNam ;//船舶英文全称
    private String hullNo ;//船体编号
    /**
     * Measured quantities use BigDecimal, so decimal digits are kept exactly as supplied. Compare
     * them with compareTo rather than equals, because equals also weighs scale: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while compareTo returns 0 for the
     * same pair.
     */
    private BigDecimal grt ;//GRT
    private BigDecimal nrt ;//NRT
    /**
     * Integer rather than int, so null (never set) stays distinct from 0; unboxing a null returned
     * by getDwtc or getTon into an int throws NullPointerException.
     */
    private Integer dwtc ;//DWTC
    private Integer ton ;//TON
    /**
     * The number carries no unit of its own; by name its unit text is beamUnit, and loa pairs with
     * loaUnit and depth with depthUnit in the same way. Nothing converts between units or requires
     * a unit whenever the value is present.
     */
    private BigDecimal beam ;//Beam（型宽）
    private BigDecimal kgoilpm ;//千克油每米
    private String tel ;//TEL(电话)
    private String fax ;//FAX(传真)
    private String tlx ;//TLX(电传)
    /**
     * Whole-number count with no bound enforced, so a negative or null value is stored exactly as
     * given.
     */
    private Integer pcnt ;//舱量
    private Integer compvolume ;//散装容积
    private String vslType ;//船舶结构类型
    private String classes ;//	船级
    /**
     * Kept as text rather than a number, so leading zeros and any spacing in the supplied value
     * survive a set and get unchanged, as they do for mmsi below.
     */
    private String imoNo ;//	IMO	NO
    private String mmsi ; //	MMSI No
    private String ls    ;//	LS
    /**
     * java.util.Date is mutable, and the setter stores the caller's reference while the getter
     * hands back that same reference. Calling setTime on either object therefore changes this
     * record's date too. The same holds for lstRprDat, estNxtRprDat, inptDate, lastUpdateDate and
     * creationDate.
     */
    private Date cerDueDat;//	证书有效期
    private Date lstRprDat;//	上次维修时间
    /**
     * No order is enforced between lstRprDat and this date, so an estimate that falls before the
     * last repair is accepted as is.
     */
    private Date estNxtRprDat;//	预计下次维修(入坞)时间
    private String rmk    ;//	备注
    /**
     * Entry user and time are plain fields filled only through their setters; constructing the
     * object stamps neither a user nor a time.
     */
    private String inptusrId    ;//	录入人ID
    private Date inptDate   ;//	录入时间
    private String pni    ;//	P&I
    private String email    ;//	EMAIL
    private String flg    ; //  公司标志
    /**
     * The five attributeN strings get no meaning in this class; each is an independent slot
     * reached only through its own getter and setter.
     */
    private String attribute1   ;//	attribute1
    private String attribute2   ;//	attribute2
    private String attribute3;// 	attribute3
    private String attribute4;// 	attribute4
    private String attribute5;// 	attribute5
    /**
     * Stored with no link to any other field; no method here reads cnst in a calculation.
     */
    private BigDecimal cnst;// 	C=
    private String specTyp;// 	船舶特性

    /**
     * hoNum and hoType are separate fields, and the class does not check one against the other, so
     * a null hoType with a nonzero hoNum is kept.
     */
    private Integer hoNum;// 货舱数
    private String hoType;// 货舱类型
    private Integer baleCpcty  ;// 包装货舱容
    private BigDecimal draft;// 吃水

    /**
     * Type strings and the BigDecimal consumption fields are not linked. Setting a type requires
     * no quantity, and setting a quantity requires no type.
     */
    private String foType;// 重油类型
    private String doType  ;// 柴油类型
    private String lsfoType;// 低硫重油类型
    private String lsdoType;// 低硫柴油型号

    /**
     * Speeds and consumption figures are independent BigDecimals; nothing here derives a
     * consumption figure from a speed or the reverse.
     */
    private BigDecimal ladenEcoSpd  ;// 重载节能航速
    private BigDecimal bllstEcoSpd ;// 空载节能航速
    /**
     * Fields with the eco prefix parallel non-eco fields further down, for example
     * ecoInportDoConsmp beside inportDoConsmp. The two sets are stored independently, so setting
     * one never updates the other.
     */
    private BigDecimal ecoFoInportworkConsmp  ;//  重载节能停工在港重油吨数
    private BigDecimal ecoLsfoInportworkConsmp  ;//  重载节能停工在港低硫重油吨数
    private BigDecimal ecoInportworkDoConsmp    ;//  重载节能停工在港柴油吨数
    private BigDecimal ecoInportworkLsdoConsmp  ;//  重载节能停工在港低硫柴油吨数
    private BigDecimal ecoFoInportConsmp   ;//  重载节能在港重油吨数
    private BigDecimal ecoLsfoInportConsmp  ;//  重载节能在港低硫重油吨数
    private BigDecimal ecoInportDoConsmp  ;//  重载节能在港柴油吨数
    private BigDecimal ecoInportLsdoConsmp;//重载节能在港低硫柴油吨数
    private BigDecimal ecoAtseaDoConsmp;//重载节能海上航行柴油吨数
    private BigDecimal ecoAtseaLsdoConsmp  ;//重载节能海上航行低硫柴油吨数

    /**
     * These eco type strings are separate from foType, doType, lsfoType and lsdoType above; a
     * value written to one group is not copied to the other.
     */
    private String ecoFoType  ;// 重载节能重油类型
    private String ecoLsfoType;// 重载节能低硫重油类型
    private String ecoDoType  ;// 重载节能柴油类型
    private String ecoLsdoType  ;// 重载节能低硫柴油类型
    private BigDecimal bllstFoConsmp  ;//  空载重油消耗量
    private BigDecimal bllstLsfoConsmp  ;//  空载低硫重油消耗量

    /**
     * Each draft group stores its Draft, Tpc and Ton values as three separate fields, and none is
     * derived from the others. Changing tptpclszDraft leaves tptpclszTpc and tptpclszTon as they
     * were. The same applies to the tptpcflsz, wntrsz, wntnarsz and flsz groups.
     */
    private BigDecimal tptpclszDraft;// 前倾后倾LSZX（吃水）
    private BigDecimal tptpclszTpc;// 前倾后倾LSZX（TPC）
    private BigDecimal tptpclszTon;// 前倾后倾LSZX（TON）
    private BigDecimal tptpcflszDraft  ;// 前倾后倾FLSZX（吃水）
    private BigDecimal tptpcflszTpc  ;// 前倾后倾FLSXZ（TPC）
    private BigDecimal tptpcflszTon  ;// 前倾后倾FLSXZ（TON）
    private BigDecimal wntrszDraft;// 冬季RSZH（吃水）
    private BigDecimal wntrszTpc  ;// 冬季RSZH（TPC）
    private BigDecimal wntrszTon  ;// 冬季RSZH（TON）
    private BigDecimal wntnarszDraft  ;// 热带NarSZR（吃水）
    private BigDecimal wntnarszTpc  ;// 热带NarSZR（TPC）
    private BigDecimal wntnarszTon  ;// 热带NarSZR（TON）

    /**
     * Stored as a String rather than a boolean, so any text is accepted; the class does not define
     * which value counts as true.
     */
    private String isWoodship;// 是否木材船模式
    private BigDecimal loa  ;// LOA
    private String loaUnit   ;// LOA单位
    private BigDecimal depth  ;// 型深
    private String depthUnit  ;// 型深单位
    private BigDecimal lsfoInportworkConsmp;// 停工在港低硫重油吨数
    /**
     * Unlike loa, depth and beam, this figure has no companion unit field in the class.
     */
    private BigDecimal mainDeckStrength;// 主甲板强度
    private BigDecimal flszDraft    ;// FLSZ（吃水）
    private BigDecimal flszTpc  ;// FLSZ（TPC）
    private BigDecimal flszTon  ;// FLSZ（TON）

    /**
     * Equipment counts and loads are Integer, so fractional values cannot be held and null stands
     * for not given.
     */
    private Integer steeveNum;// 围板数量
    private Integer steeveLoadbear;// 围板承载
    private Integer grabsonbrdNum;// 抓板数量
    private Integer holdentNum  ;// 舱盖数量
    private String holdentType  ;// 舱盖类型
    /**
     * Unit strings are free text; no list of allowed units is checked, and a unit may be set while
     * its value stays null.
     */
    private String grainUnit;// 散装容积单位
    private String baleUnit  ;// 包装容积单位
    private String beamUnit   ;// Beam单位
    /**
     * Month and year are separate Integers rather than one date, with no range check.
     * setProdcMonth(13), or a null month paired with a set year, is stored unchanged.
     */
    private Integer prodcMonth  ;// 制造月份
    /**
     * Audit fields change only through their own setters. Editing any other field leaves
     * lastUpdatedBy, lastUpdateDate and lastUpdateLogin exactly as they were.
     */
    private String lastUpdatedBy  ;// 更新用户
    private Date lastUpdateDate  ;// 更新日期
    private String lastUpdateLogin  ;// 更新登入
    private Date creationDate  ;// 创建日期
    private String createdBy  ;// 创建用户
    /**
     * A String flag like isWoodship; the class fixes no set of values for it and tests it nowhere.
     */
    private String standardArchv  ;// 标准船档案是否完善
    private BigDecimal inportworkDoConsmp  ;// 空载停工在港柴油吨数
    private BigDecimal inportworkLsdoConsmp;// 空载停工在港低硫柴油吨数
    private BigDecimal bllstSpd;// 空载标准航速
    private BigDecimal ladenFoConsmp  ;// 重载重油消耗量
    private BigDecimal ladenLsfoConsmp  ;// 重载低硫重油消耗量
    private BigDecimal ladenSpd  ;// 重载标准航速
    private BigDecimal tpc  ;// TPC
    private BigDecimal foInportConsmp  ;//  重油在港重油吨数
    private BigDecimal inportDoConsmp  ;// 在港柴油吨数
    private BigDecimal atseaDoConsmp  ;// 海上航行柴油吨数
    private BigDecimal atseaLsdoConsmp  ;// 海上航行低硫柴油吨数
    private BigDecimal foInportworkConsmp  ;// 重载停工在港重油吨数
    private BigDecimal lsfoInportConsmp  ;// 低硫重油在港重油吨数
    private BigDecimal ecoBllstFoConsmp  ;// 空载节能重油消耗量
    private BigDecimal ecoBllstLsfoConsmp  ;// 空载节能低硫重油消耗量
    private BigDecimal ecoLadenFoConsmp  ;// 重载节能重油消耗量
    private BigDecimal ecoLadenLsfoConsmp  ;// 重载节能低硫重油消耗量
    private Integer grabsonbrdCpcty  ;// 抓板容量
    private Integer prodcYear  ;// 制造年份
    /**
     * Integer kept beside pcnt with no rule linking the two; it is reached only through getScnt
     * and setScnt.
     */
    private Integer scnt;

    /**
     * Declared last, but its getter and setter sit in alphabetical position among the others like
     * every accessor in the class.
     */
    private BigDecimal inportLsdoConsmp	  ;// 在港低硫柴油吨数




    /**
     * Getters follow, ordered alphabetically by field name rather than by declaration order. Each
     * returns its field directly, so the result is null for any field never set.
     */
    public BigDecimal getAtseaDoConsmp() {
        return atseaDoConsmp;
    }

    public BigDecimal getAtseaLsdoConsmp() {
        return atseaLsdoConsmp;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public String getAttribute5() {
        return attribute5;
    }

    /**
     * Returns the raw Integer; the unit that belongs with it is read separately through
     * getBaleUnit.
     */
    public Integer getBaleCpcty() {
        return baleCpcty;
    }

    public String getBaleUnit() {
        return baleUnit;
    }

    public BigDecimal getBeam() {
        return beam;
    }

    public String getBeamUnit() {
        return beamUnit;
    }

    public BigDecimal getBllstEcoSpd() {
        return bllstEcoSpd;
    }

    public BigDecimal getBllstFoConsmp() {
        return bllstFoConsmp;
    }

    public BigDecimal getBllstLsfoConsmp() {
        return bllstLsfoConsmp;
    }

    public BigDecimal getBllstSpd() {
        return bllstSpd;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates the result changes this
     * record's certificate date.
     */
    public Date getCerDueDat() {
        return cerDueDat;
    }

    public String getClasses() {
        return classes;
    }

    /**
     * Returns the stored BigDecimal; since BigDecimal is immutable, callers cannot change the
     * field through the result.
     */
    public BigDecimal getCnst() {
        return cnst;
    }

    public Integer getCompvolume() {
        return compvolume;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public BigDecimal getDepth() {
        return depth;
    }

    public String getDepthUnit() {
        return depthUnit;
    }

    public String getDoType() {
        return doType;
    }

    public BigDecimal getDraft() {
        return draft;
    }

    /**
     * May return null; assigning the result to an int without a null check throws
     * NullPointerException on unboxing.
     */
    public Integer getDwtc() {
        return dwtc;
    }

    public BigDecimal getEcoAtseaDoConsmp() {
        return ecoAtseaDoConsmp;
    }

    public BigDecimal getEcoAtseaLsdoConsmp() {
        return ecoAtseaLsdoConsmp;
    }

    public BigDecimal getEcoBllstFoConsmp() {
        return ecoBllstFoConsmp;
    }

    public BigDecimal getEcoBllstLsfoConsmp() {
        return ecoBllstLsfoConsmp;
    }

    public String getEcoDoType() {
        return ecoDoType;
    }

    /**
     * Reads only the eco field; it does not fall back to foInportConsmp when this value is null.
     */
    public BigDecimal getEcoFoInportConsmp() {
        return ecoFoInportConsmp;
    }

    public BigDecimal getEcoFoInportworkConsmp() {
        return ecoFoInportworkConsmp;
    }

    public String getEcoFoType() {
        return ecoFoType;
    }

    public BigDecimal getEcoInportDoConsmp() {
        return ecoInportDoConsmp;
    }

    public BigDecimal getEcoInportLsdoConsmp() {
        return ecoInportLsdoConsmp;
    }

    public BigDecimal getEcoInportworkDoConsmp() {
        return ecoInportworkDoConsmp;
    }

    public BigDecimal getEcoInportworkLsdoConsmp() {
        return ecoInportworkLsdoConsmp;
    }

    public BigDecimal getEcoLadenFoConsmp() {
        return ecoLadenFoConsmp;
    }

    public BigDecimal getEcoLadenLsfoConsmp() {
        return ecoLadenLsfoConsmp;
    }

    public String getEcoLsdoType() {
        return ecoLsdoType;
    }

    public BigDecimal getEcoLsfoInportConsmp() {
        return ecoLsfoInportConsmp;
    }

    public BigDecimal getEcoLsfoInportworkConsmp() {
        return ecoLsfoInportworkConsmp;
    }

    public String getEcoLsfoType() {
        return ecoLsfoType;
    }

    public String getEmail() {
        return email;
    }

    public Date getEstNxtRprDat() {
        return estNxtRprDat;
    }

    public String getFax() {
        return fax;
    }

    public String getFlg() {
        return flg;
    }

    public BigDecimal getFlszDraft() {
        return flszDraft;
    }

    public BigDecimal getFlszTon() {
        return flszTon;
    }

    public BigDecimal getFlszTpc() {
        return flszTpc;
    }

    public BigDecimal getFoInportConsmp() {
        return foInportConsmp;
    }

    public BigDecimal getFoInportworkConsmp() {
        return foInportworkConsmp;
    }

    public String getFoType() {
        return foType;
    }

    public Integer getGrabsonbrdCpcty() {
        return grabsonbrdCpcty;
    }

    public Integer getGrabsonbrdNum() {
        return grabsonbrdNum;
    }

    public String getGrainUnit() {
        return grainUnit;
    }

    public BigDecimal getGrt() {
        return grt;
    }

    public Integer getHoNum() {
        return hoNum;
    }

    public String getHoType() {
        return hoType;
    }

    public Integer getHoldentNum() {
        return holdentNum;
    }

    public String getHoldentType() {
        return holdentType;
    }

    public String getHullNo() {
        return hullNo;
    }

    /**
     * Null until setId has been called, since no constructor or initializer assigns it.
     */
    public String getId() {
        return id;
    }

    public String getImoNo() {
        return imoNo;
    }

    public BigDecimal getInportDoConsmp() {
        return inportDoConsmp;
    }

    public BigDecimal getInportLsdoConsmp() {
        return inportLsdoConsmp;
    }

    public BigDecimal getInportworkDoConsmp() {
        return inportworkDoConsmp;
    }

    public BigDecimal getInportworkLsdoConsmp() {
        return inportworkLsdoConsmp;
    }

    public Date getInptDate() {
        return inptDate;
    }

    public String getInptusrId() {
        return inptusrId;
    }

    /**
     * Returns the raw string; any mapping of it to yes or no is left to the caller.
     */
    public String getIsWoodship() {
        return isWoodship;
    }

    public BigDecimal getKgoilpm() {
        return kgoilpm;
    }

    public BigDecimal getLadenEcoSpd() {
        return ladenEcoSpd;
    }

    public BigDecimal getLadenFoConsmp() {
        return ladenFoConsmp;
    }

    public BigDecimal getLadenLsfoConsmp() {
        return ladenLsfoConsmp;
    }

    public BigDecimal getLadenSpd() {
        return ladenSpd;
    }

    /**
     * Returns whatever setLastUpdateDate last stored; no setter in the class refreshes it.
     */
    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLastUpdateLogin() {
        return lastUpdateLogin;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public BigDecimal getLoa() {
        return loa;
    }

    public String getLoaUnit() {
        return loaUnit;
    }

    public String getLs() {
        return ls;
    }

    public String getLsdoType() {
        return lsdoType;
    }

    public BigDecimal getLsfoInportConsmp() {
        return lsfoInportConsmp;
    }

    public BigDecimal getLsfoInportworkConsmp() {
        return lsfoInportworkConsmp;
    }

    public String getLsfoType() {
        return lsfoType;
    }

    public Date getLstRprDat() {
        return lstRprDat;
    }

    public BigDecimal getMainDeckStrength() {
        return mainDeckStrength;
    }

    /**
     * Returns the text as stored, with no parsing into a number.
     */
    public String getMmsi() {
        return mmsi;
    }

    public BigDecimal getNrt() {
        return nrt;
    }

    public Integer getPcnt() {
        return pcnt;
    }

    public String getPni() {
        return pni;
    }

    /**
     * Returns the stored month with no range guarantee, because setProdcMonth accepts any Integer.
     */
    public Integer getProdcMonth() {
        return prodcMonth;
    }

    public Integer getProdcYear() {
        return prodcYear;
    }

    public String getRmk() {
        return rmk;
    }

    /**
     * Plain read of scnt; null until setScnt is called.
     */
    public Integer getScnt() {
        return scnt;
    }

    public String getSpecTyp() {
        return specTyp;
    }

    /**
     * Returns the raw flag string, unparsed.
     */
    public String getStandardArchv() {
        return standardArchv;
    }

    public Integer getSteeveLoadbear() {
        return steeveLoadbear;
    }

    public Integer getSteeveNum() {
        return steeveNum;
    }

    public String getTel() {
        return tel;
    }

    public String getTlx() {
        return tlx;
    }

    public Integer getTon() {
        return ton;
    }

    public BigDecimal getTpc() {
        return tpc;
    }

    /**
     * Returns only the stored draft for this group; the group's Tpc and Ton values are not
     * consulted.
     */
    public BigDecimal getTptpcflszDraft() {
        return tptpcflszDraft;
    }

    public BigDecimal getTptpcflszTon() {
        return tptpcflszTon;
    }

    public BigDecimal getTptpcflszTpc() {
        return tptpcflszTpc;
    }

    public BigDecimal getTptpclszDraft() {
        return tptpclszDraft;
    }

    public BigDecimal getTptpclszTon() {
        return tptpclszTon;
    }

    public BigDecimal getTptpclszTpc() {
        return tptpclszTpc;
    }

    public String getVslCnNam() {
        return vslCnNam;
    }

    public String getVslEnNam() {
        return vslEnNam;
    }

    public String getVslSig() {
        return vslSig;
    }

    public String getVslType() {
        return vslType;
    }

    public BigDecimal getWntnarszDraft() {
        return wntnarszDraft;
    }

    public BigDecimal getWntnarszTon() {
        return wntnarszTon;
    }

    public BigDecimal getWntnarszTpc() {
        return wntnarszTpc;
    }

    public BigDecimal getWntrszDraft() {
        return wntrszDraft;
    }

    public BigDecimal getWntrszTon() {
        return wntrszTon;
    }

    public BigDecimal getWntrszTpc() {
        return wntrszTpc;
    }

    /**
     * Setters follow, also alphabetical. Each assigns its argument with no checks, so passing null
     * clears a field and a later call simply overwrites an earlier one.
     */
    public void setAtseaDoConsmp(BigDecimal atseaDoConsmp) {
        this.atseaDoConsmp = atseaDoConsmp;
    }

    public void setAtseaLsdoConsmp(BigDecimal atseaLsdoConsmp) {
        this.atseaLsdoConsmp = atseaLsdoConsmp;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public void setBaleCpcty(Integer baleCpcty) {
        this.baleCpcty = baleCpcty;
    }

    public void setBaleUnit(String baleUnit) {
        this.baleUnit = baleUnit;
    }

    public void setBeam(BigDecimal beam) {
        this.beam = beam;
    }

    public void setBeamUnit(String beamUnit) {
        this.beamUnit = beamUnit;
    }

    public void setBllstEcoSpd(BigDecimal bllstEcoSpd) {
        this.bllstEcoSpd = bllstEcoSpd;
    }

    public void setBllstFoConsmp(BigDecimal bllstFoConsmp) {
        this.bllstFoConsmp = bllstFoConsmp;
    }

    public void setBllstLsfoConsmp(BigDecimal bllstLsfoConsmp) {
        this.bllstLsfoConsmp = bllstLsfoConsmp;
    }

    public void setBllstSpd(BigDecimal bllstSpd) {
        this.bllstSpd = bllstSpd;
    }

    /**
     * Stores the caller's Date reference rather than a copy; later changes the caller makes to
     * that object show through getCerDueDat.
     */
    public void setCerDueDat(Date cerDueDat) {
        this.cerDueDat = cerDueDat;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCnst(BigDecimal cnst) {
        this.cnst = cnst;
    }

    public void setCompvolume(Integer compvolume) {
        this.compvolume = compvolume;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDepth(BigDecimal depth) {
        this.depth = depth;
    }

    public void setDepthUnit(String depthUnit) {
        this.depthUnit = depthUnit;
    }

    public void setDoType(String doType) {
        this.doType = doType;
    }

    /**
     * Sets only the standalone draft; none of the grouped draft fields such as wntrszDraft or
     * flszDraft is touched.
     */
    public void setDraft(BigDecimal draft) {
        this.draft = draft;
    }

    public void setDwtc(Integer dwtc) {
        this.dwtc = dwtc;
    }

    public void setEcoAtseaDoConsmp(BigDecimal ecoAtseaDoConsmp) {
        this.ecoAtseaDoConsmp = ecoAtseaDoConsmp;
    }

    public void setEcoAtseaLsdoConsmp(BigDecimal ecoAtseaLsdoConsmp) {
        this.ecoAtseaLsdoConsmp = ecoAtseaLsdoConsmp;
    }

    public void setEcoBllstFoConsmp(BigDecimal ecoBllstFoConsmp) {
        this.ecoBllstFoConsmp = ecoBllstFoConsmp;
    }

    public void setEcoBllstLsfoConsmp(BigDecimal ecoBllstLsfoConsmp) {
        this.ecoBllstLsfoConsmp = ecoBllstLsfoConsmp;
    }

    public void setEcoDoType(String ecoDoType) {
        this.ecoDoType = ecoDoType;
    }

    public void setEcoFoInportConsmp(BigDecimal ecoFoInportConsmp) {
        this.ecoFoInportConsmp = ecoFoInportConsmp;
    }

    public void setEcoFoInportworkConsmp(BigDecimal ecoFoInportworkConsmp) {
        this.ecoFoInportworkConsmp = ecoFoInportworkConsmp;
    }

    public void setEcoFoType(String ecoFoType) {
        this.ecoFoType = ecoFoType;
    }

    public void setEcoInportDoConsmp(BigDecimal ecoInportDoConsmp) {
        this.ecoInportDoConsmp = ecoInportDoConsmp;
    }

    public void setEcoInportLsdoConsmp(BigDecimal ecoInportLsdoConsmp) {
        this.ecoInportLsdoConsmp = ecoInportLsdoConsmp;
    }

    public void setEcoInportworkDoConsmp(BigDecimal ecoInportworkDoConsmp) {
        this.ecoInportworkDoConsmp = ecoInportworkDoConsmp;
    }

    public void setEcoInportworkLsdoConsmp(BigDecimal ecoInportworkLsdoConsmp) {
        this.ecoInportworkLsdoConsmp = ecoInportworkLsdoConsmp;
    }

    public void setEcoLadenFoConsmp(BigDecimal ecoLadenFoConsmp) {
        this.ecoLadenFoConsmp = ecoLadenFoConsmp;
    }

    public void setEcoLadenLsfoConsmp(BigDecimal ecoLadenLsfoConsmp) {
        this.ecoLadenLsfoConsmp = ecoLadenLsfoConsmp;
    }

    public void setEcoLsdoType(String ecoLsdoType) {
        this.ecoLsdoType = ecoLsdoType;
    }

    public void setEcoLsfoInportConsmp(BigDecimal ecoLsfoInportConsmp) {
        this.ecoLsfoInportConsmp = ecoLsfoInportConsmp;
    }

    public void setEcoLsfoInportworkConsmp(BigDecimal ecoLsfoInportworkConsmp) {
        this.ecoLsfoInportworkConsmp = ecoLsfoInportworkConsmp;
    }

    public void setEcoLsfoType(String ecoLsfoType) {
        this.ecoLsfoType = ecoLsfoType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEstNxtRprDat(Date estNxtRprDat) {
        this.estNxtRprDat = estNxtRprDat;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    public void setFlszDraft(BigDecimal flszDraft) {
        this.flszDraft = flszDraft;
    }

    public void setFlszTon(BigDecimal flszTon) {
        this.flszTon = flszTon;
    }

    public void setFlszTpc(BigDecimal flszTpc) {
        this.flszTpc = flszTpc;
    }

    public void setFoInportConsmp(BigDecimal foInportConsmp) {
        this.foInportConsmp = foInportConsmp;
    }

    public void setFoInportworkConsmp(BigDecimal foInportworkConsmp) {
        this.foInportworkConsmp = foInportworkConsmp;
    }

    public void setFoType(String foType) {
        this.foType = foType;
    }

    public void setGrabsonbrdCpcty(Integer grabsonbrdCpcty) {
        this.grabsonbrdCpcty = grabsonbrdCpcty;
    }

    public void setGrabsonbrdNum(Integer grabsonbrdNum) {
        this.grabsonbrdNum = grabsonbrdNum;
    }

    public void setGrainUnit(String grainUnit) {
        this.grainUnit = grainUnit;
    }

    /**
     * Keeps the argument's scale as given: after setGrt(new BigDecimal("5000.00")),
     * getGrt().toString() returns "5000.00", not "5000".
     */
    public void setGrt(BigDecimal grt) {
        this.grt = grt;
    }

    public void setHoNum(Integer hoNum) {
        this.hoNum = hoNum;
    }

    public void setHoType(String hoType) {
        this.hoType = hoType;
    }

    public void setHoldentNum(Integer holdentNum) {
        this.holdentNum = holdentNum;
    }

    public void setHoldentType(String holdentType) {
        this.holdentType = holdentType;
    }

    public void setHullNo(String hullNo) {
        this.hullNo = hullNo;
    }

    /**
     * Accepts any string, including null or one already used by another instance; no uniqueness
     * check happens here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImoNo(String imoNo) {
        this.imoNo = imoNo;
    }

    public void setInportDoConsmp(BigDecimal inportDoConsmp) {
        this.inportDoConsmp = inportDoConsmp;
    }

    public void setInportLsdoConsmp(BigDecimal inportLsdoConsmp) {
        this.inportLsdoConsmp = inportLsdoConsmp;
    }

    public void setInportworkDoConsmp(BigDecimal inportworkDoConsmp) {
        this.inportworkDoConsmp = inportworkDoConsmp;
    }

    public void setInportworkLsdoConsmp(BigDecimal inportworkLsdoConsmp) {
        this.inportworkLsdoConsmp = inportworkLsdoConsmp;
    }

    public void setInptDate(Date inptDate) {
        this.inptDate = inptDate;
    }

    public void setInptusrId(String inptusrId) {
        this.inptusrId = inptusrId;
    }

    /**
     * Any text is stored, since no allowed values are checked.
     */
    public void setIsWoodship(String isWoodship) {
        this.isWoodship = isWoodship;
    }

    public void setKgoilpm(BigDecimal kgoilpm) {
        this.kgoilpm = kgoilpm;
    }

    public void setLadenEcoSpd(BigDecimal ladenEcoSpd) {
        this.ladenEcoSpd = ladenEcoSpd;
    }

    public void setLadenFoConsmp(BigDecimal ladenFoConsmp) {
        this.ladenFoConsmp = ladenFoConsmp;
    }

    public void setLadenLsfoConsmp(BigDecimal ladenLsfoConsmp) {
        this.ladenLsfoConsmp = ladenLsfoConsmp;
    }

    public void setLadenSpd(BigDecimal ladenSpd) {
        this.ladenSpd = ladenSpd;
    }

    /**
     * Plain assignment of the given reference; nothing else in the class calls this setter, so it
     * changes only when a caller does.
     */
    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateLogin(String lastUpdateLogin) {
        this.lastUpdateLogin = lastUpdateLogin;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setLoa(BigDecimal loa) {
        this.loa = loa;
    }

    public void setLoaUnit(String loaUnit) {
        this.loaUnit = loaUnit;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setLsdoType(String lsdoType) {
        this.lsdoType = lsdoType;
    }

    public void setLsfoInportConsmp(BigDecimal lsfoInportConsmp) {
        this.lsfoInportConsmp = lsfoInportConsmp;
    }

    public void setLsfoInportworkConsmp(BigDecimal lsfoInportworkConsmp) {
        this.lsfoInportworkConsmp = lsfoInportworkConsmp;
    }

    public void setLsfoType(String lsfoType) {
        this.lsfoType = lsfoType;
    }

    public void setLstRprDat(Date lstRprDat) {
        this.lstRprDat = lstRprDat;
    }

    public void setMainDeckStrength(BigDecimal mainDeckStrength) {
        this.mainDeckStrength = mainDeckStrength;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public void setNrt(BigDecimal nrt) {
        this.nrt = nrt;
    }

    public void setPcnt(Integer pcnt) {
        this.pcnt = pcnt;
    }

    public void setPni(String pni) {
        this.pni = pni;
    }

    /**
     * No range check: values outside 1 to 12, zero, negatives and null are all stored unchanged.
     */
    public void setProdcMonth(Integer prodcMonth) {
        this.prodcMonth = prodcMonth;
    }

    /**
     * Stored independently of prodcMonth; no check ties the year to the month.
     */
    public void setProdcYear(Integer prodcYear) {
        this.prodcYear = prodcYear;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    /**
     * Plain assignment; pcnt is left unchanged.
     */
    public void setScnt(Integer scnt) {
        this.scnt = scnt;
    }

    public void setSpecTyp(String specTyp) {
        this.specTyp = specTyp;
    }

    public void setStandardArchv(String standardArchv) {
        this.standardArchv = standardArchv;
    }

    public void setSteeveLoadbear(Integer steeveLoadbear) {
        this.steeveLoadbear = steeveLoadbear;
    }

    public void setSteeveNum(Integer steeveNum) {
        this.steeveNum = steeveNum;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTlx(String tlx) {
        this.tlx = tlx;
    }

    public void setTon(Integer ton) {
        this.ton = ton;
    }

    /**
     * Sets the standalone tpc only; the grouped Tpc fields keep their values.
     */
    public void setTpc(BigDecimal tpc) {
        this.tpc = tpc;
    }

    public void setTptpcflszDraft(BigDecimal tptpcflszDraft) {
        this.tptpcflszDraft = tptpcflszDraft;
    }

    public void setTptpcflszTon(BigDecimal tptpcflszTon) {
        this.tptpcflszTon = tptpcflszTon;
    }

    public void setTptpcflszTpc(BigDecimal tptpcflszTpc) {
        this.tptpcflszTpc = tptpcflszTpc;
    }

    public void setTptpclszDraft(BigDecimal tptpclszDraft) {
        this.tptpclszDraft = tptpclszDraft;
    }

    public void setTptpclszTon(BigDecimal tptpclszTon) {
        this.tptpclszTon = tptpclszTon;
    }

    public void setTptpclszTpc(BigDecimal tptpclszTpc) {
        this.tptpclszTpc = tptpclszTpc;
    }

    public void setVslCnNam(String vslCnNam) {
        this.vslCnNam = vslCnNam;
    }

    public void setVslEnNam(String vslEnNam) {
        this.vslEnNam = vslEnNam;
    }

    public void setVslSig(String vslSig) {
        this.vslSig = vslSig;
    }

    public void setVslType(String vslType) {
        this.vslType = vslType;
    }

    public void setWntnarszDraft(BigDecimal wntnarszDraft) {
        this.wntnarszDraft = wntnarszDraft;
    }

    public void setWntnarszTon(BigDecimal wntnarszTon) {
        this.wntnarszTon = wntnarszTon;
    }

    public void setWntnarszTpc(BigDecimal wntnarszTpc) {
        this.wntnarszTpc = wntnarszTpc;
    }

    public void setWntrszDraft(BigDecimal wntrszDraft) {
        this.wntrszDraft = wntrszDraft;
    }

    public void setWntrszTon(BigDecimal wntrszTon) {
        this.wntrszTon = wntrszTon;
    }

    /**
     * Like the other wntrsz setters, this changes only wntrszTpc; wntrszDraft and wntrszTon are
     * not recomputed or cleared.
     */
    public void setWntrszTpc(BigDecimal wntrszTpc) {
        this.wntrszTpc = wntrszTpc;
    }
}
