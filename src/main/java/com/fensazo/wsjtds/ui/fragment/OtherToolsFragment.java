/*
 * Provides a tools tab that builds QR-code content, decodes QR codes from gallery images and links
 * to other tool screens. A three-way selector, selectedItem, picks the visible input panel and so
 * decides which text the generate button sends to QRcodePreviewActivity. Scanning runs from the
 * picker to onActivityResult with request code 5. A background thread then downsamples the picked
 * image, turns it into a luminance buffer with rgb2YUV and decodes it with ZXing. Finally the
 * handler closes the progress dialog and shows the text on the main thread.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.camera.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.other.QRcodePreviewActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;
import com.fensazo.wsjtds.util.PermissionUtils;
import com.fensazo.wsjtds.widget.BounceNestedScrollView;

import java.util.Hashtable;

/**
 * 其他工具
 */
public class OtherToolsFragment extends BaseFragment {

    @BindView(R.id.fot_text)
    LinearLayout fotText;
    @BindView(R.id.fot_url)
    LinearLayout fotUrl;
    @BindView(R.id.fot_business_card)
    LinearLayout fotBusinessCard;
    @BindView(R.id.fot_url_iv)
    ImageView fotUrlIv;
    @BindView(R.id.fot_url_tv)
    TextView fotUrlTv;
    @BindView(R.id.fot_text_iv)
    ImageView fotTextIv;
    @BindView(R.id.fot_text_tv)
    TextView fotTextTv;
    @BindView(R.id.fot_business_card_iv)
    ImageView fotBusinessCardIv;
    @BindView(R.id.fot_business_card_tv)
    TextView fotBusinessCardTv;
    @BindView(R.id.fot_nested_scrollview)
    BounceNestedScrollView fotNestedScrollview;
    @BindView(R.id.fot_title)
    RelativeLayout fotTitle;
    /**
     * fotWy, fotWz and fotMp are the URL, text and business-card input panels, and each tab branch
     * leaves exactly one of them visible.
     */
    @BindView(R.id.fot_wy)
    EditText fotWy;
    @BindView(R.id.fot_wz)
    EditText fotWz;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.fot_mp)
    LinearLayout fotMp;
    @BindView(R.id.fot_calculator)
    LinearLayout fotCalculator;
    @BindView(R.id.fot_case_conversion)
    LinearLayout fotCaseConversion;
    @BindView(R.id.fot_generate_qr_code)
    TextView fotGenerateQrCode;
    @BindView(R.id.fot_role_library)
    LinearLayout fotRoleLibrary;
    @BindView(R.id.fot_scan_qr_code)
    LinearLayout fotScanQrCode;
    @BindView(R.id.fot_silver_card)
    LinearLayout fotSilverCard;

    /**
     * Starts at 3 (business card), so a first tap on that tab skips the restyle. The initial
     * layout must therefore already show the card tab as selected for this state and the screen to
     * agree.
     */
    private int selectedItem = 3; //选中的按钮，1网页,2文字,3名片
    /**
     * Created for each decode in onActivityResult and dismissed by the handler; this field is the
     * only link between the two.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_other_tools;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initview(View view) {

    }

    /**
     * A single ButterKnife click handler for every tab, tool shortcut, scan and generate button
     * listed.
     */
    @OnClick({R.id.fot_url, R.id.fot_text, R.id.fot_business_card, R.id.fot_generate_qr_code,
            R.id.fot_role_library,R.id.fot_case_conversion,R.id.fot_silver_card
            ,R.id.fot_scan_qr_code,R.id.fot_calculator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fot_url:
                // The guard skips work when this tab is already selected. Each branch restyles all
                // three tabs, so no earlier selection needs tracking beyond selectedItem.
                if (selectedItem != 1) {
                    selectedItem = 1;
                    fotUrlIv.setImageResource(R.mipmap.fot_wy_xz);
                    fotUrlTv.setTextColor(getResources().getColor(R.color.white));
                    fotUrl.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    fotTextIv.setImageResource(R.mipmap.fot_wz_wxz);
                    fotTextTv.setTextColor(getResources().getColor(R.color.gray));
                    fotText.setBackgroundColor(getResources().getColor(R.color.gray_01));
                    fotBusinessCardIv.setImageResource(R.mipmap.fot_mp_wxz);
                    fotBusinessCardTv.setTextColor(getResources().getColor(R.color.gray));
                    fotBusinessCard.setBackgroundColor(getResources().getColor(R.color.gray_01));
                    fotWy.setVisibility(View.VISIBLE);
                    fotWz.setVisibility(View.GONE);
                    fotMp.setVisibility(View.GONE);
                }
                break;
            case R.id.fot_text:
                if (selectedItem != 2) {
                    selectedItem = 2;
                    fotUrlIv.setImageResource(R.mipmap.fot_wy_wxz);
                    fotUrlTv.setTextColor(getResources().getColor(R.color.gray));
                    fotUrl.setBackgroundColor(getResources().getColor(R.color.gray_01));
                    fotTextIv.setImageResource(R.mipmap.fot_wz_xz);
                    fotTextTv.setTextColor(getResources().getColor(R.color.white));
                    fotText.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    fotBusinessCardIv.setImageResource(R.mipmap.fot_mp_wxz);
                    fotBusinessCardTv.setTextColor(getResources().getColor(R.color.gray));
                    fotBusinessCard.setBackgroundColor(getResources().getColor(R.color.gray_01));
                    fotWy.setVisibility(View.GONE);
                    fotWz.setVisibility(View.VISIBLE);
                    fotMp.setVisibility(View.GONE);
                }
                break;
            case R.id.fot_business_card:
                if (selectedItem != 3) {
                    selectedItem = 3;
                    fotUrlIv.setImageResource(R.mipmap.fot_wy_wxz);
                    fotUrlTv.setTextColor(getResources().getColor(R.color.gray));
                    fotUrl.setBackgroundColor(getResources().getColor(R.color.gray_01));
                    fotTextIv.setImageResource(R.mipmap.fot_wz_wxz);
                    fotTextTv.setTextColor(getResources().getColor(R.color.gray));
                    fotText.setBackgroundColor(getResources().getColor(R.color.gray_01));
                    fotBusinessCardIv.setImageResource(R.mipmap.fot_mp_xz);
                    fotBusinessCardTv.setTextColor(getResources().getColor(R.color.white));
                    fotBusinessCard.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    fotWy.setVisibility(View.GONE);
                    fotWz.setVisibility(View.GONE);
                    fotMp.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fot_role_library:
                startFragmentActivity(PersonListActivity.class);
                break;
            case R.id.fot_calculator:
                startFragmentActivity(CaculaterActivity.class);
                break;
            case R.id.fot_case_conversion:
                startFragmentActivity(UpperCaseTransfromActivity.class);
                break;
            case R.id.fot_silver_card:
                startFragmentActivity(BankCardListActivity.class);
                break;
            case R.id.fot_scan_qr_code:
                // Request code 5 is the one onActivityResult matches for decoding a gallery image.
                getMediaImage(5);
                break;
            case R.id.fot_generate_qr_code:
                // Content depends on selectedItem: raw URL text, raw free text, or a MECARD
                // string. Empty URL or text input stops with a toast before anything launches.
                String content = "";
                if (selectedItem == 1) {
                    content = fotWy.getText().toString();
                    if (Utils.isEmpty(content)) {
                        toast( "请先输入内容");
                        return;
                    }
                } else if (selectedItem == 2) {
                    content = fotWz.getText().toString();
                    if (Utils.isEmpty(content)) {
                        toast( "请先输入内容");
                        return;
                    }
                } else if (selectedItem == 3) {
                    //写入名片
                    StringBuilder stringBuilder = new StringBuilder();
                    //MECARD：称呼字段N；ORg字段：通讯名称（公对公）ADR字段：地址TEL：电话号码 结尾+“;”
                    stringBuilder.append("MECARD:");
                    // Each field is appended only when non-empty, always escaped and closed with
                    // ';'.
                    String s = etName.getText().toString();
                    if (Utils.isNotEmpty(s)) {
                        stringBuilder.append("N:").append(escapeMecard(s)).append(";");
                    }
                    s = etCompany.getText().toString();
                    if (Utils.isNotEmpty(s)) {
                        stringBuilder.append("ORG:").append(escapeMecard(s)).append(";");
                    }
                    s = etAddress.getText().toString();
                    if (Utils.isNotEmpty(s)) {
                        stringBuilder.append("ADR:").append(escapeMecard(s)).append(";");
                    }
                    s = etPhone.getText().toString();
                    if (Utils.isNotEmpty(s)) {
                        stringBuilder.append("TEL:").append(escapeMecard(s)).append(";");
                    }
                    // The extra ';' ends the record. With every field empty the result is exactly
                    // MECARD:; which the next check rejects, and with only the name Li it becomes
                    // MECARD:N:Li;;
                    stringBuilder.append(";");
                    content = stringBuilder.toString();
                    if (content.equals("MECARD:;")) {
                        toast( "请先填入名片内容");
                        return;
                    }
                }
                Intent intent=new Intent(getContext(),QRcodePreviewActivity.class);
                intent.putExtra(FunctionCons.QRCODE_STRING,content);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * MECARD 字段里的 \ ; , : 要加反斜杠转义，否则字段会提前结束
     */
    private static String escapeMecard(String s) {
        // The character class matches one backslash, semicolon, comma or colon, and the
        // replacement writes a literal backslash before the captured character. For example, Room
        // 3:2, A becomes Room 3\:2\, A.
        return s.replaceAll("([\\\\;,:])", "\\\\$1");
    }

    /**
     * 有权限时从相册选取图片以识别二维码
     */
    private void getMediaImage(int requestCode) {
        // When PermissionUtils.checkPermission returns false, this method starts no picker.
        if (PermissionUtils.checkPermission(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 666 is handled. On grant it opens the camera scanner with request code
        // 1, which is separate from the gallery's 5. On denial it shows a toast, and on permanent
        // denial it also opens the app settings.
        switch (requestCode) {
            case 666:
                //对权限申请结果进行判断
                PermissionUtils.onRequestPermissionResult(getActivity(), Manifest.permission.CAMERA, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        startActivityForResult(new Intent(getContext(),
                                CaptureActivity.class), 1);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        Toast.makeText(getContext(), "我需要获取拍照权限才能继续使用哦", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        Toast.makeText(getContext(), "我需要获取拍照权限才能继续使用哦", Toast.LENGTH_LONG).show();
                        PermissionUtils.toAppSetting(getContext());
                    }
                });
                break;
        }
    }

    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs the
     * fragment, which is the main thread when the fragment is created there. The decode thread
     * posts its results through it: what 0 means nothing was recognised, and what 1 carries the
     * decoded text in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The decode can finish after the fragment has left its activity, and then the message
            // is dropped because no activity is left for toasts or dialogs.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    toast( "未识别到二维码");
                    break;
                case 1:
                    progressDialog.dismiss();
                    String string = (String) msg.obj;
                    if (TextUtils.isEmpty(string)) {
                        toast( "识别失败");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("识别内容").setMessage(string);
                        builder.create().show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery picks with request code 5 that returned OK with data are decoded. Cancelled
        // picks and other request codes fall through.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            // Can be null when the provider returns no cursor or no row.
            final String path = getImagePath(data);
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在识别...");
            // Made non-cancelable so the user waits until the handler dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
                    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                    //设置不需加载到内存中
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass fills only the outWidth and outHeight of options, without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    options.inJustDecodeBounds = false;//从内存加载图片
                    // Aims for a height of about 200 px. A 1000-px-tall image gives 1000/200 = 5,
                    // and a 150-px one gives 0, which is clamped to 1 for no downsampling.
                    // BitmapFactory rounds inSampleSize down to a power of two, so 5 acts as 4.
                    int sampleNum = (int) (options.outHeight / (float) 200);//200代表在页面显示图片的高度
                    if (sampleNum <= 0) sampleNum = 1;
                    options.inSampleSize = sampleNum;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    // A null bitmap, such as an unreadable or non-image file, is reported as not
                    // recognised.
                    if (bitmap == null) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    // The luminance source spans the whole bitmap from offset 0,0 and reads the
                    // per-pixel bytes that rgb2YUV produces.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rgb2YUV(bitmap), bitmap.getWidth(), bitmap.getHeight(), 0, 0,
                            bitmap.getWidth(), bitmap.getHeight());
                    BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                    MultiFormatReader reader = new MultiFormatReader();
                    try {
                        // decode throws NotFoundException when no supported code is found, and
                        // that also maps to message 0.
                        Result result = reader.decode(bitmap1);
                        String content = result.getText();
                        if (Utils.isEmpty(content)) {
                            handler.sendEmptyMessage(0);
                        } else {
                            // Only non-empty text reaches the what 1 branch, which shows it in a
                            // dialog.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = content;
                            handler.sendMessage(message);
                        }
                        Log.e("123content", content);
                    } catch (NotFoundException e) {
                        handler.sendEmptyMessage(0);
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 获取图片路径
     */
    public String getImagePath(Intent data) {
        //获取图片路径
        Uri selectedImage = data.getData();
        // The picked content URI is resolved to a file path through the MediaStore DATA column.
        // The method returns null when the query gives no cursor or the cursor has no row, and any
        // cursor obtained is closed before returning.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        String picturePath = null;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return picturePath;
    }

    /**
     * Returns a buffer the size of an NV21 frame (width*height*3/2) but fills only the first
     * width*height bytes, one luminance byte per pixel in row-major order. The remaining bytes
     * stay zero.
     */
    public byte[] rgb2YUV(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final byte[] yuv = new byte[width * height * 3 / 2];
        int y, u, v;
        int r, g, b;
        int i, j, index;
        for (j = 0; j < height; j++) {
            for (i = 0; i < width; i++) {
                // j*width + i walks the pixels row by row, which matches the getPixels call with
                // stride width.
                index = j * width + i;
                // Pixels are ARGB ints, so shifting by 16 and 8 and masking with 0xff extracts
                // red, green and blue, and alpha is ignored.
                r = (pixels[index] >> 16) & 0xff;
                g = (pixels[index] >> 8) & 0xff;
                b = pixels[index] & 0xff;
                // well known RGB to YUV algorithm
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                // only the Y plane is written; the luminance source reads nothing else
                yuv[index] = (byte) ((y < 16) ? 16 : ((y > 255) ? 255 : y));
            }
        }
        // Only the leading Y plane holds data, which is what the luminance source reads.
        return yuv;
    }
}
