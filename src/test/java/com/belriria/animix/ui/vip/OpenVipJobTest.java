/*
 * Drives the VIP purchase flow through the app's own screens. Each test launches the app and,
 * where needed, first binds a phone to the device account through captcha and code login on the
 * backend. It then taps a VIP banner and presses the buy button. A subscriber registered before
 * each test records the PayEvent and ActivateVIPEvent posts from the default EventBus. The
 * assertions read that record together with the backend's order state, the latest dialog and
 * AccountManager. The PayTask test answer is cleared after each test, so every test begins from
 * the unpaid answer unless it sets its own.
 */
package com.belriria.animix.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.PayConstants;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.PayEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.fragment.MyFragment;
import com.belriria.animix.ui.fragment.WorksFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.sign.LoginDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.ApiRepository;

/** Buy VIP (the pay stand-in answers unpaid). */
public class OpenVipJobTest extends JobTestCase {

    /**
     * The same number requests the message code and then logs in, so issuedCode can find the code
     * that was sent to it.
     */
    private static final String PHONE = "+8613800000000";

    /** What the app posts on the bus about paying. */
    public static class Events {
        /**
         * Events are added on whichever thread posts them while the test thread reads the list, so
         * both sides go through one synchronized list.
         */
        final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void onPay(PayEvent event) {
            seen.add(event);
        }

        @Subscribe
        public void onVip(ActivateVIPEvent event) {
            seen.add(event);
        }

        boolean has(Class<?> type) {
            // A synchronized list makes single calls atomic but not a for-each, so iterating must
            // hold the list's own lock.
            synchronized (seen) {
                for (Object e : seen) {
                    if (type.isInstance(e)) return true;
                }
            }
            return false;
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test starts with an empty seen
     * list.
     */
    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void payUnpaidAgain() {
        // Null is the default answer that payingEndsUnpaidAndGrantsNoVip relies on, so a test that
        // sets a result cannot leak it into the next test.
        PayTask.setTestResult(null);
    }

    @Test
    public void payingEndsUnpaidAndGrantsNoVip() {
        OpenVipCNActivity vip = openVipFrom(R.id.rb_main_my, true);

        click(vip, R.id.join_now_Linear);
        waitUntil("the pay result arrives", () -> events.has(PayEvent.class));
        // Five simulated seconds let any work the screen scheduled after the result, such as
        // hiding the loading dialog, run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        String orderId = backend().lastOrderId();
        assertNotNull("an order was created", orderId);
        // Nothing else is posted before the pay result, so the first recorded event is the
        // PayEvent, and with the null test answer its tag is PAY_CANCEL.
        assertEquals(PayConstants.PAY_CANCEL, ((PayEvent) events.seen.get(0)).getTag());
        // a cancelled payment only takes the loading away: no polling, no VIP, the screen stays
        assertFalse("the loading is gone", latestDialog().isShowing());
        assertFalse(events.has(ActivateVIPEvent.class));
        assertFalse(AccountManager.getInstance().isVip());
        assertFalse(vip.isFinishing());
        // Reads the order status straight from the backend rather than from the screen, and
        // requires its logistics code to stay below 402 after the cancel.
        assertTrue(ApiRepository.getInstance().getOrderStatus(orderId).blockingFirst().getResult().getLogisticsStatusCode() < 402);
    }

    @Test
    public void aPaidOrderShowsThePaySuccessDialogOnlyOnceTheServerSaysPaid() {
        OpenVipCNActivity vip = openVipFrom(R.id.rb_main_my, true);
        // According to PaymentUtils.getPayState in the util tests, status "9000" maps to
        // PAY_SUCCEED.
        PayTask.setTestResult(Collections.singletonMap(PayTask.RESULT_STATUS, "9000"));

        click(vip, R.id.join_now_Linear);
        waitUntil("the pay result arrives", () -> events.has(PayEvent.class));
        // the SDK says paid, the server not yet: the screen keeps asking and grants nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds pass with the backend order still unpaid, so there must be no VIP event and
        // no success dialog yet.
        assertFalse(events.has(ActivateVIPEvent.class));
        assertNull(paySuccessDialog());

        // Once the backend marks the order paid, the screen's next status check posts
        // ActivateVIPEvent and shows the dialog that contains tv_know.
        assertTrue(backend().markOrderPaid(backend().lastOrderId()));
        waitUntil("the VIP event", () -> events.has(ActivateVIPEvent.class));
        Dialog success = paySuccessDialog();
        assertNotNull(success);
        assertTrue(AccountManager.getInstance().isVip());

        // The tv_know button on the success dialog closes the VIP screen, and idling the looper
        // lets that finish.
        success.findViewById(R.id.tv_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void anUnboundAccountIsSentToLogInFromTheWorksBanner() {
        // With no phone bound, the Works banner leads to LoginDialogActivity instead of the VIP
        // screen.
        openVipFrom(R.id.rb_main_works, false);
        next(LoginDialogActivity.class);
    }

    @Test
    public void thePlayStoreScreenOpensAndBuysNothingWithoutPlay() {
        // Set before launch, as in every flow in these tests, so the launcher reads it at start.
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        bindPhone();
        launchApp();
        next(MainActivity.class);
        // the build's flavour routes OpenVipActivity.open to the CN screen; the Play one is started directly
        OpenVipActivity play = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(play, R.id.join_now_Linear);
        // The buy tap shows only the failure toast. No order is created on the backend and the
        // account stays non-VIP.
        assertEquals(play.getString(R.string.failed_to_process_your_purchase), ShadowToast.getTextOfLatestToast());
        assertNull(backend().lastOrderId());
        assertFalse(AccountManager.getInstance().isVip());
    }

    /** Starts the app from the launcher and taps the VIP banner of the My or the Works tab. */
    private OpenVipCNActivity openVipFrom(int tab, boolean bound) {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        // Binding must happen before launchApp, because the account state is read while the app
        // starts.
        if (bound) {
            bindPhone();
        }
        launchApp();
        MainActivity main = next(MainActivity.class);
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the My tab id selects MyFragment. Any other id is looked up as WorksFragment.
        Class<?> page = tab == R.id.rb_main_my ? MyFragment.class : WorksFragment.class;
        Fragment shown = null;
        // Keeps the last matching fragment. If none matches, shown stays null and the click below
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) shown = f;
        }
        // performClick returns true only when a click listener ran, so this also proves the banner
        // is wired.
        assertTrue(shown.getView().findViewById(R.id.my_open_vip_linear).performClick());
        OpenVipCNActivity vip = next(OpenVipCNActivity.class);
        // One simulated second gives the VIP screen time for its startup work before the test taps
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return vip;
    }

    /**
     * Binds a phone number to this device's account on the stand-in before the app starts, through
     * the app's own calls: captcha, message code, code login.
     */
    private void bindPhone() {
        // The device id is filled in during startup and is sent as the login's unique id, so the
        // method waits until it is non-empty.
        waitUntil("the device id", () -> !TextUtils.isEmpty(PreferenceHelperImpl.getPreferenceHelperImpl().getOAID()));
        ApiRepository api = ApiRepository.getInstance();
        ThumbCaptchaReq puzzle = api.getCaptcha("blockPuzzle", "test", "0").blockingFirst().getResult();
        ThumbCaptchaReq answer = new ThumbCaptchaReq();
        answer.setToken(puzzle.getToken());
        // The backend supplies the puzzle's x answer for this token, and y is fixed, so the check
        // passes without any image work.
        answer.setPointJson("{\"x\":" + backend().captchaAnswer(puzzle.getToken()) + ",\"y\":5}");
        // The verification string returned here is what sendCaptcha needs before it will issue a
        // message code.
        String verification = api.checkCaptcha("blockPuzzle", "test", "0", answer).blockingFirst().getResult();
        answer.setCaptchaVerification(verification);
        api.sendCaptcha(PHONE, answer).blockingFirst();

        UserLoginReqBean login = new UserLoginReqBean();
        login.setPhone(PHONE);
        login.setVerifCode(backend().issuedCode(PHONE));
        login.setUniqueId(PreferenceHelperImpl.getPreferenceHelperImpl().getOAID());
        // Code 200 means the login succeeded and the phone is now tied to this device id.
        assertEquals(200, api.loginByVerifyCode(login, RuntimeEnvironment.getApplication()).blockingFirst().getCode());
    }

    private Dialog paySuccessDialog() {
        Dialog dialog = latestDialog();
        // Returns only a showing dialog that contains tv_know. The loading dialog or a dismissed
        // dialog gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_know) != null ? dialog : null;
    }
}
