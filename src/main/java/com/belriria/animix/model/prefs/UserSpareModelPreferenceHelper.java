/*
 * Stores and reads one SourceItemImages entry per id, plus a call that erases every entry.
 */
package com.belriria.animix.model.prefs;

import com.belriria.animix.model.bean.SourceItemImages;

public interface UserSpareModelPreferenceHelper {

    void clear();

    SourceItemImages getVideoImages(String id);

    void setVideoImages(String id, SourceItemImages videoSource);

}
