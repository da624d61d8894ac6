/*
 * Keeps SourceItemImages values per id as JSON in a preferences file of their own, separate from
 * PreferenceHelperImpl's file, through one lazily built instance. Each key is "video_images_"
 * followed by the id, so each id maps to exactly one entry, and writing again replaces it.
 */
package com.belriria.animix.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.animix.App;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.JsonUtils;

public class UserSpareModelPreferenceImpl implements UserSpareModelPreferenceHelper {


    private static final String PREF_NAME = "spare_model_reference";
    private static volatile UserSpareModelPreferenceImpl sPreferenceHelperImpl;
    private final SharedPreferences mPreferences;

    private UserSpareModelPreferenceImpl() {
        mPreferences = App.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static UserSpareModelPreferenceImpl getPreferenceHelperImpl() {
        if (sPreferenceHelperImpl == null) {
            synchronized (UserSpareModelPreferenceImpl.class) {
                if (sPreferenceHelperImpl == null) {
                    sPreferenceHelperImpl = new UserSpareModelPreferenceImpl();
                }
            }
        }
        return sPreferenceHelperImpl;
    }


    @Override
    public void clear() {
        // Removes every key in this file only. PreferenceHelperImpl's file is not touched, and its
        // clearSPData does not touch this one.
        mPreferences.edit().clear().apply();

    }

    @Override
    public SourceItemImages getVideoImages(String id) {
        return JsonUtils.fromJson(mPreferences.getString("video_images_" + id, ""), SourceItemImages.class);
    }

    @Override
    public void setVideoImages(String id, SourceItemImages videoSource) {
        // For example, id "7" is stored under "video_images_7". A null id is concatenated as the
        // text "null", giving "video_images_null".
        mPreferences.edit().putString("video_images_" + id, JsonUtils.toJson(videoSource)).apply();
    }
}
