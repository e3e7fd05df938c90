package com.fensazo.wsjtds.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.widget.BounceNestedScrollView;

public class OtherToolsFragment_ViewBinding implements Unbinder {
  private OtherToolsFragment target;

  private View fotTextSource;

  private View fotUrlSource;

  private View fotBusinessCardSource;

  private View fotCalculatorSource;

  private View fotCaseConversionSource;

  private View fotGenerateQrCodeSource;

  private View fotRoleLibrarySource;

  private View fotScanQrCodeSource;

  private View fotSilverCardSource;


  public OtherToolsFragment_ViewBinding(final OtherToolsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fot_text, "field 'fotText' and method 'onViewClicked'");
    target.fotText = Utils.castView(view, R.id.fot_text, "field 'fotText'", LinearLayout.class);
    fotTextSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_url, "field 'fotUrl' and method 'onViewClicked'");
    target.fotUrl = Utils.castView(view, R.id.fot_url, "field 'fotUrl'", LinearLayout.class);
    fotUrlSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_business_card, "field 'fotBusinessCard' and method 'onViewClicked'");
    target.fotBusinessCard = Utils.castView(view, R.id.fot_business_card, "field 'fotBusinessCard'", LinearLayout.class);
    fotBusinessCardSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fotUrlIv = Utils.findRequiredViewAsType(source, R.id.fot_url_iv, "field 'fotUrlIv'", ImageView.class);
    target.fotUrlTv = Utils.findRequiredViewAsType(source, R.id.fot_url_tv, "field 'fotUrlTv'", TextView.class);
    target.fotTextIv = Utils.findRequiredViewAsType(source, R.id.fot_text_iv, "field 'fotTextIv'", ImageView.class);
    target.fotTextTv = Utils.findRequiredViewAsType(source, R.id.fot_text_tv, "field 'fotTextTv'", TextView.class);
    target.fotBusinessCardIv = Utils.findRequiredViewAsType(source, R.id.fot_business_card_iv, "field 'fotBusinessCardIv'", ImageView.class);
    target.fotBusinessCardTv = Utils.findRequiredViewAsType(source, R.id.fot_business_card_tv, "field 'fotBusinessCardTv'", TextView.class);
    target.fotNestedScrollview = Utils.findRequiredViewAsType(source, R.id.fot_nested_scrollview, "field 'fotNestedScrollview'", BounceNestedScrollView.class);
    target.fotTitle = Utils.findRequiredViewAsType(source, R.id.fot_title, "field 'fotTitle'", RelativeLayout.class);
    target.fotWy = Utils.findRequiredViewAsType(source, R.id.fot_wy, "field 'fotWy'", EditText.class);
    target.fotWz = Utils.findRequiredViewAsType(source, R.id.fot_wz, "field 'fotWz'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.fotMp = Utils.findRequiredViewAsType(source, R.id.fot_mp, "field 'fotMp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fot_calculator, "field 'fotCalculator' and method 'onViewClicked'");
    target.fotCalculator = Utils.castView(view, R.id.fot_calculator, "field 'fotCalculator'", LinearLayout.class);
    fotCalculatorSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_case_conversion, "field 'fotCaseConversion' and method 'onViewClicked'");
    target.fotCaseConversion = Utils.castView(view, R.id.fot_case_conversion, "field 'fotCaseConversion'", LinearLayout.class);
    fotCaseConversionSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_generate_qr_code, "field 'fotGenerateQrCode' and method 'onViewClicked'");
    target.fotGenerateQrCode = Utils.castView(view, R.id.fot_generate_qr_code, "field 'fotGenerateQrCode'", TextView.class);
    fotGenerateQrCodeSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_role_library, "field 'fotRoleLibrary' and method 'onViewClicked'");
    target.fotRoleLibrary = Utils.castView(view, R.id.fot_role_library, "field 'fotRoleLibrary'", LinearLayout.class);
    fotRoleLibrarySource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_scan_qr_code, "field 'fotScanQrCode' and method 'onViewClicked'");
    target.fotScanQrCode = Utils.castView(view, R.id.fot_scan_qr_code, "field 'fotScanQrCode'", LinearLayout.class);
    fotScanQrCodeSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fot_silver_card, "field 'fotSilverCard' and method 'onViewClicked'");
    target.fotSilverCard = Utils.castView(view, R.id.fot_silver_card, "field 'fotSilverCard'", LinearLayout.class);
    fotSilverCardSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fotText = null;
    target.fotUrl = null;
    target.fotBusinessCard = null;
    target.fotUrlIv = null;
    target.fotUrlTv = null;
    target.fotTextIv = null;
    target.fotTextTv = null;
    target.fotBusinessCardIv = null;
    target.fotBusinessCardTv = null;
    target.fotNestedScrollview = null;
    target.fotTitle = null;
    target.fotWy = null;
    target.fotWz = null;
    target.etName = null;
    target.etCompany = null;
    target.etAddress = null;
    target.etPhone = null;
    target.fotMp = null;
    target.fotCalculator = null;
    target.fotCaseConversion = null;
    target.fotGenerateQrCode = null;
    target.fotRoleLibrary = null;
    target.fotScanQrCode = null;
    target.fotSilverCard = null;

    fotTextSource.setOnClickListener(null);
    fotTextSource = null;
    fotUrlSource.setOnClickListener(null);
    fotUrlSource = null;
    fotBusinessCardSource.setOnClickListener(null);
    fotBusinessCardSource = null;
    fotCalculatorSource.setOnClickListener(null);
    fotCalculatorSource = null;
    fotCaseConversionSource.setOnClickListener(null);
    fotCaseConversionSource = null;
    fotGenerateQrCodeSource.setOnClickListener(null);
    fotGenerateQrCodeSource = null;
    fotRoleLibrarySource.setOnClickListener(null);
    fotRoleLibrarySource = null;
    fotScanQrCodeSource.setOnClickListener(null);
    fotScanQrCodeSource = null;
    fotSilverCardSource.setOnClickListener(null);
    fotSilverCardSource = null;
  }
}
