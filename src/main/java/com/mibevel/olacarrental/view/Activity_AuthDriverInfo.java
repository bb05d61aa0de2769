/*
 * Collects a driver's licence number, file number, licence type, validity date and front and back
 * photos, then posts them all as one multipart form. Taps arrive in widgetClick: a photo tile
 * first sets dialogFlag and then opens PictureDialog, whose takePhoto and galleyPicker callbacks
 * start the camera or the gallery picker. onActivityResult reads dialogFlag and the request code
 * to pick which preview and which mImgBean slot receive the returned path. The licence type chosen
 * in the bottom dialog becomes a server code through toCardTypeCode, and the validity date comes
 * from a lazily built TimePicker. Save checks each field in turn, and submitData then uploads the
 * stored image paths.
 */
package com.mibevel.olacarrental.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.BaseBean;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.bean.DriverImgBean;
import com.mibevel.olacarrental.utils.DateUtils;
import com.mibevel.olacarrental.utils.TextUtils;
import com.mibevel.olacarrental.view.dialog.BottomStyleDialog;
import com.mibevel.olacarrental.view.dialog.PictureDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.widget.PickerView;

public class Activity_AuthDriverInfo extends BaseActivity implements PictureDialog.onMyClickListener {
    private ImageButton headerback_imgbtn;
    private TextView headertitle_tv;
    private TextView mValidity_Tv;
    private TextView mCardType_Tv;
    private RelativeLayout mCardFront_Rela;
    private RelativeLayout mCardBack_Rela;
    private ImageView mPhotoFront_Img;
    private ImageView mPhotoBack_Img;
    private TextView mUploadFrontHint_tv;
    private TextView mUploadBackHint_tv;
    private EditText mCardNo_Et, mCardName_Et;
    private Button mSave_Btn;

    /**
     * The camera and gallery request codes have to differ, because onActivityResult uses them to
     * tell a camera result from a gallery result on the same photo tile.
     */
    private final static int PHOTO_REQUEST_CODE = 917;//相机请求码
    private static final int GALLEY_REQUEST_CODE = 1992;//相册请求码

    private TimePicker mTimeEndPicker;
    private BottomStyleDialog mDialog;
    private PictureDialog pictureDialog;
    /**
     * 1 means the front tile and 2 means the back tile. It is set on each tile tap before the
     * picture dialog opens and stays set until the next tap, so any later activity result is
     * routed to that side.
     */
    private int dialogFlag = -1;//区分正面还是副面照片

    // 返回的图片路径
    private File pictureOut;
    private File pictureDir;
    /**
     * Absolute path of the file the camera was told to write to. It is saved before the camera
     * starts and read back in onActivityResult, because a camera given EXTRA_OUTPUT does not
     * return the path in its result intent.
     */
    private String picFileFullName;
    /**
     * Server-side code for the licence type ("1" to "4", or empty), kept apart from the text shown
     * in mCardType_Tv.
     */
    private String cardType;
    private String driverID;
    private DriverImgBean mImgBean = new DriverImgBean();//照片实体类


    /**
     * Passes driverID as an intent extra, which initParms reads back and initView uses to prefill
     * the licence number field.
     */
    public static void openActivity(Activity mActivity, String driverID) {
        Intent intent = new Intent(mActivity, Activity_AuthDriverInfo.class);
        intent.putExtra("driverID", driverID);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            driverID = parms.getString("driverID");
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_authdriverinfo;
    }

    /**
     * Uses driverID, so initParms must have run first for the field to be prefilled. A null
     * driverID leaves the field empty.
     */
    @Override
    public void initView() {
        headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headertitle_tv = toFindView(R.id.headertitle_tv);

        headertitle_tv.setText("驾驶认证");
        mCardNo_Et = toFindView(R.id.cardNo_Et);
        mCardNo_Et.setText(driverID);
        mCardName_Et = toFindView(R.id.cardName_Et);
        mCardType_Tv = toFindView(R.id.cardType_Tv);
        mValidity_Tv = toFindView(R.id.validity_Tv);
        mCardFront_Rela = toFindView(R.id.cardFront_Rela);
        mPhotoFront_Img = toFindView(R.id.photoFront_Img);
        mUploadFrontHint_tv = toFindView(R.id.uploadFrontHint_tv);
        mCardBack_Rela = toFindView(R.id.cardBack_Rela);
        mPhotoBack_Img = toFindView(R.id.photoBack_Img);
        mUploadBackHint_tv = toFindView(R.id.uploadBackHint_tv);
        mSave_Btn = toFindView(R.id.save_Btn);
        setOnClick();
        initPictureDialog();

        // Derives cardType from the initial label so that a save without opening the type dialog
        // still sends a code. Text that is not A, B, C1 or C2 gives an empty code.
        cardType = toCardTypeCode(mCardType_Tv.getText().toString());
    }

    /**
     * Creates the picture dialog only once and registers this activity as its listener, so
     * takePhoto and galleyPicker are called back here.
     */
    private void initPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new PictureDialog(this);
            pictureDialog.setOnMyClickListener(this);
        }
    }

    /**
     * Routes every tappable view to this activity's listener, which ends up in widgetClick.
     */
    private void setOnClick() {
        headerback_imgbtn.setOnClickListener(this);

        mCardType_Tv.setOnClickListener(this);
        mValidity_Tv.setOnClickListener(this);
        mCardFront_Rela.setOnClickListener(this);
        mCardBack_Rela.setOnClickListener(this);
        mSave_Btn.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.headerback_imgbtn:
                finish();
                break;
            case R.id.cardType_Tv:
                if (!TextUtils.isEmpty(mCardType_Tv.getText().toString())) {
                    // These dialog positions (C1 0, C2 1, B 2, A 3) follow the dialog's list order
                    // and differ from the server codes in toCardTypeCode. Unknown or empty text
                    // starts at position 0.
                    switch (mCardType_Tv.getText().toString()) {
                        case "C1":
                            showDriverTypeDialog(0);
                            break;
                        case "C2":
                            showDriverTypeDialog(1);
                            break;
                        case "B":
                            showDriverTypeDialog(2);
                            break;
                        case "A":
                            showDriverTypeDialog(3);
                            break;
                        default:
                            showDriverTypeDialog(0);
                            break;
                    }
                } else {
                    showDriverTypeDialog(0);
                }

                break;
            case R.id.validity_Tv:
                showDateEndPicker();
                break;
            // Set the side before showing the dialog, because the result handler reads dialogFlag
            // to decide which image to fill.
            case R.id.cardFront_Rela:
                dialogFlag = 1;
                pictureDialog.show();
                break;
            case R.id.cardBack_Rela:
                dialogFlag = 2;
                pictureDialog.show();
                break;
            // Checks run in order and stop at the first failure, so only one toast shows. A photo
            // counts as present once its path has been stored, whether it came from the camera or
            // the gallery.
            case R.id.save_Btn:
                if (TextUtils.isEmpty(mCardNo_Et.getText().toString())) {
                    toastShort("请输入证号");
                    return;
                }
                if (TextUtils.isEmpty(mCardName_Et.getText().toString())) {
                    toastShort("请输入档案编号");
                    return;
                }
                if (TextUtils.isEmpty(mValidity_Tv.getText().toString())) {
                    toastShort("请输入有效期");
                    return;
                }

                if (TextUtils.isEmpty(mImgBean.getImgOneUrl())) {
                    toastShort("请上传驾驶照正面");
                    return;
                }

                if (TextUtils.isEmpty(mImgBean.getImgTwoUrl())) {
                    toastShort("请上传驾驶照副面");
                    return;
                }

                submitData();
                break;

        }
    }

    /**
     * Both images go under the same "files" field, the front before the back, so the parts appear
     * in that order. A stored path whose file no longer exists on disk is skipped without an
     * error, which means the form can go out with fewer than two files.
     */
    private void submitData() {
        PostFormBuilder builder = OkHttpUtils.post();
        if (!TextUtils.isEmpty(mImgBean.getImgOneUrl())) {
            File frontFile = new File(mImgBean.getImgOneUrl());
            if (frontFile.exists()) {
                builder.addFile("files", "1234.jpg", frontFile);
            }
        }
        if (!TextUtils.isEmpty(mImgBean.getImgTwoUrl())) {
            File backFile = new File(mImgBean.getImgTwoUrl());
            if (backFile.exists()) {
                builder.addFile("files", "1234.jpg", backFile);
            }
        }

        // The request is tagged with this activity, so calls made elsewhere can refer to it by
        // that tag.
        builder.url("https://api.example/api2/updMemberDrivingLicense")
                .addParams("driverLicenseNumber", mCardName_Et.getText().toString())
                .addParams("driverLicenseId", mCardNo_Et.getText().toString())
                .addParams("driverLicenseType", cardType)
                .addParams("validityofdriverlicenseE", mValidity_Tv.getText().toString())
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // A code of 1 is treated as success and closes the screen. Any other code
                        // only shows the server's message, so the user stays on the form and can
                        // try again.
                        if (response.getCode() == 1) {
                            toastShort(response.getMsg());
                            finish();
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 时间选择
     */
    public void showDateEndPicker() {
        // Builds the picker on first use and reuses it afterwards, so its range and default date
        // are fixed when it is first opened. A selected date is written to the validity field as
        // yyyy-MM-dd, the same string that is later sent as the validity parameter.
        if (mTimeEndPicker != null) {
            mTimeEndPicker.show();
        } else {
            mTimeEndPicker = new TimePicker.Builder(this, 7, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(TimePicker picker, Date date) {
                    mValidity_Tv.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                }
            })
                    .setRangDate(DateUtils.getLongDate(DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay()), DateUtils.getLongDate(2050, 11, 31))
                    .setSelectedDate(DateUtils.getCurrentTimeMillis()) //设置默认选中时间
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView) {
                            pickerView.setVisibleItemCount(5); //设置选择器的可见Item个数
                            // Each column's tag is cast to int. Columns tagged 1, 2 or 4 stop
                            // wrapping around, and all other columns keep circular scrolling.
                            int type = (int) pickerView.getTag();
                            if (type == 1 || type == 2 || type == 4) {
                                pickerView.setIsCirculation(false);//设置是否循环滚动
                            }
                        }
                    }).create();
            setPickerTopBar(mTimeEndPicker);
            mTimeEndPicker.show();
        }
    }

    /**
     * Casts the top bar to DefaultTopBar, so it relies on the picker being built without a custom
     * top bar.
     */
    private void setPickerTopBar(TimePicker mTimePicker) {
        DefaultTopBar topBar = (DefaultTopBar) mTimePicker.getTopBar();
        topBar.getTopBarView().setBackgroundColor(getResources().getColor(R.color.blue));
        topBar.getTitleView().setText("请选择日期");
        topBar.getTitleView().setTextSize(18);
        topBar.getBtnCancel().setTextSize(14);
        topBar.getBtnConfirm().setTextSize(14);
    }

    /**
     * 底部选择弹框
     */
    private void showDriverTypeDialog(int carPosition) {
        // The dialog is built once. carPosition only takes effect on that first build, and later
        // calls show the same instance. getValue updates both the stored code and the visible
        // label, which keeps them in step.
        if (mDialog != null) {
            mDialog.show();
        } else {
            mDialog = new BottomStyleDialog(this, "DRIVER", carPosition) {
                @Override
                public void getValue(String item) {
                    cardType = toCardTypeCode(item);
                    mCardType_Tv.setText(item);
                }
            };
            mDialog.show();
        }
    }

    /**
     * Maps the label to the code the server expects, with exact, case-sensitive matching. For
     * example "C1" gives "3" and "A" gives "1", while "c1" or an empty label gives an empty
     * string.
     */
    private String toCardTypeCode(String licenceType) {
        String mType = "";
        if (licenceType.equals("A")) {
            mType = "1";
        } else if (licenceType.equals("B")) {
            mType = "2";
        } else if (licenceType.equals("C1")) {
            mType = "3";
        } else if (licenceType.equals("C2")) {
            mType = "4";
        } else {
            mType = "";
        }
        return mType;
    }

    /**
     * 拍照
     */
    @Override
    public void takePhoto() {
        // Request code 100 links this permission request to the matching branch in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, 100);
        }
    }

    /**
     * 申请权限结果返回处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the camera request is handled. Granting starts the camera straight away, and a
            // denial offers a path to the system settings page.
            case 100:
                // 如果请求被取消，那么结果数组就是空的。
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                    } else {
                        startAlertDiaLog();
                    }
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling only shows a toast. The permission is requested again the next time takePhoto is
     * called.
     */
    public void startAlertDiaLog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("说明");
        alert.setMessage("需要相机权限 去拍照");
        alert.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到系统设置权限页面
                startSetting();
            }
        });
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Activity_AuthDriverInfo.this, "当您点击我们会再次询问", Toast.LENGTH_SHORT).show();
            }
        });
        alert.create();
        alert.show();
    }

    /**
     * 跳转到权限设置界面
     */
    public void startSetting() {
        // Opens this app's details page in system settings. Request code 10 matches no case in
        // onActivityResult, so returning from it changes nothing on the form.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 10);
    }

    /**
     * 拍照获取照片
     */
    private void startCamera() {
        // The name is built from the current time down to the second, so two captures in the same
        // second write to the same file. The hh pattern is a 12-hour clock.
        String filename = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        pictureDir = new File(String.valueOf(getExternalFilesDir("/AppPhotos")));

        $Log("创建的文件夹地址：==" + getExternalFilesDir("/AppPhotos"));
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        pictureOut = new File(pictureDir, filename);
        picFileFullName = pictureOut.getAbsolutePath();

        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On Android N and later, a file: URI cannot be handed to another app, so the camera gets
        // read access to a FileProvider URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The authority must equal the package name plus ".provider", as declared for the app's
        // FileProvider, or getUriForFile throws.
        Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", pictureOut);

        // 指定存储路径，这样就可以保存原图了
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        startActivityForResult(mIntent, PHOTO_REQUEST_CODE);
        // The dialog is dismissed after the camera launch, so a failure while building the intent
        // leaves it open.
        pictureDialog.dismiss();
        $Log("拍照返回路径========="+picFileFullName);
    }

    /**
     * 从相册获取照片
     */
    @Override
    public void galleyPicker() {
        // Opens the selector for one image. Its result comes back under GALLEY_REQUEST_CODE as a
        // string list with the key "select_result".
        ImageSelectorUtils.openPhoto(this, GALLEY_REQUEST_CODE, true, 1);
        pictureDialog.dismiss();
    }

    /**
     * 照片处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch picks the side from dialogFlag and the inner switch picks the source
        // from the request code. If dialogFlag is still -1, every result is ignored.
        switch (dialogFlag) {
            case 1:
                switch (requestCode) {
                    case PHOTO_REQUEST_CODE:
                        // For the camera, any result other than a cancel counts as a captured
                        // photo. The preview loads from picFileFullName, and that path becomes the
                        // front image.
                        if (resultCode != RESULT_CANCELED) {
                            mUploadFrontHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext).load(picFileFullName).thumbnail(0.1f).priority(Priority.HIGH).into(mPhotoFront_Img);
                            mImgBean.setImgOneUrl(picFileFullName);
                        }
                        break;
                    case GALLEY_REQUEST_CODE:
                        // For the gallery, a null intent means nothing was picked, and the stored
                        // path is left unchanged. Otherwise the first selected path is shown in
                        // the preview and replaces the front image path.
                        if (data != null) {
                            ArrayList<String> images = data.getStringArrayListExtra(
                                    "select_result");
                            $Log("选择相册返回路径====="+images.get(0));
                            mUploadFrontHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(images.get(0))
                                    .thumbnail(0.1f)
                                    .priority(Priority.HIGH)
                                    .into(mPhotoFront_Img);
                            mImgBean.setImgOneUrl(images.get(0));
                        }
                        break;
                }
                break;
            case 2:
                switch (requestCode) {
                    case PHOTO_REQUEST_CODE:
                        // This mirrors the front branch, but fills the back preview and the second
                        // image slot.
                        if (resultCode != RESULT_CANCELED) {
                            mUploadBackHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext).load(picFileFullName).thumbnail(0.1f).priority(Priority.HIGH).into(mPhotoBack_Img);
                            mImgBean.setImgTwoUrl(picFileFullName);
                        }
                        break;
                    case GALLEY_REQUEST_CODE:
                        if (data != null) {
                            ArrayList<String> images = data.getStringArrayListExtra(
                                    "select_result");
                            $Log("选择相册返回路径====="+images.get(0));
                            mUploadBackHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(images.get(0))
                                    .thumbnail(0.1f)
                                    .priority(Priority.HIGH)
                                    .into(mPhotoBack_Img);
                            mImgBean.setImgTwoUrl(images.get(0));
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }
}
