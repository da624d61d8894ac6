/*
 * Drives the splash screen through its first-run paths against the fake backend from JobTestCase.
 * Agreeing to the consent dialog stores consent, logs the device in and opens MainActivity. When
 * consent is already stored, no dialog appears, and a failed device login lands on a retry screen.
 * Disagreeing closes the splash without storing consent.
 */
package com.belriria.animix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.main.MainActivity;

import org.junit.Test;

/** Open the app (consent, silent device login, routing). */
public class OpenAppJobTest extends JobTestCase {

    @Test
    public void consentThenDeviceLoginOpensMain() {
        SplashActivity splash = launchApp();
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());

        // Agreeing is the only step the test drives; the device login and the start of
        // MainActivity follow from it.
        consent.findViewById(R.id.tv_agree).performClick();
        MainActivity main = next(MainActivity.class);

        assertTrue(splash.isFinishing());
        assertTrue(PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The user id kept in preferences must be the one the backend last issued.
        assertEquals(backend().lastUserId(), PreferenceHelperImpl.getPreferenceHelperImpl().getUserId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aFailedLoginRoutesToTheRetryScreenWhoseRetryOpensMain() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        backend().failNextDeviceLogin();
        launchApp();
        // Passes only when latestDialog() returns null: any dialog makes the argument null and
        // fails the assertion.
        assertNotNull("no consent dialog once consent is stored", latestDialog() == null ? "" : null);

        AbnormalRouterActivity router = next(AbnormalRouterActivity.class);
        // The retry tap runs a second device login, which succeeds because only the next one was
        // set to fail.
        click(router, R.id.tv_refresh);
        next(MainActivity.class);
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void disagreeingFinishesWithoutStoringConsent() {
        SplashActivity splash = launchApp();
        latestDialog().findViewById(R.id.tv_agreement_no).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy());
    }
}
