package com.fensazo.wsjtds.zt;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  public MainNewActivity_ViewBinding(MainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required, so a missing id or a wrong type throws here.
   */
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    target.mnMagicIndicator1 = Utils.findRequiredViewAsType(source, R.id.mn_magic_indicator1, "field 'mnMagicIndicator1'", MagicIndicator.class);
    target.mnViewPager = Utils.findRequiredViewAsType(source, R.id.mn_view_pager, "field 'mnViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainNewActivity target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnMagicIndicator1 = null;
    target.mnViewPager = null;
  }
}
