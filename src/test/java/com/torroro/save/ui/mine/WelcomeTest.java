/*
 * Robolectric tests of the welcome flow, built on the MineTestBase helpers launchFirstUse, launch
 * and startedFrom. The first test checks that launching MainActivity on first use starts
 * ProtocolActivity, and that a later first-use launch starts nothing. The second feeds a reply to
 * request 14 through CallbackWrapper. Only an "update" entry with isOpen 1 starts UpdateActivity,
 * and that page's button then opens a view intent for the download link.
 */
package com.torroro.save.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.welcome.ProtocolActivity;
import com.torroro.save.ui.welcome.UpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import callback.CallbackWrapper;

public class WelcomeTest extends MineTestBase {

    @Test
    public void theAgreementShowsOnFirstUseOnlyAndBackClosesIt() throws Exception {
        // The first launch must start the agreement page, and startedFrom resolves it from the
        // main activity's started intents.
        MainActivity first = (MainActivity) launchFirstUse().get();
        ProtocolActivity protocol = startedFrom(first, ProtocolActivity.class);
        protocol.findViewById(R.id.protocol_ib_back).performClick();
        assertTrue(protocol.isFinishing());
        // A second launch through the same helper must start no activity, which is what makes the
        // agreement appear only once.
        assertNull(shadowOf((MainActivity) launchFirstUse().get()).getNextStartedActivity());
    }

    @Test
    public void theUpdateSwitchOpensTheUpdatePageWhichOpensTheDownloadPage() throws Exception {
        MainActivity main = (MainActivity) launch().get();
        // Clears whatever the launch itself started, so later checks see only activities started
        // by the replies.
        shadowOf(main).clearNextStartedActivities();
        HttpBean reply = new HttpBean();
        reply.setDataJson("[{\"id\":1,\"name\":\"update\",\"isOpen\":0}]");
        // The reply is delivered as request 14; with isOpen 0 the handler must start nothing.
        new CallbackWrapper(main, 14).onSuccess(reply);
        assertNull(shadowOf(main).getNextStartedActivity());
        reply.setDataJson("[{\"id\":1,\"name\":\"update\",\"isOpen\":1}]");
        new CallbackWrapper(main, 14).onSuccess(reply);
        UpdateActivity update = startedFrom(main, UpdateActivity.class);
        update.findViewById(R.id.update_bt_update).performClick();
        // The download button must fire an ACTION_VIEW intent whose data is the download page
        // address.
        Intent browser = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.pgyer.com/example", browser.getDataString());
    }
}
