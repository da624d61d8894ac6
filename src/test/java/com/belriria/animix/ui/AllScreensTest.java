/*
 * Opens every activity declared in the app's manifest, one after another, and fails once at the
 * end with a list of each screen that threw or that closed at once despite getting extras. Screens
 * that need extras get them from callersExtras. It builds the beans with Gson from JSON shaped
 * like server data, with image URLs pointing at the backend's assets path. Each screen is set up
 * and given a second of looper time. It is then finished and driven through pause, stop and
 * destroy before the next one opens.
 */
package com.belriria.animix.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.CommonBigImgRequest;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouter;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.ui.active.Active4ImageGenerationResultActivity;
import com.belriria.animix.ui.active.ActiveGenerationResultActivity;
import com.belriria.animix.ui.active.ActiveNineGridGenerationResultActivity;
import com.belriria.animix.ui.active.ActiveVideoGenerationResultActivity;
import com.belriria.animix.ui.custom.BigImageActivity;
import com.belriria.animix.ui.custom.GenerationResultActivity;
import com.belriria.animix.ui.custom.ImageViewActivity;
import com.belriria.animix.ui.custom.ResultBigImageActivity;
import com.belriria.animix.ui.custom.ShareImageActivity;
import com.belriria.animix.ui.template.ActiveDoubleTemplateActivity;
import com.belriria.animix.ui.video.VideoGenerateActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every activity of the manifest opens, its layout inflates and its views bind. */
public class AllScreensTest extends JobTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOfTheManifestOpens() throws Exception {
        // The activity list comes from the package manager, so a screen added to the manifest is
        // covered without editing this test.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        Map<Class<?>, Bundle> extras = callersExtras();
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Class.forName sits outside the try, so a manifest entry whose class cannot load
            // fails the whole test at once instead of being listed.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            try {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
                // Screens with no entry in the map open with a bare intent; for them an immediate
                // finish is accepted and not reported.
                if (extras.containsKey(type)) {
                    intent.putExtras(extras.get(type));
                }
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                // isFinishing right after setup means the screen called finish during create,
                // start or resume; only with extras present is that counted as a failure.
                if (extras.containsKey(type) && screen.get().isFinishing()) {
                    failed.add(info.name + ": closed at once with its callers' extras");
                }
                // a second on the screen lets its start-up posts run before it closes
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // setup() left the screen resumed, so pause, stop and destroy follow in that
                // order; the finish before them makes isFinishing true during those callbacks, as
                // on a device.
                screen.get().finish();
                screen.pause().stop().destroy();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // All failures are joined into one message, so a single run shows every broken screen.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** The extras that the callers of the screens that need some put (the beans as the server fills them). */
    private Map<Class<?>, Bundle> callersExtras() {
        // Image URLs point at the backend's own assets path, so the pictures the screens load come
        // from the test server.
        String assets = backend().baseUrl() + "assets/";
        // One generated image in the lenient JSON that Gson's fromJson accepts, with bare names
        // and single quotes; it is reused by the big-image, nine-grid and video entries.
        String image = "{imageid:'IMG1',status:'ENABLED',imageurl:'" + assets + "result-1.png',thumbnail:'"
                + assets + "result-1.png',watermarkedimageurl:'" + assets + "result-1.png'}";
        // A running task, shared by every entry that takes a task extra.
        String task = "{taskid:'TASK1',taskStatus:'RUNNING'}";
        Map<Class<?>, Bundle> m = new HashMap<>();
        // Keys must match the names the screens read from their intents; a misspelt key only
        // leaves the extra missing and surfaces as a screen that closes at once.
        m.put(GenerationResultActivity.class, extras("task", bean(GenerationTask.class, task),
                "request", bean(ImgTaskRequest.class, "{modelId:'900001',styleId:'STY01',prompt:'a walk by the sea',"
                        + "cModelUrl:'" + assets + "model-mia.png'}"),
                "styleModel", bean(StyleModelResponse.class, "{styleid:'STY01',stylename:'Realistic',imageurl:'"
                        + assets + "style-realistic-3x4.png'}")));
        // list_index 0 and total 1 match the single image in the response's generatedImages list.
        m.put(ResultBigImageActivity.class, extras("list_index", 0, "total", 1,
                "model", bean(GenerationResponse.class, "{generatedImages:[" + image + "],task:" + task + "}")));
        m.put(BigImageActivity.class, extras("list_index", 0,
                "model", bean(CommonBigImgRequest.class, "{urls:['" + assets + "result-1.png']}")));
        m.put(ImageViewActivity.class, extras("image_url", assets + "ng-01-3x4.png"));
        m.put(ShareImageActivity.class, extras("img_url", assets + "share-1.png", "imageId", "IMG1"));
        m.put(ActiveDoubleTemplateActivity.class, extras("templateid", "TPL1005"));
        m.put(ActiveGenerationResultActivity.class, extras("task", bean(GenerationTask.class, task),
                "request", bean(InstantIdActiveTaskRequest.class, "{modelId:'900001',templateId:'TPL1003',"
                        + "activityId:'4970000000000000002',activityItem:" + campaign("4970000000000000002", "INSTANT_ID") + "}")));
        // The router's dataList holds one task, whose request repeats the campaign id given in
        // activeItemForMultiTask.
        m.put(Active4ImageGenerationResultActivity.class, extras("requestRouter", bean(MultiActiveTaskRequestRouter.class,
                "{isVideo:false,genType:'INSTANT_ID_IMAGE_TO_IMAGE',activeItemForMultiTask:"
                        + campaign("4970000000000000002", "INSTANT_ID") + ",dataList:[{taskId:'TASK1',request:"
                        + "{modelId:'900001',templateId:'TPL1003',activityId:'4970000000000000002'}}]}")));
        m.put(ActiveVideoGenerationResultActivity.class, extras("task", bean(GenerationTask.class, task),
                "request", bean(GifTaskRequest.class, "{modelId:'900001',f2vTemplateId:'TPL2001',"
                        + "activityItem:" + campaign("4970000000000000003", "VIDEO") + "}")));
        // Request and response use the same seriesId and templateId, and the series has one photo
        // for the single sub-task.
        m.put(ActiveNineGridGenerationResultActivity.class, extras(
                "request", bean(NineGridPhotoSeriesTaskRequest.class, "{seriesId:'SER01',modelId:'900001',"
                        + "fromActivityId:'4970000000000000006',photoSeriesResponse:{seriesid:'SER01',photos:["
                        + "{templateid:'NG01',seq:1,type:'IMAGE',coverurl:'" + assets + "ng-01-3x4.png'}]}}"),
                "taskResponse", bean(NineGridPhotoSeriesGenerationResponse.class, "{genPosterImage:{imageid:'IMG0'},"
                        + "instantIdSubTasks:[{seq:1,seriesId:'SER01',templateId:'NG01',task:{task:" + task
                        + ",generatedImages:[" + image + "]}}]}")));
        // The image string is reused here as the item's source images.
        m.put(VideoGenerateActivity.class, extras("modelId", "900001",
                "itemImages", bean(SourceItemImages.class, image)));
        return m;
    }

    /** A campaign as the server sends it: its activityData is a JSON string. */
    private static String campaign(String id, String type) {
        // activityData is itself a string of JSON: the inner quotes are escaped only for Java, so
        // in the JSON they are plain double quotes inside a single-quoted value, and Gson leaves
        // activityData as a String.
        return "{activityId:'" + id + "',activityType:'" + type + "',activityData:'{\"activity\":\"" + id
                + "\",\"genType\":\"INSTANT_ID_IMAGE_TO_IMAGE\",\"firstJump\":\"MODEL\"}'}";
    }

    private static <T> T bean(Class<T> type, String json) {
        // A fresh Gson with default settings each call; the JSON strings above rely on its lenient
        // reading of single quotes and bare names.
        return new Gson().fromJson(json, type);
    }

    private static Bundle extras(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate key, value; an odd count fails with ArrayIndexOutOfBoundsException
        // when reading the last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Ints and Strings go in through their typed putters; for example, "list_index", 0
            // becomes putInt("list_index", 0).
            if (value instanceof Integer) {
                bundle.putInt((String) keysAndValues[i], (Integer) value);
            } else if (value instanceof String) {
                bundle.putString((String) keysAndValues[i], (String) value);
            } else {
                // Everything else, here the Gson beans, must implement Serializable or this cast
                // throws ClassCastException.
                bundle.putSerializable((String) keysAndValues[i], (Serializable) value);
            }
        }
        return bundle;
    }
}
