/*
 * Runs a photo-editing screen for one or more photos passed in the intent. The photos are shown in
 * a horizontally paging list, with a bottom tab bar that switches between watermark, sticker,
 * text, brush, label, filter, QR code, crop and beautify tools. Each edit changes Photo objects on
 * the single background thread mService, which then posts MSG_REFRESH_ONE or MSG_REFRESH_ALL to
 * mHandler so PhotoAdapter redraws on the main thread. The 1-based page number mCurrentPos picks
 * the photo each edit targets, and batch mode copies filters and added stickers or text onto every
 * photo. EventBus "scroll_enable" events lock paging while the brush is in use, "add_sticker"
 * events add stickers chosen elsewhere, and crop and beautify results come back through
 * onActivityResult to replace the current photo's path.
 */
package com.fensazo.wsjtds.zt;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.dialog.CenterDialog;
import com.fensazo.wsjtds.add.view.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.easyphotos.models.sticker.PaintColorAdapter;
import com.fensazo.wsjtds.model.BottomType;
import com.fensazo.wsjtds.picedit.adapter.PhotoAdapter;
import com.fensazo.wsjtds.picedit.marker.AddQRCodeActivity;
import com.fensazo.wsjtds.picedit.marker.AddStickerActivity;
import com.fensazo.wsjtds.picedit.marker.adapter.AddedStickerAdapter;
import com.fensazo.wsjtds.picedit.marker.adapter.BottomAdapter;
import com.fensazo.wsjtds.picedit.marker.adapter.FilterAdapter;
import com.fensazo.wsjtds.picedit.marker.models.BLEnhanceParam;
import com.fensazo.wsjtds.picedit.marker.models.BottomFuc;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;
import com.fensazo.wsjtds.picedit.marker.models.Filter;
import com.fensazo.wsjtds.picedit.marker.models.PicEdit;
import com.fensazo.wsjtds.picedit.marker.models.Sticker;
import com.fensazo.wsjtds.picedit.marker.models.ViewType;
import com.fensazo.wsjtds.picedit.marker.widget.CustomLayoutManager;
import com.fensazo.wsjtds.utils.GPUImageUtil;
import com.fensazo.wsjtds.utils.UriToPathUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class ImageProcessingActivity extends BaseActivity {
    /**
     * Values accepted in the "photos_edit_page" extra; initData maps each one to a bottom tab
     * index. For example, LANDSCAPING_FILTER (21) opens tab 5, the filter tab, while
     * LANDSCAPING_SPIN (25) falls onto tab 0 just like LANDSCAPING_WATERMARK.
     */
    public static final int LANDSCAPING_BEAUTIFY = 23;
    public static final int LANDSCAPING_CROP = 24;
    public static final int LANDSCAPING_FILTER = 21;
    public static final int LANDSCAPING_GRAFFITI = 28;
    public static final int LANDSCAPING_LABEL = 30;
    public static final int LANDSCAPING_QR_CODE = 29;
    public static final int LANDSCAPING_SPIN = 25;
    public static final int LANDSCAPING_TEXT = 27;
    public static final int LANDSCAPING_TEXTURE = 22;
    public static final int LANDSCAPING_WATERMARK = 26;

    @BindView(R.id.rv_photos)
    RecyclerView mPhotosRecyclerView;//图片列表
    @BindView(R.id.bottom_recycler)
    RecyclerView mBottomRecyclerView;//底部功能列表
    @BindView(R.id.filter_recycler)
    RecyclerView mFilterRecyclerView;//滤镜列表
    @BindView(R.id.rl_root)
    RelativeLayout mRootLayout;
    /**
     * Hidden only while the brush panel is open, so onBackPressed reads its visibility to decide
     * whether back closes that panel or shows the exit dialog.
     */
    @BindView(R.id.rl_title)
    RelativeLayout mTitleLayout;
    /**
     * Its text also records which sticker-style tab was opened last. setBottomSelectedPage
     * compares it with a tab's own label to tell a repeated tap from a switch between tabs.
     */
    @BindView(R.id.tv_add)
    TextView mAddText;
    @BindView(R.id.layout_lib_sticker)
    LinearLayout mStickerLibLayout;//贴纸
    @BindView(R.id.layout_lib_text)
    LinearLayout mTextLibLayout;//文字
    @BindView(R.id.rv_sticker)
    RecyclerView mStickerRecyclerView;//贴纸列表
    @BindView(R.id.tv_photos_count)
    TextView mPhotosCountText;
    @BindView(R.id.tv_single)
    TextView mSingleText;
    @BindView(R.id.tv_batch)
    TextView mBatchText;

    //画笔相关
    @BindView(R.id.layout_brush)
    LinearLayout mBrushLayout;//画笔总布局
    @BindView(R.id.color_recycler)
    RecyclerView mColorRecyclerView;//画笔颜色列表
    @BindView(R.id.ll_check_color)
    LinearLayout mCheckColorLayout;
    @BindView(R.id.ll_opacity)
    LinearLayout mOpacityLayout;
    /**
     * One progress value serves as the brush size and as the eraser size, depending on mIsPaint.
     */
    @BindView(R.id.seek_eraser_size)
    SeekBar mSizeSeekBar;
    @BindView(R.id.seek_paint_opacity)
    SeekBar mOpacitySeekBar;
    @BindView(R.id.iv_eraser)
    ImageView mEraserImage;
    @BindView(R.id.iv_paint)
    ImageView mPaintImage;

    private FilterAdapter mFilterAdapter;//滤镜
    /**
     * Filter codes passed to GPUImageUtil.createFilterForType, in the same order as the names and
     * images in getFilters, so a tapped filter index maps straight to its code. A code for which
     * that method returns null clears the photo's filter.
     */
    int mFilterTypes[] = {1001, 7, 42, 11, 21, 53, 55, 0, 2, 46, 50};
    private BottomAdapter mBottomAdapter;
    private AddedStickerAdapter mAddedStickerAdapter;//添加的贴纸
    private CustomLayoutManager mCustomLayoutManager;
    private PhotoAdapter mAdapter;
    /**
     * mTitle, mSelectDrawable, mUnSelectDrawable and mBottomTypes are parallel arrays of nine
     * entries indexed by bottom tab position, so a tab index from initData or a tap reads the same
     * slot in each.
     */
    private String[] mTitle = {"水印", "贴纸", "文字", "画笔", "标签", "滤镜", "二维码", "裁剪", "美化"};
    private int[] mSelectDrawable = {R.mipmap.bt_sy_s, R.mipmap.bt_tz_s, R.mipmap.bt_wz_s, R.mipmap.bt_hb_s, R.mipmap.bt_bq_s, R.mipmap.bt_lj_s, R.mipmap.bt_ewm_s, R.mipmap.bt_ewm_s, R.mipmap.bt_ewm_s};
    private int[] mUnSelectDrawable = {R.mipmap.bt_sy, R.mipmap.bt_tz, R.mipmap.bt_wz, R.mipmap.bt_hb, R.mipmap.bt_bq, R.mipmap.bt_lj, R.mipmap.bt_ewm, R.mipmap.bt_ewm, R.mipmap.bt_ewm};
    private BottomType[] mBottomTypes = {BottomType.WATER_MARKER, BottomType.IMAGE_STICKER, BottomType.TEXT, BottomType.PAINT, BottomType.LABEL, BottomType.FILTER, BottomType.QR_CODE, BottomType.CROP, BottomType.BEAUTIFY};
    /**
     * Drives setBottomSelectedPage, onResume and the tv_add button; it is set together with
     * BottomAdapter's current position.
     */
    private BottomType mBottomType = BottomType.WATER_MARKER;//默认水印
    private PagerSnapHelper mSnapHelper;
    //底部操作的类型
    private int OPERATION_BATCH = 0;//批量
    private int OPERATION_SINGLE = 1;//单张
    /**
     * Read by the filter and sticker tasks when they run on mService, so switching modes affects
     * tasks already queued but not yet started.
     */
    private int mOperationType = OPERATION_BATCH;//0批量,1单张
    /**
     * 1-based page number of the photo on screen. Every edit path subtracts one to get a list
     * index, and a value of 0 or below falls back to index 0.
     */
    private int mCurrentPos = 1;//当前位置
    private int mFilterType = 1001;//滤镜类型
    private ArrayList<Photo> mPhotos = new ArrayList<>();//图片列表
    private List<Sticker> mSavedStickers = new ArrayList<>();//贴纸数据库数据
    private boolean mIsPaint = true;//画笔功能
    private int mPaintSize = 10;//画笔大小
    private int mOpacity = 100;//透明度
    private List<Integer> mColors = new ArrayList<>();
    private int mPaintColor;
    /**
     * A single worker thread, so edits run one at a time in the order they were submitted and off
     * the main thread; onDestroy shuts it down.
     */
    private ExecutorService mService = Executors.newSingleThreadExecutor();
    /**
     * The handler treats both codes the same way. MSG_REFRESH_ALL is sent with arg1 -1 and
     * MSG_REFRESH_ONE with the index of the photo to redraw.
     */
    private static int MSG_REFRESH_ALL = 102;//更新所有图片状态
    private static int MSG_REFRESH_ONE = 101;//更新单张图片状态
    /**
     * Bottom tab index worked out in initData; it must be set before setBottomData, which passes
     * it to the BottomAdapter constructor.
     */
    private int positions;//传入的值

    @Override
    protected int getLayoutID() {
        return R.layout.activity_water_mark;
    }

    @Override
    protected void initView() {
    }
    //添加水印、文字等    标记0
    //添加滤镜    标记5
    //涂鸦    标记3
    //添加贴纸    标记1
    //美化

    private int page = 0;//传入的界面值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means any event posted while the base class sets up
        // the screen is already delivered to this activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Starts with the brush icon tinted as selected, matching mIsPaint's initial true; if the
        // drawable cannot be loaded, the untinted selected image is used instead.
        Drawable pic = ContextCompat.getDrawable(mContext, R.mipmap.ic_paint_s);// 得到一个Drawable对象
        if (pic != null) {
            pic = CommonUtils.tintDrawable(pic, ContextCompat.getColor(mContext, R.color.titlebackground));
            mPaintImage.setImageDrawable(pic);
        } else {
            mPaintImage.setImageResource(R.mipmap.ic_paint_s);
        }
    }

    @Override
    protected void initData() {
        mAddText.setText("添加水印");
        // Order matters: setPhotoData creates mAdapter and setSavedStickerData creates
        // mAddedStickerAdapter, and both are used by setBottomData's tap handler and by
        // setBottomSelectedPage below.
        setPhotoData();
        setFilterData();
        setSavedStickerData();
        setBrushData();
        // A missing extra gives 0, which matches no constant and so lands in the default branch,
        // opening tab 0.
        page = getIntent().getIntExtra("photos_edit_page", 0);
        positions = 0;
        switch (page) {
            case LANDSCAPING_FILTER:
                positions = 5;
                break;
            case LANDSCAPING_TEXTURE:
                positions = 1;
                break;
            case LANDSCAPING_BEAUTIFY:
                positions = 8;
                break;
            case LANDSCAPING_CROP:
                positions = 7;
                break;
            case LANDSCAPING_SPIN:
                positions = 0;
                break;
            case LANDSCAPING_WATERMARK:
                positions = 0;
                break;
            case LANDSCAPING_TEXT:
                positions = 2;
                break;
            case LANDSCAPING_GRAFFITI:
                positions = 3;
                break;
            case LANDSCAPING_QR_CODE:
                positions = 6;
                break;
            default:
                positions = 0;
                break;
        }
        setBottomData();
        // The tab index and mBottomType must agree before setBottomSelectedPage runs. For example,
        // page 27 gives positions 2, so mBottomType becomes TEXT and the text panel opens.
        mBottomAdapter.setCurrentPosition(positions);
        mBottomType = mBottomTypes[positions];
        mAdapter.setCanUndo(false);
        // Opening the first tab runs the same path as a tap. For the crop tab this starts UCrop at
        // once. For the beautify tab it starts the beautify screen at once.
        setBottomSelectedPage();
    }

    /**
     * A tap on a tab sets the selected index and the matching BottomType, turns undo off and
     * reruns setBottomSelectedPage. Tapping the tab that is already selected therefore toggles
     * panels such as the brush, the filter list or the watermark library.
     */
    private void setBottomData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBottomAdapter = new BottomAdapter(mContext, getBottoms(), positions);
        //底部模块可以通过设置LayoutManager来横向或纵向排列
        mBottomRecyclerView.setLayoutManager(mLayoutManager);
        mBottomRecyclerView.setAdapter(mBottomAdapter);
        mBottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBottomAdapter.setCurrentPosition(position);
            mBottomType = mBottomTypes[position];
            mAdapter.setCanUndo(false);
            setBottomSelectedPage();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the image sticker tab reacts to a resume. After any resume with that tab selected,
        // for example coming back from AddStickerActivity, its saved stickers are reloaded from
        // the database so newly stored ones appear.
        switch (mBottomType) {
            case IMAGE_STICKER://贴纸
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_IMAGE)).find(Sticker.class);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Each panel tab hides the other panels, shows the title bar and re-enables paging. The
     * watermark, sticker, label and QR code tabs also reload mSavedStickers from the Sticker
     * table, filtered by their own stickerType.
     */
    private void setBottomSelectedPage() {
        switch (mBottomType) {
            case WATER_MARKER:
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_WATER_MARKER)).find(Sticker.class);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
                // If the library is already shown and the label still reads the watermark text,
                // the watermark tab was already active and this tap hides the library. Coming from
                // the sticker tab, the label reads "添加贴纸", so the library stays visible and only
                // its contents change.
                if (mStickerLibLayout.isShown()) {
                    if (mAddText.getText().equals("添加水印")) {
                        mStickerLibLayout.setVisibility(View.GONE);
                    }
                } else {
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                }
                mAddText.setText("添加水印");
                break;
            case IMAGE_STICKER://贴纸
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_IMAGE)).find(Sticker.class);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
                // Whichever branch runs, the sticker tab leaves the library visible.
                if (mStickerLibLayout.isShown()) {
                    if (mAddText.getText().equals("添加贴纸")) {
                        mStickerLibLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                }
                mAddText.setText("添加贴纸");
                break;
            case TEXT:
                if (mStickerLibLayout.isShown()) {
                    mStickerLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                // Both branches show the text panel, so the text tab always ends with it visible.
                if (!mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.VISIBLE);
                } else {
                    mTextLibLayout.setVisibility(View.VISIBLE);
                }
                break;
            case PAINT:
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mStickerLibLayout.isShown()) {
                    mStickerLibLayout.setVisibility(View.GONE);
                }
                // Toggles the brush panel. Opening it hides the title bar and posts scroll_enable
                // false, which locks paging in onEventMainThread, then pushes the current brush or
                // eraser settings to the page on screen. Closing it posts true, and that event
                // also ends draw mode through sendClosePaintMessage.
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                    mTitleLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                } else {
                    mBrushLayout.setVisibility(View.VISIBLE);
                    mTitleLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventStrings("scroll_enable", false));
                    if (mIsPaint) {
                        //画笔
                        sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
                    } else {
                        //橡皮擦
                        sendEraserMessage(mPaintSize);
                    }
                }
                break;
            case LABEL://标签
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_LABEL)).find(Sticker.class);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
                if (mStickerLibLayout.isShown()) {
                    if (mAddText.getText().equals("添加标签")) {
                        mStickerLibLayout.setVisibility(View.GONE);
                    }
                } else {
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                }
                mAddText.setText("添加标签");
                break;
            case FILTER:
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mStickerLibLayout.isShown()) {
                    mStickerLibLayout.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                // The filter list toggles: a second tap on the filter tab hides it.
                if (!mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                break;
            case QR_CODE:
                if (mTextLibLayout.isShown()) {
                    mTextLibLayout.setVisibility(View.GONE);
                }
                if (mFilterRecyclerView.isShown()) {
                    mFilterRecyclerView.setVisibility(View.GONE);
                }
                if (mBrushLayout.isShown()) {
                    mBrushLayout.setVisibility(View.GONE);
                }
                if (!mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_CODE)).find(Sticker.class);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
                if (mStickerLibLayout.isShown()) {
                    if (mAddText.getText().equals("添加二维码")) {
                        mStickerLibLayout.setVisibility(View.GONE);
                    }
                } else {
                    mStickerLibLayout.setVisibility(View.VISIBLE);
                }
                mAddText.setText("添加二维码");
                break;
            case CROP://裁剪
                // Converts the 1-based page to a list index, treating 0 or below as the first
                // photo; the crop result later replaces that same index in onActivityResult.
                int position = 0;
                if (mCurrentPos > 0) {
                    position = mCurrentPos - 1;
                }
                String path = mAdapter.getItem(position).getPath();
                gotoUCropActivity(path);
                break;
            case BEAUTIFY://美化，调起美化界面
                int position2 = 0;
                if (mCurrentPos > 0) {
                    position2 = mCurrentPos - 1;
                }
                String path2 = mAdapter.getItem(position2).getPath();
                onEditClick(path2);
                // The beautified picture comes back to this screen as result 16.
                break;
            default:
                break;
        }
    }

    /**
     * Fills mPhotos from the "batch_photos" extra, resets every photo's undo flag, sets up the
     * pager and keeps mCurrentPos in step with the visible page. The "1/N" counter is shown only
     * when there is more than one photo.
     */
    private void setPhotoData() {
        mPhotos.addAll(getIntent().getParcelableArrayListExtra("batch_photos"));
        Log.e("nimabi", mPhotos.size() + "");
        if (mPhotos != null && mPhotos.size() > 0) {
            for (int i = 0; i < mPhotos.size(); i++) {
                mPhotos.get(i).setCanUndo(false);
            }
        }
        if (mPhotos.size() > 1) {
            mPhotosCountText.setVisibility(View.VISIBLE);
            mPhotosCountText.setText("1/" + mPhotos.size());
        } else {
            mPhotosCountText.setVisibility(View.GONE);
        }
        mAdapter = new PhotoAdapter(ImageProcessingActivity.this, mPhotos);
        mCustomLayoutManager = new CustomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPhotosRecyclerView.setLayoutManager(mCustomLayoutManager);
        mPhotosRecyclerView.setAdapter(mAdapter);

        mSnapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        mPhotosRecyclerView.setOnFlingListener(null);
        mSnapHelper.attachToRecyclerView(mPhotosRecyclerView);
        // With no item view cache, pages that scroll off are recycled and rebound when they come
        // back rather than being reused as they were.
        mPhotosRecyclerView.setItemViewCacheSize(0);

        mPhotosRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mPhotos.size() > 1) {
                    // The snap target is zero-based, so one more is the page number. The counter text
                    // changes only when the result is above 0. With a single photo this branch
                    // never runs, so mCurrentPos keeps its initial value of 1.
                    mCurrentPos = mSnapHelper.findTargetSnapPosition(mCustomLayoutManager, 1, mPhotosRecyclerView.getHeight() / 2) + 1;
                    // If the helper returns RecyclerView.NO_POSITION (-1), mCurrentPos becomes 0
                    // and the edit paths fall back to index 0.
                    if (mCurrentPos > 0) {
                        mPhotosCountText.setText(mCurrentPos + "/" + mPhotos.size());
                    }
                }
            }
        });
    }

    /**
     * Builds the filter list. A tap records the code, then on mService sets that filter on the
     * current photo, or in batch mode on every photo, and asks the handler to redraw one page or
     * all of them.
     */
    private void setFilterData() {
        mFilterAdapter = new FilterAdapter(getFilters());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//传入上下文
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//传入布局方式，水平
        mFilterRecyclerView.setLayoutManager(linearLayoutManager);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
        //设置滤镜选中监听
        mFilterAdapter.setOnItemClickListener((adapter, view, i) -> {
            mFilterAdapter.setCurrentPosition(i);
            mFilterType = mFilterTypes[i];
            mService.execute(() -> {
                // mCurrentPos is read when the task runs rather than at tap time, so a page change
                // in between moves the filter to the page shown by then.
                int position = mCurrentPos;
                if (position > 0) {
                    position = position - 1;
                }
                Photo photo = mPhotos.get(position);
                if (GPUImageUtil.createFilterForType(mFilterType) != null) {
                    photo.setFilter(GPUImageUtil.createFilterForType(mFilterType));
                } else {
                    photo.setFilter(null);
                }
                Message message = Message.obtain();
                if (mOperationType == OPERATION_BATCH) {
                    for (int j = 0; j < mPhotos.size(); j++) {
                        Photo currentPhoto = mPhotos.get(j);
                        if (GPUImageUtil.createFilterForType(mFilterType) != null) {
                            currentPhoto.setFilter(GPUImageUtil.createFilterForType(mFilterType));
                        } else {
                            currentPhoto.setFilter(null);
                        }
                    }
                    message.arg1 = -1;
                    message.what = MSG_REFRESH_ALL;
                } else {
                    message.arg1 = position;
                    message.what = MSG_REFRESH_ONE;
                }
                mHandler.sendMessage(message);
            });
        });
    }


    private void setSavedStickerData() {
        mAddText.setText("添加水印");
        List<Sticker> stickers = DataSupport.findAll(Sticker.class);
        // The findAll result is only checked for null. If it is null, mSavedStickers stays the
        // empty list it was given at declaration.
        if (stickers != null) {
            mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_WATER_MARKER)).find(Sticker.class);
        }
        mAddedStickerAdapter = new AddedStickerAdapter(mSavedStickers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStickerRecyclerView.setLayoutManager(linearLayoutManager);
        mStickerRecyclerView.setAdapter(mAddedStickerAdapter);
        mAddedStickerAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Indexes mSavedStickers, which every reload reassigns at the same time as
            // replaceData, so a list position matches the entry shown. A sticker with no picture
            // bytes does nothing when tapped.
            Sticker sticker = mSavedStickers.get(i);
            if (sticker.getPicData() != null && sticker.getPicData().length > 0) {
                PicEdit picEdit = new PicEdit(ViewType.IMAGE, sticker.getPicData());
                sendStickerMessage(picEdit);
                mStickerLibLayout.setVisibility(View.VISIBLE);
            }
        });
        mAddedStickerAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            Sticker sticker = mSavedStickers.get(i);
            showDeleteDialog(sticker);
            return false;
        });
    }

    /**
     * Confirms deleting a saved sticker. tv_finish only dismisses the dialog, while tv_continue
     * removes the sticker from the database and from the current list, then refreshes the strip.
     */
    private void showDeleteDialog(Sticker sticker) {
        int[] mIds = new int[]{R.id.tv_finish, R.id.tv_continue};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_exit, mIds, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                // Deletes every Sticker row that shares this imageUrl, not only the tapped row.
                DataSupport.deleteAll(Sticker.class, "imageUrl=?", sticker.getImageUrl());
                mSavedStickers.remove(sticker);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_title, "确定删除该贴纸？");
        dialog.setText(R.id.tv_finish, "取消");
        dialog.setText(R.id.tv_continue, "确定");
    }

    /**
     * Loads the brush colours from the color_array resource, with the first colour as the default.
     * The size bar drives the brush or the eraser and the opacity bar only the brush; each change
     * turns undo off and pushes the new settings to the current photo.
     */
    private void setBrushData() {
        int[] colorArray = mContext.getResources().getIntArray(R.array.color_array);
        for (int i = 0; i < colorArray.length; i++) {
            mColors.add(colorArray[i]);
        }
        PaintColorAdapter paintColorAdapter = new PaintColorAdapter(mColors);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mColorRecyclerView.setLayoutManager(linearLayoutManager);
        mColorRecyclerView.setAdapter(paintColorAdapter);
        paintColorAdapter.setCurrentPosition(0);
        // color_array must hold at least one entry, or get(0) throws here.
        mPaintColor = mColors.get(0);
        paintColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setCanUndo(false);
            paintColorAdapter.setCurrentPosition(position);
            mPaintColor = mColors.get(position);
            sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
        });

        mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAdapter.setCanUndo(false);
                // The raw progress value becomes the size as it is, for the brush and the eraser
                // alike.
                mPaintSize = progress;
                if (mIsPaint) {
                    //画笔
                    sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
                } else {
                    //橡皮擦
                    sendEraserMessage(mPaintSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAdapter.setCanUndo(false);
                mOpacity = progress;
                //画笔
                sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Sets the undo flag on the current photo on the worker thread, then asks the handler to
     * redraw just that page. onPaintClick sets the adapter's own flag first.
     */
    private void sendUndoMessage() {
        mService.execute(() -> {
            int position = mCurrentPos;
            if (position > 0) {
                position = position - 1;
            } else {
                position = 0;
            }
            Photo photo = mPhotos.get(position);
            photo.setCanUndo(true);
            Message message = Message.obtain();
            message.arg1 = position;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * Turns off draw mode on the current photo and redraws it; onEventMainThread calls this
     * whenever paging is re-enabled.
     */
    private void sendClosePaintMessage() {
        mService.execute(() -> {
            int position = mCurrentPos;
            if (position > 0) {
                position = position - 1;
            } else {
                position = 0;
            }
            Photo photo = mPhotos.get(position);
            photo.setPaintDrawMode(false);
            Message message = Message.obtain();
            message.arg1 = position;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * The size, opacity and colour are captured at call time, but the target photo is chosen when
     * the task runs. For example, mCurrentPos 3 gives index 2. The photo is switched to brush mode
     * with draw mode on.
     */
    private void sendPaintMessage(int paintSize, int opacity, int paintColor) {
        mService.execute(() -> {
            int index = mCurrentPos;
            if (index > 0) {
                index = index - 1;
            } else {
                index = 0;
            }
            Photo photo = mPhotos.get(index);
            photo.setPaint(true);
            photo.setPaintDrawMode(true);
            photo.setPaintSize(paintSize);
            photo.setOpacity(opacity);
            photo.setPaintColor(paintColor);
            Message message = Message.obtain();
            message.arg1 = index;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * setPaint(false) selects the eraser. Only the eraser size is updated, so the photo keeps its
     * last brush opacity and colour.
     */
    private void sendEraserMessage(int paintSize) {
        mService.execute(() -> {
            int index = mCurrentPos;
            if (index > 0) {
                index = index - 1;
            } else {
                index = 0;
            }
            Photo photo = mPhotos.get(index);
            photo.setPaint(false);
            photo.setPaintDrawMode(true);
            photo.setEraserSize(paintSize);
            Message message = Message.obtain();
            message.arg1 = index;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * Appends the PicEdit to the current photo, creating its list if needed, and turns draw mode
     * off. In batch mode, every other photo gets the same PicEdit instance. For example, with
     * three photos and mCurrentPos 2, index 1 is handled first and then indexes 0 and 2.
     */
    private void sendStickerMessage(PicEdit picEdit) {
        mService.execute(() -> {
            int position = mCurrentPos;
            if (position > 0) {
                position = position - 1;
            } else {
                position = 0;
            }
            Photo photo = mPhotos.get(position);
            List<PicEdit> picEdits = photo.getPicEdits();
            if (picEdits != null) {
                picEdits.add(picEdit);
            } else {
                ArrayList<PicEdit> picEdits1 = new ArrayList<>();
                picEdits1.add(picEdit);
                photo.setPicEdits(picEdits1);
            }
            photo.setPaintDrawMode(false);
            Message message = Message.obtain();
            if (mOperationType == OPERATION_BATCH) {
                for (int j = 0; j < mPhotos.size(); j++) {
                    // The current photo already received the edit above; skipping it keeps it from
                    // being added twice.
                    if (j == position) continue;
                    Photo photo1 = mPhotos.get(j);
                    List<PicEdit> picEdits2 = photo1.getPicEdits();
                    if (picEdits2 != null) {
                        picEdits2.add(picEdit);
                    } else {
                        ArrayList<PicEdit> picEdits1 = new ArrayList<>();
                        picEdits1.add(picEdit);
                        photo1.setPicEdits(picEdits1);
                    }
                    photo1.setPaintDrawMode(false);
                }
                message.arg1 = -1;
                message.what = MSG_REFRESH_ALL;
            } else {
                message.arg1 = position;
                message.what = MSG_REFRESH_ONE;
            }
            mHandler.sendMessage(message);
        });
    }

    /**
     * Created during activity construction on the main thread, so the no-argument Handler uses the
     * main Looper and setChange runs on the UI thread. Both message codes pass arg1 through, with
     * -1 standing for all photos.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_ALL) {
                mAdapter.setChange(msg.arg1);
            } else if (msg.what == MSG_REFRESH_ONE) {
                mAdapter.setChange(msg.arg1);
            }
        }
    };

    //获得标签列表
    public List<BottomFuc> getBottoms() {
        List<BottomFuc> bottomFucs = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            bottomFucs.add(new BottomFuc(mTitle[i], mSelectDrawable[i], mUnSelectDrawable[i]));
        }
        return bottomFucs;
    }

    //获得滤镜列表
    public List<Filter> getFilters() {
        String names[] = {"原图", "怀旧", "柔光", "浮雕", "晕影", "素描", "卡通", "变亮", "反色", "模糊", "黑白"};
        int images[] = {R.mipmap.filter_none, R.mipmap.filter_7, R.mipmap.filter_42, R.mipmap.filter_11, R.mipmap.filter_21,
                R.mipmap.filter_53, R.mipmap.filter_55, R.mipmap.filter_0, R.mipmap.filter_2, R.mipmap.filter_46, R.mipmap.filter_50};
        List<Filter> filters = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            Filter filter = new Filter(names[i], images[i], mFilterTypes[i]);
            filters.add(filter);
        }
        return filters;
    }

    @OnClick({R.id.iv_back, R.id.tv_done, R.id.tv_add, R.id.tv_heng, R.id.tv_shu, R.id.tv_batch, R.id.tv_single})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_done:
                //保存
                mAdapter.saveBitmap();
                break;
            case R.id.tv_add://跳转贴纸界面
                // The QR code tab opens AddQRCodeActivity. The other tabs open AddStickerActivity
                // with a "code" extra chosen by tab, and any tab other than watermark, sticker or
                // label sends no code.
                if (mBottomType == BottomType.QR_CODE) {
                    Intent intent1 = new Intent(ImageProcessingActivity.this, AddQRCodeActivity.class);
                    // Sends the current photo's path when mCurrentPos is between 1 and the photo
                    // count, and the first photo's path when mCurrentPos is 0 or below. If
                    // mCurrentPos is above the count, no path is sent.
                    if (mCurrentPos > 0 && mPhotos.size() >= mCurrentPos) {
                        intent1.putExtra("imgPath", mPhotos.get(mCurrentPos - 1).path);
                    } else if (mCurrentPos <= 0 && mPhotos.size() > 0) {
                        intent1.putExtra("imgPath", mPhotos.get(0).path);
                    }
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(ImageProcessingActivity.this, AddStickerActivity.class);
                    if (mBottomType == BottomType.WATER_MARKER) {
                        intent.putExtra("code", "water.group");
                    } else if (mBottomType == BottomType.IMAGE_STICKER) {
                        intent.putExtra("code", "water.sticker");
                    } else if (mBottomType == BottomType.LABEL) {
                        intent.putExtra("code", "water.tag");
                    }
                    if (mCurrentPos > 0 && mPhotos.size() >= mCurrentPos) {
                        intent.putExtra("imgPath", mPhotos.get(mCurrentPos - 1).path);
                    } else if (mCurrentPos <= 0 && mPhotos.size() > 0) {
                        intent.putExtra("imgPath", mPhotos.get(0).path);
                    }
                    startActivity(intent);
                }
                mStickerLibLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_heng:
                // tv_heng and tv_shu build the same placeholder text PicEdit except for the fifth
                // constructor argument, 0 here and 1 below. Both go through sendStickerMessage, so
                // batch mode adds the text to every photo.
                PicEdit picEdit1 = new PicEdit(ViewType.TEXT, "点击编辑", Color.BLACK, 1, 0, 0);
                sendStickerMessage(picEdit1);
                mTextLibLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_shu:
                PicEdit picEdit2 = new PicEdit(ViewType.TEXT, "点击编辑", Color.BLACK, 1, 1, 0);
                sendStickerMessage(picEdit2);
                mTextLibLayout.setVisibility(View.VISIBLE);
                break;
            // Switches which photos later filter and sticker tasks touch, and tells the adapter
            // about the new mode.
            case R.id.tv_batch:
                mBatchText.setBackgroundResource(R.drawable.bg_round_yellow);
                mSingleText.setBackgroundResource(R.drawable.bt_white);
                mOperationType = OPERATION_BATCH;
                ToastUtils.showShortToast("切换成批量模式");
                mAdapter.setIsBatch(true);
                break;
            case R.id.tv_single:
                mBatchText.setBackgroundResource(R.drawable.bt_white);
                mSingleText.setBackgroundResource(R.drawable.bg_round_yellow);
                mOperationType = OPERATION_SINGLE;
                ToastUtils.showShortToast("切换成单张模式");
                mAdapter.setIsBatch(false);
                break;
        }
    }

    /**
     * Undo sets the adapter flag and then the current photo's flag. The brush and eraser buttons
     * swap the highlighted icon and push the matching settings; the eraser hides the opacity and
     * colour rows because it uses neither.
     */
    @OnClick({R.id.tv_undo, R.id.iv_paint, R.id.iv_eraser})
    public void onPaintClick(View v) {
        switch (v.getId()) {
            case R.id.tv_undo://撤销
                mAdapter.setCanUndo(true);
                sendUndoMessage();
                break;
            case R.id.iv_paint:
                mAdapter.setCanUndo(false);//画笔
                mIsPaint = true;
                Drawable pic = ContextCompat.getDrawable(mContext, R.mipmap.ic_paint_s);// 得到一个Drawable对象
                if (pic != null) {
                    pic = CommonUtils.tintDrawable(pic, ContextCompat.getColor(mContext, R.color.titlebackground));
                    mPaintImage.setImageDrawable(pic);
                } else {
                    mPaintImage.setImageResource(R.mipmap.ic_paint_s);
                }
                mEraserImage.setImageResource(R.mipmap.ic_eraser);
                mOpacityLayout.setVisibility(View.VISIBLE);
                mCheckColorLayout.setVisibility(View.VISIBLE);
                sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
                break;
            case R.id.iv_eraser:
                mAdapter.setCanUndo(false);//橡皮
                mIsPaint = false;
                mPaintImage.setImageResource(R.mipmap.ic_paint);
                Drawable pic2 = ContextCompat.getDrawable(mContext, R.mipmap.ic_eraser_s);// 得到一个Drawable对象
                if (pic2 != null) {
                    pic2 = CommonUtils.tintDrawable(pic2, ContextCompat.getColor(mContext, R.color.titlebackground));
                    mEraserImage.setImageDrawable(pic2);
                } else {
                    mEraserImage.setImageResource(R.mipmap.ic_eraser_s);
                }
                mOpacityLayout.setVisibility(View.GONE);
                mCheckColorLayout.setVisibility(View.GONE);
                sendEraserMessage(mPaintSize);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // ExecutorService.shutdown accepts no new tasks but lets queued ones finish.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mService.shutdown();
        System.gc();
    }

    /**
     * A hidden title bar means the brush panel is open, so back closes that panel and re-enables
     * paging, which also ends draw mode. Otherwise the exit dialog is shown; super.onBackPressed
     * is never called.
     */
    @Override
    public void onBackPressed() {
        if (!mTitleLayout.isShown()) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mBrushLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventStrings("scroll_enable", true));
        } else {
            CommonUtils.showExitDialog(this);
        }
    }


    /**
     * Ignores any result that is not RESULT_OK. The crop result arrives as a Uri turned into a
     * file path, and the beautify result as a path under BLEnhanceParam.KEY_PATH. Either one
     * replaces the path of the photo at the current page index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        int pos = 0;
        if (mCurrentPos > 0) {
            pos = mCurrentPos - 1;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            //裁剪结果
            final Uri resultUri = UCrop.getOutput(data);
            String path = UriToPathUtil.getRealFilePath(this, resultUri);
            Photo photo = mAdapter.getItem(pos);
            photo.setPath(path);
            mAdapter.setData(pos, photo);
        } else if (requestCode == BLEnhanceParam.REQUEST_CODE) {
            //美化结果
            String path = data.getStringExtra(BLEnhanceParam.KEY_PATH);
            Photo photo = mAdapter.getItem(pos);
            photo.setPath(path);
            mAdapter.setData(pos, photo);
        }
    }


    /**
     * "scroll_enable" switches horizontal paging; the layout manager is set again so the change
     * takes effect, and re-enabling also ends draw mode on the current photo. "add_sticker" adds
     * the sticker's image to the photos and reloads the saved list for its type; a type of 0 keeps
     * the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        if (event.getEvent().equals("scroll_enable")) {
            if (event.isCanScroll()) {
                mCustomLayoutManager.setHorizontalScrollEnabled(true);
            } else {
                mCustomLayoutManager.setHorizontalScrollEnabled(false);
            }
            mPhotosRecyclerView.setLayoutManager(mCustomLayoutManager);
            if (event.isCanScroll()) {
                sendClosePaintMessage();
            }
        } else if (event.getEvent().equals("add_sticker")) {
            if (event.getSticker() != null) {
                Sticker sticker = event.getSticker();
                if (sticker.getPicData() != null && sticker.getPicData().length > 0) {
                    PicEdit picEdit = new PicEdit(ViewType.IMAGE, sticker.getPicData());
                    sendStickerMessage(picEdit);
                }
                if (sticker.getStickerType() != 0) {
                    mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(sticker.getStickerType())).find(Sticker.class);
                }
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 打开裁剪界面
     *
     * @param path 文件路径
     */
    private void gotoUCropActivity(String path) {
        // Each crop writes to its own file in the cache dir, so no crop overwrites another photo's.
        UCrop uCrop = UCrop.of(Uri.fromFile(new File(path))
                , Uri.fromFile(new File(getCacheDir(), getPackageName() + "_" + System.currentTimeMillis())));//设置源文件和目标文件
        // The crop frame starts at the source image's proportions, and free-style cropping below
        // lets the user drag it to other shapes.
        uCrop.useSourceImageAspectRatio();//使用原图片比例
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 1);
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(getResources().getColor(R.color.themeColor));
        options.setToolbarColor(getResources().getColor(R.color.themeColor));
        options.setActiveWidgetColor(getResources().getColor(R.color.themeColor));
        uCrop.withOptions(options);//配置给UCrop
        uCrop.start(this);//跳转到UCropActivity
    }

    /**
     * Opens the beautify screen for the given path with default parameters; its result is handled
     * in onActivityResult under BLEnhanceParam.REQUEST_CODE.
     */
    private void onEditClick(String path) {
        BLEnhanceParam.startActivity(this, path, new BLEnhanceParam());//BLEnhanceParam 在这里设置美化的参数
    }

}
