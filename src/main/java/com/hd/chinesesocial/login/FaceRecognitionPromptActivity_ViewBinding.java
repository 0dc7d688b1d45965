/*
 * Looks up the view with id R.id.face under a root view, the window's decor view by default, and
 * assigns it to FaceRecognitionPromptActivity's btn_face. unbind clears that field.
 */
package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class FaceRecognitionPromptActivity_ViewBinding implements Unbinder {
  private FaceRecognitionPromptActivity target;

  @UiThread
  public FaceRecognitionPromptActivity_ViewBinding(FaceRecognitionPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionPromptActivity_ViewBinding(FaceRecognitionPromptActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a Button; the quoted field name appears in that
    // error.
    target.btn_face = Utils.findRequiredViewAsType(source, R.id.face, "field 'btn_face'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceRecognitionPromptActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_face = null;
  }
}
