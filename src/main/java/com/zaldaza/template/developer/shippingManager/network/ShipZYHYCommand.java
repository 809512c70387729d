/*
 * Forwards voyage, port, crew, location and contact queries to the inherited
 * callHttpCommandAutomatically, casting each result to the declared type. Three names come in
 * pairs, GetCurrentVoyShipPortList, GetPlanVoyShipPortList and GetShipDaily. The plain form
 * returns List<MOALocation>, and the form ending in 1 takes just the keyId or ship code and
 * returns MOAWorkFlowToDoAndInfo. Signatures differ from the like-named methods in
 * ShipZSJTCommand.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.appClass.MOALocation;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;
import com.zaldaza.template.developer.appClass.MOAShipCrew;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.appClass.MOAVersion;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese 船舶
 */
@SuppressWarnings("all")
public class ShipZYHYCommand extends BaseHttpCommand {
    /**
     * Besides keyId, passes an MOALocation that GetCurrentVoyShipPortList1 does not take.
     */
    public List<MOALocation> GetCurrentVoyShipPortList(String keyId, MOALocation location) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(keyId, location);
    }

    public MOAWorkFlowToDoAndInfo GetCurrentVoyShipPortList1(String keyId) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(keyId);
    }

    public MOAMultipleCharts GetEChartsVoyageAnalysis1(String keyId, String[] editParams) throws SQLException {
        return (MOAMultipleCharts) callHttpCommandAutomatically(keyId, editParams);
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
     * Takes only keyId, unlike GetCurrentVoyShipPortList, so changing one call into the other also
     * changes the argument list.
     */
    public List<MOALocation> GetPlanVoyShipPortList(String keyId) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(keyId);
    }

    public MOAWorkFlowToDoAndInfo GetPlanVoyShipPortList1(String keyId) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(keyId);
    }

    public MOAWorkFlowToDoAndInfo GetShipContactInfo(String shipCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(shipCode);
    }

    /**
     * The List cast is unchecked. An element that is not an MOAShipCrew fails only when a caller
     * reads it.
     */
    public List<MOAShipCrew> GetShipCrew(String shipCode) throws SQLException {
        return (List<MOAShipCrew>) callHttpCommandAutomatically(shipCode);
    }

    public List<MOALocation> GetShipDaily(String shipCode, MOALocation location) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(shipCode, location);
    }

    public MOAWorkFlowToDoAndInfo GetShipDaily1(String shipCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(shipCode);
    }

    /**
     * Takes a List of ship codes where the ZSJT version takes a Map, and forwards it unread, so an
     * empty list reaches the call as is.
     */
    public List<MOALocation> GetShipLocations(List<String> shipCodeList) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(shipCodeList);
    }

    public MOAWorkFlowToDoAndInfo GetShipSpecification(String shipCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(shipCode);
    }

    /**
     * Passes only the ship code; the ZSJT GetShipTrack also passes a className.
     */
    public List<MOALocation> GetShipTrack(String shipCode) throws SQLException {
        return (List<MOALocation>) callHttpCommandAutomatically(shipCode);
    }

    /**
     * Here the String is a shipCode, while the ZSJT GetVesselManager takes a contactCode.
     */
    public MOAWorkFlowToDoAndInfo GetVesselManager(String shipCode) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(shipCode);
    }

    @Override
    public String getMenuName() {
        return "ZYHY_SHIP";
    }
}
