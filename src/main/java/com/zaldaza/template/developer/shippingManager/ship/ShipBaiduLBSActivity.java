/*
 * Runs a ship-tracking screen for one group of vessels, chosen by menuName as "ZYHY_SHIP" or
 * "ZSJT_SHIP", and shows them either as markers on a Baidu map or as rows in a list, depending on
 * a stored display mode. On the first onResume it asks the group's command for version data, may
 * re-download the locally stored ship list, and then shows either the ship passed in the intent or
 * the ships from getShips(menuName, true). Tapping a ship opens a follow dialog. Each dialog item
 * goes through handleMenuAction to a query method that hands a LoadingTask a fetch lambda, which
 * calls the group command, and a handler lambda, which draws on the map, starts another activity
 * or shows an alert. Ship positions are cached in locationMap, so later displays only request
 * ships that have no cached position. lastShipCode, lastShipName and needsRefresh let the dialog
 * reopen after an empty result or when the user returns to this screen.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zaldaza.template.common.network.BaseHttpCommand;
import app.base.async.task.loading.LoadingTask;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.AppSettings;
import com.zaldaza.template.common.application.CatalogOpener;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.appClass.MOALocation;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.appClass.MOAShipSummary;
import com.zaldaza.template.developer.appClass.MOAVersion;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.common.commonReport.htmlCharts.ChartHtmlRenderer;
import com.zaldaza.template.developer.helper.data.ShipDataManager;
import com.zaldaza.template.developer.helper.util.CatalogUtil;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.shippingManager.network.ShipCOMMONCommand;
import com.zaldaza.template.developer.shippingManager.network.ShipZSJTCommand;
import com.zaldaza.template.developer.shippingManager.network.ShipZYHYCommand;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nearly all behaviour branches on menuName. With any value other than the two group names, no
 * group command is created, the menu builder and the fetch methods return null, and the options
 * menu stays empty.
 */
public class ShipBaiduLBSActivity extends BaseActivity {

    // #region 常量
    private final String zyhyMinVersion = "1.0.0";
    /**
     * handleVersionResult passes these minimum and target versions for each group to checkVersion,
     * together with the version and force version returned by the server.
     */
    private final String zyhyTargetVersion = "1.0.2";
    private final String zsjtMinVersion = "1.0.0";
    private final String zsjtTargetVersion = "1.0.0";
    /**
     * These labels serve both as dialog item text and as dispatch keys. handleMenuAction and the
     * fetch methods compare the chosen item against these exact strings, so editing a label's text
     * also changes which branch runs.
     */
    private final String closeWindowLabel = "关闭窗口";
    private final String followedLabel = "已关注";
    private final String unfollowedLabel = "未关注";
    private final String confirmFollowLabel = "确认关注";
    private final String cancelFollowLabel = "取消关注";
    private final String shipMapMenuLabel = "船舶动态(地图)";
    private final String shipDynamicLabel = "船舶动态";
    private final String shipSpecLabel = "船舶规范";
    private final String shipManagerLabel = "船舶主管";
    private final String shipCrewLabel = "船舶配员";
    private final String portListMapCurrentLabel = "挂港列表(当前)(地图)";
    private final String portListMapPlanLabel = "挂港列表(计划)(地图)";
    private final String portListCurrentLabel = "挂港列表(当前)";
    private final String portListPlanLabel = "挂港列表(计划)";
    private final String contactLabel = "联系方式";
    private final String historyTrackLabel = "历史轨迹";
    private final String voyageAnalysisLabel = "航次分析";
    /**
     * These are the two values of portMode. The mode is persisted under the "ship_port_mode"
     * setting and compared on the next onCreate, so these strings must stay stable across app
     * runs.
     */
    private final String MODE_MAP = "Map";
    private final String MODE_TEXT = "Text";
    //endregion

    // #region 字段
    private String menuName;
    /**
     * Holds the ship passed in through the intent extras. addCurrentShip displays it once and then
     * sets it to null.
     */
    private MOAShipInfo shipInfo;
    private MapView mapView;
    private ListView portListView;
    private EditText searchEditText;
    private ImageButton searchButton;
    private ListPopupWindow searchPopup;
    private ShipListAdapter searchAdapter;
    private ShipListAdapter portAdapter;
    /**
     * firstResume makes the startup update chain run only on the first onResume. needsRefresh
     * tells onResume to reopen the follow dialog for lastShipCode when the user comes back from a
     * screen launched by a menu action.
     */
    private boolean firstResume;
    private boolean needsRefresh;
    /**
     * Caches ship positions for the life of this activity. displayShips reads it by ship code, and
     * handleLocationsResult fills it using each returned location's getTypeId value as the key.
     */
    private Map<String, MOALocation> locationMap;
    private String portMode;
    /**
     * pirateMode is set to 2 in onCreate and is switched between 1 and 2 by the options menu.
     * pirateLocations keeps the first non-null fetch so that later toggles can redraw without
     * going back to the network.
     */
    private int pirateMode;
    private List<List<MOALocation>> pirateLocations;
    /**
     * onCreate always creates commonCommand but creates only the group command that matches
     * menuName, leaving the other null. Every call on zyhyCommand or zsjtCommand in this class
     * sits behind a menuName check for its own group.
     */
    private ShipCOMMONCommand commonCommand;
    private ShipZYHYCommand zyhyCommand;
    private ShipZSJTCommand zsjtCommand;
    /**
     * Identifies the ship the follow dialog last acted on. Result handlers use it to reopen the
     * dialog when a query returns nothing or fails.
     */
    private String lastShipCode;
    private String lastShipName;
    private ShipDataManager dataManager;
    private ShipMapHelper mapHelper;
    //endregion

    // #region 事件方法区

    //region 辅助查询方法

    /**
     * 构建菜单项
     */
    private String[] buildMenuItems(boolean followed){
        // The first item is the follow toggle: a followed ship gets cancelFollowLabel and an
        // unfollowed ship gets confirmFollowLabel, and handleMenuAction routes both of these to
        // toggleRemindShip.
        String action = followed ? cancelFollowLabel : confirmFollowLabel;
        if ("ZYHY_SHIP".equals(menuName)) {
            // Only the map variant offers the history track, because that result is drawn through
            // mapHelper on this screen's map.
            return MODE_MAP.equals(portMode) ?
                    new String[]{action, shipDynamicLabel, shipSpecLabel, portListCurrentLabel, portListPlanLabel, shipManagerLabel, shipCrewLabel, contactLabel, historyTrackLabel, voyageAnalysisLabel, closeWindowLabel} :
                    new String[]{action, shipDynamicLabel, shipSpecLabel, portListCurrentLabel, portListPlanLabel, shipManagerLabel, shipCrewLabel, contactLabel, voyageAnalysisLabel, closeWindowLabel};
        } else if ("ZSJT_SHIP".equals(menuName)) {
            // The ZSJT item lists contain neither port list items nor the crew item.
            return MODE_MAP.equals(portMode) ?
                    new String[]{action, shipDynamicLabel, shipSpecLabel, shipManagerLabel, contactLabel, historyTrackLabel, voyageAnalysisLabel, closeWindowLabel} :
                    new String[]{action, shipDynamicLabel, shipSpecLabel, shipManagerLabel, contactLabel, voyageAnalysisLabel, closeWindowLabel};
        }
        // Any other group gets null, and showShipFollowDialog passes that null on to setItems.
        return null;
    }

    /**
     * Returns location lists that handleShipDataResult draws on the map. The ZYHY calls also
     * receive the cached position for the ship, which is null when displayShips has not stored one
     * yet. Any action and group pair not matched here returns null, which the handler treats as no
     * data.
     */
    private List fetchShipData(String menuActionName, String shipCode, String shipChsName, LoadingTask task) throws SQLException {
        if ("ZYHY_SHIP".equals(menuName)) {
            if (shipMapMenuLabel.equals(menuActionName)) {
                return zyhyCommand.GetShipDaily(shipCode, locationMap.get(shipCode));
            } else if (portListMapCurrentLabel.equals(menuActionName)) {
                return zyhyCommand.GetCurrentVoyShipPortList(shipCode, locationMap.get(shipCode));
            } else if (portListMapPlanLabel.equals(menuActionName)) {
                return zyhyCommand.GetPlanVoyShipPortList(shipCode);
            } else if (historyTrackLabel.equals(menuActionName)) {
                return zyhyCommand.GetShipTrack(shipCode);
            }
        } else if ("ZSJT_SHIP".equals(menuName)) {
            if (historyTrackLabel.equals(menuActionName)) {
                return zsjtCommand.GetShipTrack(shipCode, shipChsName);
            }
        }
        return null;
    }

    /**
     * Records the ship before dispatching, so that later result handlers and onResume reopen the
     * dialog for this same ship. The index i picks the label from the same namesArray the dialog
     * was built with.
     */
    private void onMenuItemSelected(String shipCode, String shipChsName, String[] namesArray, DialogInterface dialogInterface, int i) {
        lastShipCode = shipCode;
        lastShipName = shipChsName;
        handleMenuAction(namesArray[i], shipCode, shipChsName);
    }

    /**
     * A non-empty list replaces the current overlays with the query result. A null or empty list
     * reopens this ship's dialog and shows a no-data alert, unless LoginState.suppressAlerts is
     * set.
     */
    private void handleShipDataResult(List locations, LoadingTask task) {
        if (locations != null && locations.size() > 0) {
            mapHelper.clearOverlays();
            mapHelper.showQueryResult(locations);
        } else if (!LoginState.suppressAlerts) {
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
        }
    }

    private MOAMultipleCharts fetchVoyageCharts(String menuActionName, String shipCode, LoadingTask task) throws SQLException {
        // Joins the configured service URL and path, splits the result with parseServiceInfo, and
        // passes the resulting array to the chart command for either group.
        AppPreferences appPreferences = new AppPreferences();
        BaseHttpCommand baseHttpCommand = new BaseHttpCommand();
        String[] serviceInfomation = baseHttpCommand.parseServiceInfo(appPreferences.getServiceUrl() + appPreferences.getServicePath());

        if ("ZYHY_SHIP".equals(menuName)) {
            if (voyageAnalysisLabel.equals(menuActionName)) {
                return zyhyCommand.GetEChartsVoyageAnalysis1(shipCode, serviceInfomation);
            }
        } else if ("ZSJT_SHIP".equals(menuName)) {
            if (voyageAnalysisLabel.equals(menuActionName)) {
                return zsjtCommand.GetEChartsVoyageAnalysis1(shipCode, serviceInfomation);
            }
        }

        return null;
    }

    /**
     * A non-null chart set is rendered by ChartHtmlRenderer. A null one follows the same no-data
     * path as the other handlers: reopen the dialog, then show the alert.
     */
    private void showChartsResult(MOAMultipleCharts moaMultipleCharts, LoadingTask task) {
        if (moaMultipleCharts != null) {
            ChartHtmlRenderer renderer = new ChartHtmlRenderer();
            renderer.show(moaMultipleCharts);
        } else if (!LoginState.suppressAlerts) {
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
        }
    }

    /**
     * Both groups use the same pirate-location call through commonCommand.
     */
    private List fetchPirateLocations(LoadingTask task) throws SQLException {
        return commonCommand.GetPirateLocation1();
    }

    /**
     * Only a non-null result is cached, so after a failed fetch the next toggle to mode 1 queries
     * again. An empty list is cached and drawn like any other list.
     */
    private void handlePirateLocations(List locations, LoadingTask task) {
        if (locations != null) {
            pirateLocations = locations;
            mapHelper.showPirateLocations(pirateMode, locations);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
        }
    }

    //endregion

    // #region 查询管理信息方法
    private MOAVersion fetchVersion(LoadingTask task) throws SQLException {
        // Serves as the first step of the startup chain. An unknown group returns null, which
        // handleVersionResult answers with its retry dialog.
        if ("ZYHY_SHIP".equals(menuName)) {
            return zyhyCommand.GetInitOutput();
        } else if ("ZSJT_SHIP".equals(menuName)) {
            return zsjtCommand.GetInitOutput();
        }
        return null;
    }

    /**
     * Once the version check has run, the stored ship list is either refreshed or used as it is.
     * Both paths end in addCurrentShip, either directly or after a successful updateVessels.
     */
    private void handleVersionResult(MOAVersion version, LoadingTask task) {
        if (version != null) {
            // 检测是否有新的版本
            if ("ZYHY_SHIP".equals(menuName)) {
                checkVersion(zyhyMinVersion, zyhyTargetVersion, version.getVersion(), version.getForceVersion());
            } else if ("ZSJT_SHIP".equals(menuName)) {
                checkVersion(zsjtMinVersion, zsjtTargetVersion, version.getVersion(), version.getForceVersion());
            }
            // 判断是否需要更新船舶列表
            boolean needsUpdate = CatalogUtil.needsUpdate(menuName);
            // CatalogUtil decides for each group whether the local ship list has to be downloaded
            // again before any ships are displayed.
            if (needsUpdate) {
                updateVessels();
            } else {
                addCurrentShip();
            }
        } else if (!LoginState.suppressAlerts) {
            // When the version call fails, the user can retry the whole chain through startUpdate
            // or leave the screen through onBackPressed. With alerts suppressed, no dialog appears
            // and no ships are displayed.
            AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
            builder.setMessage(R.string.common_update_data_fail);
            builder.setPositiveButton(R.string.common_title_update, (dialogInterface, i) -> {
                startUpdate();
            });
            builder.setNegativeButton(R.string.common_promt_cancel, (dialogInterface, i) -> {
                onBackPressed();
            });
            builder.show();
        }
    }

    /**
     * Saves the downloaded list through dataManager only when it holds at least one ship. A null
     * or empty list returns false, so the stored ships are not replaced and markUpdated is not
     * called.
     */
    private Boolean fetchShipInfoList(LoadingTask task) throws SQLException {
        List<MOAShipInfo> shipInfoList = null;
        if ("ZYHY_SHIP".equals(menuName)) {
            shipInfoList = zyhyCommand.GetMOAShipInfoLst();
        } else if ("ZSJT_SHIP".equals(menuName)) {
            shipInfoList = zsjtCommand.GetMOAShipInfoLst();
        }
        if (shipInfoList != null && shipInfoList.size() > 0) {
            dataManager.saveShips(shipInfoList, menuName);
            return true;
        }
        return false;
    }

    private void handleShipInfoUpdate(Boolean success, LoadingTask task) throws SQLException {
        // Calls markUpdated only after a non-empty save has succeeded, then continues to the
        // display step.
        if (success != null && success) {
            CatalogUtil.markUpdated(menuName);
            addCurrentShip();
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.developer_ship_update_vessel_fail);
        }
    }

    private void addCurrentShip() {
        // The intent's ship is shown on its own. Its fields are copied one by one into a fresh
        // MOAShipInfo, which is what gets displayed.
        if (shipInfo != null) {
            MOAShipInfo selected = new MOAShipInfo();
            selected.setMenuName(shipInfo.getMenuName());
            selected.setShipCallSign(shipInfo.getShipCallSign());
            selected.setShipChoose(shipInfo.getShipChoose());
            selected.setShipChsName(shipInfo.getShipChsName());
            selected.setShipChsNamePinYin(shipInfo.getShipChsNamePinYin());
            selected.setShipCode(shipInfo.getShipCode());
            selected.setShipCompany(shipInfo.getShipCompany());
            selected.setShipCompanyCode(shipInfo.getShipCompanyCode());
            selected.setShipEngName(shipInfo.getShipEngName());
            selected.setShipType(shipInfo.getShipType());
            selected.setId(shipInfo.getId());
            displaySingleShip(selected);
            // Clearing the field makes the intent ship a one-time display. Later calls, for
            // example after updating vessels from the menu, fall through to loadOptionalShips.
            shipInfo = null;
        } else {
            loadOptionalShips();
        }
    }

    /**
     * Crew lists are only fetched for ZYHY, and the ZSJT item list never contains shipCrewLabel.
     */
    private List fetchCrewList(String menuActionName, String shipCode, LoadingTask task) throws SQLException {
        if ("ZYHY_SHIP".equals(menuName)) {
            if (shipCrewLabel.equals(menuActionName)) {
                return zyhyCommand.GetShipCrew(shipCode);
            }
        }
        return null;
    }

    /**
     * The list is cast to Serializable for the intent extra, so the command has to return a
     * serializable List implementation for this to work.
     */
    private void showCrewList(List list, LoadingTask task) {
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(this, CommonShipCrewActivity.class);
            intent.putExtra("Param_MOAShipCrew", (Serializable) list);
            startActivity(intent);
        } else if (!LoginState.suppressAlerts) {
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
        }
    }

    /**
     * Only ZSJT routes shipDynamicLabel here. ZYHY handles the same label through
     * fetchWorkFlowInfo instead.
     */
    private MOAShipSummary fetchShipSummary(String menuActionName, String shipCode, LoadingTask task) throws SQLException {
        if ("ZSJT_SHIP".equals(menuName)) {
            if (shipDynamicLabel.equals(menuActionName)) {
                return zsjtCommand.GetShipDaily(shipCode);
            }
        }
        return null;
    }

    private void showShipSummary(String shipCode, MOAShipSummary summary, LoadingTask task) throws SQLException {
        if (summary != null) {
            Intent intent = new Intent(this, ShipDailyActivity.class);
            // The stored record for the code is read again and sent to ShipDailyActivity along
            // with the summary and menuName. This local variable shadows the shipInfo field.
            MOAShipInfo shipInfo = dataManager.getShip(shipCode, menuName);
            intent.putExtra("Param_MOAShipSummary", summary);
            intent.putExtra("Param_MOAShipInfo", shipInfo);
            intent.putExtra("Param_MenuName", (Serializable) menuName);
            startActivity(intent);
        } else if (!LoginState.suppressAlerts) {
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
        }
    }

    /**
     * Maps each detail label to a command returning MOAWorkFlowToDoAndInfo, which
     * showWorkFlowDetail then opens through WorkFlowOpener. ZYHY has six such labels here and ZSJT
     * has three, and any other label returns null.
     */
    private MOAWorkFlowToDoAndInfo fetchWorkFlowInfo(String menuActionName, String shipCode, LoadingTask task) throws SQLException {
        if ("ZYHY_SHIP".equals(menuName)) {
            if (shipSpecLabel.equals(menuActionName)) {
                return zyhyCommand.GetShipSpecification(shipCode);
            } else if (shipManagerLabel.equals(menuActionName)) {
                return zyhyCommand.GetVesselManager(shipCode);
            } else if (contactLabel.equals(menuActionName)) {
                return zyhyCommand.GetShipContactInfo(shipCode);
            } else if (shipDynamicLabel.equals(menuActionName)) {
                return zyhyCommand.GetShipDaily1(shipCode);
            } else if (portListCurrentLabel.equals(menuActionName)) {
                return zyhyCommand.GetCurrentVoyShipPortList1(shipCode);
            } else if (portListPlanLabel.equals(menuActionName)) {
                return zyhyCommand.GetPlanVoyShipPortList1(shipCode);
            }
        } else if ("ZSJT_SHIP".equals(menuName)) {
            if (shipSpecLabel.equals(menuActionName)) {
                return zsjtCommand.GetShipSpecification(shipCode);
            } else if (shipManagerLabel.equals(menuActionName)) {
                return zsjtCommand.GetVesselManager(shipCode);
            } else if (contactLabel.equals(menuActionName)) {
                return zsjtCommand.GetShipContactInfo(shipCode);
            }
        }

        return null;
    }

    private void showWorkFlowDetail(MOAWorkFlowToDoAndInfo info, LoadingTask task) {
        if (info != null) {
            WorkFlowOpener disposer = new WorkFlowOpener();
            disposer.open(info, menuName, false, null, null);
        } else if (!LoginState.suppressAlerts) {
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
        }
    }

    //endregion

    // #region 显示方法
    private void displaySingleShip(MOAShipInfo info) {
        // Wraps a single ship in a list so that it goes through the same map or list path as
        // several ships.
        List<MOAShipInfo> shipInfoList = new ArrayList();
        shipInfoList.add(info);
        displayShips(shipInfoList);
    }

    private void displayShips(List<MOAShipInfo> shipInfoList) {
        // Null or empty input returns early and leaves both the map and the list unchanged.
        if (shipInfoList == null || shipInfoList.size() == 0) {
            return;
        }
        // 地图显示
        if (MODE_MAP.equals(portMode)) {
            // 待存储至MAP的Locations
            List<MOALocation> locations = new ArrayList<>();
            // 待查询Location的Codes
            List<String> shipCodes = new ArrayList<>();
            // ZYHY requests missing positions with a list of ship codes, while ZSJT uses a map
            // from ship code to ShipChsName. Only the collection for the current group is filled,
            // and the other stays empty.
            Map<String, String> codeMap = new HashMap<>();

            if ("ZYHY_SHIP".equals(menuName)) {
                // 已有点位的船舶直接取用，其余记录船舶代码待查询
                for (MOAShipInfo shipInfo : shipInfoList) {
                    // For example, with ships A, B and C where only A is cached, this gives
                    // locations = [A's position] and shipCodes = [B, C], so only B and C are
                    // requested from the server.
                    if (locationMap.containsKey(shipInfo.getShipCode())) {
                        locations.add(locationMap.get(shipInfo.getShipCode()));
                    } else {
                        shipCodes.add(shipInfo.getShipCode());
                    }
                }
            } else if ("ZSJT_SHIP".equals(menuName)) {
                // 已有点位的船舶直接取用，其余记录船舶代码与中文名待查询
                for (MOAShipInfo shipInfo : shipInfoList) {
                    if (locationMap.containsKey(shipInfo.getShipCode())) {
                        locations.add(locationMap.get(shipInfo.getShipCode()));
                    } else {
                        codeMap.put(shipInfo.getShipCode(), shipInfo.getShipChsName());
                    }
                }
            }
            // Runs without a progress indicator. The cached positions are captured by the result
            // lambda and merged with the server reply in handleLocationsResult.
            LoadingTask loadingTask = new LoadingTask();
            loadingTask.setShowProgress(false);
            loadingTask.execute(task -> fetchShipLocations(shipCodes, codeMap, task),
                    (serverLocations, task) -> handleLocationsResult(locations, serverLocations, task), null);
        } else {
            if (shipInfoList.size() == 1) {
                // In list mode the ships go into portAdapter: a single ship through setShip, and
                // several ships through setShips.
                portAdapter.setShip(shipInfoList.get(0));
            } else {
                portAdapter.setShips(shipInfoList);
            }
        }
    }

    /**
     * When there is nothing to request, this returns an empty list without calling the server. A
     * fully cached display therefore still reaches handleLocationsResult with a non-null list and
     * draws the cached positions.
     */
    private List fetchShipLocations(List<String> shipCodes, Map<String, String> codeMap, LoadingTask task) throws SQLException {
        if ("ZYHY_SHIP".equals(menuName)) {
            // 获取实时点位
            if (shipCodes.size() == 0) {
                return new ArrayList();
            }
            return zyhyCommand.GetShipLocations(shipCodes);
        } else if ("ZSJT_SHIP".equals(menuName)) {
            // 获取实时点位
            if (codeMap.size() == 0) {
                return new ArrayList();
            }
            return zsjtCommand.GetShipLocations(codeMap);
        }
        return null;
    }

    private void handleLocationsResult(List<MOALocation> locations, List serverLocations, LoadingTask task) {
        // Every returned location is stored in locationMap under its getTypeId value, replacing
        // any earlier entry that has the same key.
        if (serverLocations != null) {
            // 更新map的点位
            MOALocation location;
            for (Object item : serverLocations) {
                location = (MOALocation) item;
                String key = location.getTypeId();
                locationMap.put(key, location);
            }
            // The cached positions are appended to the server list itself, so the drawn list holds
            // both fetched and cached ships. For example, 2 fetched plus 1 cached gives 3 markers.
            serverLocations.addAll(locations);
            // 在地图上显示船舶点位
            if (serverLocations.size() > 0) {
                mapHelper.showShipLocations(serverLocations, true);
            }
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
        }
    }

    //endregion

    // #region 事件方法
    private void clearSearchText(View v) {
        // Setting empty text fires the TextWatcher, so onSearchTextChanged runs and hides this
        // clear button.
        searchEditText.setText("");
    }

    private void onSearchTextChanged(String text) {
        List<MOAShipInfo> shipInfoList = null;
        // Empty text hides the clear button and leaves the result list null. Otherwise the group's
        // stored ships are searched, and a failed search is logged with the list left null.
        if (text.length() == 0) {
            searchButton.setVisibility(View.INVISIBLE);
        } else {
            try {
                shipInfoList = dataManager.searchShips(text, menuName);
            } catch (Exception e) {
                new ErrorLogger().log(e);
            }
            searchButton.setVisibility(View.VISIBLE);
        }
        // 更新查询结果列表
        searchAdapter.setShips(shipInfoList);
        // The popup is shown after any text change, including a change to empty text, unless it is
        // already showing.
        if (!searchPopup.isShowing()) {
            searchPopup.show();
        }
    }

    private void onShipListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only MOAShipInfo rows open the follow dialog, and any other item type is ignored.
        Object item = portAdapter.getItem(position);
        if (item instanceof MOAShipInfo) {
            MOAShipInfo shipInfo = (MOAShipInfo) item;
            showShipFollowDialog(shipInfo.getShipCode(), shipInfo.getShipChsName());
        }
    }

    /**
     * The chosen ship replaces whatever the map currently shows. Clearing the search text here
     * also runs onSearchTextChanged with an empty string.
     */
    private void onSearchResultClick(AdapterView<?> parent, View view, int position, long id) {
        // 关闭查询结果弹窗
        searchPopup.dismiss();
        // 获取选中的船舶
        MOAShipInfo shipInfo = searchAdapter.getItem(position);
        // 清空查询窗口的内容
        searchEditText.setText("");
        // 清除地图上的显示
        mapHelper.resetSelection();
        mapHelper.clearOverlays();
        // In map mode, a ship whose position is already cached is redrawn without any network
        // call.
        displaySingleShip(shipInfo);
    }

    /**
     * Inflates one of four menus based on group and mode. invalidateOptionsMenu after a mode
     * switch makes this run again, and an unknown group inflates nothing yet still returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ("ZYHY_SHIP".equals(menuName)) {
            if (MODE_MAP.equals(portMode)) {
                getMenuInflater().inflate(R.menu.developer_shipbaidulbsactivity_zyhy_ship_map_menu, menu);
            } else {
                getMenuInflater().inflate(R.menu.developer_shipbaidulbsactivity_zyhy_ship_text_menu, menu);
            }
        } else if ("ZSJT_SHIP".equals(menuName)) {
            if (MODE_MAP.equals(portMode)) {
                getMenuInflater().inflate(R.menu.developer_shipbaidulbsactivity_zsjt_ship_map_menu, menu);
            } else {
                getMenuInflater().inflate(R.menu.developer_shipbaidulbsactivity_zsjt_ship_text_menu, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();
        List<MOAShipInfo> shipInfoList = null;

        // Downloads the ship list whatever CatalogUtil says. On success, addCurrentShip shows the
        // intent ship if it is still pending, or the optional ships otherwise.
        if (id == R.id.action_update_vessel) {// 更新船舶
            updateVessels();
        } else if (id == R.id.action_show_all_vessel) {// 显示所有船舶
            // 查询所有船舶
            try {
                // Here getShips gets null as its second argument, whereas loadOptionalShips passes
                // true. On error the list stays null, and displayShips draws nothing after the map
                // has been reset.
                shipInfoList = dataManager.getShips(menuName, null);
            } catch (Exception e) {
                new ErrorLogger().log(e);
            }
            mapHelper.resetForAllShips();
            mapHelper.clearMarkers();
            displayShips(shipInfoList);
        } else if (id == R.id.action_show_optional_vessel) { // 显示可选船舶
            loadOptionalShips();
        } else if (id == R.id.action_change_pirate_location) { // 开启/关闭全球海盗事件
            // In mode 1 the markers are on, so switching to 2 passes null to hide them. Switching
            // from 2 back to 1 clears the markers, then loadPirateLocations redraws from the cache
            // or fetches. Any other value set through setPirateMode makes this item do nothing.
            if (pirateMode == 1) {
                pirateMode = 2;
                // 关闭海盗角标显示
                mapHelper.showPirateLocations(pirateMode, null);
            } else if (pirateMode == 2) {
                pirateMode = 1;
                mapHelper.clearMarkers();
                loadPirateLocations();
            }
        } else if (id == R.id.action_change_map_type) { // 地图模式
            // Toggles the map type: normal becomes satellite, and any other type becomes normal.
            if (mapView.getMap().getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            } else {
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            }
        } else if (id == R.id.action_exit) { // 退出
            MoaApplication.getInstance().exitApp();
        } else if (id == R.id.Help) { // 帮助
            showHelpDocument();
        } else if (id == R.id.action_change_mode_type) { // 模式切换
            int prompt;
            // Switching mode swaps which of mapView and portListView is visible, rebuilds the
            // options menu, persists the new mode for the next onCreate, and reloads the optional
            // ships into the view that is now visible.
            if (MODE_MAP.equals(portMode)) {
                portMode = MODE_TEXT;
                prompt = R.string.developer_ship_mode_text;
                mapView.setVisibility(View.GONE);
                portListView.setVisibility(View.VISIBLE);
            } else {
                portMode = MODE_MAP;
                prompt = R.string.developer_ship_mode_map;
                mapView.setVisibility(View.VISIBLE);
                portListView.setVisibility(View.GONE);
            }
            invalidateOptionsMenu();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlert(R.string.common_title_alert, prompt);
            AppSettings.getInstance().putString(this, "shipping_manager", Activity.MODE_PRIVATE, "ship_port_mode", portMode);
            loadOptionalShips();
        }
        // Returns true for every item, including items not handled here, after the base class has
        // already received the item.
        return true;
    }
    //endregion

    // #region 主要方法

    private void showHelpDocument() {
        // Fetches the group's help attachment while showing the query message, and opens it
        // through CatalogOpener using its file name, extension and content.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(task -> fetchHelpAttachment(task)
                , (attachment, task) -> {
                    if (attachment != null) {
                        CatalogOpener util = new CatalogOpener();
                        util.open(attachment.getFileName(), attachment.getExtension(),
                                attachment.getFileContent());
                    } else if (!LoginState.suppressAlerts) {
                        new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
                    }
                }, null);
    }

    /**
     * An unknown group returns null, which leads to the query-failure alert.
     */
    private MOAAttachment fetchHelpAttachment(LoadingTask task) throws SQLException {
        if ("ZYHY_SHIP".equals(menuName)) {
            return zyhyCommand.GetHelp();
        } else if ("ZSJT_SHIP".equals(menuName)) {
            return zsjtCommand.GetHelp();
        }
        return null;
    }

    private void loadOptionalShips() {
        // An empty result shows an alert and returns, leaving the current map or list exactly as
        // it was.
        List<MOAShipInfo> shipInfoList = null;
        try {
            shipInfoList = dataManager.getShips(menuName, true);
            if (shipInfoList == null || shipInfoList.size() == 0) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlert(R.string.common_title_alert, R.string.developer_ship_no_optional_vessel);
                return;
            }
        } catch (Exception e) {
            // An exception is only logged. The map is still reset, and displayShips then returns
            // early on the null list.
            new ErrorLogger().log(e);
        }
        mapHelper.resetForOptionalShips();
        displayShips(shipInfoList);
    }

    /**
     * Cached pirate locations are drawn at once. Only when nothing is cached yet does this fetch
     * them, and it does so without a progress indicator.
     */
    private void loadPirateLocations() {
        if (pirateLocations != null) {
            mapHelper.showPirateLocations(pirateMode, pirateLocations);
        } else {
            LoadingTask task = new LoadingTask();
            task.setShowProgress(false);
            task.execute(subTask -> fetchPirateLocations(subTask),
                    (result, subTask) -> handlePirateLocations(result, subTask), null);
        }
    }

    /**
     * Starts the startup chain of fetchVersion followed by handleVersionResult. The retry button
     * of that handler's failure dialog calls this method again.
     */
    private void startUpdate() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(subTask -> fetchVersion(subTask),
                (result, subTask) -> handleVersionResult(result, subTask), null);
    }

    /**
     * Downloads the group's ship list. On success, handleShipInfoUpdate marks the group as updated
     * and shows the ships.
     */
    private void updateVessels() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(subTask -> fetchShipInfoList(subTask),
                (result, subTask) -> handleShipInfoUpdate(result, subTask), null);
    }

    /**
     * In map mode, every action except close clears the overlays first. needsRefresh starts out
     * true, so onResume reopens this ship's dialog once a launched screen closes.
     */
    private void handleMenuAction(String menuAction, String shipCode, String shipChsName) {
        // 菜单项不是关闭窗口且为地图模式时，先清空地图
        if (!closeWindowLabel.equals(menuAction)) {
            if (MODE_MAP.equals(portMode)) {
                mapHelper.clearOverlays();
            }
        }
        needsRefresh = true;
        // Follow toggles return early because their result handler reopens the dialog itself.
        if (cancelFollowLabel.equals(menuAction) || confirmFollowLabel.equals(menuAction)) {
            toggleRemindShip(menuAction, shipCode);
            return;
        }
        // Closing the dialog clears needsRefresh, so a later resume does not reopen the dialog.
        if (closeWindowLabel.equals(menuAction)) {
            needsRefresh = false;
            return;
        }
        if ("ZYHY_SHIP".equals(menuName)) {
            if (shipMapMenuLabel.equals(menuAction) || portListMapCurrentLabel.equals(menuAction)
                    || portListMapPlanLabel.equals(menuAction) || historyTrackLabel.equals(menuAction)) {
                // These results are drawn on this screen's map and no other activity is opened, so
                // the dialog is not reopened on resume.
                needsRefresh = false;
                queryShipData(menuAction, shipCode, shipChsName);
            } else if (shipCrewLabel.equals(menuAction)) {
                queryCrew(menuAction, shipCode);
            } else if (shipSpecLabel.equals(menuAction) || shipManagerLabel.equals(menuAction) ||
                    contactLabel.equals(menuAction) || shipDynamicLabel.equals(menuAction) ||
                    portListCurrentLabel.equals(menuAction) || portListPlanLabel.equals(menuAction)) {
                queryWorkFlow(menuAction, shipCode);
            } else if (voyageAnalysisLabel.equals(menuAction)) {
                queryVoyageCharts(menuAction, shipCode);
            }
        } else if ("ZSJT_SHIP".equals(menuName)) {
            if (historyTrackLabel.equals(menuAction)) {
                needsRefresh = false;
                queryShipData(menuAction, shipCode, shipChsName);
            } else if (shipSpecLabel.equals(menuAction) || shipManagerLabel.equals(menuAction) ||
                    contactLabel.equals(menuAction)) {
                queryWorkFlow(menuAction, shipCode);
            } else if (voyageAnalysisLabel.equals(menuAction)) {
                queryVoyageCharts(menuAction, shipCode);
            } else if (shipDynamicLabel.equals(menuAction)) {
                queryShipSummary(menuAction, shipCode);
            }
        }
    }

    /**
     * Each query method below pairs a fetch with its handler in a LoadingTask that shows the
     * common query message. The label and ship code are captured by the lambdas.
     */
    private void queryShipData(String menuAction, String shipCode, String shipChsName) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(task -> fetchShipData(menuAction, shipCode, shipChsName, task)
                , (list, task) -> handleShipDataResult(list, task), null);
    }

    private void queryVoyageCharts(String menuAction, String shipCode) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(task -> fetchVoyageCharts(menuAction, shipCode, task)
                , (charts, task) -> showChartsResult(charts, task), null);
    }

    private void queryCrew(String menuAction, String shipCode) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(task -> fetchCrewList(menuAction, shipCode, task)
                , (list, task) -> showCrewList(list, task), null);
    }

    private void queryShipSummary(String menuAction, String shipCode) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(task -> fetchShipSummary(menuAction, shipCode, task)
                , (summary, task) -> showShipSummary(shipCode, summary, task), null);
    }

    private void queryWorkFlow(String menuAction, String shipCode) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(task -> fetchWorkFlowInfo(menuAction, shipCode, task)
                , (info, task) -> showWorkFlowDetail(info, task), null);
    }

    /**
     * Follow changes show the update message and go through commonCommand for both groups.
     */
    private void toggleRemindShip(String menuAction, String shipCode) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(task -> updateRemindStatus(menuAction, shipCode, task)
                , (result, task) -> handleRemindResult(menuAction, shipCode, result, task), null);
    }

    /**
     * Sends 2 to cancel following and 1 to confirm it. Any other label returns null, which
     * handleRemindResult treats as a failure.
     */
    private Boolean updateRemindStatus(String menuAction, String shipCode, LoadingTask task) throws SQLException {
        if (cancelFollowLabel.equals(menuAction)) {
            return commonCommand.SetMOARemindShip1(menuName, shipCode, 2);
        } else if (confirmFollowLabel.equals(menuAction)) {
            return commonCommand.SetMOARemindShip1(menuName, shipCode, 1);
        }
        return null;
    }

    /**
     * The local follow flag changes only after the server returns true. The dialog is then
     * reopened, so its title and first item reflect the new state. The success alert is shown
     * whether or not alerts are suppressed.
     */
    private void handleRemindResult(String menuAction, String shipCode, Boolean result, LoadingTask task) throws SQLException {
        if (result != null && result) {
            if (cancelFollowLabel.equals(menuAction)) {
                this.dataManager.setFollowed(shipCode, menuName, false);
            } else if (confirmFollowLabel.equals(menuAction)) {
                this.dataManager.setFollowed(shipCode, menuName, true);
            }
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_setting_success);
        } else if (!LoginState.suppressAlerts) {
            showShipFollowDialog(lastShipCode, lastShipName);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_setting_fail);
        }
    }
    //endregion

    // #region Activity功能重写
    public void setPirateMode(int pirateMode) {
        // Only the values 1 and 2 are acted on by the pirate toggle in onOptionsItemSelected.
        this.pirateMode = pirateMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_developer_ship_baidulbsactivity);

        this.setTitleBar("船舶", true);

        Bundle bundle = getIntent().getExtras();
        // Without extras, menuName stays null. No group command is then created, and the
        // group-specific fetches return null.
        if (bundle != null) {
            menuName = (String) bundle.getSerializable("Param_MenuName");
            shipInfo = (MOAShipInfo) bundle.getSerializable("Param_MOAShipInfo");
        }
        mapView = (MapView) findViewById(R.id.bmapView);
        // 生成列表VIEW
        portAdapter = new ShipListAdapter(menuName);
        // Both adapters are built with menuName, so their rows reflect the current group.
        portListView = (ListView) findViewById(R.id.shipPortListView);
        portListView.setAdapter(portAdapter);
        // 挂港窗口点击事件
        portListView.setOnItemClickListener((adapterView, view, i, l) -> onShipListItemClick(adapterView, view, i, l));

        // 从配置文件中获取当前的点位模式
        // The default is MODE_MAP. Any other stored value hides the map and shows the
        // list.
        portMode = AppSettings.getInstance().getString(this, "shipping_manager", Activity.MODE_PRIVATE, "ship_port_mode", MODE_MAP);
        if (MODE_MAP.equals(portMode)) {
            portListView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.GONE);
        }
        // mapHelper is created in both modes, so switching to map mode later needs no extra setup.
        mapHelper = new ShipMapHelper(mapView.getMap(), this);
        // 实例化DataManager
        dataManager = new ShipDataManager();
        commonCommand = new ShipCOMMONCommand();
        // 首次Resume
        firstResume = true;
        needsRefresh = false;
        // 初始化船位点位Map
        locationMap = new HashMap();
        // 全球海盗图标状态默认为：未显示
        pirateMode = 2;

        // Only the command for the current group is created, and the other remains null.
        if ("ZYHY_SHIP".equals(menuName)) {
            // 实例化ShipZYHYCommand
            zyhyCommand = new ShipZYHYCommand();
        } else if ("ZSJT_SHIP".equals(menuName)) {
            // 实例化ShipZSJTCommand
            zsjtCommand = new ShipZSJTCommand();
        }

        // 获取查询文本框
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        // 初始化查询窗口为空
        searchEditText.setText("");
        // 设置查询文本框的文本改变事件
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only afterTextChanged reacts. Every edit, including a setText call from code,
                // therefore runs a new local search.
                onSearchTextChanged(s.toString());
            }
        });
        // 创建查询结果列表适配器
        searchAdapter = new ShipListAdapter(menuName);
        // 创建查询结果弹窗
        searchPopup = new ListPopupWindow(this);
        // The popup is non-modal, so input outside it, such as typing into the search field, still
        // reaches the activity while results are shown.
        searchPopup.setAnchorView(searchEditText);
        searchPopup.setModal(false);
        searchPopup.setAdapter(searchAdapter);
        // 查询结果框点击事件
        searchPopup.setOnItemClickListener((adapterView, view, i, l) -> onSearchResultClick(adapterView, view, i, l));
        // 获取查询按钮
        searchButton = (ImageButton) findViewById(R.id.searchImageButton);
        // 搜索按钮点击事件，用于清除查询信息
        searchButton.setOnClickListener(this::clearSearchText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
        // The startup chain runs only once per activity instance, while needsRefresh is checked on
        // every resume.
        if (firstResume) {
            firstResume = false;
            startUpdate(); // 检查并更新对应组的可选船端信息
            // Build.VERSION_CODES.M is API level 23, so the warning appears only on exactly that
            // level.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                DialogHelper util = new DialogHelper();
                String title = this.getString(R.string.common_title_alert);
                util.showMessage(title, "手机系统版本过低，部分功能使用不正常。");
            }
        }
        // 从其他页面返回时重新显示船舶菜单
        if (needsRefresh) {
            // Reopens the follow dialog for the last ship when the user returns from a screen that
            // a menu action started.
            showShipFollowDialog(lastShipCode, lastShipName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView. onPause (), 实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }
    // #endregion

    public void showShipFollowDialog(String shipCode, String shipChsName) {
        // A failed isFollowed lookup is logged, and the ship is then treated as not followed.
        boolean followed = false;
        try {
            followed = this.dataManager.isFollowed(shipCode, menuName);
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
        // For example, a followed ship named X gets the title followedLabel + "::" + X.
        String title = (followed ? followedLabel + "::" : unfollowedLabel + "::") + shipChsName;
        String[] namesArray = buildMenuItems(followed);
        DialogHelper dialogHelper = new DialogHelper();
        // The tapped index is mapped back to a label through this same namesArray, so the labels
        // and the dialog items stay aligned.
        dialogHelper.createBuilderWithTitle(title).setItems(namesArray,
                (dialogInterface, i) -> {
                    onMenuItemSelected(shipCode, shipChsName, namesArray, dialogInterface, i);
                }).show();
    }
    //endregion

}
