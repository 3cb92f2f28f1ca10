package it.nestle.mama.helpers;

import android.content.Context;

import it.nestle.mama.enums.Tabs;
import it.nestle.mama.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the modules of the menu in their order.
 */
public class MenuManager {

    private static MenuManager sInstance;

    public static MenuManager getInstance() {
        if (sInstance == null) {
            sInstance = new MenuManager();
        }
        return sInstance;
    }

    /**
     * Every module, in the order of Tabs. The calendar is locked for unregistered users.
     */
    public List<MenuItem> getMenuItems(Context context) {
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (Tabs tab : Tabs.values()) {
            items.add(new MenuItem(tab.getText(), tab.ordinal(), tab == Tabs.CALENDAR));
        }
        return items;
    }
}
