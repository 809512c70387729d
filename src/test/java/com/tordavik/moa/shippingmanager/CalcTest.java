package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.shippingManager.bd.ZSJTBdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import moastub.MoaStubServer;

/** Voyage-charter calculator, utility bills and Beidou positions, each opened as the More tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcTest {
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
    }

    @Test
    public void aDeviceShowsItsPositions() {
        ZSJTBdActivity bd = open(ZSJTBdActivity.class, "ZSJT_BD");
        ((EditText) bd.findViewById(R.id.noEditText)).setText("BD0001");
        bd.findViewById(R.id.queryButton).performClick();
        ListView list = bd.findViewById(R.id.mListView);
        TestSupport.waitFor(() -> list.getCount() == 2);
        assertEquals("2026-12-05 12:00", ((MOAWorkFlowData) list.getItemAtPosition(1)).getKeyString());
    }

    private static <T extends Activity> T open(Class<T> screen, String menuName) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("Param_MenuName", menuName)).setup().get();
    }
}
