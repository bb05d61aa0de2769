/*
 * Screen where a member reviews and edits their identity document: it loads the stored record from
 * the server, lets the user choose a document type, name, number, expiry date and front and back
 * photos, then posts them back. Loading runs from initView through initMemberData into
 * processData, which sets the shared cardType code and shows or hides the expiry and photo
 * sections. The type dialog, processData and toCardTypeCode keep cardType in step with the label,
 * and the save branch of widgetClick checks the fields against it before updMember sends the form.
 * Photo picking goes through PictureDialog, which calls takePhoto or galleyPicker, and dialogFlag,
 * set by tapping the front or back area, tells onActivityResult which image slot the returned path
 * fills. After a successful save the screen closes and, when no resource extra was given, opens
 * the order screen with the three serialized objects it was started with.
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
import android.widget.LinearLayout;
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
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.bean.DriverImgBean;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.entity.GetMemberByIdEntity;
import com.mibevel.olacarrental.entity.GetPriceEntity;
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

/**
 * 身份证认证页面
 */
public class Activity_AuthenIDCard extends BaseActivity implements PictureDialog.onMyClickListener {

    /**
     * Both request codes only need to differ from each other and from 10, so onActivityResult can
     * tell camera, gallery and settings results apart.
     */
    private static final int PHOTO_REQUEST_CODE = 917;  // 拍照回调
    private static final int GALLEY_REQUEST_CODE = 1992; // 从相册获取
    /**
     * The camera writes to the file named here and returns no path, so startCamera stores the
     * target before launching and onActivityResult reads picFileFullName back.
     */
    private File pictureOut;
    private File pictureDir;
    private String picFileFullName;

    private TimePicker mTimeEndPicker;
    private BottomStyleDialog mDialog;

    private ImageButton headerback_imgbtn;
    private TextView headertitle_tv;
    private Button mSave_Btn;

    private TextView mCardType_Tv;
    private EditText mCardName_Et;
    private EditText mCardNo_Et;
    private RelativeLayout mValidity_Rela;
    private TextView mValidity_Tv;

    private LinearLayout mUpFile_Linear;
    private RelativeLayout mCardFront_Rela;
    private ImageView mPhotoFront_Img;
    private TextView mUploadFrontHint_tv;

    private RelativeLayout mCardBack_Rela;
    private ImageView mPhotoBack_Img;
    private TextView mUploadBackHint_tv;

    private PictureDialog pictureDialog; // 拍照/相册选择对话框
    /**
     * Stays -1 until a photo area is tapped, then holds 1 for front or 2 for back; it is not reset
     * after a result, so later results are routed by the side tapped last.
     */
    private int dialogFlag = -1;

    /**
     * Holds local file paths, front in ImgOne and back in ImgTwo; save needs both for any type
     * other than "1", and updMember uploads them.
     */
    private DriverImgBean mImgBean = new DriverImgBean();

    /**
     * Defaults to "1", the type that needs no expiry date or photos; resource stays null until
     * initParms sets it.
     */
    private String cardType = "1", resource;

    /**
     * Filled only by the second openActivity and never read here except to be passed on to
     * Activity_AddOrder after a save.
     */
    private GetCarmodelPriceMobEntity dialogEntity;
    private GetPriceEntity responseBean;
    private GetPriceBeforeBean requestBean;

    /**
     * Passes only resource, so the three pricing objects stay null; a non-empty resource makes a
     * successful save just close this screen.
     */
    public static void openActivity(Activity mActivity, String resource) {
        Intent intent = new Intent(mActivity, Activity_AuthenIDCard.class);
        intent.putExtra("resource", resource);
        mActivity.startActivity(intent);
    }

    /**
     * Sends no resource extra, so initParms sets it to "" and a successful save reopens the order
     * screen with these same objects; the calling activity is finished.
     */
    public static void openActivity(Activity mActivity, GetPriceEntity responseBean,
                                    GetPriceBeforeBean requestBean, GetCarmodelPriceMobEntity dialogEntity) {
        Intent intent = new Intent(mActivity, Activity_AuthenIDCard.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("initResponse", responseBean);
        bundle.putSerializable("initRequest", requestBean);
        bundle.putSerializable("dialogEntity", dialogEntity);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void initParms(Bundle parms) {
        if (null != parms) {
            // A missing extra becomes "", so the isEmpty check after saving treats missing and
            // empty alike.
            resource = (null != parms.getString("resource")) ? parms.getString("resource") : "";
            dialogEntity = (GetCarmodelPriceMobEntity) parms.getSerializable("dialogEntity");
            responseBean = (GetPriceEntity) parms.getSerializable("initResponse");
            requestBean = (GetPriceBeforeBean) parms.getSerializable("initRequest");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_auth_idcard;
    }

    @Override
    public void initView() {
        headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headertitle_tv = toFindView(R.id.headertitle_tv);
        headertitle_tv.setText(getResources().getString(R.string.IdCardAuth));
        mSave_Btn = toFindView(R.id.save_Btn);

        mCardType_Tv = toFindView(R.id.cardType_Tv);
        mCardName_Et = toFindView(R.id.cardName_Et);
        mCardNo_Et = toFindView(R.id.cardNo_Et);
        mValidity_Rela = toFindView(R.id.validity_Rela);
        mValidity_Tv = toFindView(R.id.validity_Tv);

        mUpFile_Linear = toFindView(R.id.upFile_Linear);
        mCardFront_Rela = toFindView(R.id.cardFront_Rela);
        mPhotoFront_Img = toFindView(R.id.photoFront_Img);
        mUploadFrontHint_tv = toFindView(R.id.uploadFrontHint_tv);

        mCardBack_Rela = toFindView(R.id.cardBack_Rela);
        mPhotoBack_Img = toFindView(R.id.photoBack_Img);
        mUploadBackHint_tv = toFindView(R.id.uploadBackHint_tv);

        // Views must be bound before listeners are set and before the member request's response
        // writes into them.
        setOnClick();
        initPictureDialog();
        initMemberData();

    }

    /**
     * 初始化拍照对话框
     */
    private void initPictureDialog() {
        // Built once and reused, with the activity as the listener that receives takePhoto and
        // galleyPicker.
        if (null == pictureDialog) {
            pictureDialog = new PictureDialog(Activity_AuthenIDCard.this);
            pictureDialog.setOnMyClickListener(this);
        }

    }

    private void setOnClick() {
        // Registers the activity as the listener for the six tappable views; the ids handled are
        // those in the switch of widgetClick.
        headerback_imgbtn.setOnClickListener(this);
        mSave_Btn.setOnClickListener(this);
        mCardType_Tv.setOnClickListener(this);
        mValidity_Tv.setOnClickListener(this);
        mCardFront_Rela.setOnClickListener(this);
        mCardBack_Rela.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
    }

    private void initMemberData() {
        // Posts with no form fields; a code of 1 means success, a null data object is ignored
        // silently, and any other code shows the server message.
        OkHttpUtils.post()
                .url("https://api.carrental.example/api2/getMemberById")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetMemberByIdEntity>>(this, true) {
                    @Override
                    public void onResponse(ResultData<GetMemberByIdEntity> response, int id) {
                        if (response.getCode() == 1) {
                            if (null != response.getData()) {
                                processData(response.getData());
                            }
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    private void processData(GetMemberByIdEntity entity) {
        // Type 0 means no type is stored, so it falls back to "1". Example: the server sends 3,
        // cardType becomes "3", the third label is shown and both sections appear. For 0 or any
        // value above 4 the label and section visibility are left as the layout has them.
        if (entity.getCardType() == 0) {
            cardType = "1";
        } else {
            // These codes must match toCardTypeCode and the cardType values sent in updMember.
            cardType = entity.getCardType() + "";
        }
        switch (entity.getCardType()) {
            case 1:
                mCardType_Tv.setText("身份证");
                mUpFile_Linear.setVisibility(View.GONE);
                mValidity_Rela.setVisibility(View.GONE);
                break;
            case 2:
                mCardType_Tv.setText("台湾居民来往大陆通行证");
                mUpFile_Linear.setVisibility(View.VISIBLE);
                mValidity_Rela.setVisibility(View.VISIBLE);
                break;
            case 3:
                mCardType_Tv.setText("港澳居民来往大陆通行证");
                mUpFile_Linear.setVisibility(View.VISIBLE);
                mValidity_Rela.setVisibility(View.VISIBLE);
                break;
            case 4:
                mCardType_Tv.setText("外籍护照");
                mUpFile_Linear.setVisibility(View.VISIBLE);
                mValidity_Rela.setVisibility(View.VISIBLE);
                break;
        }

        // Name and number are filled whatever the type.
        mCardName_Et.setText(entity.getName());
        mCardNo_Et.setText(entity.getIdCard());

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.headerback_imgbtn:
                finish();
                break;
            case R.id.cardType_Tv:
                // Maps the shown label back to a list index 0 to 3, one less than its cardType
                // code; an empty or unknown label gives 0. The index only matters the first time,
                // because the dialog is created once.
                if (!TextUtils.isEmpty(mCardType_Tv.getText().toString())) {
                    switch (mCardType_Tv.getText().toString()) {
                        case "身份证":
                            showIDTypeDialog(0);
                            break;
                        case "台湾居民来往大陆通行证":
                            showIDTypeDialog(1);
                            break;
                        case "港澳居民来往大陆通行证":
                            showIDTypeDialog(2);
                            break;
                        case "外籍护照":
                            showIDTypeDialog(3);
                            break;
                        default:
                            showIDTypeDialog(0);
                            break;
                    }
                } else {
                    showIDTypeDialog(0);
                }
                break;
            case R.id.validity_Tv:
                showDateEndPicker();
                break;
            case R.id.cardFront_Rela: // 证件照正面
                // The side must be recorded before the picker opens, since the result callback has
                // no other way to know which slot to fill.
                dialogFlag = 1;
                pictureDialog.show();
                break;
            case R.id.cardBack_Rela: // 证件照反面
                dialogFlag = 2;
                pictureDialog.show();
                break;
            case R.id.save_Btn: // 保存
                if (TextUtils.isEmpty(mCardType_Tv.getText().toString())) {
                    toastShort("请选择证件类型");
                    return;
                }

                if (TextUtils.isEmpty(mCardName_Et.getText().toString())) {
                    toastShort("请输入姓名");
                    return;
                }


                if (TextUtils.isEmpty(mCardNo_Et.getText().toString())) {
                    toastShort("请输入证件号码");
                    return;
                }

                // Only type "1" has a length rule, checked on the trimmed text: "12345" has length
                // 5 and is rejected, while exactly 18 characters pass.
                if (cardType.equals("1") && mCardNo_Et.getText().toString().trim().length() != 18) {
                    toastShort("证件格式有误");
                    return;
                }

                // Other types need an expiry date, a front path and a back path, checked in that
                // order; the first one missing shows its toast and stops the save.
                if (!cardType.equals("1")) {
                    if (TextUtils.isEmpty(mValidity_Tv.getText().toString())) {
                        toastShort("请选择证件有效期");
                        return;
                    }

                    if (TextUtils.isEmpty(mImgBean.getImgOneUrl())) {
                        toastShort("请上传证件照正面");
                        return;
                    }

                    if (TextUtils.isEmpty(mImgBean.getImgTwoUrl())) {
                        toastShort("请上传证件照副面");
                        return;
                    }
                }

                // The checks above only require non-empty paths; updMember separately skips any
                // file that no longer exists on disk.
                updMember();

                break;
        }
    }

    /* 证件有效日期 */
    public void showDateEndPicker() {
        // The picker is built once and later calls reuse it, keeping its last selection. The range
        // runs from today to 2050-12-31; the current month is passed as getMonth() minus one,
        // matching the end month 11 used for December, so the months here are zero-based.
        if (mTimeEndPicker != null) {
            mTimeEndPicker.show();
        } else {
            // 7：年、月、日
            mTimeEndPicker = new TimePicker.Builder(Activity_AuthenIDCard.this,
                    7, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(TimePicker timePicker, Date date) {
                    // Stored as yyyy-MM-dd text, and updMember sends that same text as validityE.
                    mValidity_Tv.setText(DateUtils.dateToString(date,
                            "yyyy-MM-dd"));
                }
            }).setRangDate(
                    DateUtils.getLongDate(DateUtils.getYear(),
                            DateUtils.getMonth() - 1, DateUtils.getDay()),
                    DateUtils.getLongDate(2050, 11, 31)).setSelectedDate(
                    DateUtils.getCurrentTimeMillis()).setInterceptor(
                    new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView) {
                            pickerView.setVisibleItemCount(5);
                            // The tag marks a column type; tags 1, 2 and 4 add up to 7, the type
                            // passed to the builder, so all three date columns stop wrapping
                            // around.
                            int type = (int) pickerView.getTag();
                            if (type == 1 || type == 2
                                    || type == 4) {
                                pickerView.setIsCirculation(false);
                            }
                        }
                    }).create();
            // The top bar is styled only after create, once the built picker can return it.
            setPickerTopBar(mTimeEndPicker);
            mTimeEndPicker.show();
        }
    }

    /* 设置pickerView顶部样式 */
    private void setPickerTopBar(TimePicker timePicker) {
        // The cast assumes the picker uses its default top bar.
        DefaultTopBar topBar = (DefaultTopBar) timePicker.getTopBar();
        topBar.getTopBarView().setBackgroundColor(getResources().getColor(
                R.color.blue));
        topBar.getTitleView().setText("请选择日期");
        topBar.getTitleView().setTextSize(18);
        topBar.getBtnCancel().setTextSize(14);
        topBar.getBtnConfirm().setTextSize(14);
    }

    /**
     * 显示证件类型选择框
     *
     * @param carPosition 默认选中的证件类型位置
     */
    private void showIDTypeDialog(int carPosition) {
        // The dialog is created once, so carPosition only sets the preselected row on the first
        // call.
        if (mDialog != null) {
            mDialog.show();
        } else {
            mDialog = new BottomStyleDialog(this, "ID", carPosition) {

                @Override
                public void getValue(String item) {
                    // toCardTypeCode returns "" for an unknown label. That is treated like any
                    // other non-"1" type, so the validity and upload sections are shown.
                    cardType = toCardTypeCode(item);
                    mCardType_Tv.setText(item);
                    // Shows or hides both sections the same way processData does, so the screen
                    // matches the type that save will validate.
                    if (cardType.equals("1")) {
                        mValidity_Rela.setVisibility(View.GONE);
                        mUpFile_Linear.setVisibility(View.GONE);
                    } else {
                        mValidity_Rela.setVisibility(View.VISIBLE);
                        mUpFile_Linear.setVisibility(View.VISIBLE);
                    }

                }
            };
            mDialog.show();
        }
    }

    /**
     * Needs an exact match with one of the four labels: the fourth label gives "4", and any other
     * text gives "".
     */
    private String toCardTypeCode(String licenceType) {
        String mType = "";
        if (licenceType.equals("身份证")) {
            mType = "1";
        } else if (licenceType.equals("台湾居民来往大陆通行证")) {
            mType = "2";
        } else if (licenceType.equals("港澳居民来往大陆通行证")) {
            mType = "3";
        } else if (licenceType.equals("外籍护照")) {
            mType = "4";
        }

        return mType;
    }

    private void updMember() {
        // A file is attached only when its path is set and exists on disk. Both parts share the
        // field name and file name, so the front file goes first and the back second, and only
        // their order tells them apart.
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
        // Sent whenever the date text is set, whatever the chosen type.
        if (!TextUtils.isEmpty(mValidity_Tv.getText().toString())) {
            builder.addParams("validityE", mValidity_Tv.getText().toString());
        }

        builder.url("https://api.carrental.example/api2/updMemberAndEmeMember")
                .addParams("name", mCardName_Et.getText().toString()) // 姓名
                .addParams("idCard", mCardNo_Et.getText().toString()) // 证件号码
                .addParams("cardType", cardType) //证件类型：1_身份证，2_台湾居民来往大陆通行证，3_港澳居民来往大陆通行证，4_外籍护照
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // On success this screen finishes first, then the order screen opens only
                        // when resource is empty, carrying the objects from the second
                        // openActivity, which are null after the first entry point.
                        if (response.getCode() == 1) {
                            finish();
                            if (TextUtils.isEmpty(resource)) {
                                Activity_AddOrder.openActivity(Activity_AuthenIDCard.this,
                                        responseBean, requestBean, dialogEntity);
                            }

                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    // 拍照接口的回调
    @Override
    public void takePhoto() {
        // Permission is checked on every tap; the request uses code 100, which is the case handled
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 100);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first permission and result are checked, since takePhoto requests
                // CAMERA alone. A cancelled request gives empty arrays.
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                    } else {
                        // A denial shows a dialog that offers to open the app settings page.
                        startAlertDiaLog();

                    }
                }
                break;
        }
    }

    public void startAlertDiaLog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("说明");
        alert.setMessage("需要相机权限 去拍照");
        alert.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Settings opens with request code 10, which returns to onActivityResult.
                startSetting();
            }
        });

        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only shows a toast; the next tap on take photo checks and asks for
                // permission again.
                Toast.makeText(Activity_AuthenIDCard.this, "当您点击我们会再次询问", Toast.LENGTH_SHORT).show();
            }
        });
        alert.create();
        alert.show();
    }

    /**
     * 手动开启权限
     */
    public void startSetting() {
        Intent intent = new Intent();
        // A package URI naming this app opens its system details page, where permissions can be
        // granted.
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 10);
    }

    private void startCamera() {
        // The hh pattern is the 12-hour hour, so a photo at 13:05:09 on a given day is named with
        // 010509 and the date, then ".png".
        String fileName = DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA))
                + ".png";

        pictureDir = new File(String.valueOf(getExternalFilesDir("/欧拉出行")));
        $Log("创建的文件夹地址：==" + getExternalFilesDir("/欧拉出行"));

        if (!pictureDir.exists()) {
            // The folder is created when missing so the camera has a directory to write into.
            pictureDir.mkdirs();
        }
        pictureOut = new File(pictureDir, fileName);
        picFileFullName = pictureOut.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }

        // FileProvider needs an authority of the package name plus ".provider", which must match a
        // provider declared for this app; the resulting content URI is what the camera app writes
        // to.
        Uri fileUri = FileProvider.getUriForFile(Activity_AuthenIDCard.this, getApplicationContext().getPackageName() + ".provider", pictureOut);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
        // The chooser closes once the camera has been launched, and the result arrives later in
        // onActivityResult.
        pictureDialog.dismiss();
        $Log("拍照返回路径=========" + picFileFullName);

    }

    @Override
    public void galleyPicker() {
        // The selector returns its picks in the "select_result" list of the result intent, which
        // onActivityResult reads.
        ImageSelectorUtils.openPhoto(Activity_AuthenIDCard.this, GALLEY_REQUEST_CODE, true, 1);
        pictureDialog.dismiss();
    }


    // 为图片UI赋值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed first by the side tapped, then by request code, so the same camera or
        // gallery code fills the front or the back slot.
        switch (dialogFlag) {
            case 1: // 证件照正面
                switch (requestCode) {
                    case PHOTO_REQUEST_CODE: // 拍照
                        // A camera result has no data intent; the image is already in
                        // picFileFullName. A cancel leaves the previous preview and path
                        // unchanged.
                        if (resultCode != RESULT_CANCELED) {
                            mUploadFrontHint_tv.setVisibility(View.GONE);
                            // thumbnail(0.1f) first shows a copy at a tenth of the size while the
                            // full image loads.
                            Glide.with(mContext).load(picFileFullName).
                                    thumbnail(0.1f).
                                    priority(Priority.HIGH).
                                    into(mPhotoFront_Img);
                            mImgBean.setImgOneUrl(picFileFullName);
                        }
                        break;

                    case GALLEY_REQUEST_CODE:  // 本地相册
                        // Only the first path in the returned list is used.
                        if (data != null) {
                            ArrayList<String> images =
                                    data.getStringArrayListExtra(
                                            "select_result");
                            $Log("选择相册返回路径====="+ images.get(0));

                            mUploadFrontHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext).load(images.get(0)).
                                    thumbnail(0.1f).
                                    priority(Priority.HIGH).
                                    into(mPhotoFront_Img);

                            mImgBean.setImgOneUrl(images.get(0));
                        }
                        break;
                    default:
                        break;
                }

                break;
            case 2: // 证件照反面
                switch (requestCode) {
                    case PHOTO_REQUEST_CODE: // 拍照
                        if (resultCode != RESULT_CANCELED) {
                            mUploadBackHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext).load(picFileFullName).
                                    thumbnail(0.1f).
                                    priority(Priority.HIGH).
                                    into(mPhotoBack_Img);

                            mImgBean.setImgTwoUrl(picFileFullName);

                        }
                        break;

                    case GALLEY_REQUEST_CODE:  // 本地相册
                        if (data != null) {
                            ArrayList<String> images =
                                    data.getStringArrayListExtra(
                                            "select_result");
                            $Log("选择相册返回路径====="+ images.get(0));
                            mUploadBackHint_tv.setVisibility(View.GONE);
                            Glide.with(mContext).load(images.get(0)).
                                    thumbnail(0.1f).
                                    priority(Priority.HIGH).
                                    into(mPhotoBack_Img);

                            mImgBean.setImgTwoUrl(images.get(0));

                        }
                        break;
                    default:
                        break;
                }

                break;
            default:
                // Only reached while no photo side has been tapped, for example when returning
                // from the settings page before any photo was chosen.
                switch (requestCode) {
                    case 10: // 系统权限设置页返回
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED) {

                        }
                        break;
                }
                break;
        }

    }

}
