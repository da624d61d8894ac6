package com.belriria.animix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belriria.animix.model.bean.base.BaseResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void aCentreDialogIsBuiltHiddenThenShownAndDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        content.setText("tip");

        AlertDialog dialog = DialogUtils.createCenterDialog(activity, content, true, false, false);
        assertFalse(dialog.isShowing());

        DialogUtils.showDialogIfActive(activity, dialog);
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(content.isShown());
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        DialogUtils.dismissAlertDialog(dialog);
        assertFalse(dialog.isShowing());
        DialogUtils.dismissAlertDialog(null);
    }

    @Test
    public void aDialogIsNotShownOverAFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = DialogUtils.createCenterDialog(activity, new TextView(activity), false, false, false);
        activity.finish();

        DialogUtils.showDialogIfActive(activity, dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theBottomSheetAndThePermissionTipShowAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AlertDialog sheet = DialogUtils.showBottomDialog(activity, new TextView(activity), true, true);
        assertTrue(sheet.isShowing());
        assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, sheet.getWindow().getAttributes().width);
        DialogUtils.dismissDialog(sheet);
        assertFalse(DialogUtils.isDialogShowing(sheet));

        AlertDialog tip = DialogUtils.createPermissionAlertDialog(activity, "Storage", "To save your works");
        assertTrue(tip.isShowing());
        assertEquals("To save your works", shadowOf(tip).getMessage().toString());
        DialogUtils.dismiss(tip);
        assertFalse(tip.isShowing());
    }

    @Test
    public void responsesAreFetchedOffTheMainThreadAndDeliveredOnIt() throws InterruptedException {
        AtomicReference<Thread> fetchedOn = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        Observable.fromCallable(() -> {
                    fetchedOn.set(Thread.currentThread());
                    return new BaseResponse<String>();
                })
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(response -> deliveredOn.set(Thread.currentThread()));

        for (int i = 0; i < 500 && deliveredOn.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(deliveredOn.get());
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get());
        assertFalse(fetchedOn.get() == Looper.getMainLooper().getThread());
    }

    @Test
    public void aSecondTapWithinTheWindowIsFast() {
        assertFalse(ClickUtil.isFastClickWithin(500));
        assertTrue(ClickUtil.isFastClickWithin(500));
        SystemClock.sleep(600);
        assertFalse(ClickUtil.isFastClickWithin(500));
    }

    @Test
    public void theSavedLanguageGivesTheAppLanguageAndLocaleElseTheSystemOnes() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setLanguage("ja");
        assertEquals("ja", LanguageUtils.getCurrentLanguage());
        assertEquals(Locale.JAPAN, LanguageUtils.toLocale(LanguageUtils.getSavedLanguage()));

        PreferenceHelperImpl.getPreferenceHelperImpl().setLanguage("");
        assertEquals(Locale.getDefault().getLanguage(), LanguageUtils.getCurrentLanguage());
        assertEquals(Locale.getDefault(), LanguageUtils.toLocale(LanguageUtils.getSavedLanguage()));
    }
}
