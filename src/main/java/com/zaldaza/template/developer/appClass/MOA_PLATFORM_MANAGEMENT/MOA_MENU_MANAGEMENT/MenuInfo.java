/*
 * Bundles one TbMenu record with its catalog, command and permission lists and a list of chosen
 * group names, as a plain container with one getter and one setter per field. No field is set on
 * construction, so each getter returns null until its setter runs. The setters keep the references
 * they are passed, so later changes to a caller's list show through here.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_MENU_MANAGEMENT;

import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenu;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCommands;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuPermissions;

import java.util.List;

public class MenuInfo {

    private List<String> chooseGroupNameLst;

    private TbMenu tbMenu;

    private List<TbMenuCatalog> tbMenuCatalogLst;

    private List<TbMenuCommands> tbMenuCommandsLst;

    private List<TbMenuPermissions> tbMenuPermissionsLst;

    public List<String> getChooseGroupNameLst() {
        return chooseGroupNameLst;
    }

    public TbMenu getTbMenu() {
        return tbMenu;
    }

    public List<TbMenuCatalog> getTbMenuCatalogLst() {
        return tbMenuCatalogLst;
    }

    public List<TbMenuCommands> getTbMenuCommandsLst() {
        return tbMenuCommandsLst;
    }

    public List<TbMenuPermissions> getTbMenuPermissionsLst() {
        return tbMenuPermissionsLst;
    }

    /**
     * The parameter name differs from the field, but it sets chooseGroupNameLst, the same list
     * that getChooseGroupNameLst returns.
     */
    public void setChooseGroupNameLst(List<String> groupNameLst) {
        this.chooseGroupNameLst = groupNameLst;
    }

    public void setTbMenu(TbMenu tbMenu) {
        this.tbMenu = tbMenu;
    }

    public void setTbMenuCatalogLst(List<TbMenuCatalog> tbMenuCatalogLst) {
        this.tbMenuCatalogLst = tbMenuCatalogLst;
    }

    public void setTbMenuCommandsLst(List<TbMenuCommands> tbMenuCommandsLst) {
        this.tbMenuCommandsLst = tbMenuCommandsLst;
    }

    public void setTbMenuPermissionsLst(List<TbMenuPermissions> tbMenuPermissionsLst) {
        this.tbMenuPermissionsLst = tbMenuPermissionsLst;
    }
}
