package com.torroro.save.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.torroro.save.AppTestBase;
import com.torroro.save.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnTheMainScreenWithItsTabs() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        Menu menu = activity.binding.bottomNavigation.getMenu();
        assertEquals(4, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                activity.binding.bottomNavigation.setSelectedItemId(menu.getItem(i).getItemId());
                idle();
                assertEquals(menu.getItem(i).getItemId(), activity.binding.bottomNavigation.getSelectedItemId());
                assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container).isVisible());
            }
        }
    }
}
