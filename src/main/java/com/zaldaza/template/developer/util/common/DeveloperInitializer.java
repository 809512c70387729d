/*
 * Reads the asset settings file into static lookups: the ShippingManager system, every menu by
 * name, the menus with a to-do list, and the multi-company catalog. initialize has to run before
 * getMenuByName or the maps are read; until then they are empty. The maps are replaced whole
 * rather than filled in place.
 */
package com.zaldaza.template.developer.util.common;

import com.google.gson.Gson;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The systems the app knows, read from the settings file assets/config/menu_config.json.
 */
public class DeveloperInitializer {
    private static final String SettingsFile = "config/menu_config.json";

    /**
     * The app's own messages ("ShippingManager").
     */
    public static DeveloperHelper shippingManagerConfig;
    /**
     * Menu name to system.
     */
    public static Map<String, DeveloperHelper> menuConfigs = new LinkedHashMap<>();
    /**
     * A menu served by several companies: its menu name to the company variants.
     */
    public static Map<String, List<DeveloperHelper>> menuCatalogMap = new LinkedHashMap<>();
    /**
     * The systems with a to-do list, by menu name.
     */
    public static Map<String, DeveloperHelper> toDoParamMap = new LinkedHashMap<>();

    public static void initialize() {
        // Try-with-resources closes the reader and the asset stream on every path.
        try (Reader reader = new InputStreamReader(MoaApplication.getInstance().getAssets().open(SettingsFile), StandardCharsets.UTF_8)) {
            Settings settings = new Gson().fromJson(reader, Settings.class);
            shippingManagerConfig = settings.shippingManager;
            // The new maps are assigned only after the loop ends, so a failure partway through
            // leaves the earlier menu maps in place.
            Map<String, DeveloperHelper> configs = new LinkedHashMap<>();
            Map<String, DeveloperHelper> toDo = new LinkedHashMap<>();
            for (DeveloperHelper menu : settings.menus) {
                // If a menu name repeats, the later entry wins but keeps the first entry's place
                // in the order.
                configs.put(menu.getMenuName(), menu);
                if (menu.isToDoEnabled()) toDo.put(menu.getMenuName(), menu);
            }
            menuConfigs = configs;
            toDoParamMap = toDo;
            // If the file has no multiCompanyMenus key, Gson leaves this null.
            menuCatalogMap = settings.multiCompanyMenus;
        } catch (Exception e) {
            // A missing file or malformed JSON is logged, not rethrown.
            new ErrorLogger().log(e);
        }
    }

    public static DeveloperHelper getMenuByName(String menuName) {
        // Returns null for a name not in the file.
        return menuConfigs.get(menuName);
    }

    /**
     * Gson maps the JSON keys onto these field names, so the keys in the file must match them
     * exactly.
     */
    private static class Settings {
        DeveloperHelper shippingManager;
        List<DeveloperHelper> menus;
        Map<String, List<DeveloperHelper>> multiCompanyMenus;
    }
}
