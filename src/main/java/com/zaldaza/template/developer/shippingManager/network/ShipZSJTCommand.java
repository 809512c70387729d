/*
 * Forwards ship queries to the inherited callHttpCommandAutomatically and casts each result to the
 * declared type. The types range over MOAAttachment, MOAVersion, MOAMultipleCharts,
 * MOAShipSummary, lists of MOAShipInfo or MOALocation, and MOAWorkFlowToDoAndInfo. Several names
 * match ShipZYHYCommand but take different arguments, so code moving between the two must follow
 * each signature.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.appClass.MOALocation;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.appClass.MOAShipSummary;
import com.zaldaza.template.developer.appClass.MOAVersion;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * \~chinese 船舶管理 \~english 船舶管理
 */
@SuppressWarnings("all")
public class ShipZSJTCommand extends BaseHttpCommand {
    /**
     * couples goes to the call as a single array after keyId, without being checked here.
     */
    public MOAMultipleCharts GetEChartsVoyageAnalysis1(String keyId, String[] couples) throws SQLException {
        return (MOAMultipleCharts) callHttpCommandAutomatically(keyId, couples);
    }

    public MOAAttachment GetHelp() throws SQLException {
        return (MOAAttachment) callHttpCommandAutomatically();
    }

    public MOAVersion GetInitOutput() throws SQLException {
        return (MOAVersion) callHttpCommandAutomatically();
    }

    public List<MOAShipInfo> GetMOAShipInfoLst() throws SQLException {
        return (List<MOAShipInfo>) callHttpCommandAutomatically();
    }

    /**
     * GetShipContactInfo, GetShipSpecification and GetVesselManager each map one String to
     * MOAWorkFlowToDoAndInfo, so the types do not tell their results apart.
     */
    public MOAWorkFlowToDoAndInfo GetShipContactInfo(String shipCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(shipCode);
    }

    /**
     * The ZYHY version takes a ship code and an MOALocation and returns a list. This one takes one
     * contact code and returns a single MOAShipSummary.
     */
    public MOAShipSummary GetShipDaily(String contactCode) throws SQLException {
        return (MOAShipSummary) callHttpCommandAutomatically(contactCode);
    }

    /**
     * Forwards the whole Map as one argument without reading it, so an empty or null map reaches
     * the call unchanged.
     */
    public List<MOALocation> GetShipLocations(Map<String, String> pairList) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(pairList);
    }

    public MOAWorkFlowToDoAndInfo GetShipSpecification(String shipCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(shipCode);
    }

    /**
     * Takes a className beside the ship code, which the ZYHY GetShipTrack does not.
     */
    public List<MOALocation> GetShipTrack(String shipCode, String className) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(shipCode, className);
    }

    public MOAWorkFlowToDoAndInfo GetVesselManager(String contactCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(contactCode);
    }

    @Override
    public String getMenuName() {
        return "ZSJT_SHIP";
    }
}
