/*
 * Drives the app's sign-in flows end to end under Robolectric, starting each test from the My tab
 * that openMyTab reaches after an anonymous device login. The backend from JobTestCase supplies
 * the user ids, captcha answers and issued codes that the tests read back. logInWithPhone chains
 * the login dialog, the area-code list, the block puzzle and the SMS code. tap advances the main
 * looper before and after each click, so debounced handlers take the click and their posted work
 * runs. Account state is read from the AccountManager singleton, and PreferenceHelperImpl is
 * written to provoke server refusals.
 */
package com.belriria.animix.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.main.MainActivity;
import com.example.verificationcodejavademo.widget.BlockPuzzleDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Log in or bind an account, log out, delete the account. */
public class LoginJobTest extends JobTestCase {

    /**
     * The bare number typed into the phone field. The bound user's shown name must equal it, and
     * the backend keys its issued code by it with the +81 prefix chosen in the area list.
     */
    private static final String PHONE = "9012345678";

    @Test
    public void phoneLoginWithAreaCodeThenLogOutThenDeleteTheAccount() {
        MainActivity main = openMyTab();
        // Read before any login: the id the backend gave the anonymous device. The bound account
        // keeps this id, so it tells the bound account apart from each fresh anonymous one below.
        String deviceUser = backend().lastUserId();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sign_out_layout).getVisibility());

        logInWithPhone(main);
        waitUntil("MyFragment shows the bound user", () -> main.findViewById(R.id.sign_out_layout).getVisibility() == View.VISIBLE);
        assertEquals("the device's account is bound", deviceUser, AccountManager.getInstance().getUserId());
        assertEquals(View.GONE, main.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cancel_user_layout).getVisibility());
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        // log out: confirm, the session ends and the device logs in anonymously again
        tap(main, R.id.sign_out_layout);
        // The log-out prompt is the newest dialog; its confirm id is confirm_button, unlike the
        // delete dialog's confirm_btn further down.
        latestDialog().findViewById(R.id.confirm_button).performClick();
        // A session alone would also match the old login, so the condition also requires a user id
        // other than deviceUser, which only a new anonymous login gives.
        waitUntil("a new anonymous login after log out", () -> AccountManager.getInstance().isLoggedIn()
                && !deviceUser.equals(AccountManager.getInstance().getUserId()));
        waitUntil("MyFragment shows the login button", () -> main.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.sign_out_layout).getVisibility());
        // Logging out keeps the bound account on the backend, which is what lets the next phone
        // login restore the same id.
        assertTrue(backend().userIds().contains(deviceUser));

        // logging in with the same phone brings back the bound account; then delete it
        logInWithPhone(main);
        waitUntil("logged in to the bound account", () -> deviceUser.equals(AccountManager.getInstance().getUserId())
                && main.findViewById(R.id.cancel_user_layout).getVisibility() == View.VISIBLE);
        tap(main, R.id.cancel_user_layout);
        Dialog confirm = latestDialog();
        View ok = confirm.findViewById(R.id.confirm_btn);
        // The button is captured once, so the wait below watches this same View until its
        // countdown makes it visible.
        assertEquals("no confirm before the countdown ends", View.GONE, ok.getVisibility());
        waitUntil("the countdown ends", () -> ok.getVisibility() == View.VISIBLE);
        ok.performClick();
        // Three conditions together: the old id is gone from the backend, there is a session
        // again, and its id is new. Checking isLoggedIn alone could pass on the stale session.
        waitUntil("the account is deleted and the device logs in anew", () -> !backend().userIds().contains(deviceUser)
                && AccountManager.getInstance().isLoggedIn() && !deviceUser.equals(AccountManager.getInstance().getUserId()));
        waitUntil("MyFragment shows the login button", () -> main.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeThePuzzleAndAtLogin() {
        MainActivity main = openMyTab();
        tap(main, R.id.login_btn);
        LoginDialogActivity login = next(LoginDialogActivity.class);

        // The send-code button's enabled state is checked against the field's content, and then
        // both click handlers are checked for a blank phone.
        EditText phone = login.findViewById(R.id.phone_edit);
        View sendCode = login.findViewById(R.id.tv_send_code);
        assertFalse("send code is off while the phone is empty", sendCode.isEnabled());
        phone.setText(PHONE);
        assertTrue(sendCode.isEnabled());
        // Whitespace alone must disable the button again, so blanks count as no phone.
        phone.setText("  ");
        assertFalse(sendCode.isEnabled());

        // the click handler checks the field again before it opens the puzzle
        tap(login, R.id.tv_send_code);
        TextView tip = login.findViewById(R.id.tv_input_phone_error_tips_txt);
        assertEquals(login.getString(R.string.please_input_phone), tip.getText().toString());
        // No puzzle dialog is shown and the backend never produced a captcha answer, so the
        // refusal happens before any request.
        assertNull("no puzzle for an empty phone", puzzle());
        assertNull(backend().lastCaptchaAnswer());

        // The tip is cleared first, so the check below proves the login click sets it anew rather
        // than leaving the send-code message standing.
        tip.setText("");
        ((EditText) login.findViewById(R.id.et_msg_code)).setText("123456");
        // The agreement checkbox is ticked and a code is filled in, so the blank phone is the only
        // reason left to refuse the login.
        tap(login, R.id.iv_checkbox_login);
        tap(login, R.id.tv_login_txt);
        assertEquals(login.getString(R.string.please_input_phone), tip.getText().toString());
        // After the refusal the login button stays enabled and the dialog stays open, so the user
        // can correct the field and try again.
        assertTrue(login.findViewById(R.id.tv_login_txt).isEnabled());
        assertFalse(login.isFinishing());
    }

    /** The refusals BaseObserver turns into events: 41005, 41008 and 50087, from any screen. */
    @Test
    public void remoteLoginAccountDeletedAndUnknownTokenDialogsLogInAgain() {
        // Each case is set up on the backend and then surfaced by requestUserInfo. The dialogs are
        // told apart by whether they hold tv_confirm_login.
        MainActivity main = openMyTab();
        // The first anonymous session's id; a different id afterwards proves that the remote-login
        // confirm made a new session.
        String first = backend().lastUserId();

        // 41005: logged in elsewhere; the dialog's confirm logs the device in again
        backend().loginElsewhere(null);
        requestUserInfo(main);
        // Only a showing dialog that holds tv_confirm_login ends this wait, so another dialog that
        // happens to be newest does not match.
        waitUntil("the remote-login dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.tv_confirm_login) != null);
        Dialog remote = latestDialog();
        remote.findViewById(R.id.tv_confirm_login).performClick();
        waitUntil("a new session and the dialog closes", () -> !remote.isShowing()
                && !first.equals(AccountManager.getInstance().getUserId()) && AccountManager.getInstance().isLoggedIn());

        // 41008: the account was deleted elsewhere; a notice that closes by itself
        backend().cancelAccount(null);
        requestUserInfo(main);
        // Comparing with remote by reference picks a dialog newer than the remote-login one; the
        // null check below confirms it has no confirm button.
        waitUntil("the account-deleted notice", () -> latestDialog() != remote && latestDialog().isShowing());
        Dialog cancelled = latestDialog();
        assertNull(cancelled.findViewById(R.id.tv_confirm_login));
        // each refused request shows it again for 5 s: it closes 5 s after the last
        waitUntil("the notice closes by itself", () -> !cancelled.isShowing());

        // 50087: the token is unknown (e.g. after an expiry); MainActivity logs out and logs in with the device
        PreferenceHelperImpl.getPreferenceHelperImpl().setAccessToken("unknown-token");
        requestUserInfo(main);
        // The token must differ from the planted one, which shows that a fresh login replaced it
        // and not just that a session flag stayed set.
        waitUntil("a device login after the unknown token", () -> AccountManager.getInstance().isLoggedIn()
                && !"unknown-token".equals(AccountManager.getInstance().getToken()));
        assertNotNull(backend().lastUserId());
        // The backend's newest user is the one now logged in, which ties the device login to this
        // refusal.
        assertEquals(backend().lastUserId(), AccountManager.getInstance().getUserId());
    }

    /** The e-mail login of the non-CN branch (MyFragment's else-branch) opens too. */
    @Test
    public void theEmailLoginScreenOpens() {
        // Built directly because in these tests the My tab's login button opens
        // LoginDialogActivity instead. setup() takes it through create, start and resume.
        EmailLoginDialogActivity email = Robolectric.buildActivity(EmailLoginDialogActivity.class).setup().get();
        assertFalse(email.isFinishing());
        assertNotNull(email.findViewById(R.id.email_edit));
    }

    // ---- helpers ----

    private MainActivity openMyTab() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        // The My tab is opened only after the device login, so callers can read
        // backend().lastUserId() as the device's own user.
        waitUntil("the device is logged in", () -> AccountManager.getInstance().isLoggedIn());
        tap(main, R.id.rb_main_my);
        // Returning only once login_btn is visible gives every test the same logged-out My tab to
        // start from.
        waitUntil("the My tab shows the login button", () -> main.findViewById(R.id.login_btn) != null
                && main.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Back to the My tab, which asks for the user's info, so the server's refusal comes back. */
    private void requestUserInfo(MainActivity main) {
        // Switching to another tab and back makes the My tab fetch the user's info again; tap's
        // wait keeps the two clicks from falling inside the fast-tap window.
        tap(main, R.id.rb_main_works);
        tap(main, R.id.rb_main_my);
    }

    /** MyFragment -> LoginDialogActivity -> SwitchCityActivity -> puzzle -> code -> logged in. */
    private void logInWithPhone(MainActivity main) {
        tap(main, R.id.login_btn);
        LoginDialogActivity login = next(LoginDialogActivity.class);
        // the area code: Japan, picked in SwitchCityActivity
        tap(login, R.id.area_relative);
        // The login dialog starts the area list for a result. Robolectric records the request
        // instead of starting it, so its intent is used to build the list, and the result is
        // delivered by hand.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SwitchCityActivity.class.getName(), request.intent.getComponent().getClassName());
        SwitchCityActivity cities = Robolectric.buildActivity(SwitchCityActivity.class, request.intent).setup().get();
        // Idling lets the list's posted layout finish before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // findText searches the whole tree and returns the first TextView whose text contains +81.
        View japan = findText(cities.findViewById(R.id.indexableLayout), "+81");
        assertNotNull("the +81 row", japan);
        japan.performClick();
        // The row click finishes the list with a result, which is then fed to the login dialog
        // together with the original request's intent.
        assertTrue(cities.isFinishing());
        shadowOf(login).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The chosen area code changes the account key: the code below is looked up under +81
        // followed by the phone.
        assertEquals("JP", ((TextView) login.findViewById(R.id.area_cn)).getText().toString());
        assertEquals("+81", ((TextView) login.findViewById(R.id.area_code)).getText().toString());

        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        tap(login, R.id.tv_send_code);
        Dialog dialog = puzzle();
        assertNotNull("the puzzle opens", dialog);
        // Two conditions: the backend has produced the puzzle's answer, and the dialog has enabled
        // its bar, so the slide below is taken.
        waitUntil("the puzzle loads", () -> backend().lastCaptchaAnswer() != null
                && dialog.findViewById(R.id.sb_puzzle).isEnabled());
        SeekBar bar = dialog.findViewById(R.id.sb_puzzle);
        // the block is 47 px of the 310 px background: the bar's range covers the remaining 263 px
        int progress = Math.round(backend().lastCaptchaAnswer() * bar.getMax() / 263f);
        // The drag is replayed through the bar's own listener (start tracking, set progress, stop
        // tracking), as a real drag would report it.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        String account = "+81" + PHONE;
        // Two conditions: the backend has issued a code under the prefixed account, and the
        // countdown shows that the dialog learned of the send.
        waitUntil("the code is sent", () -> backend().issuedCode(account) != null
                && login.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
        waitUntil("the puzzle closes", () -> !dialog.isShowing());

        ((EditText) login.findViewById(R.id.et_msg_code)).setText(backend().issuedCode(account));
        // The agreement checkbox is tapped before the login button, so the login is not refused
        // for it.
        tap(login, R.id.iv_checkbox_login);
        tap(login, R.id.tv_login_txt);
        // A finishing dialog marks a successful login; callers then wait on the My tab for the
        // bound user.
        waitUntil("the login dialog finishes", login::isFinishing);
    }

    /** A tap after the app's fast-tap window has passed (a tab's radio button has no click listener). */
    private void tap(Activity activity, int id) {
        // 1100 ms of looper time passes first, so a handler that ignores quick repeat taps takes
        // this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View view = activity.findViewById(id);
        // The assertion's message is the id's resource name, so a missing view names itself in the
        // failure.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Runs whatever the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The puzzle on screen (its loading spinner is a dialog of its own, shown after it), or null. */
    private static Dialog puzzle() {
        // getShownDialogs also returns the spinner and closed dialogs, so the type and isShowing
        // checks pick out the live puzzle.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BlockPuzzleDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Depth-first search by substring: the view itself first, then each child in order. Returns
     * null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
