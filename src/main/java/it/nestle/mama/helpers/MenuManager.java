package it.nestle.mama.helpers;

import android.content.Context;

import it.nestle.mama.enums.Tabs;
import it.nestle.mama.model.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives the modules of the menu in their order.
 */
public class MenuManager {

    private static final String KEY_MENU_ORDER = "com.nestle.devenirmaman.menu_order";

    private static MenuManager sInstance;

    public static MenuManager getInstance() {
        if (sInstance == null) {
            sInstance = new MenuManager();
        }
        return sInstance;
    }

    /**
     * Every module, in the order last saved by saveMenuItems (else the order of Tabs). The
     * calendar is locked for unregistered users.
     */
    public List<MenuItem> getMenuItems(Context context) {
        List<Tabs> tabs = Arrays.asList(Tabs.values());
        String saved = PrefsManager.getPrefs().getString(KEY_MENU_ORDER, null);
        if (saved != null) {
            tabs = new ArrayList<Tabs>();
            for (String name : saved.split(",")) {
                tabs.add(Tabs.fromString(name));
            }
        }
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (Tabs tab : tabs) {
            items.add(new MenuItem(tab.getText(), items.size(), tab == Tabs.CALENDAR));
        }
        return items;
    }

    /**
     * Keeps this order of the modules for the menu.
     */
    public void saveMenuItems(List<MenuItem> items) {
        StringBuilder order = new StringBuilder();
        for (MenuItem item : items) {
            order.append(order.length() > 0 ? "," : "").append(item.getName());
        }
        PrefsManager.getPrefs().edit().putString(KEY_MENU_ORDER, order.toString()).commit();
    }
}
