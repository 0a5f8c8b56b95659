/*
 * Shows the signed-in user's profile and lets the user replace the avatar with a cropped camera or
 * gallery photo that is uploaded as Base64. onCreate wires the views and loads the profile through
 * RestBLL. Tapping the avatar opens a bottom popup and dims the window. A choice checks
 * permissions and launches the camera or picker; onActivityResult then chains the result into a
 * 200x200 crop and finally decodes, shows and uploads the cropped file through MProfileController,
 * whose reply returns to this activity's DataCallBack methods. The fileUri, imageUri and
 * cropImageUri fields carry the image between these steps.
 */
package com.zennoren.ipark.phone.mprofile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.MyPasswordActivity;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.DIALOG;

import java.io.File;

import org.json.JSONObject;

import uc.CircleImageView;
import uc.TableRow;

import utils.BitmapToBase64Util;
import utils.PhotoUtils;

public class MyProfileActivity extends PGACTIVITY implements DataCallBack<String> {

    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    /**
     * Set to this activity in init. It must be assigned before the upload in onActivityResult,
     * which passes it as the callback.
     */
    private DataCallBack<String> dataCallBack;

    TextView mp_name, mp_username, mp_usertype, mp_userphone, mp_useremail, mp_userremark, mp_userrole, mp_userstatus;
    TableRow mp_password;
    CircleImageView mp_avatar;

    private MProfileController controller;


    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so they must
     * stay distinct from each other.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * 裁剪之后的尺寸
     */
    private static final int OUTPUT_X = 200;
    private static final int OUTPUT_Y = 200;
    /**
     * imageUri is where the camera writes its photo; cropImageUri is the crop output read back in
     * the final result step.
     */
    private Uri imageUri, cropImageUri;// 相机拍照后的原图和剪切之后的图片
    /**
     * The date string is taken once, when the activity object is built, so repeated photos within
     * one visit reuse the same file name. Both files sit in the root of external storage.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo_" + Common.getDateImgString() + ".jpg");
    /**
     * Fixed name, overwritten by each crop.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private String base64;


    /**
     * True only in the MEDIA_MOUNTED state, so read-only media counts as absent.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Permission request codes; which one is used depends on the popup entry chosen.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    //6.0以上需要动态申请权限(拍照 相册)
    private void autoObtainCameraPermission(int SWTICH) {
        // CAMERA and READ_EXTERNAL_STORAGE must both be granted already, even for the gallery
        // path. SWTICH 0 launches the camera, 1 launches the picker, and any other value does
        // nothing. When storage is not mounted, nothing is launched and no message appears.
        if (ContextCompat.checkSelfPermission(MyProfileActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MyProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//有调用相机拍照权限

            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24)
                    //访问私有目录的问题。在Android 7.0中，Uri的共享通过FileProvider的方式实现
                    imageUri = FileProvider.getUriForFile(MyProfileActivity.this, "com.dyhd.fileprovider", fileUri);
                if (SWTICH == 0) {
                    /*CODE_CAMERA_REQUEST, 自定义的请求码，用于表示请求的来源*/
                    PhotoUtils.takePicture(MyProfileActivity.this, imageUri, CODE_CAMERA_REQUEST);
                } else if (SWTICH == 1) {
                    PhotoUtils.openPic(MyProfileActivity.this, CODE_GALLERY_REQUEST);
                }
            }
        } else {
            //申请权限
            ActivityCompat.requestPermissions(MyProfileActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, SWTICH == 1 ? STORAGE_PERMISSIONS_REQUEST_CODE : CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout. It
     * also creates the controller used later for the upload.
     */
    void init() {
        controller = new MProfileController();
        mp_avatar = findViewById(R.id.mp_avatar);
        mp_name = findViewById(R.id.mp_name);
        mp_username = findViewById(R.id.mp_username);
        mp_usertype = findViewById(R.id.mp_usertype);
        mp_userphone = findViewById(R.id.mp_userphone);
        mp_useremail = findViewById(R.id.mp_useremail);
        mp_userremark = findViewById(R.id.mp_userremark);
        mp_userrole = findViewById(R.id.mp_userrole);
        mp_userstatus = findViewById(R.id.mp_userstatus);
        mp_password = findViewById(R.id.mp_password);
        dataCallBack = MyProfileActivity.this;
        mp_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lightoff dims the window to 30% opacity after the popup appears; the popup's
                // dismiss listener restores it.
                showPup();
                lightoff();
            }
        });

    }

    public void showPup() {
        // The popup, its view and its slide animation are built once, on first use, and reused
        // afterwards.
        if (popupWindow == null) {

            popupView = View.inflate(MyProfileActivity.this, R.layout.item_myprofile_take_picture_activity, null);
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the popup, or the back key, dismiss it. That fires onDismiss and restores
            // the brightness.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Slides the content up from one parent height below its resting place to its final
            // position: Y goes from 1 to 0 and X stays unchanged.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1,
                    Animation.RELATIVE_TO_PARENT, 0
            );
            // 设置动画插值器与时长
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            //popupView的点击事件
            popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 0 selects the camera path in autoObtainCameraPermission, and the gallery
                    // button below passes 1. The popup closes right away, even when a permission
                    // dialog is about to appear.
                    autoObtainCameraPermission(0);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            popupView.findViewById(R.id.tvSelectPhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoObtainCameraPermission(1);
                    popupWindow.dismiss();
                    lighton();
                }
            });

        }
        //如果已经显示则先关闭，然后显示在底部
        if (popupWindow.isShowing()) {
            // A visible popup is dismissed before being shown again. The avatar click handler dims
            // the window once more after showPup returns.
            popupWindow.dismiss();
            lighton();
        }
        // Anchored to R.id.mrl, which must exist in activity_my_profile, at the bottom edge and
        // centred horizontally. The slide animation restarts on every show.
        popupWindow.showAtLocation((View) this.findViewById(R.id.mrl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // init must come before the password listener, which needs mp_password, and before
        // fillData, which writes into the text views.
        init();
        mp_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, MyPasswordActivity.class);
                startActivity(intent);
            }
        });
        fillData();
    }

    /**
     * Runs once per onCreate. On error the fields keep their layout defaults and this code shows
     * the user nothing.
     */
    void fillData() {
        RestBLL.get_user_info(new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    Log.e("pri", "pri _" + result);
                    JSONObject user = result.optJSONObject("user_info");
                    mp_name.setText(user.optString("account"));
                    mp_username.setText(user.optString("name"));
                    Log.e("======", user.optString("type"));
                    // Only the exact string "1" selects the first label; any other value,
                    // including a missing key, shows the second. The status line below follows the
                    // same rule.
                    mp_usertype.setText(user.optString("user_type").equals("1") ? "乐园账号" : "企业账号");
                    mp_userphone.setText(user.optString("phone"));
                    mp_useremail.setText(user.optString("email"));
                    mp_userremark.setText(user.optString("remark"));
                    mp_userrole.setText(user.optString("role"));
                    mp_userstatus.setText(user.optString("status").equals("1") ? "有效" : "无效");
                    // The configured domain and the server's head path are joined with no
                    // separator added between them.
                    String url = CONFIG.get("domain") + user.optString("head");
                    Log.e("pri", "pri _2" + url);
                    // The bundled avatar image shows while loading and when loading fails.
                    // dontAnimate skips Glide's transition.
                    Glide.with(MyProfileActivity.this).load(url)
                            .placeholder(R.mipmap.avatar)
                            .error(R.mipmap.avatar)
                            .dontAnimate().into(mp_avatar);
                }
            }
        });
    }

    /**
     * Runs on every start, so the title and logout button are set again each time the activity
     * returns to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("个人信息");
        navigationBar().rightNavButton("登出", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                // The first callback confirms and calls logout, closing this screen only when
                // logout succeeds. The second, for cancel, does nothing.
                DIALOG.confirm("确认登出？", new CALLBACK<Object>() {
                    @Override
                    public void run(boolean isError, Object results) {
                        RestBLL.logout(new CALLBACK<JSONObject>() {
                            @Override
                            public void run(boolean isError, JSONObject result) {
                                if (!isError) {
                                    MyProfileActivity.this.finish();
                                }
                            }
                        });
                    }
                }, new CALLBACK<Object>() {
                    @Override
                    public void run(boolean isError, Object results) {
                    }
                });
            }
        });
    }


    /**
     * Sets window alpha to 0.3, and lighton sets it back to 1. Both assign a value rather than
     * adjust it, so repeated calls have the same effect.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.3f;
        this.getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 1f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Any result other than RESULT_OK is ignored, leaving the avatar and image files as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    Log.e("resultCode", "resultCode xxxx1 ");
                    // Crops the camera image at imageUri into the fixed crop file at OUTPUT_X by
                    // OUTPUT_Y. The crop result returns as CODE_RESULT_REQUEST.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(MyProfileActivity.this, imageUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;

                case CODE_GALLERY_REQUEST:
                    Log.e("resultCode", "resultCode xxxx2 ");
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // PhotoUtils.getPath turns the picker's Uri into a file path, which is
                        // parsed back into a Uri. On API 24 and above it is then re-wrapped
                        // through FileProvider before being passed to the crop.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(MyProfileActivity.this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(MyProfileActivity.this, "com.dyhd.fileprovider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(MyProfileActivity.this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        Toast.makeText(MyProfileActivity.this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case CODE_RESULT_REQUEST:
                    // Decodes the crop file. A null bitmap skips the rest, so nothing is shown or
                    // uploaded.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, MyProfileActivity.this);
                    if (bitmap != null) {
                        popupWindow.dismiss();
                        mp_avatar.setImageBitmap(bitmap);

                        // The Base64 text of the whole bitmap is sent as head, with upload_img as
                        // the method and the stored mid as the user id. The label "update" is the
                        // same one onReqSuccess switches on.
                        base64 = BitmapToBase64Util.bitmapToBase64(bitmap);
                        controller.update_user_img(MyProfileActivity.this, "upload_img", CONFIG.getString("mid"), base64, dataCallBack, "update");
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * grantResults follows the requested order, CAMERA then READ_EXTERNAL_STORAGE, so index 0 is
     * the camera grant in both cases. An empty array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        // Builds imageUri the same way autoObtainCameraPermission does, since that
                        // call returned before reaching this step.
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24)
                            //访问私有目录的问题。在Android 7.0中，Uri的共享通过FileProvider的方式实现
                            imageUri = FileProvider.getUriForFile(MyProfileActivity.this, "com.dyhd.fileprovider", fileUri);

                        PhotoUtils.takePicture(MyProfileActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        Toast.makeText(MyProfileActivity.this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyProfileActivity.this, "头像上传功能需要打开相机相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Opens the picker directly; unlike the camera case, this path does not check
                    // hasSdcard.
                    PhotoUtils.openPic(MyProfileActivity.this, CODE_GALLERY_REQUEST);
                } else {
                    Toast.makeText(MyProfileActivity.this, "头像上传功能需要SD卡相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Logs each reply. For "update", the avatar already shows the cropped bitmap set in
     * onActivityResult.
     */
    @Override
    public void onReqSuccess(String reqWhat, String result) {
        Log.e("updateImg", "ssss====>  "+result);
        switch (reqWhat){
            case "update":

                break;
        }
    }

    /**
     * Shows the failure text from the request layer as a short toast. The avatar keeps the local
     * bitmap either way.
     */
    @Override
    public void onReqFailed(String errorMsg) {
        Toast.makeText(MyProfileActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

    }
}
