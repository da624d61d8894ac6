/*
 * Binds the single check box of a TestPrompterAdapter.ViewHolder, found under the test_prompt id,
 * and clears it again on unbind.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class TestPrompterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestPrompterAdapter.ViewHolder target;

  @UiThread
  public TestPrompterAdapter$ViewHolder_ViewBinding(TestPrompterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction fails if the row lacks that id or holds a view of another type there.
    target.testPrompt = Utils.findRequiredViewAsType(source, R.id.test_prompt, "field 'testPrompt'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPrompterAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testPrompt = null;
  }
}
