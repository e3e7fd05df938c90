/*
 * Connects EditURLActivity's edit field and its onClick method to the layout in ButterKnife style.
 * The constructor looks up each required id, assigns the edit text to the target, and gives the
 * start, back and help views debouncing listeners that all forward to onClick, where the view id
 * picks the action. unbind clears the field, removes the three listeners, and throws if it is
 * called a second time.
 */
package com.fensazo.wsjtds.zt.old;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class EditURLActivity_ViewBinding implements Unbinder {
  private EditURLActivity target;

  /**
   * The three view fields exist only so that unbind can detach their listeners.
   */
  private View startView;

  private View backView;

  private View rightView;

  public EditURLActivity_ViewBinding(EditURLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditURLActivity_ViewBinding(final EditURLActivity target, View source) {
    this.target = target;

    View view;
    // The edit field gets no listener, so unbind only has to null it.
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEdit'", EditText.class);
    // A missing id makes findRequiredView fail, and the message names onClick as the binding that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditURLActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEdit = null;

    startView.setOnClickListener(null);
    startView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
